/*
 * Carries a reply whose data is a list of DataBean entries, each holding only a name String.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class SearchHotRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String name;

        public String getName() {
            return name;
        }
    }
}
