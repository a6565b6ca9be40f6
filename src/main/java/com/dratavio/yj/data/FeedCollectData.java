/*
 * Gson response model whose 'data' object carries an id, an is_tran flag and a tran_num count,
 * extending BaseRespBean. The nested Data class is only filled and read through plain accessors.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

public class FeedCollectData extends BaseRespBean {

    @SerializedName("data")
    public Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data mData) {
        this.mData = mData;
    }

    public static class Data {

        @SerializedName("id")
        public String mId;
        /**
         * Left at 0 when the key is absent, so a missing value reads the same as 0.
         */
        @SerializedName("is_tran")
        public int mIsTran;
        /**
         * Also 0 when absent.
         */
        @SerializedName("tran_num")
        public int mTranNum;

        public String getId() {
            return mId;
        }

        public int getIsTran() {
            return mIsTran;
        }

        public int getTranNum() {
            return mTranNum;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public void setIsTran(int mIsTran) {
            this.mIsTran = mIsTran;
        }

        public void setTranNum(int mTranNum) {
            this.mTranNum = mTranNum;
        }
    }
}
