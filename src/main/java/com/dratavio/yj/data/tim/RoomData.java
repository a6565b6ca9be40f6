/*
 * Models one room record read by Gson, with most keys held as strings and only online_num,
 * duration and guest_ids typed otherwise. Beyond plain getters and setters, two methods derive
 * values: getDurationStr turns the second count in mDuration into a clock-style string through the
 * padding helper getFull0, and getGuestIdStr copies mGuestIds into a fresh list of strings.
 * Nothing is validated or converted on assignment, so fields hold exactly what the response or a
 * setter put there.
 */
package com.dratavio.yj.data.tim;

import com.google.gson.annotations.SerializedName;
import com.dratavio.yj.utils.AppCollectionHelper;

import java.util.ArrayList;
import java.util.List;

public class RoomData {

  @SerializedName("comm_id")
  public String mCommId;
  @SerializedName("name")
  public String mName;
  @SerializedName("create_at")
  public String mCreateAt;
  @SerializedName("update_user")
  public String mUpdateUser;
  @SerializedName("update_at")
  public String mUpdateAt;
  @SerializedName("status")
  public String mStatus;
  @SerializedName("user_id")
  public String mUserId;
  @SerializedName("desc")
  public String mDesc;
  @SerializedName("create_time")
  public String mCreateTime;
  @SerializedName("room_string")
  public String mRoomString;
  @SerializedName("destroy_time")
  public String mDestroyTime;
  /**
   * Flags such as is_destory, is_finished, is_private and is_del are plain strings, and no method
   * here interprets their values.
   */
  @SerializedName("is_destory")
  public String mIsDestory;
  @SerializedName("is_finished")
  public String mIsFinished;
  @SerializedName("end_time")
  public String mEndTime;
  @SerializedName("is_private")
  public String mIsPrivate;
  @SerializedName("room_id")
  public String mRoomId;
  @SerializedName("member_id")
  public String mMemberId;
  @SerializedName("start_time")
  public String mStartTime;
  @SerializedName("user_name")
  public String mUserName;
  @SerializedName("user_avatar")
  public String mUserAvatar;
  @SerializedName("tag_ids")
  public String mTagIds;
  @SerializedName("create_user")
  public String mCreateUser;
  /**
   * Boxed Integer, so a missing online_num leaves it null and unboxing it into an int throws;
   * duration, by contrast, is a primitive that defaults to 0.
   */
  @SerializedName("online_num")
  public Integer mOnlineNum;
  @SerializedName("is_del")
  public String mIsDel;
  /**
   * Read as a count of seconds by getDurationStr.
   */
  @SerializedName("duration")
  public int mDuration;
  @SerializedName("id")
  public String mId;
  /**
   * Numeric guest ids, which getGuestIdStr offers as strings.
   */
  @SerializedName("guest_ids")
  public List<Integer> mGuestIds;

