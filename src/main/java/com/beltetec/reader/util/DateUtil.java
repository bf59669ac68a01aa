package com.beltetec.reader.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Hours, minutes and seconds of a span.
     */
    public static class HMSTime {
        public int hour;
        public int minute;
        public int second;
    }

    public static HMSTime getRemainHMSTime(long ms) {
        long seconds = ms / 1000;
        HMSTime time = new HMSTime();
        time.hour = (int) (seconds / 3600);
        time.minute = (int) (seconds % 3600 / 60);
        time.second = (int) (seconds % 60);
        return time;
    }

    /**
     * 今天 24 点（明天 0 点）的毫秒时间
     */
    public static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    /**
     * Tomorrow at the remind time set in the settings ("calendar_remind_time", "HH:mm", default
     * "08:00"), in ms: the moment tomorrow's free books become free.
     */
    public static long getEventRemindTime(Context context) {
        String[] hm = ((String) SPUtils.get(context, "calendar_remind_time", "08:00")).split(":");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getTimesnight());
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
        cal.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
        return cal.getTimeInMillis();
    }

    /**
     * Whole days from start to end (negative when end is earlier).
     */
    public static int countDays(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / (24L * 3600 * 1000));
    }

    /**
     * 该日期所在月份的天数
     */
    public static int getCurrentMonthDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * A date as "yyyy-MM-dd". Takes server times in seconds as well as local times in ms.
     */
    public static String getlong2String(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(toMillis(time)));
    }

    /**
     * How long ago time (seconds or ms) was: "刚刚", "5分钟前", "3小时前", "2天前", or the date after a
     * month.
     */
    public static String getNearTime(long time) {
        long ms = System.currentTimeMillis() - toMillis(time);
        if (ms < 30L * 24 * 3600 * 1000) {
            return StringUtils.friendlyTimeAgo(ms);
        }
        return getlong2String(time);
    }

    /**
     * Server times are Unix seconds; a value above 10^11 (early 1973 in ms, year 5138 in seconds) is
     * already in ms.
     */
    private static long toMillis(long time) {
        return time > 100000000000L ? time : time * 1000L;
    }
}
