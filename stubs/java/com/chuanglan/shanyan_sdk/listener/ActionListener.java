// Stand-in for the Shanyan one-key login SDK's ActionListener (actions on the auth page; the SDK spells the
// method ActionListner).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
