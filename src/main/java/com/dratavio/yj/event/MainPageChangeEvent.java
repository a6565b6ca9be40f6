/*
 * Event with public position and value fields and no constructor logic.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

/**
 * 更换MainPage
 */
public class MainPageChangeEvent extends InfoChangeEvent {
    public int position;
    public String  value;
}