  public String getCommId() {
    return mCommId;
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

  public String getDestroyTime() {
    return mDestroyTime;
  }

  public int getDuration() {
    return mDuration;
  }

  // Pads a value below ten with a leading zero
  private String getFull0(int time) {
    // Example: 7 gives "07" and 12 gives "12", while values of 100 or more keep all their digits.
    return time >= 10 ? String.valueOf(time) : "0" + time;
  }

  // Formats the duration in seconds as HH:mm:ss
  public String getDurationStr() {
    // Integer division drops the remainder at each step, so for mDuration 3725 this gives hour 1.
    int hour = mDuration / 60 / 60;
    // Removing whole hours first keeps minutes within 0 to 59: 3725 % 3600 is 125, and 125 / 60 is
    // 2.
    int minute = mDuration % 3600 / 60;
    // 3725 % 60 leaves 5 seconds, so the result is 01:02:05; a duration of 0 gives 00:00:00, and
    // hours past 99 print with three or more digits.
    int second = mDuration % 60;
    return getFull0(hour) + ":" + getFull0(minute) + ":" + getFull0(second);
  }

  public String getEndTime() {
    return mEndTime;
  }

  public ArrayList<String> getGuestIdStr() {
    // A new list is built on every call, so callers may modify it without touching mGuestIds, and
    // they never receive null.
    ArrayList<String> list = new ArrayList<>();
    // When AppCollectionHelper.isEmpty reports no guest ids, the loop is skipped and the empty
    // list is returned.
    if(AppCollectionHelper.isEmpty(mGuestIds)) {
      return list;
    }
    for(int i = 0; i < mGuestIds.size(); i++) {
      // String.valueOf on a null Integer element yields the text null rather than throwing.
      list.add(String.valueOf(mGuestIds.get(i)));
    }
    return list;
  }

  public List<Integer> getGuestIds() {
    return mGuestIds;
  }

  public String getId() {
    return mId;
  }

  public String getIsDel() {
    return mIsDel;
  }

  public String getIsDestory() {
    return mIsDestory;
  }

  public String getIsFinished() {
    return mIsFinished;
  }

  public String getIsPrivate() {
    return mIsPrivate;
  }

  public String getMemberId() {
    return mMemberId;
  }

  public String getName() {
    return mName;
  }

  public Integer getOnlineNum() {
    return mOnlineNum;
  }

  public String getRoomId() {
    return mRoomId;
  }

  public String getRoomString() {
    return mRoomString;
  }

  public String getStartTime() {
    return mStartTime;
  }

  public String getStatus() {
    return mStatus;
  }

  public String getTagIds() {
    return mTagIds;
  }

  public String getUpdateAt() {
    return mUpdateAt;
  }

  public String getUpdateUser() {
    return mUpdateUser;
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

  public void setCommId(String commId) {
    this.mCommId = commId;
  }

  public void setCreateAt(String createAt) {
    this.mCreateAt = createAt;
  }

  public void setCreateTime(String createTime) {
    this.mCreateTime = createTime;
  }

  public void setCreateUser(String createUser) {
    this.mCreateUser = createUser;
  }

  public void setDesc(String desc) {
    this.mDesc = desc;
  }

  public void setDestroyTime(String destroyTime) {
    this.mDestroyTime = destroyTime;
  }

  public void setDuration(int duration) {
    this.mDuration = duration;
  }

  public void setEndTime(String endTime) {
    this.mEndTime = endTime;
  }

  public void setGuestIds(List<Integer> guestIds) {
    this.mGuestIds = guestIds;
  }

  public void setId(String id) {
    this.mId = id;
  }

  public void setIsDel(String isDel) {
    this.mIsDel = isDel;
  }

  public void setIsDestory(String isDestory) {
    this.mIsDestory = isDestory;
  }

  public void setIsFinished(String isFinished) {
    this.mIsFinished = isFinished;
  }

  public void setIsPrivate(String isPrivate) {
    this.mIsPrivate = isPrivate;
  }

  public void setMemberId(String memberId) {
    this.mMemberId = memberId;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public void setOnlineNum(Integer onlineNum) {
    this.mOnlineNum = onlineNum;
  }

  public void setRoomId(String roomId) {
    this.mRoomId = roomId;
  }

  public void setRoomString(String roomString) {
    this.mRoomString = roomString;
  }

  public void setStartTime(String startTime) {
    this.mStartTime = startTime;
  }

  public void setStatus(String status) {
    this.mStatus = status;
  }

  public void setTagIds(String tagIds) {
    this.mTagIds = tagIds;
  }

  public void setUpdateAt(String updateAt) {
    this.mUpdateAt = updateAt;
  }

  public void setUpdateUser(String updateUser) {
    this.mUpdateUser = updateUser;
  }

  public void setUserAvatar(String userAvatar) {
    this.mUserAvatar = userAvatar;
  }

  public void setUserId(String userId) {
    this.mUserId = userId;
  }

  public void setUserName(String userName) {
    this.mUserName = userName;
  }
}
