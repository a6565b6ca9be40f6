/*
 * A serializable holder that pairs a product name with an integer image value, read and changed
 * through plain getters and setters.
 */
package com.dratavio.yj.ui.widget.gridview;

import java.io.Serializable;

public class ProductListBean implements Serializable {

    public int imgUrl;
    public String proName;

    /**
     * The constructor takes the name first and the image value second.
     */
    public ProductListBean(String proname, int imgUrl) {
        this.proName = proname;
        this.imgUrl = imgUrl;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public String getProName() {
        return proName;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

}
