/*
 * Pairs an icon resource id with a name; it does not extend BaseBean.
 */
package com.dratavio.yj.bean.three;

public class ShareBean {
    public int iconResId;
    public String name;

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }
}
