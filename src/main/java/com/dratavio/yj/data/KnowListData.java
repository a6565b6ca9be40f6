/*
 * Response envelope whose data key is a list of DataBean entries. Each entry holds media URLs,
 * category and section ids, timestamps, a read count and sort and length text, all filled by Gson
 * from snake_case keys. Besides the mapped fields, each entry carries an isPlay flag that no
 * SerializedName covers and that setPlay changes. The accessors are plain reads and writes with no
 * checks, so every String may be null and the read count 0 when the server omits a key.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class KnowListData extends BaseRespBean {


    @SerializedName("data")
    public List<DataBean> mData;

    public List<DataBean> getData() {
        return mData;
    }

    public void setData(List<DataBean> data) {
        mData = data;
    }

    /**
     * Not Serializable; entries are plain mutable holders, so any change through a setter is seen
     * by every holder of the same list.
     */
    public static class DataBean {
        @SerializedName("audio_url")
        public String mAudioUrl;
        @SerializedName("category_id")
        public String mCategoryId;
        @SerializedName("create_at")
        public String mCreateAt;
        @SerializedName("create_time")
        public String mCreateTime;
        @SerializedName("create_user")
        public String mCreateUser;
        @SerializedName("desc")
        public String mDesc;
        @SerializedName("id")
        public String mId;
        @SerializedName("img_url")
        public String mImgUrl;
        /**
         * Kept as text exactly as the server sends it; no unit is fixed here.
         */
        @SerializedName("length")
        public String mLength;
        @SerializedName("main_category")
        public String mMainCategory;
        @SerializedName("name")
        public String mName;
        /**
         * Parsed as an int and 0 when read_num is absent.
         */
        @SerializedName("read_num")
        public int mReadNum;
        @SerializedName("section_id")
        public String mSectionId;
        /**
         * A String, so sorting on it compares text unless it is parsed first: "10" orders before
         * "9" as strings.
         */
        @SerializedName("sort")
        public String mSort;
        @SerializedName("type")
        public String mType;
        @SerializedName("update_at")
        public String mUpdateAt;
        /**
         * Typed Object, so Gson stores whatever JSON type arrives: a String, a Double for numbers,
         * a map for objects, or null. create_user above is a plain String.
         */
        @SerializedName("update_user")
        public Object mUpdateUser;
        @SerializedName("video_url")
        public String mVideoUrl;

        /**
         * No SerializedName, so it starts false after parsing unless Gson's naming policy matches
         * a key; setPlay is its writer here.
         */
        public boolean isPlay;

        public String getAudioUrl() {
            return mAudioUrl;
        }

        public String getCategoryId() {
            return mCategoryId;
        }

        public String getCreateAt() {
            return mCreateAt;
        }

        public String getCreateTime() {
            return mCreateTime;
        }

        public String getCreateUser() {
            return mCreateUser;
        }

        public String getDesc() {
            return mDesc;
        }

        public String getId() {
            return mId;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public String getLength() {
            return mLength;
        }

        public String getMainCategory() {
            return mMainCategory;
        }

        public String getName() {
            return mName;
        }

        public int getReadNum() {
            return mReadNum;
        }

        public String getSectionId() {
            return mSectionId;
        }

        public String getSort() {
            return mSort;
        }

        public String getType() {
            return mType;
        }

        public String getUpdateAt() {
            return mUpdateAt;
        }

        /**
         * Returns the raw Object, so callers must check its runtime type before casting rather
         * than assume a String.
         */
        public Object getUpdateUser() {
            return mUpdateUser;
        }

        public String getVideoUrl() {
            return mVideoUrl;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setAudioUrl(String audioUrl) {
            mAudioUrl = audioUrl;
        }

        public void setCategoryId(String categoryId) {
            mCategoryId = categoryId;
        }

        public void setCreateAt(String createAt) {
            mCreateAt = createAt;
        }

        public void setCreateTime(String createTime) {
            mCreateTime = createTime;
        }

        public void setCreateUser(String createUser) {
            mCreateUser = createUser;
        }

        public void setDesc(String desc) {
            mDesc = desc;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public void setLength(String length) {
            mLength = length;
        }

        public void setMainCategory(String mainCategory) {
            mMainCategory = mainCategory;
        }

        public void setName(String name) {
            mName = name;
        }

        /**
         * The only method in this class that writes isPlay.
         */
        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setReadNum(int readNum) {
            mReadNum = readNum;
        }

        public void setSectionId(String sectionId) {
            mSectionId = sectionId;
        }

        public void setSort(String sort) {
            mSort = sort;
        }

        public void setType(String type) {
            mType = type;
        }

        public void setUpdateAt(String updateAt) {
            mUpdateAt = updateAt;
        }

        public void setUpdateUser(Object updateUser) {
            mUpdateUser = updateUser;
        }

        public void setVideoUrl(String videoUrl) {
            mVideoUrl = videoUrl;
        }
    }
}
