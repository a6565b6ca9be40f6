/*
 * Holds one course media entry: parent course ids and text, one child course with its media URL
 * and image, a play position, a price, a serialized child list and a retry count. Fields are
 * public and also have accessors, so values set either way are the same state. The constructors
 * fill different subsets, and anything a constructor skips keeps the Java default of null or 0.
 * getCoursePrice is the only getter that rewrites its field. toString prints every field except
 * courseImage.
 */
package com.dratavio.yj.bean;

import com.telvanex.util.StringUtils;

public class MediaRecord {

    /**
     * Retry count, 0 by default; the six-argument constructor leaves it at 0, while the seven-,
     * ten- and fourteen-argument ones set it.
     */
    public int try_num = 0;
    /**
     * An int, so a record never given one reads 0; only the fourteen-argument constructor and
     * set_id assign it.
     */
    public int _id;

    public String userid;
    public String courseID;
    public String courseDoctorImgUrl;
    public String courseMediaUrl;
    public String childCourseName; //课程名字
    public String childCourseID; //孙课程Id
    /**
     * Play position as a long; it stays 0 unless setPlayTimer or the ten- or fourteen-argument
     * constructor sets it.
     */
    public long playTimer;
    public String type; //类型

    public String coursePrice;//课程价格
    public String courseMediaListStr;//孙课程list列表
    public String courseName; //父课程名称
    public String courseDesc; //父课程描述
    public String courseImage;//父课程图片

    public MediaRecord() {
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getChildCourseID() {
        return childCourseID;
    }

    public void setChildCourseID(String childCourseID) {
        this.childCourseID = childCourseID;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Normalizes the stored price and returns it: a value StringUtils.isBlank reports blank
     * becomes "0" before the trim below. The result is written back into coursePrice, so toString
     * and later reads of the field see the normalized form.
     */
    public String getCoursePrice() {
        if (StringUtils.isBlank(coursePrice))
            coursePrice = String.valueOf(0);

        // Cuts from the last occurrence of ".00": "199.00" gives "199", while "199.50" has no
        // match and comes back unchanged.
        if (coursePrice.lastIndexOf(".00") != -1)
            coursePrice = coursePrice.substring(0, coursePrice.lastIndexOf(".00"));
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getCourseMediaListStr() {
        return courseMediaListStr;
    }

    public void setCourseMediaListStr(String courseMediaListStr) {
        this.courseMediaListStr = courseMediaListStr;
    }

    public String getCourseMediaUrl() {
        return courseMediaUrl;
    }

    public void setCourseMediaUrl(String courseMediaUrl) {
        this.courseMediaUrl = courseMediaUrl;
    }

    public long getPlayTimer() {
        return playTimer;
    }

    public void setPlayTimer(long playTimer) {
        this.playTimer = playTimer;
    }

    public int getTry_num() {
        return try_num;
    }

    public void setTry_num(int try_num) {
        this.try_num = try_num;
    }

    public String getCourseDoctorImgUrl() {
        return courseDoctorImgUrl;
    }

    public void setCourseDoctorImgUrl(String courseDoctorImgUrl) {
        this.courseDoctorImgUrl = courseDoctorImgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int get_id() {
        return this._id;
    }

    public void set_id(int id) {
        this._id = id;
    }


    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getChildCourseName() {
        return childCourseName;
    }

    public void setChildCourseName(String childCourseName) {
        this.childCourseName = childCourseName;
    }


    /**
     * Strings are wrapped in single quotes and fields appear in declaration order. coursePrice
     * shows the raw field, which can differ from getCoursePrice output until that getter has run
     * once.
     */
    @Override
    public String toString() {
        return "{"
                + "try_num=" + try_num
                + ", _id=" + _id
                + ", userid='" + userid + '\''
                + ", courseID='" + courseID + '\''
                + ", courseDoctorImgUrl='" + courseDoctorImgUrl + '\''
                + ", courseMediaUrl='" + courseMediaUrl + '\''
                + ", childCourseName='" + childCourseName + '\''
                + ", childCourseID='" + childCourseID + '\''
                + ", playTimer=" + playTimer
                + ", type='" + type + '\''
                + ", coursePrice='" + coursePrice + '\''
                + ", courseMediaListStr='" + courseMediaListStr + '\''
                + ", courseName='" + courseName + '\''
                + ", courseDesc='" + courseDesc + '\''
                + '}';
    }


    /**
     * Builds an entry for one child course; courseMediaListStr, coursePrice, playTimer, userid,
     * _id, courseName, courseDesc and courseImage keep their defaults.
     */
    public MediaRecord(String courseID, String courseDoctorImgUrl, String courseMediaUrl, String childCourseID, String childCourseName, String type, int try_num) {
        super();
        this.courseID = courseID;
        this.courseDoctorImgUrl = courseDoctorImgUrl;
        this.courseMediaUrl = courseMediaUrl;
        this.childCourseID = childCourseID;
        this.childCourseName = childCourseName;
        this.type = type;

        this.try_num = try_num;

    }


    /**
     * Builds an entry with no specific child: childCourseID is fixed to "0" and the child list
     * string is stored instead, while try_num and playTimer stay 0. The fourth argument here is
     * the child name and the fifth the list string, whereas in the seven-argument form the fourth
     * is the child id.
     */
    public MediaRecord(String courseID, String courseDoctorImgUrl, String courseMediaUrl, String childCourseName, String courseMediaListStr, String type) {
        super();
        this.courseID = courseID;
        this.courseDoctorImgUrl = courseDoctorImgUrl;
        this.courseMediaUrl = courseMediaUrl;
        this.childCourseID = "0";
        this.childCourseName = childCourseName;
        this.courseMediaListStr = courseMediaListStr;
        this.type = type;


    }

    /**
     * Fills every playback and pricing field, storing the raw price, but leaves userid, _id,
     * courseName, courseDesc and courseImage unset.
     */
    public MediaRecord(String courseID, String courseDoctorImgUrl, String courseMediaUrl, String childCourseID, String childCourseName, long playTimer, String type, String coursePrice, String courseMediaListStr, int try_num) {
        super();
        this.courseID = courseID;
        this.courseDoctorImgUrl = courseDoctorImgUrl;
        this.courseMediaUrl = courseMediaUrl;
        this.childCourseID = childCourseID;
        this.childCourseName = childCourseName;
        this.playTimer = playTimer;
        this.type = type;
        this.coursePrice = coursePrice;
        this.courseMediaListStr = courseMediaListStr;
        this.try_num = try_num;

    }

    /**
     * Sets every field except courseImage; childCourseName comes before childCourseID here, the
     * reverse of the seven- and ten-argument constructors.
     */
    public MediaRecord(int try_num, int _id, String userid, String courseID, String courseDoctorImgUrl,
                       String courseMediaUrl, String childCourseName, String childCourseID,
                       long playTimer, String type, String coursePrice, String courseMediaListStr,
                       String courseName, String courseDesc) {
        super();
        this.try_num = try_num;
        this._id = _id;
        this.userid = userid;
        this.courseID = courseID;
        this.courseDoctorImgUrl = courseDoctorImgUrl;
        this.courseMediaUrl = courseMediaUrl;
        this.childCourseName = childCourseName;
        this.childCourseID = childCourseID;
        this.playTimer = playTimer;
        this.type = type;
        this.coursePrice = coursePrice;
        this.courseMediaListStr = courseMediaListStr;
        this.courseName = courseName;
        this.courseDesc = courseDesc;
    }


}
