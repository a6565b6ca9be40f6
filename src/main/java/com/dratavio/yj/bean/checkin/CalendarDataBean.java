/*
 * Carries calendar data in two shapes: a list of DataBean day entries, and a month view made of
 * year, moth, mPosition and a list of days. The no-arg constructor leaves the ints at 0 and the
 * lists null for setters to fill later. The four-argument constructor fills the month view and
 * leaves data null. Nothing ties data to days, so callers must keep the two in step themselves.
 */
package com.dratavio.yj.bean.checkin;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;

import java.util.List;

public class CalendarDataBean extends BaseRespBean {
    public List<DataBean> data;
    public int year;
    public int moth;
    public int mPosition;
    /**
     * Declared as List<BaseBean>, so it can hold DataBean entries or any other BaseBean subtype.
     * Reading a DataBean back needs an instanceof check and a cast.
     */
    public List<BaseBean> days;

    public CalendarDataBean() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<BaseBean> getDays() {
        return days;
    }

    public int getMoth() {
        return moth;
    }

    public int getYear() {
        return year;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDays(List<BaseBean> days) {
        this.days = days;
    }

    public void setMoth(int moth) {
        this.moth = moth;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public String toString() {
        // Prints the month-view fields only; data is left out, so day entries do not appear when
        // the object is logged.
        return "CalendarDataBean{" +
                "year=" + year +
                ", moth=" + moth +
                ", mPosition=" + mPosition +
                ", days=" + days +
                '}';
    }

    public CalendarDataBean(int year, int moth, int mPosition, List<BaseBean> days) {
        this.year = year;
        this.moth = moth;
        this.mPosition = mPosition;
        this.days = days;
    }

    /**
     * Each entry stores its date pieces as Strings, unlike the outer int year and moth. yearMonth
     * is stored on its own rather than built from year and month, so changing one does not update
     * the others.
     */
    public static class DataBean extends BaseBean{

        public String day;
        public int is_start;
        public int is_end;
        public String year;
        public String month;
        public String yearMonth;

        public String getDay() {
            return day;
        }

        public int getIs_end() {
            return is_end;
        }

        public int getIs_start() {
            return is_start;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public void setIs_start(int is_start) {
            this.is_start = is_start;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "day='" + day + '\'' +
                    ", is_start=" + is_start +
                    ", is_end=" + is_end +
                    ", year='" + year + '\'' +
                    ", month='" + month + '\'' +
                    ", yearMonth='" + yearMonth + '\'' +
                    '}';
        }
    }
}
