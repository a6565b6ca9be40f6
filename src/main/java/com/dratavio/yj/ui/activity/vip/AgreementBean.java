/*
 * Response body for an agreement request, carrying one string payload.
 */
package com.dratavio.yj.ui.activity.vip;

import com.dratavio.yj.bean.respbean.BaseRespBean;

public class AgreementBean extends BaseRespBean {

    public String data;

}
