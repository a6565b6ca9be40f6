/*
 * Callbacks a caller implements to follow one request from progress values to a final string.
 */
package com.dratavio.yj.base;

public interface OnReuestResbonseListener {
    void onFail(String s);

    /**
     * 上传进度
     */
    void onProgress(long progress);

    /**
     * 请求完毕并成功
     */
    void onSuccess(String result);


    /**
     * 文件上传完成
     */
    void onUploadFinish();
}
