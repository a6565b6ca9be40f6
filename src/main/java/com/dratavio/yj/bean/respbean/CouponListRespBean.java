/*
 * Holds a coupon-list reply: the inherited errcode and msg, plus a list of coupon items under
 * "data". Each item prints itself as JSON. Calling toString on a standard list of them therefore
 * gives a JSON array text that Gson can parse back into items.
 */
package com.dratavio.yj.bean.respbean;

import com.google.gson.Gson;
import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class CouponListRespBean extends BaseRespBean {
    /**
     * Gson leaves this null when the reply has no data key, so check it before iterating.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String start;
        /**
         * reduce and coursePrice are text, not numbers, so any sum or comparison must parse them
         * first.
         */
        public String reduce;
        public String coursePrice;
        public String expire_time;
        public String expire_type;

        // JSON, so a list of these prints as a JSON array the coupon sheet parses back
        @Override
        public String toString() {
            // Gson writes every non-transient field, including any inherited from BaseBean; by
            // default it leaves out fields that are null.
            return new Gson().toJson(this);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStart() {
            return start;
        }

        public String getReduce() {
            return reduce;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExpire_type() {
            return expire_type;
        }
    }
}
