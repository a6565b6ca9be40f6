/*
 * Reply whose data is a list of TeamAllAcivityListBean entries, read through getData.
 */
package com.dratavio.yj.bean.respbean;

import com.dratavio.yj.bean.three.TeamAllAcivityListBean;

import java.util.List;

public class AllActivitiesListResqBean extends BaseRespBean {
    public List<TeamAllAcivityListBean> data;

    public List<TeamAllAcivityListBean> getData() {
        return data;
    }
}
