/*
 * Holds one feed post as Gson parses it from server JSON. Each mapped public field takes a
 * snake_case key through SerializedName and has plain getters and setters. A post can carry a
 * reposted original in the from_* fields, and getOriginId and getShareImageUrl choose between
 * those values and the post's own depending on whether from_id is non-empty. Image lists arrive as
 * one comma-separated string and are split only when asked for. getItemType exposes mFeedType so a
 * BaseRecyclerViewAdapterHelper multi-type adapter can pick a layout per row, and VoteData carries
 * the poll options.
 */
package com.dratavio.yj.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Serializable lets a whole post, including its VoteData list, go through Java serialization.
 * MultiItemEntity is the adapter library's contract for per-item view types.
 */
public class FeedData implements Serializable, MultiItemEntity {

    /**
     * The view type values getItemType can return through mFeedType.
     */
    public static final int FEED_TYPE_NORMAL = 0;
    public static final int FEED_TYPE_VOTE = 1;

    /**
     * Only flag parsed as a JSON boolean; the other yes/no flags below are ints.
     */
    @SerializedName("allow_operation")
    public boolean mAllowOperation;
    /**
     * Counts such as this one, like_num, tran_num and view_num are kept as Strings, so callers get
     * the server's text as-is and must parse it before doing arithmetic.
     */
    @SerializedName("comment_num")//评论数
    public String mCommentNum;
    @SerializedName("content")
    public String mContent;
    /**
     * Both create_at and create_time stay as raw server text; nothing here parses or compares
     * them.
     */
    @SerializedName("create_at")//创建时间
    public String mCreateAt;
    @SerializedName("create_time")
    public String mCreateTime;
    /**
     * The from_* fields describe the reposted original and stay null whenever the JSON omits them.
     */
    @SerializedName("from_content")
    public String mFromContent;
    @SerializedName("from_create_time")//转推创建时间
    public String mFromCreateTime;
    /**
     * Decides repost handling: getOriginId and getShareImageUrl test it with TextUtils.isEmpty, so
     * null and "" both count as no repost.
     */
    @SerializedName("from_id")//动态id
    public String mFromId;
    /**
     * One comma-separated string, split by getFromOtherArray.
     */
    @SerializedName("from_other")//转推的图片
    public String mFromOther;
    /**
     * Fallback share image for reposts in getShareImageUrl.
     */
    @SerializedName("from_user_avatar")
    public String mFromUserAvatar;
    @SerializedName("from_user_name")
    public String mFromUserName;
    @SerializedName("has_unread")
    public int mHasUnread;
    @SerializedName("id")//动态id
    public String mId;
    @SerializedName("is_like")
    public int mIsLike;// 是否点赞
    @SerializedName("is_official")//是否是官方号
    public int mIsOfficial;
    @SerializedName("is_top")
    public int mIsTop;
    @SerializedName("is_tran")
    public int mIsTran;
    /**
     * Read only through getIsVote; it does not change mFeedType or getItemType in this class.
     */
    @SerializedName("is_vote")
    public int mIsVote;
    @SerializedName("level_img")
    public String mLevelImg;
    @SerializedName("like_num")
    public String mLikeNum;//点赞数
    @SerializedName("member_id")
    public String mMemberId;
    @SerializedName("official_img")
    public String mOfficialImg;
    /**
     * Gson fills this with an ArrayList of VoteData; it is null when option_list is absent or JSON
     * null.
     */
    @SerializedName("option_list")
    public List<VoteData> mOptionList;
    /**
     * This post's own comma-separated image list; see getOtherArray.
     */
    @SerializedName("other")
    public String mOther;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives. A number such as 7 becomes the
     * Double 7.0 and a string stays a String, so code comparing tag ids must handle both.
     */
    @SerializedName("tag_id")//标签ID
    public Object mTagId;
    @SerializedName("tag_img")
    public String mTagImg;
    @SerializedName("tag_name")
    public String mTagName;
    @SerializedName("top_img")
    public String mTopImg;
    @SerializedName("topic_id")//话题ID
    public String mTopicId;
    @SerializedName("topic_name")//话题名称
    public String mTopicName;
    @SerializedName("tran_num")//转推数
    public String mTranNum;
    @SerializedName("type")
    public String mType;
    /**
     * Fallback share image for non-reposts in getShareImageUrl.
     */
    @SerializedName("user_avatar")//用户头像
    public String mUserAvatar;
    @SerializedName("user_name")//用户名
    public String mUserName;
    @SerializedName("valid_time")//有效时间
    public String mValidTime;
    @SerializedName("view_num")//浏览
    public String mViewNum;
    @SerializedName("vote_number")//投票人数
    public String mVoteNumber;
    @SerializedName("vote_question")//投票标题
    public String mVoteQuestion;
    /**
     * Fed from valid_desc, not valid_time; that key goes to mValidTime above.
     */
    @SerializedName("valid_desc")//投票截至时间
    public String mVoteValidTime;

