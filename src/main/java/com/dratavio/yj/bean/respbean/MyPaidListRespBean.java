/*
 * Carries a reply whose data is a list of DataBean entries: id, name, desc, list_cover and num as
 * Strings, read and is_buy as ints.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class MyPaidListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        public String desc;
        public String list_cover;
        public String num;
        public int read;
        public int is_buy;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getList_cover() {
            return list_cover;
        }

        public String getNum() {
            return num;
        }

        public int getRead() {
            return read;
        }

        /**
         * The only setter, so read is the one field a caller changes through a method; is_buy only
         * has a getter.
         */
        public void setRead(int read) {
            this.read = read;
        }

        public int getIs_buy() {
            return is_buy;
        }
    }
}
