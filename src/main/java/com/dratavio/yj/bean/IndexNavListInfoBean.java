/*
 * Holds one navigation entry with both a local icon id and icon URLs, plus its jump settings; the
 * two constructors differ only in whether selectIconUrl is given.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.bean.BaseBean;

public class IndexNavListInfoBean extends BaseBean {

    public int iconID; //图片资源ID
    public String navName; //导航地址名称
    public int navtype; //导航跳转方式
    public String nativeview; //跳转的View 页面链接 来源于原生地址来的标记
    public String iconUrl;
    public String goToUrl; //网络地址
    /**
     * Only the seven-argument constructor or setSelectIconUrl fills this field; otherwise it stays
     * null.
     */
    public String selectIconUrl;

    /**
     * Six-argument form: selectIconUrl keeps its null default.
     */
    public IndexNavListInfoBean(int iconID, String navName, int navtype, String nativeview, String iconUrl, String goToUrl) {
        this.iconID = iconID;
        this.navName = navName;
        this.navtype = navtype;
        this.nativeview = nativeview;
        this.iconUrl = iconUrl;
        this.goToUrl = goToUrl;
    }

    public String getGoToUrl() {
        return goToUrl;
    }

    public int getIconID() {
        return iconID;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNativeview() {
        return nativeview;
    }

    public String getNavName() {
        return navName;
    }

    public int getNavtype() {
        return navtype;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public void setGoToUrl(String goToUrl) {
        this.goToUrl = goToUrl;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNativeview(String nativeview) {
        this.nativeview = nativeview;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public void setNavtype(int navtype) {
        this.navtype = navtype;
    }

    public void setSelectIconUrl(String selectIconUrl) {
        this.selectIconUrl = selectIconUrl;
    }

    /**
     * Prints every field in braces with no class name. A null String shows as 'null' in quotes, so
     * iconID 2, navName "Home" and navtype 1 with the rest unset begins {iconID=2, navName='Home',
     * navtype=1, nativeview='null'.
     */
    @Override
    public String toString() {
        return "{" +
                "iconID=" + iconID +
                ", navName='" + navName + '\'' +
                ", navtype=" + navtype +
                ", nativeview='" + nativeview + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", goToUrl='" + goToUrl + '\'' +
                ", selectIconUrl='" + selectIconUrl + '\'' +
                '}';
    }

    /**
     * Same as the six-argument constructor, plus the selected-state icon URL.
     */
    public IndexNavListInfoBean(int iconID, String navName, int navtype, String nativeview, String iconUrl, String goToUrl, String selectIconUrl) {
        this.iconID = iconID;
        this.navName = navName;
        this.navtype = navtype;
        this.nativeview = nativeview;
        this.iconUrl = iconUrl;
        this.goToUrl = goToUrl;
        this.selectIconUrl = selectIconUrl;
    }
}
