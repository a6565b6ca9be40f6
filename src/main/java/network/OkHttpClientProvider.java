package network;

import com.dratavio.yj.util.request.MyRequest;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client Glide loads images with; image addresses on the app's hosts go where MyRequest sends them.
 */
public class OkHttpClientProvider {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(MyRequest.mapUrl(chain.request().url().toString())).build()))
                    .build();
        }
        return client;
    }
}
