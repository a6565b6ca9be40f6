/*
 * Carries a reply whose data is a single DataBean. Besides mchid, prepay_id and orderstring, it
 * nests a BizpackageBean with appId, nonceStr, timeStamp, signType and packageX, all Strings read
 * through getters.
 */
package com.dratavio.yj.bean.respbean;

import com.google.gson.annotations.SerializedName;
import com.telvanex.util.bean.BaseBean;

/**
 * New order: WeChat prepay fields, or the Alipay order string.
 */
public class UnifiedOrderBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String mchid;
        public String prepay_id;
        public String orderstring;
        /**
         * Left null by Gson when the reply has no bizpackage object, so check it before reading
         * its fields.
         */
        public BizpackageBean bizpackage;

        public String getMchid() {
            return mchid;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getOrderstring() {
            return orderstring;
        }

        public BizpackageBean getBizpackage() {
            return bizpackage;
        }

        public static class BizpackageBean extends BaseBean {
            public String appId;
            public String nonceStr;
            /**
             * timeStamp is a String, not a number.
             */
            public String timeStamp;
            public String signType;
            /**
             * package is a Java keyword, so SerializedName maps the JSON key package onto
             * packageX.
             */
            @SerializedName("package")
            public String packageX;

            public String getAppId() {
                return appId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSignType() {
                return signType;
            }

            public String getPackageX() {
                return packageX;
            }
        }
    }
}
