/*
 * Holds an invite reply whose data is a list of InviteBean entries. The list is null when the
 * reply has no data key.
 */
package com.dratavio.yj.bean.respbean;

import com.dratavio.yj.bean.InviteBean;

import java.util.List;

public class InviteResqBean extends BaseRespBean {
    public List<InviteBean> data;

    public List<InviteBean> getData() {
        return data;
    }
}
