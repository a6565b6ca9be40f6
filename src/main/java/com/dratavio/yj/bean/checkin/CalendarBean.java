/*
 * Plain holder for one calendar cell: date parts, weekday and flags, each with a getter and
 * setter.
 */
package com.dratavio.yj.bean.checkin;

import com.telvanex.util.bean.BaseBean;

/**
 * One day cell of the check-in calendar.
 */
public class CalendarBean extends BaseBean {
    public int year;
    /**
     * moth and mothFlag are spelled this way in both the field and accessor names, so callers must
     * use them as written.
     */
    public int moth;
    public int day;
    /**
     * week is a plain int; this class sets no range for it.
     */
    public int week;
    public int mothFlag;
    /**
     * is_start and is_end are ints while today is a boolean, and isToday follows the Java bean
     * naming for booleans.
     */
    public int is_start;
    public int is_end;
    public boolean today;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMoth() {
        return moth;
    }

    public void setMoth(int moth) {
        this.moth = moth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMothFlag() {
        return mothFlag;
    }

    public void setMothFlag(int mothFlag) {
        this.mothFlag = mothFlag;
    }

    public int getIs_start() {
        return is_start;
    }

    public void setIs_start(int is_start) {
        this.is_start = is_start;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
