/*
 * Response envelope whose data object describes one item with audio, video, cover and share URLs,
 * seek amounts and a learning time. Gson fills the Data fields from snake_case keys, and the
 * accessors only read and write them. After parsing, the long fields stay 0 and mRead stays null
 * whenever their keys are absent, so callers must treat those defaults as "not sent".
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

public class KnowDetailData extends BaseRespBean {


    @SerializedName("data")
    public Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    /**
     * Not Serializable and holds no logic; every field can be read or replaced through its
     * accessor.
     */
    public static class Data {


        @SerializedName("audio_url")//音频url
        public String mAudioUrl;
        @SerializedName("content")//知识更多详情
        public String mContent;
        @SerializedName("cover")//封面图
        public String mCover;
        /**
         * fast_backward and fast_forward are longs, so an absent key reads as 0; this class does
         * not fix their unit.
         */
        @SerializedName("fast_backward")//快退
        public long mFastBackward;
        @SerializedName("fast_forward")//快进
        public long mFastForward;
        @SerializedName("id")//id
        public String mId;
        /**
         * Also a long, defaulting to 0 when learn_time is missing.
         */
        @SerializedName("learn_time")//学习时间
        public long mLearnTime;
        @SerializedName("name")//名称
        public String mName;
        @SerializedName("num")
        public String mNum;
        /**
         * Boxed Integer rather than int, so a missing or null read key leaves it null. Callers
         * must null-check it before unboxing, or a NullPointerException follows.
         */
        @SerializedName("read")//是否阅读
        public Integer mRead;
        @SerializedName("share_url")//分享url
        public String mShareUrl;
        @SerializedName("type")//类型
        public String mType;
        @SerializedName("video_url")//视频url
        public String mVideoUrl;

        public String getAudioUrl() {
            return mAudioUrl;
        }

        public String getContent() {
            return mContent;
        }

        public String getCover() {
            return mCover;
        }

        public long getFastBackward() {
            return mFastBackward;
        }

        public long getFastForward() {
            return mFastForward;
        }

        public String getId() {
            return mId;
        }

        public long getLearnTime() {
            return mLearnTime;
        }

        public String getName() {
            return mName;
        }

        public String getNum() {
            return mNum;
        }

        /**
         * Can return null; assigning the result to an int without a check throws.
         */
        public Integer getRead() {
            return mRead;
        }

        public String getShareUrl() {
            return mShareUrl;
        }

        public String getType() {
            return mType;
        }

        public String getVideoUrl() {
            return mVideoUrl;
        }

        public void setAudioUrl(String audioUrl) {
            mAudioUrl = audioUrl;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public void setCover(String cover) {
            mCover = cover;
        }

        public void setFastBackward(long fastBackward) {
            mFastBackward = fastBackward;
        }

        public void setFastForward(long fastForward) {
            mFastForward = fastForward;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setLearnTime(long learnTime) {
            mLearnTime = learnTime;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setNum(String num) {
            mNum = num;
        }

        /**
         * Accepts null, which restores the same unknown state a missing key produces.
         */
        public void setRead(Integer read) {
            mRead = read;
        }

        public void setShareUrl(String shareUrl) {
            mShareUrl = shareUrl;
        }

        public void setType(String type) {
            mType = type;
        }

        public void setVideoUrl(String videoUrl) {
            mVideoUrl = videoUrl;
        }
    }
}
