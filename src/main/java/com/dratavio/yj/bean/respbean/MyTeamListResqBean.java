/*
 * Carries a reply whose data is a list of TeamListBean items, read through getData.
 */
package com.dratavio.yj.bean.respbean;

import com.dratavio.yj.bean.three.TeamListBean;

import java.util.List;

public class MyTeamListResqBean extends BaseRespBean {
    public List<TeamListBean> data;

    public List<TeamListBean> getData() {
        return data;
    }
}
