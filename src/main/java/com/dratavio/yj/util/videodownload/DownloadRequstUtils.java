package com.dratavio.yj.util.videodownload;

import android.content.Context;

import com.telvanex.util.request.BaseRequest;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking GET of a file; the caller reads and closes the response body.
 */
public class DownloadRequstUtils {

    public static Response downloadFile(Context context, String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        return BaseRequest.getInstance().getOkHttpClient().newCall(request).execute();
    }
}
