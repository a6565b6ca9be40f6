/*
 * Holds one picture URL, reachable as a public field and through its getter and setter.
 */
package com.dratavio.yj.bean;

public class CodeCertificatePictureBean {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
