/*
 * Gson response model that maps the JSON 'data' array to a list of CaseListData, on top of the
 * BaseRespBean fields.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class CaseListResponse extends BaseRespBean {
    /**
     * Stays null when the JSON has no 'data' key.
     */
    @SerializedName("data")
    public List<CaseListData> mData;

    public List<CaseListData> getData() {
        return mData;
    }

    public void setData(List<CaseListData> mData) {
        this.mData = mData;
    }
}
