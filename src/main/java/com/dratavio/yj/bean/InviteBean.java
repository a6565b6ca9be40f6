/*
 * Sharing details for an invite: a name, a description, a share link and an image URL, kept in
 * public fields with read-only getters.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.bean.BaseBean;

public class InviteBean extends BaseBean {
    public String name;
    public String desc;
    public String share_url;
    public String image_url;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
