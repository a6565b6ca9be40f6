package com.telvanex.util;

import Se.g_2;

import java.io.File;
import java.io.FileNotFoundException;

import rd.M_2;
import rd.f_2;
import rd.h_2;

/**
 * 描述：上传文件
 */
public class UploadFileUtils {
    public static final String UPLOADKEY = "upload";
    public static final String UPLOADURL = "/m/mexpress/log/upload?";

    /**
     * The listener is called without a null check, so it must be non-null.
     */
    public static void uploadFile(final String filePath,final String URL,final String url_param, final UploadFileResultListener uploadFileResultListener) {
        f_2 client =new f_2();
        M_2 ps = new M_2();
        try {
            ps.a(UPLOADKEY, new File(filePath));
            // UPLOADURL ends in '?', so url_param is a bare query string such as a=1&b=2.
            client.c(URL + UPLOADURL + url_param, ps,new h_2() {
                @Override
                public void onFailure(int statusCode, g_2[] headers, byte[] responseBody, Throwable error) {
                    uploadFileResultListener.onUploadFailure(error);
                }

                @Override
                public void onSuccess(int statusCode, g_2[] headers, byte[] responseBody) {
                    String result=new String(responseBody);
                    uploadFileResultListener.onUploadSuccess(result);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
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
