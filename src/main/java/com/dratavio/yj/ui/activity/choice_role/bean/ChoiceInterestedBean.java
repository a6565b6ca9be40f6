/*
 * Response model listing areas of interest, each with an id, a name and an isCheck flag that
 * defaults to false.
 */
package com.dratavio.yj.ui.activity.choice_role.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class ChoiceInterestedBean extends BaseRespBean {
    public List<ChoiceInterestedData> data;

    public static class ChoiceInterestedData {
        public int id;
        public String name;
        public boolean isCheck;
    }
}
