/*
 * Holds a reply whose data is a list of LearnTimeListBean entries. The list is null when the reply
 * has no data key.
 */
package com.dratavio.yj.bean.respbean;

import com.dratavio.yj.bean.three.LearnTimeListBean;

import java.util.List;

public class LearnTimeListResqBean extends BaseRespBean {
    public List<LearnTimeListBean> data;

    public List<LearnTimeListBean> getData() {
        return data;
    }
}
