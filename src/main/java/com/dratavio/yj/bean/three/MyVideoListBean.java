/*
 * Holds one course or section item together with its local download state (progress, totalByte,
 * video_localPath, video_name, download_status, downloadId) and two UI flags, isDownLoad and
 * isSelect. Field initializers give isDownLoad, isSelect and isCourse false, progress, totalByte
 * and showType 0, and download_status "0"; those run before any constructor body, so the
 * constructors that take isDownLoad or isSelect overwrite them. Every field is public and mostly
 * mirrored by a plain getter and setter. toString prints each field declared here in order, for
 * logging.
 */
package com.dratavio.yj.bean.three;

import com.telvanex.util.bean.BaseBean;

/**
 * 我的课程 - model
 */

public class MyVideoListBean extends BaseBean {
    /**
     * Leaves every field at its initializer default, so isDownLoad and isSelect are false and
     * download_status is "0".
     */
    public MyVideoListBean() {
    }

    /**
     * 是否已经下载
     */
    public boolean isDownLoad = false;
    /**
     * 是否已选中
     */
    public boolean isSelect = false;

    /**
     * id : 课程id
     */

    public String id;
    public String type;
    public String cover;
    public String video_url;
    public String audio_url;
    public String name;

    public String content;
    public String content_url;
    public String try_num;
    /**
     * An int here, whereas IndexDataListBean keeps read as a String, so copying between the two
     * types needs a parse.
     */
    public int read;
    public int is_try;
    public int is_buy;
    public int is_play;
    public int is_exam;
    public int is_collect;
    /**
     * Starts at 0; as an int it holds values up to 2,147,483,647, and setProgress stores any int
     * without clamping to a range.
     */
    public int progress = 0;//进度条
    /**
     * Also an int starting at 0, so a size in bytes above 2,147,483,647 cannot be stored here.
     */
    public int totalByte = 0;//总容量
    public String num;
    /**
     * Kept apart from id; nothing here fills one from the other, so each must be set on its own.
     */
    public String courseId;    //课程id
    public String video_localPath; //本地路径
    public String video_name;  //本地视频名
    /**
     * Text rather than a number, starting as "0", so a check needs a string comparison such as
     * "0".equals(download_status), not ==.
     */
    public String download_status = "0";  //下载状态
    /**
     * Paired with isCourse()/setCourse() below, so its bean property name is course.
     */
    public boolean isCourse = false;   //是不是课程

    public String coursePrice; //课程价格
    public String courseName; //课程名字
    public String courseDesc; //课程描述
    public String courseCover; //课程封面图
    public int showType = 0; //显示的状态
    /**
     * The name is spelled setionNum and the accessors match that spelling, so a rename has to
     * cover the field and both methods together.
     */
    public String setionNum; //当前章节数
    public String desc; //讲述

    public String resourceType;
    public String sectiontype;
    public int    downloadId;

    @Override
    public String toString() {
        // Builds one string from each field declared in this class, quoting String values; a null
        // String prints as the word null inside the quotes, so new MyVideoListBean(true) yields
        // text starting MyVideoListBean{isDownLoad=true, isSelect=false, id='null'. Fields
        // inherited from BaseBean are not printed, and a field added here needs adding to this
        // chain by hand.
        return "MyVideoListBean{" +
                "isDownLoad=" + isDownLoad +
                ", isSelect=" + isSelect +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", cover='" + cover + '\'' +
                ", video_url='" + video_url + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", content_url='" + content_url + '\'' +
                ", try_num='" + try_num + '\'' +
                ", read=" + read +
                ", is_try=" + is_try +
                ", is_buy=" + is_buy +
                ", is_play=" + is_play +
                ", is_exam=" + is_exam +
                ", is_collect=" + is_collect +
                ", progress=" + progress +
                ", totalByte=" + totalByte +
                ", num='" + num + '\'' +
                ", courseId='" + courseId + '\'' +
                ", video_localPath='" + video_localPath + '\'' +
                ", video_name='" + video_name + '\'' +
                ", download_status='" + download_status + '\'' +
                ", isCourse=" + isCourse +
                ", coursePrice='" + coursePrice + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseDesc='" + courseDesc + '\'' +
                ", courseCover='" + courseCover + '\'' +
                ", showType=" + showType +
                ", setionNum='" + setionNum + '\'' +
                ", desc='" + desc + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", sectiontype='" + sectiontype + '\'' +
                ", downloadId=" + downloadId +
                '}';
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getSectiontype() {
        return sectiontype;
    }

    public void setSectiontype(String sectiontype) {
        this.sectiontype = sectiontype;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getSetionNum() {
        return setionNum;
    }

    public void setSetionNum(String setionNum) {
        this.setionNum = setionNum;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public boolean isCourse() {
        return isCourse;
    }

    /**
     * Writes isCourse; with isCourse() it forms the course property, named without the is prefix.
     */
    public void setCourse(boolean course) {
        isCourse = course;
    }

    public String getDownload_status() {
        return download_status;
    }

    public void setDownload_status(String download_status) {
        this.download_status = download_status;
    }

    public String getVideo_localPath() {
        return video_localPath;
    }

    public void setVideo_localPath(String video_localPath) {
        this.video_localPath = video_localPath;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value as given; any limit on the range is left to the caller.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotalByte() {
        return totalByte;
    }

    public void setTotalByte(int totalByte) {
        this.totalByte = totalByte;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Assigns both flags after the field initializers have run, so the passed values win over the
     * false defaults.
     */
    public MyVideoListBean(boolean isDownLoad, boolean isSelect) {
        this.isDownLoad = isDownLoad;
        this.isSelect = isSelect;
    }

    /**
     * Sets only isDownLoad; isSelect keeps its false default from the initializer.
     */
    public MyVideoListBean(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    /**
     * The setter for isDownLoad, named setDownLoad to pair with isDownLoad() as the downLoad
     * property.
     */
    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getTry_num() {
        return try_num;
    }

    public void setTry_num(String try_num) {
        this.try_num = try_num;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getIs_try() {
        return is_try;
    }

    public void setIs_try(int is_try) {
        this.is_try = is_try;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public int getIs_exam() {
        return is_exam;
    }

    public void setIs_exam(int is_exam) {
        this.is_exam = is_exam;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Last accessor; like the others it stores the reference as given, and null is allowed.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
