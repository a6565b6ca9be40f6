package com.dratavio.yj.util.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests. A body is staged with putFormBody/putBody/create*Body and sent by the
 * next request(); requests to the app's own API carry the stored token as form field
 * access_token. Replies are parsed with Gson and handed over on the main thread.
 */
public class MyRequest {

    /** True while the splash screen's update check runs: a token failure then opens no login. */
    public static boolean isShowAppUpdata;

    public static final String TOKEN_KEY = "access_token";
    /** Set to e.g. http://127.0.0.1:8089 to send the app's API and media requests there. */
    public static final String BASE_PROPERTY = "yj.api.base";
    // The errcode of a missing, unknown or expired token: A00002, or 99 from the stand-in API
    private static final Pattern TOKEN_ERROR = Pattern.compile("\"errcode\"\\s*:\\s*(\"A00002\"|99\\b)");
    private static final String[] MEDIA_HOSTS = {"http://cdn.example", "http://media.example", "http://audio.example",
            "http://audio-files.example", "http://media-bucket.example", "http://medicalvideo.oss-cn-beijing.aliyuncs.com"};

    private static MyRequest instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Map<String, String> form = new LinkedHashMap<>();
    private MultipartBody.Builder multipart;

    /** Called with the parsed reply, or with the failure. */
    public interface Reply {
        void onReply(Call call, Object parsed, String raw, Exception e);
    }

    public static synchronized MyRequest getInstance() {
        if (instance == null) {
            instance = new MyRequest();
        }
        return instance;
    }

    /**
     * With the system property yj.api.base set, an address on the app's API hosts goes to that
     * base with the same path, and one on its media hosts to base + "/media" + path. Other
     * addresses are returned as they are.
     */
    public static String mapUrl(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        for (String host : new String[]{ConstantUrl.BASE_URL, ConstantUrl.CONTRIBUTE_BASEURL}) {
            if (onHost(url, host)) {
                return base + url.substring(host.length());
            }
        }
        for (String host : MEDIA_HOSTS) {
            if (onHost(url, host)) {
                return base + "/media" + url.substring(host.length());
            }
        }
        return url;
    }

    private static boolean onHost(String url, String host) {
        return !TextUtils.isEmpty(host) && url.startsWith(host)
                && (url.length() == host.length() || "/?".indexOf(url.charAt(host.length())) >= 0);
    }

    private static boolean isApi(String url) {
        return url != null && (onHost(url, ConstantUrl.BASE_URL) || onHost(url, ConstantUrl.CONTRIBUTE_BASEURL));
    }

    private static String token() {
        return DeviceDataShare.getInstance().getAccessToken();
    }

    public void putFormBody(Map<String, String> params) {
        form = new LinkedHashMap<>();
        // callers also pass raw maps, so keys and values are taken as objects
        for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
    }

    public void putBody(String key, String value) {
        if (key != null && value != null) {
            form.put(key, value);
        }
    }

    /** The parameters every request carries: the access token. */
    public RequestBody createPublicBody() {
        return new FormBody.Builder().add(TOKEN_KEY, token()).build();
    }

    private void stageFile(String type, File file, RequestBody fileBody) {
        multipart = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", type)
                .addFormDataPart("file", file.getName(), fileBody);
    }

    private static RequestBody fileBody(File file, String mime) {
        return RequestBody.create(MediaType.parse(mime), file);
    }

    public void createContributeUploadAudioBody(File file) {
        stageFile("audio", file, fileBody(file, "audio/mpeg"));
    }

    public void createContributeUploadImageBody(File file) {
        stageFile("image", file, fileBody(file, "image/*"));
    }

    public void createContributeUploadVideoBody(File file) {
        stageFile("video", file, fileBody(file, "video/mp4"));
    }

    public void createContributeUploadVideoBodyOnProgress(File file, FileProgressRequestBody.ProgressListener listener) {
        stageFile("video", file, new FileProgressRequestBody(file, "video/mp4", listener));
    }

    public void createUploadFileBody(File file) {
        stageFile("file", file, fileBody(file, "application/octet-stream"));
    }

    /** Cancels every request in flight. */
    public void cancel() {
        client.dispatcher().cancelAll();
    }

    /** Cancels the requests sent to this address. */
    public void cancel(String urlTag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (TextUtils.equals(urlTag, (String) call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (TextUtils.equals(urlTag, (String) call.request().tag())) call.cancel();
        }
    }

    /**
     * method: a RequestMethod code (GET, POST, PUT or DELETE). respClass String.class hands
     * over only the raw reply; any other class is the Gson parse of it. A token the API refuses
     * ends in onFail("restoretoken is null") after the login screen is opened: the app keeps no
     * restore token to renew it with.
     */
    public void request(int method, String url, Class<?> respClass, final OkHttpRequestListener listener) {
        send(method, url, respClass == String.class ? null : respClass, new Reply() {
            @Override
            public void onReply(Call call, Object parsed, String raw, Exception e) {
                if (e == null) {
                    listener.onResponse(call, parsed instanceof BaseRespBean ? (BaseRespBean) parsed : null, raw);
                    return;
                }
                if (e instanceof TokenException && !isShowAppUpdata) {
                    RequestUtils.reLogin(call, listener);
                }
                listener.onFail(call, e);
            }
        });
    }

    /** Sends the staged body and reports on the main thread; type null leaves the reply unparsed. */
    public void send(int method, String url, final Type type, final Reply reply) {
        Map<String, String> params = form;
        MultipartBody.Builder parts = multipart;
        form = new LinkedHashMap<>();
        multipart = null;
        final boolean api = isApi(url);
        Call c;
        try {
            if (api && !TextUtils.isEmpty(token()) && !params.containsKey(TOKEN_KEY)) {
                params.put(TOKEN_KEY, token());
                if (parts != null) parts.addFormDataPart(TOKEN_KEY, token());
            }
            Request.Builder builder = new Request.Builder().tag(url);
            String target = mapUrl(url);
            if (method == RequestMethod.GET) {
                HttpUrl.Builder query = HttpUrl.get(target).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) query.addQueryParameter(e.getKey(), e.getValue());
                builder.url(query.build()).get();
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), e.getValue());
                RequestBody rb = parts != null ? parts.build() : fb.build();
                builder.url(target).method(method == RequestMethod.PUT ? "PUT" : method == RequestMethod.DELETE ? "DELETE" : "POST", rb);
            }
            c = client.newCall(builder.build());
        } catch (RuntimeException e) {
            // a malformed or missing address
            deliver(reply, null, null, null, e);
            return;
        }
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(reply, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String raw = null;
                Object parsed = null;
                Exception error = null;
                try {
                    raw = response.body() == null ? "" : response.body().string();
                    if (api && (response.code() == 401 || TOKEN_ERROR.matcher(raw).find())) {
                        error = new TokenException();
                    } else if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code());
                    } else if (type != null && (parsed = gson.fromJson(raw, type)) == null) {
                        error = new IOException("empty reply");
                    }
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                }
                deliver(reply, call, parsed, raw, error);
            }
        });
    }

    private void deliver(final Reply reply, final Call call, final Object parsed, final String raw, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                reply.onReply(call, parsed, raw, e);
            }
        });
    }

    /** The API refused the token; the message is the one callers test for. */
    public static class TokenException extends IOException {
        public TokenException() {
            super("restoretoken is null");
        }
    }
}
