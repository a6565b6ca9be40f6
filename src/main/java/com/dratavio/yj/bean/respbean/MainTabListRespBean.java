/*
 * Holds the main tab bar reply: data wraps a store link and the list of tab icon entries. Each
 * entry has icon and selected_icon from the server, plus iconPath and selectedIconPath, which have
 * setters so other paths can be stored on the entry later. toString prints JSON, so a list of
 * entries can travel as text and be parsed back with Gson.
 */
package com.dratavio.yj.bean.respbean;

import com.google.gson.Gson;
import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MainTabListRespBean extends BaseRespBean {
    public WrapperDataBean data;

    /**
     * This wrapper has no getters and is not a BaseBean, so its fields are read directly.
     */
    public static class WrapperDataBean {
        public String store_url;
        public List<DataBean> icons;
    }

    public static class DataBean extends BaseBean {
        public String type;
        public String icon;
        public String selected_icon;
        /**
         * The two path fields are filled through their setters or by parsing if the keys exist.
         * Because toString includes them, stored paths go along with the JSON text.
         */
        public String iconPath;
        public String selectedIconPath;

        // JSON, so a list of these prints as a JSON array that can be parsed back
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public String getSelected_icon() {
            return selected_icon;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getSelectedIconPath() {
            return selectedIconPath;
        }

        public void setSelectedIconPath(String selectedIconPath) {
            this.selectedIconPath = selectedIconPath;
        }
    }
}
