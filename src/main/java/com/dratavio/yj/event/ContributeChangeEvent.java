/*
 * Event describing one audio or video segment change: a type string, the segment URL, its index
 * and, optionally, a duration. The fields are public and also have getters and setters, so both
 * styles reach the same state.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

/*修改语音，视频分片事件*/
public class ContributeChangeEvent extends InfoChangeEvent{
    /**
     * This is the only type value defined here; the type field accepts any string without checking
     * it.
     */
    public static final String TYPE_AUDIO = "audio";
    public String type;
    public String url;
    public int index;
    public int duration;

    public ContributeChangeEvent() {
    }

    public int getDuration() {
        return duration;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * With this constructor, duration stays 0.
     */
    public ContributeChangeEvent(String type,String url,int index){
        this.type = type;

        this.url = url;
        this.index = index;
    }

    public ContributeChangeEvent(String type,String url,int index,int duration){
        this.type = type;
        this.url = url;
        this.index = index;
        this.duration = duration;
    }
}
