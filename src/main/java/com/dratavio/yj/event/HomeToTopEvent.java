/*
 * Marker event with no fields; subscribers react to its type alone.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * 首页list 滑动对应的事件
 */
public class HomeToTopEvent extends InfoChangeEvent {
    public HomeToTopEvent(){}
}
