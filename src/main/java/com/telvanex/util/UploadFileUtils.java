/*
 * Sends a local file to a server upload endpoint and reports the result through a caller-supplied
 * listener. uploadFile attaches the file, AsyncHttpClient posts it asynchronously, and the
 * anonymous handler passes the response text or the error to the listener; if the file cannot be
 * attached, the failure callback fires at once instead.
 */
package com.telvanex.util;

import java.io.File;
import java.io.FileNotFoundException;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 描述：上传文件
 */
public class UploadFileUtils {
    public static final String UPLOADKEY = "upload";
    /**
     * The request URL is base URL, then this path, then url_param, so a url_param of "a=1" ends
     * the URL in "upload?a=1".
     */
    public static final String UPLOADURL = "/m/mexpress/log/upload?";

    public static void uploadFile(final String filePath,final String URL,final String url_param, final UploadFileResultListener uploadFileResultListener) {
        AsyncHttpClient client =new AsyncHttpClient();
        RequestParams ps = new RequestParams();
        try {
            ps.put(UPLOADKEY, new File(filePath));
            client.post(URL + UPLOADURL + url_param, ps,new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    uploadFileResultListener.onUploadFailure(error);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The bytes are decoded with the platform default charset.
                    String result=new String(responseBody);
                    uploadFileResultListener.onUploadSuccess(result);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // This failure reaches the listener on the calling thread, and no request is sent.
            uploadFileResultListener.onUploadFailure(e);
        }
    }

    /**
     * 上传结果回调
     */
    public interface UploadFileResultListener {
        void onUploadSuccess(String response);

        void onUploadFailure(Throwable error);
    }
}
