/*
 * Response model for the department list. Each department carries its sub-departments in subs and
 * a selection flag that starts false.
 */
package com.dratavio.yj.ui.activity.choice_role.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDepartmentData extends BaseRespBean {
    public List<DepartmentListData> data;

    public static class DepartmentListData {
        public int id;
        public String name;
        public ArrayList<SubsBean> subs;
        public Boolean isCheck = false;
    }

    public static class SubsBean {
        public int id;
        public String name;
    }
}
