/*
 * Maps a user profile JSON object onto fields through Gson, where each @SerializedName key selects
 * the field that takes its value. Count values such as fans_count and concern_count are kept as
 * strings, while gender and the is_ flags are ints. The getters and setters only read and write
 * these fields and do no conversion or checks.
 */
package com.dratavio.yj.data.user;

import com.google.gson.annotations.SerializedName;

public class UserProfileData {
    @SerializedName("hospital")
    public String mHospital;

    @SerializedName("user_avatar")
    public String mUserAvatar;

    @SerializedName("department")
    public String mDepartment;

    /**
     * When Gson finds no gender key, this int field keeps its default of 0, so an absent value and
     * a sent 0 look the same.
     */
    @SerializedName("gender")
    public int mGender;

    /**
     * Kept as a String, so callers that need a number must parse it and handle a null from a
     * missing key.
     */
    @SerializedName("fans_count")
    public String mFansCount;

    @SerializedName("concern_count")
    public String mConcernCount;

    /**
     * Like the other int flags here, a missing key leaves the default 0.
     */
    @SerializedName("is_concern")
    public int mIsConcern;

    @SerializedName("is_block")
    public int mIsBlock;

    @SerializedName("user_name")
    public String mUserName;

    @SerializedName("is_auth")
    public int mIsAuth;

    public String getHospital() {
        return mHospital;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public String getDepartment() {
        return mDepartment;
    }

    public int getGender() {
        return mGender;
    }

    public String getFansCount() {
        return mFansCount;
    }

    public String getConcernCount() {
        return mConcernCount;
    }

    public int getIsConcern() {
        return mIsConcern;
    }

    public int getIsBlock() {
        return mIsBlock;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getIsAuth() {
        return mIsAuth;
    }

    public void setHospital(String hospital) {
        this.mHospital = hospital;
    }

    public void setUserAvatar(String userAvatar) {
        this.mUserAvatar = userAvatar;
    }

    public void setDepartment(String department) {
        this.mDepartment = department;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setFansCount(String fansCount) {
        this.mFansCount = fansCount;
    }

    public void setConcernCount(String concernCount) {
        this.mConcernCount = concernCount;
    }

    public void setIsConcern(int isConcern) {
        this.mIsConcern = isConcern;
    }

    public void setIsBlock(int isBlock) {
        this.mIsBlock = isBlock;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setIsAuth(int isAuth) {
        this.mIsAuth = isAuth;
    }
}
