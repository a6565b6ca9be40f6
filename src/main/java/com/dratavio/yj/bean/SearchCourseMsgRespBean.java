/*
 * Carries an int message type together with a history entry name, on a BaseRespBean base. Only the
 * two-argument constructor is declared, so Java supplies no no-argument one and each instance
 * starts with both values; toString prints both.
 */
package com.dratavio.yj.bean;

import com.dratavio.yj.bean.respbean.BaseRespBean;

public class SearchCourseMsgRespBean extends BaseRespBean {
    public int msgType;
    //历史记录名
    public String historyName;

    public SearchCourseMsgRespBean(int msgType, String historyName) {
        this.msgType = msgType;
        this.historyName = historyName;
    }

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "{" +
                "msgType=" + msgType +
                ", historyName='" + historyName + '\'' +
                '}';
    }
}
