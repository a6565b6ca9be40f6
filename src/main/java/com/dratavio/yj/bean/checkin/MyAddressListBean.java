/*
 * Response wrapper holding a list of AddressManagerBean records in data; the list stays null until
 * set.
 */
package com.dratavio.yj.bean.checkin;

import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class MyAddressListBean extends BaseRespBean{
    public List<AddressManagerBean> data;

    public List<AddressManagerBean> getData() {
        return data;
    }

    public void setData(List<AddressManagerBean> data) {
        this.data = data;
    }
}
