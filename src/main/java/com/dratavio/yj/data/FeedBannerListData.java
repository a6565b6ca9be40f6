/*
 * Gson response model for a list of banner entries under the JSON 'data' key, extending
 * BaseRespBean. Each entry holds strings for id, image address, name, sort and value, plus a
 * loosely typed type field. Missing keys leave the matching fields null.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class FeedBannerListData extends BaseRespBean {

    @SerializedName("data")
    public List<Data> mData;

    public List<Data> getData() {
        return mData;
    }

    public void setData(List<Data> mData) {
        this.mData = mData;
    }

    /**
     * One banner entry. The sort value is kept as text, so comparing two entries as strings would
     * put "10" before "9".
     */
    public static class Data {

        @SerializedName("id")
        public String mId;
        @SerializedName("img_url")
        public String mImgUrl;
        @SerializedName("name")
        public String mName;
        @SerializedName("sort")
        public String mSort;
        /**
         * Declared as Object so Gson accepts any JSON kind here. A number arrives as Double, so 2
         * becomes 2.0, a string as String and an object as a map. Callers must check the runtime
         * type before use.
         */
        @SerializedName("type")
        public Object mType;
        @SerializedName("value")
        public String mValue;

        public String getId() {
            return mId;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public String getName() {
            return mName;
        }

        public String getSort() {
            return mSort;
        }

        public Object getType() {
            return mType;
        }

        public String getValue() {
            return mValue;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public void setImgUrl(String mImgUrl) {
            this.mImgUrl = mImgUrl;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        public void setSort(String mSort) {
            this.mSort = mSort;
        }

        public void setType(Object mType) {
            this.mType = mType;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
        }
    }
}
