/*
 * Holds one question's analysis data for display. The constructor fixes the right options, the
 * layout type, and the explanation text and media addresses. The chosen options and the audio and
 * video play states stay changeable through setters. toString writes every constructor value and
 * the chosen options as brace-wrapped key=value text, but leaves out the two play states.
 */
package com.valtaza.yj_anser.bean;

import com.telvanex.util.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis block under a question: the right options and the text, picture, audio or video
 * explanation.
 */
public class AnalyzeBean extends BaseBean {
    /**
     * Set only by the constructor and stored without a copy, so the caller's list and this field
     * are the same object.
     */
    private List<String> surefireOptionList;
    /**
     * Starts as an empty list rather than null, so it can be read and appended to before any
     * selection is set; the setter replaces it with whatever is passed, null included.
     */
    private List<String> selectedOptionList = new ArrayList<>();
    private String analyzeID, desc, imgUrl, audioUrl, audioNumParsing, videoUrl, videoThumbUrl;
    /**
     * The two status fields start at 0 and change only through their setters; the constructor does
     * not touch them.
     */
    private int analyzeLayoutType, videoStatus, audioStatus;

    public AnalyzeBean(List<String> surefireOptionList, String analyzeID, int analyzeLayoutType, String desc, String imgUrl, String audioUrl, String audioNumParsing, String videoUrl, String videoThumbUrl) {
        this.surefireOptionList = surefireOptionList;
        this.analyzeID = analyzeID;
        this.analyzeLayoutType = analyzeLayoutType;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.audioUrl = audioUrl;
        this.audioNumParsing = audioNumParsing;
        this.videoUrl = videoUrl;
        this.videoThumbUrl = videoThumbUrl;
    }

    public List<String> getSurefireOptionList() {
        return surefireOptionList;
    }

    /**
     * Hands out the live list, so adding to the result changes this bean's selection.
     */
    public List<String> getSelectedOptionList() {
        return selectedOptionList;
    }

    public void setSelectedOptionList(List<String> selectedOptionList) {
        this.selectedOptionList = selectedOptionList;
    }

    public String getAnalyzeID() {
        return analyzeID;
    }

    public int getAnalyzeLayoutType() {
        return analyzeLayoutType;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioNumParsing() {
        return audioNumParsing;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    /** Read back by Gson (AnswerActivity's questionList extra is a list's toString). */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while both lists use their own toString
        // form, such as [A, C].
        return "{" +
                "surefireOptionList=" + surefireOptionList +
                ", selectedOptionList=" + selectedOptionList +
                ", analyzeID='" + analyzeID + '\'' +
                ", analyzeLayoutType=" + analyzeLayoutType +
                ", desc='" + desc + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioNumParsing='" + audioNumParsing + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoThumbUrl='" + videoThumbUrl + '\'' +
                '}';
    }
}
