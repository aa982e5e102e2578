package com.utils;

import com.view.task.UserPullTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Dates: chat times, which are "yyyy-MM-dd HH:mm:ss" strings, and birthdays.
 */
public class DateUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /** A unique file name stem: the time to the millisecond and a random number. */
    public static String getCurDateStrAndRandom() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + new Random().nextInt(10000);
    }

    /** Whole minutes from preTime to curTime. */
    public static long getDiffMin(String curTime, String preTime) {
        return (parse(curTime).getTime() - parse(preTime).getTime()) / 60000;
    }

    /** "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getChatDisplayTime(String time) {
        Date date = parse(time);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern = then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ? "yyyy-MM-dd HH:mm"
                : then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) ? "MM-dd HH:mm" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** A chat time in another format, e.g. "MM-dd HH:mm:ss". */
    public static String str2str(String time, String outFormat) {
        return new SimpleDateFormat(outFormat, Locale.US).format(parse(time));
    }

    /** The zodiac sign of a birthday. */
    public static String getConstellation(Date date) {
        return UserPullTask.getConstellation(date);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(FULL, Locale.US).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a chat time: " + time, e);
        }
    }
}
