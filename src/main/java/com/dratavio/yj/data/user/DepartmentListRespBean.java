/*
 * Holds a response whose data list carries a tree of department entries: each ListBean node can
 * hold further ListBean nodes in children, so the structure nests to any depth. The class adds
 * only this list to what it inherits from BaseRespBean, and its accessors read and write the
 * public fields directly.
 */
package com.dratavio.yj.data.user;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class DepartmentListRespBean extends BaseRespBean {
    public List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    /**
     * Writes the same data field that getData reads, so the pair round-trips one list.
     */
    public void setList(List<ListBean> data) {
        this.data = data;
    }

    public static class ListBean {
        public String id;
        public String fid;
        public String name;
        public String jobs;
        public String create_user;
        public String create_at;
        /**
         * Nodes of the same type nested under this one; a null or empty list marks a leaf.
         */
        public List<ListBean> children;

        public List<ListBean> getChildren() {
            return children;
        }

        public void setChildren(List<ListBean> children) {
            this.children = children;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getCreate_user() {
            return create_user;
        }

        public void setCreate_user(String create_user) {
            this.create_user = create_user;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJobs() {
            return jobs;
        }

        public void setJobs(String jobs) {
            this.jobs = jobs;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints children through the list's own toString, which calls this method on each
            // nested node, so the whole subtree appears in one string; a null children prints as
            // null.
            return "{" +
                    "id='" + id + '\'' +
                    ", fid='" + fid + '\'' +
                    ", name='" + name + '\'' +
                    ", jobs='" + jobs + '\'' +
                    ", create_user='" + create_user + '\'' +
                    ", create_at='" + create_at + '\'' +
                    ", children=" + children +
                    '}';
        }
    }
}
