/*
 * Gson model for a JSON object with 'code' and 'pwd' string fields, read and written through plain
 * getters and setters. Absent keys leave the fields null.
 */
package com.dratavio.yj.data;

import com.google.gson.annotations.SerializedName;

public class CodeData {

    @SerializedName("code")
    public String mCode;
    @SerializedName("pwd")
    public String mPwd;

    public String getCode() {
        return mCode;
    }

    public String getPwd() {
        return mPwd;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setPwd(String mPwd) {
        this.mPwd = mPwd;
    }
}
