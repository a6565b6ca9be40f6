/*
 * Carries a reply whose data is a list of DataBean entries, each with name, tips, parameter and a
 * String data value that has a setter.
 */
package com.dratavio.yj.bean.respbean;

import java.util.List;

public class RedeemCodeFillinfoParamsRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public String tips;
        public String parameter;
        /**
         * The entry's own data String, separate from the outer list field of the same name;
         * setData lets a caller change it.
         */
        public String data;

        public String getName() {
            return name;
        }

        public String getTips() {
            return tips;
        }

        public String getParameter() {
            return parameter;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
