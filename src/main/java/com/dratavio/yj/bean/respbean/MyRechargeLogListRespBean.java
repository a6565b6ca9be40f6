/*
 * Carries a reply whose data is a list of DataBean entries, each with create_time, num and price
 * as Strings. Parse num and price before any arithmetic, and check data for null before iterating.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyRechargeLogListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String create_time;
        public String num;
        public String price;

        public String getCreate_time() {
            return create_time;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
