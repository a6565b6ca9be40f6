// Stand-in for iFlytek MSC's SpeechConstant: the parameter name used at set-up.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
}
