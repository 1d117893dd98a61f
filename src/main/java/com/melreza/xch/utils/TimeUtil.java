package com.melreza.xch.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns.
 */
public class TimeUtil {

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String dateToString(String pattern, Date date) {
        return dateToString(date, pattern);
    }

    public static String getDateToString(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date stringToDate(String pattern, String time) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
    }

    /**
     * True when first lies before second.
     */
    public static boolean dateCompareDates(Date first, Date second) {
        return first.before(second);
    }

    public static String getCurrentTime(String pattern) {
        return dateToString(new Date(), pattern);
    }
}
