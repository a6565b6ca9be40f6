/*
 * Response envelope whose data object reports like state and count. Unlike FeedData, like_num is
 * parsed here as an int, so the count can be used directly, but a non-numeric value makes Gson
 * fail the parse.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

public class FeedLikeData extends BaseRespBean {


    @SerializedName("data")
    public Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public static class Data {
        /**
         * Unlike its siblings it has no SerializedName, so the key it receives depends on Gson's
         * field naming policy; setId fills it otherwise.
         */
        public String mId;
        @SerializedName("is_like")
        public int mIsLike;
        @SerializedName("like_num")
        public int mLikeNum;

        public String getId() {
            return mId;
        }

        public int getIsLike() {
            return mIsLike;
        }

        public int getLikeNum() {
            return mLikeNum;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setIsLike(int isLike) {
            mIsLike = isLike;
        }

        public void setLikeNum(int likeNum) {
            mLikeNum = likeNum;
        }
    }
}
