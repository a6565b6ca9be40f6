/*
 * Gson response model for a list of comments under the JSON 'data' key. Each Comment can hold
 * nested child comments of the same type, so the tree goes as deep as the JSON nests. Comment also
 * serves as an adapter item. getItemType returns mCommentChildType, which callers set through
 * setCommentChildType to COMMENT_TYPE_NORMAL or COMMENT_TYPE_MORE and which otherwise stays 0, the
 * normal type.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FeedCommentListData extends BaseRespBean {

    @SerializedName("data")
    public List<Comment> mData;

    public List<Comment> getData() {
        return mData;
    }

    public void setData(List<Comment> mData) {
        this.mData = mData;
    }

    /**
     * Doubles as a row model for a multi-type list adapter through MultiItemEntity.
     */
    public static class Comment implements MultiItemEntity {

        /**
         * Item type for an ordinary comment row. It equals the int default, so unset items fall
         * here.
         */
        public static final int COMMENT_TYPE_NORMAL = 0;
        /**
         * Item type for a 'more' row, set through setCommentChildType.
         */
        public static final int COMMENT_TYPE_MORE = 1;
        /**
         * False when the key is absent.
         */
        @SerializedName("allow_operation")
        public boolean mAllowOperation;
        /**
         * Replies use the same Comment type. The list is null, not empty, when the key is missing.
         */
        @SerializedName("children")
        public List<Comment> mChildren;
        @SerializedName("content")
        public String mContent;
        @SerializedName("create_time")
        public String mCreateTime;
        /**
         * Filled from the JSON key note_id and returned by getFeedId.
         */
        @SerializedName("note_id")
        public String mFeedId;
        /**
         * Int flag that defaults to 0 when absent.
         */
        @SerializedName("has_unread")
        public int mHasUnread;
        @SerializedName("id")
        public String mId;
        /**
         * Also defaults to 0 when absent, so a missing value reads as 0.
         */
        @SerializedName("is_official")
        public int mIsOfficial;
        @SerializedName("official_img")
        public String mOfficialImg;
        @SerializedName("user_avatar")
        public String mUserAvatar;
        @SerializedName("user_id")
        public String mUserId;
        @SerializedName("user_name")
        public String mUserName;
        /**
         * Has no SerializedName, so Gson fills it only from a key spelled exactly
         * mCommentChildType. Otherwise it stays 0 until setCommentChildType is called.
         */
        public int mCommentChildType;

        public boolean getAllowOperation() {
            return mAllowOperation;
        }

        public List<Comment> getChildren() {
            return mChildren;
        }

        public String getContent() {
            return mContent;
        }

        public String getCreateTime() {
            return mCreateTime;
        }

        public String getFeedId() {
            return mFeedId;
        }

        public int getHasUnread() {
            return mHasUnread;
        }

        public String getId() {
            return mId;
        }

        public int getIsOfficial() {
            return mIsOfficial;
        }

        public String getOfficialImg() {
            return mOfficialImg;
        }

        public String getUserAvatar() {
            return mUserAvatar;
        }

        public String getUserId() {
            return mUserId;
        }

        public String getUserName() {
            return mUserName;
        }

        public void setAllowOperation(boolean mAllowOperation) {
            this.mAllowOperation = mAllowOperation;
        }

        public void setChildren(List<Comment> mChildren) {
            this.mChildren = mChildren;
        }

        public void setContent(String mContent) {
            this.mContent = mContent;
        }

        public void setCreateTime(String mCreateTime) {
            this.mCreateTime = mCreateTime;
        }

        public void setFeedId(String mFeedId) {
            this.mFeedId = mFeedId;
        }

        public void setHasUnread(int mHasUnread) {
            this.mHasUnread = mHasUnread;
        }

        public void setId(String mId) {
            this.mId = mId;
        }

        public void setIsOfficial(int mIsOfficial) {
            this.mIsOfficial = mIsOfficial;
        }

        public void setOfficialImg(String mOfficialImg) {
            this.mOfficialImg = mOfficialImg;
        }

        public void setUserAvatar(String mUserAvatar) {
            this.mUserAvatar = mUserAvatar;
        }

        public void setUserId(String mUserId) {
            this.mUserId = mUserId;
        }

        public void setUserName(String mUserName) {
            this.mUserName = mUserName;
        }

        /**
         * Has no matching getter; the value is read back only through getItemType.
         */
        public void setCommentChildType(int mCommentChildType) {
            this.mCommentChildType = mCommentChildType;
        }

        /**
         * The adapter uses this value to choose a row layout. An unset comment returns 0 and is
         * drawn as a normal row.
         */
        @Override
        public int getItemType() {
            return mCommentChildType;
        }
    }
}
