/*
 * Holds a title, detail, cover and url as Strings with getters only; it extends no base class.
 */
package com.dratavio.yj.data;

public class CaseListData {
    public String title;
    public String detail;
    public String cover;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
