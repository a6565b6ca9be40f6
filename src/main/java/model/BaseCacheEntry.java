package model;

/** One cached HTTP response: its URL, size, validators and body. */
public class BaseCacheEntry {
    public String url;
    public long length;
    public String lastModified;
    public String date;
    public String eTag;
    public String extra;
    public String value;
    public String createTime;

    public String getUrl() {
        return url;
    }

    public String getLastModified() {
        return lastModified;
    }
}