    /**
     * No SerializedName, so the key it receives depends on Gson's field naming policy; otherwise
     * it stays 0 until code assigns it.
     */
    public int position;

    /**
     * The default holds after parsing because Gson builds FeedData through its implicit no-arg
     * constructor. A parsed post is therefore FEED_TYPE_NORMAL unless code reassigns this field.
     */
    public int mFeedType = FEED_TYPE_NORMAL;// 0:正常动态 1:投票动态

    /**
     * Plain public flags with no accessors or SerializedName; nothing in this class reads or
     * writes them.
     */
    public boolean mLikeAnim;
    public boolean mCollectAnim;

    public boolean getAllowOperation() {
        return mAllowOperation;
    }

    public String getCommentNum() {
        return mCommentNum;
    }

    public String getContent() {
        return mContent;
    }

    public String getCreateAt() {
        return mCreateAt;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getFromContent() {
        return mFromContent;
    }

    public String getFromCreateTime() {
        return mFromCreateTime;
    }

    public String getFromId() {
        return mFromId;
    }

    public String getFromOther() {
        return mFromOther;
    }

    /**
     * Returns null, not an empty array, for a null or empty from_other. String.split drops
     * trailing empty strings, so "a.jpg,b.jpg," gives two items, while ",b.jpg" gives an empty
     * first item.
     */
    public String[] getFromOtherArray() {
        if (TextUtils.isEmpty(mFromOther)) {
            return null;
        }
        return mFromOther.split(",");
    }

    public String getFromUserAvatar() {
        return mFromUserAvatar;
    }

    public String getFromUserName() {
        return mFromUserName;
    }

    public int getHasUnread() {
        return mHasUnread;
    }

    public String getId() {
        return mId;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public int getIsOfficial() {
        return mIsOfficial;
    }

    public int getIsTop() {
        return mIsTop;
    }

    public int getIsTran() {
        return mIsTran;
    }

    public int getIsVote() {
        return mIsVote;
    }

    /**
     * Returns mFeedType, which the multi-type adapter uses to choose this row's layout.
     */
    @Override
    public int getItemType() {
        return mFeedType;
    }

    public String getLevelImg() {
        return mLevelImg;
    }

    public String getLikeNum() {
        return mLikeNum;
    }

    public String getMemberId() {
        return mMemberId;
    }

    public String getOfficialImg() {
        return mOfficialImg;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null.
     */
    public List<VoteData> getOptionList() {
        return mOptionList;
    }

    /**
     * Prefers the reposted original's id. For example, from_id "88" with id "120" gives "88",
     * while a null or "" from_id gives "120".
     */
    public String getOriginId() {
        if (!TextUtils.isEmpty(mFromId)) {
            return mFromId;
        }
        return mId;
    }

    public String getOther() {
        return mOther;
    }

    /**
     * Same splitting rules as getFromOtherArray, applied to this post's own other string.
     */
    public String[] getOtherArray() {
        if (TextUtils.isEmpty(mOther)) {
            return null;
        }
        return mOther.split(",");
    }

    /**
     * Chooses the share picture by repost status: with no from_id it takes this post's first
     * image, otherwise the original's first image. Either way it falls back to the matching
     * avatar, which may itself be null. The length and emptiness checks matter because
     * ",".split(",") yields an empty array and ",x.jpg" yields "" first. For example, other ""
     * with user_avatar "u.png" gives a null array and returns "u.png".
     */
    public String getShareImageUrl() {
        if (TextUtils.isEmpty(mFromId)) {
            String[] otherArray = getOtherArray();
            if (otherArray != null && otherArray.length > 0 && !TextUtils.isEmpty(otherArray[0])) {
                return otherArray[0];
            } else {
                return getUserAvatar();
            }
        } else {
            String[] fromOtherArray = getFromOtherArray();
            if (fromOtherArray != null && fromOtherArray.length > 0 && !TextUtils.isEmpty(fromOtherArray[0])) {
                return fromOtherArray[0];
            } else {
                return getFromUserAvatar();
            }
        }
    }

    public Object getTagId() {
        return mTagId;
    }

    public String getTagImg() {
        return mTagImg;
    }

    public String getTagName() {
        return mTagName;
    }

    public String getTopImg() {
        return mTopImg;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public String getTopicName() {
        return mTopicName;
    }

    public String getTranNum() {
        return mTranNum;
    }

    public String getType() {
        return mType;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getValidTime() {
        return mValidTime;
    }

    public String getViewNum() {
        return mViewNum;
    }

    public String getVoteNumber() {
        return mVoteNumber;
    }

    public String getVoteQuestion() {
        return mVoteQuestion;
    }

    public String getVoteValidTime() {
        return mVoteValidTime;
    }

    public void setAllowOperation(boolean allowOperation) {
        mAllowOperation = allowOperation;
    }

    public void setCommentNum(String commentNum) {
        mCommentNum = commentNum;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCreateAt(String createAt) {
        mCreateAt = createAt;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setFromContent(String fromContent) {
        mFromContent = fromContent;
    }

    public void setFromCreateTime(String fromCreateTime) {
        mFromCreateTime = fromCreateTime;
    }

    public void setFromId(String fromId) {
        mFromId = fromId;
    }

    public void setFromOther(String fromOther) {
        mFromOther = fromOther;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        mFromUserAvatar = fromUserAvatar;
    }

    public void setFromUserName(String fromUserName) {
        mFromUserName = fromUserName;
    }

    public void setHasUnread(int hasUnread) {
        mHasUnread = hasUnread;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIsLike(int isLike) {
        mIsLike = isLike;
    }

    public void setIsOfficial(int isOfficial) {
        mIsOfficial = isOfficial;
    }

    public void setIsTop(int isTop) {
        mIsTop = isTop;
    }

    public void setIsTran(int isTran) {
        mIsTran = isTran;
    }

    public void setIsVote(int isVote) {
        mIsVote = isVote;
    }

    public void setLevelImg(String levelImg) {
        mLevelImg = levelImg;
    }

    public void setLikeNum(String likeNum) {
        mLikeNum = likeNum;
    }

    public void setMemberId(String memberId) {
        mMemberId = memberId;
    }

    public void setOfficialImg(String officialImg) {
        mOfficialImg = officialImg;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getOptionList.
     */
    public void setOptionList(List<VoteData> optionList) {
        mOptionList = optionList;
    }

    public void setOther(String other) {
        mOther = other;
    }

    public void setTagId(Object tagId) {
        mTagId = tagId;
    }

    public void setTagImg(String tagImg) {
        mTagImg = tagImg;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    public void setTopImg(String topImg) {
        mTopImg = topImg;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public void setTopicName(String topicName) {
        mTopicName = topicName;
    }

    public void setTranNum(String tranNum) {
        mTranNum = tranNum;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserAvatar(String userAvatar) {
        mUserAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setValidTime(String validTime) {
        mValidTime = validTime;
    }

    public void setViewNum(String viewNum) {
        mViewNum = viewNum;
    }

    public void setVoteNumber(String voteNumber) {
        mVoteNumber = voteNumber;
    }

    public void setVoteQuestion(String voteQuestion) {
        mVoteQuestion = voteQuestion;
    }

    public void setVoteValidTime(String voteValidTime) {
        mVoteValidTime = voteValidTime;
    }

    /**
     * One poll option inside option_list. It must stay Serializable because FeedData holds a list
     * of it, and serializing a FeedData would otherwise throw NotSerializableException.
     */
    public static class VoteData implements Serializable {

        @SerializedName("create_at")//创建时间
        public String mCreateAt;
        @SerializedName("create_user")//创建人
        public String mCreateUser;
        @SerializedName("id")
        public String mId;
        @SerializedName("note_id")//动态ID
        public String mNoteId;
        @SerializedName("number")//投票人数
        public String mNumber;
        @SerializedName("option")//选项
        public String mOption;
        /**
         * The only numeric field here, 0.0 when rate is absent, while the voter count in number
         * stays a String.
         */
        @SerializedName("rate")
        public double mRate;
        @SerializedName("relation_id")
        public String mRelationId;
        @SerializedName("relation_name")
        public String mRelationName;
        @SerializedName("update_at")//更新时间
        public String mUpdateAt;
        @SerializedName("update_user")//更新人
        public String mUpdateUser;

        public String getCreateAt() {
            return mCreateAt;
        }

        public String getCreateUser() {
            return mCreateUser;
        }

        public String getId() {
            return mId;
        }

        public String getNoteId() {
            return mNoteId;
        }

        public String getNumber() {
            return mNumber;
        }

        public String getOption() {
            return mOption;
        }

        public double getRate() {
            return mRate;
        }

        public String getRelationId() {
            return mRelationId;
        }

        public String getRelationName() {
            return mRelationName;
        }

        public String getUpdateAt() {
            return mUpdateAt;
        }

        public String getUpdateUser() {
            return mUpdateUser;
        }

        public void setCreateAt(String createAt) {
            mCreateAt = createAt;
        }

        public void setCreateUser(String createUser) {
            mCreateUser = createUser;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setNoteId(String noteId) {
            mNoteId = noteId;
        }

        public void setNumber(String number) {
            mNumber = number;
        }

        public void setOption(String option) {
            mOption = option;
        }

        public void setRate(double rate) {
            mRate = rate;
        }

        public void setRelationId(String relationId) {
            mRelationId = relationId;
        }

        public void setRelationName(String relationName) {
            mRelationName = relationName;
        }

        public void setUpdateAt(String updateAt) {
            mUpdateAt = updateAt;
        }

        public void setUpdateUser(String updateUser) {
            mUpdateUser = updateUser;
        }

    }


}
