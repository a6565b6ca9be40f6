/*
 * Event carrying isSignOk; MyLisenceBroadcastReceiver posts it with true once its login request
 * returns a response.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

public class SignLoginChangeEvent extends InfoChangeEvent {

    public boolean isSignOk() {
        return isSignOk;
    }

    public void setSignOk(boolean signOk) {
        isSignOk = signOk;
    }

    public boolean isSignOk = false;
    
    public SignLoginChangeEvent(boolean isSucess){
        this.isSignOk = isSucess;
    }
}
