/*
 * Holds one room invitation read by Gson, exposed through plain getters and setters with no
 * derived values. Unlike RoomData, room_id and member_id arrive here as primitive ints, so a
 * missing key reads as 0 rather than null, as does a missing number.
 */
package com.dratavio.yj.data.tim;

import com.google.gson.annotations.SerializedName;

public class RoomInvitedData {

  /**
   * Primitive int, so an absent number key reads as 0 and cannot be told apart from an explicit
   * zero.
   */
  @SerializedName("number")
  public int mNumber;
  @SerializedName("btn_word")
  public String mBtnWord;
  @SerializedName("desc")
  public String mDesc;
  @SerializedName("name")
  public String mName;
  @SerializedName("end_time")
  public String mEndTime;
  @SerializedName("user_name")
  public String mUserName;
  /**
   * Comparing this with RoomData.mRoomId needs a conversion on one side, since RoomData keeps
   * room_id as a String.
   */
  @SerializedName("room_id")
  public int mRoomId;
  @SerializedName("status")
  public String mStatus;
  @SerializedName("member_id")
  public int mMemberId;
  @SerializedName("start_time")
  public String mStartTime;

  public String getBtnWord() {
    return mBtnWord;
  }

  public String getDesc() {
    return mDesc;
  }

  public String getEndTime() {
    return mEndTime;
  }

  public int getMemberId() {
    return mMemberId;
  }

  public String getName() {
    return mName;
  }

  public int getNumber() {
    return mNumber;
  }

  public int getRoomId() {
    return mRoomId;
  }

  public String getStartTime() {
    return mStartTime;
  }

  public String getStatus() {
    return mStatus;
  }

  public String getUserName() {
    return mUserName;
  }

  public void setBtnWord(String btnWord) {
    this.mBtnWord = btnWord;
  }

  public void setDesc(String desc) {
    this.mDesc = desc;
  }

  public void setEndTime(String endTime) {
    this.mEndTime = endTime;
  }

  public void setMemberId(int memberId) {
    this.mMemberId = memberId;
  }

  public void setName(String name) {
    this.mName = name;
  }

  public void setNumber(int number) {
    this.mNumber = number;
  }

  public void setRoomId(int roomId) {
    this.mRoomId = roomId;
  }

  public void setStartTime(String startTime) {
    this.mStartTime = startTime;
  }

  public void setStatus(String status) {
    this.mStatus = status;
  }

  public void setUserName(String userName) {
    this.mUserName = userName;
  }
}
