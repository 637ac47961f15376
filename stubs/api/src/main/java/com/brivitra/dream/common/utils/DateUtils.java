package com.brivitra.dream.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the maker's common library: date arithmetic in the default time zone.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Midnight of the first day of the current month.
     */
    public static Date getCurrentMonthStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getStartTime(calendar.getTime());
    }

    /**
     * The date moved by amount units: "year", "month", "day", "hour", "minute" or "second".
     */
    public static Date dateOperation(int amount, String unit, Date date) {
        int field;
        switch (unit) {
            case "year":
                field = Calendar.YEAR;
                break;
            case "month":
                field = Calendar.MONTH;
                break;
            case "day":
                field = Calendar.DAY_OF_MONTH;
                break;
            case "hour":
                field = Calendar.HOUR_OF_DAY;
                break;
            case "minute":
                field = Calendar.MINUTE;
                break;
            case "second":
                field = Calendar.SECOND;
                break;
            default:
                throw new IllegalArgumentException("unknown date unit: " + unit);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static Date getStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
