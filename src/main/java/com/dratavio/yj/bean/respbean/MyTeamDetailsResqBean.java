/*
 * Carries a reply whose data is a single DataBean with title, desc, reward and status fields,
 * coupon fields and a list of TeamPeopleListBean, every field read through a getter.
 */
package com.dratavio.yj.bean.respbean;

import com.dratavio.yj.bean.three.TeamPeopleListBean;
import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyTeamDetailsResqBean extends BaseRespBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String title;
        public String desc;
        public String reward_type;
        public String reward_value;
        public String status;
        public String coupon_reduce;
        /**
         * coupon_type and coupon_start are ints and default to 0 when unset, while coupon_reduce
         * is a String that needs parsing before arithmetic.
         */
        public int coupon_type;
        public int coupon_start;
        /**
         * Null until filled, so check it before iterating.
         */
        public List<TeamPeopleListBean> list;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getReward_type() {
            return reward_type;
        }

        public String getReward_value() {
            return reward_value;
        }

        public String getStatus() {
            return status;
        }

        public String getCoupon_reduce() {
            return coupon_reduce;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public int getCoupon_start() {
            return coupon_start;
        }

        public List<TeamPeopleListBean> getList() {
            return list;
        }
    }
}
