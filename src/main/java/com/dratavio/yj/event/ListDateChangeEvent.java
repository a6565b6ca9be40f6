/*
 * Event telling list screens that one item changed, located by position, an optional parentPos and
 * an id, and carrying lookNums, courseType and courseNums. The overloaded constructors fill
 * different subsets. Fields a constructor skips keep their defaults: 0 for ints, null for id and
 * courseNums, and "course" for courseType.
 */
package com.dratavio.yj.event;

import com.telvanex.event.InfoChangeEvent;

public class ListDateChangeEvent extends InfoChangeEvent {


    //刷新赠送二维码的三种状态
    public static final String TYPE_GET_CHECKINGIFT = "get_checkingift";

    //刷新我的地址列表的事件
    public static final String TYPE_REFRESH_ADDRESSLIST = "address";

    /**
     * CHILD_COURSECOLLECT_REFRESH_PAGE,专门服务于课程收藏列表的更新
     */
    public static final int CHILD_COURSECOLLECT_REFRESH_PAGE = 10;

    public int position;
    public int lookNums;
    public String id;
    public int parentPos;
    /**
     * This default applies to every constructor that takes no courseType argument.
     */
    public String courseType = "course";//course ,speciallist
    public String courseNums;

    public String getCourseNums() {
        return courseNums;
    }

    public void setCourseNums(String courseNums) {
        this.courseNums = courseNums;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLookNums() {
        return lookNums;
    }

    public void setLookNums(int lookNums) {
        this.lookNums = lookNums;
    }

    /**
     * Sets only courseType; position and lookNums stay 0, and id stays null.
     */
    public ListDateChangeEvent(String courseType) {
        this.courseType = courseType;
    }

    public ListDateChangeEvent(String id, String courseType) {
        this.id = id;
        this.courseType = courseType;
    }

    /**
     * courseType stays at its "course" default.
     */
    public ListDateChangeEvent(int position, int lookNums) {
        this.position = position;
        this.lookNums = lookNums;
    }

    public ListDateChangeEvent(int position, int lookNums, String id, String courseType) {

        this.position = position;
        this.lookNums = lookNums;
        this.courseType = courseType;
        this.id = id;
    }

    public ListDateChangeEvent(int position, int lookNums, String id) {
        this.position = position;
        this.lookNums = lookNums;
        this.id = id;
    }

    /**
     * The leading int is parentPos, so the order is parentPos, position, lookNums. For example,
     * new ListDateChangeEvent(2, 5, 30, "x") sets parentPos 2, position 5, lookNums 30 and id "x".
     * Compare the (position, lookNums, id, courseType) overload, which has a String in place of
     * the third int.
     */
    public ListDateChangeEvent(int parentPos, int position, int lookNums, String id) {
        this.position = position;
        this.lookNums = lookNums;
        this.id = id;
        this.parentPos = parentPos;
    }

    /**
     * Same argument order as above, with courseType added at the end.
     */
    public ListDateChangeEvent(int parentPos, int position, int lookNums, String id, String courseType) {
        this.position = position;
        this.lookNums = lookNums;
        this.id = id;
        this.parentPos = parentPos;
        this.courseType = courseType;
    }
}
