package com.dratavio.yj.bean.respbean;

import java.util.List;

/**
 * Answer result in the newer reply shape; RequestUtils converts it into AnswerResultRespBean.
 */
public class AnswerResultRespBean1 extends BaseRespBean {
    public DataBean data;

    public static class DataBean {
        public String score;
        public List<AnswerResultRespBean.DataBean.ResultBean> result;
    }
}
