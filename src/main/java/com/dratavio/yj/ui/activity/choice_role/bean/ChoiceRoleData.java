/*
 * Response model listing roles. Each role's id picks its icon in ChoiceRoleAdapter, and
 * has_department is kept as an int.
 */
package com.dratavio.yj.ui.activity.choice_role.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class ChoiceRoleData extends BaseRespBean {
    public List<RoleListData> data;

    public static class RoleListData {
        public int id;
        public String name;
        public String create_user;
        public String update_user;
        public int has_department;
    }
}
