/*
 * Builds month grids of CalendarBean days for a calendar view. Each grid starts with the previous
 * month's trailing days and, when a full grid is asked for, ends with the next month's leading
 * days, for 42 cells in six rows of seven. Grids are kept in a static map keyed by year and month.
 * clearCacheIfDayChanged empties that map once the date moves on, so the today flags are rebuilt.
 * Every cell comes from geCalendarBean, which relies on lenient Calendar arithmetic to turn
 * out-of-month day numbers into neighbouring-month dates.
 */
package com.dratavio.yj.util.calendar;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.checkin.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarFactory {
    /**
     * Key is year and month joined without a separator, e.g. 2021 and 3 give "20213". Both
     * getMonthOfDayList overloads share this cache and key; a list without the trailing
     * next-month days is rebuilt when a full grid is requested.
     */
    public static Map<String, List<CalendarBean>> cache = new HashMap<>();

    /**
     * Holds the year and day-of-year of the last cache check; it starts null, so the first call
     * always clears the cache and records today.
     */
    private static String cacheDay;

    /** Drops all cached months when the date has changed, so today flags are rebuilt. */
    private static void clearCacheIfDayChanged() {
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + now.get(Calendar.DAY_OF_YEAR);
        if (!today.equals(cacheDay)) {
            cache.clear();
            cacheDay = today;
        }
    }

    /**
     * Calendar.set rolls days outside the month into the adjacent month, so year 2021, month 3,
     * day 0 gives 28 February 2021 and day 32 gives 1 April; the fields are read back after that
     * normalisation, then filled into the bean and compared with today.
     */
    public static CalendarBean geCalendarBean(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        int yearToDay = calendar.get(Calendar.YEAR);
        int mothToDay = calendar.get(Calendar.MONTH) + 1;
        int dayToDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(year, month - 1, day);
        year = calendar1.get(Calendar.YEAR);
        month = calendar1.get(Calendar.MONTH) + 1;
        day = calendar1.get(Calendar.DAY_OF_MONTH);
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setWeek(CalendarUtil.getDayOfWeek(year, month, day));
        calendarBean.setYear(year);
        calendarBean.setMoth(month);
        calendarBean.setDay(day);
        if (yearToDay == year & mothToDay == month & dayToDay == day) {
            calendarBean.setToday(true);
        } else {
            calendarBean.setToday(false);
        }
        return calendarBean;
    }

    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        clearCacheIfDayChanged();
        String key = "" + year + month;
        if (cache.containsKey(key)) {
            List<CalendarBean> data = cache.get(key);
            // Only a complete 42-cell grid is reused here; a shorter list stored by the other
            // overload is dropped and rebuilt.
            if (data != null && data.size() == 7 * 6) return data;
            cache.remove(key);
        }

        List<CalendarBean> daylist = new ArrayList<>();
        // The empty list is cached before it is filled; it is the same object, so the cache ends
        // up holding the finished grid.
        cache.put(key, daylist);

        int first_day_of_week = CalendarUtil.getDayOfWeek(year, month, 1); //第一天星期几
        int MothDay = CalendarUtil.getDayOfMaonth(year, month); //当月天数
        int LastDayNum = first_day_of_week - 1; //上月剩余天数
        // Example: a 31-day month whose first day is weekday number 4 gets 3 leading days and 42 -
        // 31 - 3 = 8 trailing days.
        int nextMonthDay = 7 * 6 - MothDay - LastDayNum; //开始补全下个月的
        for (int index = LastDayNum; index > 0; index--) { //添加上一个月日期
            // Days 1 - index run from 1 - LastDayNum up to 0, e.g. -2, -1, 0, which roll back to
            // the previous month's last days in order.
            CalendarBean calendar= geCalendarBean(year, month, 1 - index);
            calendar.setMothFlag(-1);
            daylist.add(calendar);
        }

        for (int index = 0; index < MothDay; index++) { //添加当前月日期
            daylist.add(geCalendarBean(year, month, index + 1));
        }
        for (int index = 0; index < nextMonthDay; index++) { //添加下一个月日期
            CalendarBean calendar= geCalendarBean(year, month, MothDay + index + 1);
            calendar.setMothFlag(1);
            daylist.add(calendar);
        }
        return daylist;
    }
    /**
     * The list is new, but its elements are the cached beans themselves, so changes to them show
     * up in later reads of the cache.
     */
    public static List<BaseBean> getMonthOfDayListForBaseBean(int year, int month,boolean isFill42) { //true是显示全部日期，false是跳到下个月
        List<BaseBean> datas= new ArrayList<>();
        datas.clear();
       List<CalendarBean> monthOfDayList=   getMonthOfDayList(year, month, isFill42);
        for (CalendarBean bean : monthOfDayList){
            datas.add(bean);
        }
        return datas;
    }


    public static List<CalendarBean> getMonthOfDayList(int year, int month,boolean isFill42) { //true是显示全部日期，false是跳到下个月
        clearCacheIfDayChanged();
        String key = "" + year + month;
        if (cache.containsKey(key)) {
            List<CalendarBean> data = cache.get(key);
            // A partial request accepts any cached list, even a full grid; a full request needs
            // exactly 42 entries.
            if (data != null && (!isFill42 || data.size() == 7 * 6)) return data;
            cache.remove(key);
        }

        List<CalendarBean> daylist = new ArrayList<>();
        cache.put(key, daylist);

        int first_day_of_week = CalendarUtil.getDayOfWeek(year, month, 1); //第一天星期几
        int MothDay = CalendarUtil.getDayOfMaonth(year, month); //当月天数
        int LastDayNum = first_day_of_week - 1; //上月剩余天数
        int nextMonthDay = 7 * 6 - MothDay - LastDayNum; //开始补全下个月的
        for (int index = LastDayNum; index > 0; index--) { //添加上一个月日期
            CalendarBean calendar= geCalendarBean(year, month, 1 - index);
            calendar.setMothFlag(-1);
            daylist.add(calendar);
        }

        for (int index = 0; index < MothDay; index++) { //添加当前月日期
            daylist.add(geCalendarBean(year, month, index + 1));
        }
        // Without filling, the grid stops at the month's last day and holds LastDayNum + MothDay
        // entries.
        if (isFill42) {
            for (int index = 0; index < nextMonthDay; index++) { //添加下一个月日期
                CalendarBean calendar= geCalendarBean(year, month, MothDay + index + 1);
                calendar.setMothFlag(1);
                daylist.add(calendar);
            }
        }
        return daylist;
    }
    public static void main(String[] args) {
    }

}
