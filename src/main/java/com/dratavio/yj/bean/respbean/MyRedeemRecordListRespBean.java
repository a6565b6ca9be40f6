/*
 * Carries a reply whose data is a list of DataBean entries holding name, code, content and
 * use_time, all Strings with getters only. data is null until filled, so check it before
 * iterating.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyRedeemRecordListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String name;
        public String code;
        public String content;
        public String use_time;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getUse_time() {
            return use_time;
        }
    }
}
