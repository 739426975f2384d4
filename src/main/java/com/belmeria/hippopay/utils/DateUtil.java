/*
 * Date helpers built on the yyyy-MM-dd pattern. format creates a fresh SimpleDateFormat on each
 * call, because that class isn't thread-safe and no instance is shared.
 */
package com.belmeria.hippopay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 今天, yyyy-MM-dd
     */
    public static String getTime() {
        return format().format(new Date());
    }

    /**
     * 日期 ("2026-3-5" 或 "2026-03-05") 转为时间戳(毫秒); 不是日期时返回 ""
     */
    public static String getTime(String date) {
        try {
            // Parses in the default time zone, so the result is local midnight in milliseconds.
            // Text that isn't a date raises ParseException and returns an empty string.
            return String.valueOf(format().parse(date).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so January becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
