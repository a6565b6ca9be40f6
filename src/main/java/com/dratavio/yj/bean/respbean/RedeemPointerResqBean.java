/*
 * Carries a reply whose data is a single DataBean with newX, number and proportion.
 */
package com.dratavio.yj.bean.respbean;

import com.google.gson.annotations.SerializedName;
import com.telvanex.util.bean.BaseBean;

public class RedeemPointerResqBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        /**
         * new is a Java keyword, so Gson's SerializedName maps the JSON key new onto the field
         * newX.
         */
        @SerializedName("new")
        public String newX;
        public int number;
        public String proportion;

        public String getNewX() {
            return newX;
        }

        public int getNumber() {
            return number;
        }

        public String getProportion() {
            return proportion;
        }
    }
}
