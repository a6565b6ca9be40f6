/*
 * Response envelope whose data key holds a single FeedData, so getFeedDetail returns null when the
 * server sends no data object.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

public class FeedDetailData extends BaseRespBean {

    @SerializedName("data")
    public FeedData mFeedDetail;

    public FeedData getFeedDetail() {
        return mFeedDetail;
    }

    public void setFeedDetail(FeedData feedDetail) {
        mFeedDetail = feedDetail;
    }
}
