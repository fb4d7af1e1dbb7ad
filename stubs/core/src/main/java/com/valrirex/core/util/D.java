package com.valrirex.core.util;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the host framework's date helper: only the members the devtools add-on calls.
 */
public class D extends DateUtils {

    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String now(String pattern) {
        return DateFormatUtils.format(new Date(), pattern);
    }

    /** parses a date, a date with minutes or seconds and fractions of a second; null if none fits */
    public static Date convert2DateTime(String text) {
        if (V.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        // java.sql.Timestamp prints 1 to 9 fraction digits: keep milliseconds only
        int dot = value.indexOf('.');
        if (dot > 0) {
            value = (value + "00").substring(0, Math.min(value.length() + 2, dot + 4));
        }
        try {
            return parseDateStrictly(value, DATE_TIME_PATTERNS);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String convert2FormatString(Date date, String pattern) {
        return date == null ? null : DateFormatUtils.format(date, pattern);
    }

    public static String getDate(Date date) {
        return convert2FormatString(date, FORMAT_DATE);
    }

    /** each day from start to end, both included, as yyyy-MM-dd */
    public static List<String> rangeDateList(Date start, Date end) {
        List<String> dates = new ArrayList<>();
        Date day = truncate(start, java.util.Calendar.DATE);
        Date last = truncate(end, java.util.Calendar.DATE);
        while (!day.after(last)) {
            dates.add(getDate(day));
            day = addDays(day, 1);
        }
        return dates;
    }
}
