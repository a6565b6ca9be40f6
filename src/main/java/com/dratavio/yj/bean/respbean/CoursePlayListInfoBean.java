/*
 * Carries one entry of a course play list: its own ID and its parent's ID, name, play URL, cover
 * images, course name, price, and two int fields, mediaType and is_play. Entries are built through
 * either constructor or the setters. Every getter hands its field back unchanged except
 * getCoursePrice, which trims a ".00" ending and keeps the trimmed value. The fields are public,
 * so code that reads them directly skips that trimming. Being Serializable, an instance can be
 * written whole with Java serialization.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.io.Serializable;

public class CoursePlayListInfoBean extends BaseBean implements Serializable {

    /**
     * 音频视频类型
     */
    public int mediaType;
    /**
     * 播放列表名称
     */
    public String playName;
    /**
     * 播放Url
     */
    public String playUrl;
    /**
     * 播放列表ID
     */
    public String playID;
    /**
     * 父播放列表ID
     */
    public String parentPlayID;
    /**
     * 课程价格
     */
    public String coursePrice;
    /**
     * 是否可播放
     */
    public int is_play;
    /**
     * 课程封面
     */
    public String cover;
    /**
     * 课程封面大图
     */
    public String bigCover;
    /**
     * 课程名
     */
    public String courseName;

    public CoursePlayListInfoBean() {
    }

    /**
     * Sets only the six listing fields, so playUrl, cover, bigCover and courseName stay null. The
     * argument order puts parentPlayID before playID, unlike the field order.
     */
    public CoursePlayListInfoBean(String playName, String parentPlayID, String playID, int mediaType, String coursePrice, int is_play) {
        this.playName = playName;
        this.parentPlayID = parentPlayID;
        this.playID = playID;
        this.mediaType = mediaType;
        this.coursePrice = coursePrice;
        this.is_play = is_play;
    }

    /**
     * Takes the same first six arguments in the same order as the shorter constructor, followed by
     * the four media and display fields.
     */
    public CoursePlayListInfoBean(String playName, String parentPlayID, String playID, int mediaType, String coursePrice,
                                  int is_play, String playUrl, String cover, String bigCover, String courseName) {
        this.playName = playName;
        this.parentPlayID = parentPlayID;
        this.playID = playID;
        this.mediaType = mediaType;
        this.coursePrice = coursePrice;
        this.is_play = is_play;
        this.playUrl = playUrl;
        this.cover = cover;
        this.bigCover = bigCover;
        this.courseName = courseName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayID() {
        return playID;
    }

    public void setPlayID(String playID) {
        this.playID = playID;
    }

    public String getParentPlayID() {
        return parentPlayID;
    }

    public void setParentPlayID(String parentPlayID) {
        this.parentPlayID = parentPlayID;
    }

    /**
     * Requires a non-null coursePrice. It cuts the string at the last ".00" and writes the result
     * back into the field, so "99.00" becomes "99" on this read and every later one, while "99.50"
     * comes back unchanged. Reading the public field before any getter call still shows the
     * untrimmed text.
     */
    public String getCoursePrice() {
        if (coursePrice.lastIndexOf(".00") != -1) {
            coursePrice = coursePrice.substring(0, coursePrice.lastIndexOf(".00"));
        }
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBigCover() {
        return bigCover;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so coursePrice appears trimmed only if getCoursePrice has
        // already been called. bigCover is printed before cover.
        return "{" +
                "mediaType=" + mediaType +
                ", playName=\'" + playName + '\'' +
                ", playUrl=\'" + playUrl + '\'' +
                ", playID=\'" + playID + '\'' +
                ", parentPlayID=\'" + parentPlayID + '\'' +
                ", coursePrice=\'" + coursePrice + '\'' +
                ", is_play=" + is_play +
                ", bigCover=\'" + bigCover + '\'' +
                ", cover=\'" + cover + '\'' +
                ", courseName=\'" + courseName + '\'' +
                '}';
    }

}
