/*
 * Marker event with no data; its type alone is the signal.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * 精读页面排序改变之后，回到首页
 */
public class FeedToTopEvent extends InfoChangeEvent {
    public FeedToTopEvent(){}
}
