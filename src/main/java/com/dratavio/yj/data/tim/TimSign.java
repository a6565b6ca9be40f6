/*
 * Holds the values of the sdk_app_id and user_sig keys as strings, set through Gson or the setters
 * and read back unchanged by the getters.
 */
package com.dratavio.yj.data.tim;

import com.google.gson.annotations.SerializedName;

public class TimSign {

  @SerializedName("sdk_app_id")
  public String mSdkAppId;
  @SerializedName("user_sig")
  public String mUserSig;

  public String getSdkAppId() {
    return mSdkAppId;
  }

  public String getUserSig() {
    return mUserSig;
  }

  public void setSdkAppId(String sdkAppId) {
    this.mSdkAppId = sdkAppId;
  }

  public void setUserSig(String userSig) {
    this.mUserSig = userSig;
  }
}
