/*
 * Audio event for one information item. type holds an action code such as AUDIO_PLAY (1) or
 * AUDIO_PAUSE (0), and infomationBean holds the item.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;

public class InfomationAudioInfoChangeEvent extends InfoChangeEvent {

    //播放音频
    public static final int AUDIO_PLAY = 1;
    //暂停播放音频
    public static final int AUDIO_PAUSE = 0;
    
    public IndexTitleBanner.InfomationBean infomationBean;

    public IndexTitleBanner.InfomationBean getInfomationBean() {
        return infomationBean;
    }

    public void setInfomationBean(IndexTitleBanner.InfomationBean bean) {
        this.infomationBean = bean;
    }

    /**
     * type is final, so the action is fixed at construction, while the bean can still be replaced
     * through the setter.
     */
    public final int type;
    public InfomationAudioInfoChangeEvent(int type,IndexTitleBanner.InfomationBean bean){
        this.infomationBean = bean;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
