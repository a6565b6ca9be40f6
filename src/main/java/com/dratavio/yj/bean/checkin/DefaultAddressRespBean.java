/*
 * Response wrapper holding one AddressManagerBean in data, which stays null until set.
 */
package com.dratavio.yj.bean.checkin;

import com.dratavio.yj.bean.respbean.BaseRespBean;

public class DefaultAddressRespBean extends BaseRespBean {
    public AddressManagerBean data;

    public AddressManagerBean getData() {
        return data;
    }

    public void setData(AddressManagerBean data) {
        this.data = data;
    }
}
