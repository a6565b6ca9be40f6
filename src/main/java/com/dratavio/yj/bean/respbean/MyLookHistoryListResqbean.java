/*
 * Carries a reply whose data is a list of IndexDataListBean items rather than a nested DataBean.
 */
package com.dratavio.yj.bean.respbean;

import com.dratavio.yj.bean.three.IndexDataListBean;

import java.util.List;

public class MyLookHistoryListResqbean extends BaseRespBean {
    public List<IndexDataListBean> data;

    public List<IndexDataListBean> getData() {
        return data;
    }
}
