/*
 * Event with one final int type; UNREAD_MESSAGE_TYPE (1) is the only code defined here.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

public class MessageDetailChangeEvent extends InfoChangeEvent {

    public static final int UNREAD_MESSAGE_TYPE = 1;

    public final int type;
    public MessageDetailChangeEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
