// Stand-in for the Shanyan one-key login SDK's OneKeyLoginListener (1000: token in the result, 1011: user went back).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
