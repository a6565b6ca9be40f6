package com.dratavio.yj.bean.respbean;

/**
 * Redeem result; type is course, subject or score, id the item redeemed.
 */
public class RedeemCodeRespBean extends BaseRespBean {
    public String type;
    public String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
