/*
 * Event holding one boolean, mToTop, which is public and can be reassigned.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

public class HomeScrollEvent extends InfoChangeEvent {

    public boolean mToTop;

    public HomeScrollEvent(boolean toTop){
        mToTop = toTop;
    }


}
