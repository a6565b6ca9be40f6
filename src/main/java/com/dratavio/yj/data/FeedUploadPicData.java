/*
 * Pairs a path string with a fileUrl string; it has no JSON annotations and no methods.
 */
package com.dratavio.yj.data;

public class FeedUploadPicData {
    public String path;
    public String fileUrl;
}
