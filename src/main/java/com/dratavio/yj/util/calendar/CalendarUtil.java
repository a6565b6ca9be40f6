package com.dratavio.yj.util.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar arithmetic; months are 1-based, weekdays run 1 (Sunday) to 7 (Saturday).
 */
public class CalendarUtil {

    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Number of days in the month.
     */
    public static int getDayOfMaonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Two digits at least: 5 gives "05".
     */
    public static String getDisPlayNumber(int num) {
        return num < 10 ? "0" + num : "" + num;
    }

    public static int[] getYMD() {
        return getYMD(new Date());
    }

    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * {year, month} with the month brought into 1..12: (2021, 14) gives {2022, 2}, (2021, 0) {2020, 12}.
     */
    public static int[] getYearMothOfMonth(int year, int month) {
        int index = year * 12 + month - 1;
        return new int[]{Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1};
    }
}
