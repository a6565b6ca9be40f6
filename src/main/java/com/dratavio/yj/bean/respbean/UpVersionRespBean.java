/*
 * Carries a reply whose data is a single DataBean with versionName, url, apkUrl, title and content
 * Strings plus status and is_update ints, all read through getters.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

public class UpVersionRespBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String versionName;
        public String url;
        public String apkUrl;
        public String title;
        public String content;
        /**
         * status and is_update are ints and read as 0 when nothing sets them, so 0 is also what a
         * missing value looks like.
         */
        public int status;
        public int is_update;

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_update() {
            return is_update;
        }
    }
}
