/*
 * Holds one option entry, given as a speed or a title, with selected and enabled flags that are
 * exposed through both the public fields and the accessors.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.bean.BaseBean;

public class AudioSpeedBean extends BaseBean {

    public AudioSpeedBean() {

    }
    public String title;

    public float getSpeed() {
        return speed;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float speed;
    public boolean isSelect;
    public boolean isEnable;

    /**
     * Each constructor sets only its own arguments and the others keep Java defaults, so this form
     * leaves title null and isEnable false.
     */
    public AudioSpeedBean(float speed, boolean isSelect) {
        this.isSelect = isSelect;
        this.speed = speed;
    }

    public AudioSpeedBean(String title, boolean isSelect) {
        this.title = title;
        this.isSelect = isSelect;
    }

    /**
     * The only constructor that sets isEnable; all the others leave it false.
     */
    public AudioSpeedBean(String title, boolean isSelect,boolean isEnable) {
        this.title = title;
        this.isSelect = isSelect;
        this.isEnable = isEnable;
    }
}
