/*
 * Response envelope whose data key is a list of FeedData, with page and pageSize ints that have no
 * SerializedName or accessors.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class FeedListBean extends BaseRespBean {


    @SerializedName("data")
    public List<FeedData> mData;
    public int page;
    public int pageSize;

    public List<FeedData> getData() {
        return mData;
    }


    public void setData(List<FeedData> data) {
        mData = data;
    }

}
