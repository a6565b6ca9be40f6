package com.dratavio.yj.bean.respbean;

import java.util.List;

/**
 * Question list in the newer reply shape; RequestUtils converts it into AnswerRespBean.
 */
public class AnswerRespBean1 extends BaseRespBean {
    public DataBean data;

    public static class DataBean {
        public String count;
        public String h_count;
        public int time;
        public List<AnswerRespBean.DataBean> list;
    }
}
