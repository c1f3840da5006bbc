/*
 * Static helpers convert between Date, Calendar, epoch seconds and strings with SimpleDateFormat
 * patterns, mostly the constants below, and work out time differences and weekdays. Every method
 * that formats or parses builds its own SimpleDateFormat, so no formatter state is shared between
 * calls. Most string parsing goes through convertStringToDate, which retries with a date-only
 * pattern and yields null if both attempts fail. Many string outputs go through
 * getDateTime(pattern, date), which turns a null date into an empty string. Calendar.getInstance
 * and SimpleDateFormat work in the default time zone and locale.
 */
package com.dranonex.jcycrm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期转换工具类
 *
 */
public final class DateUtil {

    private DateUtil() {
    }

    public static final String DATE_TIME_PATTERN_HM = "yyyy-MM-dd HH:mm";

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATA_PATTERN = "yyyy-MM-dd";

    public static final String TIME_PATTERN = "HH:mm:ss";

    public static final String TIME_PATTERN_HM = "HH:mm";

    public static final String DATE_PARRERN_HZ = "yyy年MM月dd日";

    /**
     * Pads a single character with a leading zero, so 7 gives "07". Longer text is returned as is,
     * so 12 gives "12", 123 gives "123" and -5 gives "-5".
     */
    public static String format(int i) {
        String s = i + "";
        if (s.length() == 1)
            return "0" + s;
        else
            return s;
    }

    /**
     * Formats the date to whole seconds and parses it back, so the returned calendar carries the
     * same instant with milliseconds dropped. A null date returns null rather than a calendar.
     */
    public static Calendar getToday(Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String str = sdf.format(date);
            Calendar c = new GregorianCalendar();
            c.setTime(strtoDate(str));
            return c;
        }
        return null;
    }

    /**
     * A null date yields an empty string, not null, so callers can concatenate the result
     * directly.
     */
    public static String getDate(Date date) {
        String date1 = null;
        if (date != null) {
            SimpleDateFormat sdf2 = new SimpleDateFormat(DATA_PATTERN);
            date1 = sdf2.format(date);
        } else {
            date1 = "";
        }
        return date1;
    }


    public static String getDateTime(Date date) {
        String date1 = null;
        if (date != null) {
            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_TIME_PATTERN);
            date1 = sdf2.format(date);
        } else {
            date1 = "";
        }
        return date1;
    }


    /**
     * Tries the given pattern first. If that fails it retries with "yyyy-MM-dd", so a date-only
     * string still parses to midnight of that day. If the second attempt also fails, null is
     * returned. DateFormat.parse reads from the start of the text and ignores trailing characters.
     */
    public static Date convertStringToDate(String pattern, String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date1 = null;
        try {
            date1 = sdf.parse(dateStr);
        } catch (ParseException e3) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date1 = sdf.parse(dateStr);
            } catch (ParseException e2) {
            }
        } catch (Throwable e1) {
            throw e1;
        }
        return date1;
    }


    /**
     * Starts from the current time and returns it unchanged when StringUtils.isNotEmpty rejects
     * dateStr or parsing fails. With no pattern, the number of colon-separated parts picks the
     * format: "08:30:15" uses HH:mm:ss, "08:30" uses HH:mm and "8" uses HH. The parsed time-only
     * value lands on the epoch day.
     */
    public static Date convertStringToTime(String pattern, String dateStr) {
        Date date = new Date();
        if (StringUtils.isNotEmpty(dateStr)) {
            SimpleDateFormat sdf = null;
            if (StringUtils.isNotEmpty(pattern)) {
                sdf = new SimpleDateFormat(pattern);
            } else if (dateStr.split(":").length >= 3) {
                sdf = new SimpleDateFormat(TIME_PATTERN);
            } else if (dateStr.split(":").length >= 2) {
                sdf = new SimpleDateFormat(TIME_PATTERN_HM);
            } else if (dateStr.split(":").length >= 1) {
                sdf = new SimpleDateFormat("HH");
            }
            try {
                date = sdf.parse(dateStr);
            } catch (Exception e3) {
                return date;
            }
        }
        return date;
    }


    /**
     * Parses dataStr and formats it again with the same pattern. If both the pattern and the
     * "yyyy-MM-dd" retry fail, date1 keeps its current-time default, so the current time is
     * formatted. With pattern "yyyy-MM-dd HH:mm", a date-only input comes back with " 00:00"
     * appended.
     */
    public static String convertDateToString(String pattern, String dataStr) {
        String date = null;
        Date date1 = new Date();
        if (StringUtils.isEmpty(pattern)) {
            pattern = DATA_PATTERN;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            date1 = sdf.parse(dataStr);
        } catch (Exception e3) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date1 = sdf.parse(dataStr);
            } catch (Exception e2) {
            }
        } catch (Throwable e1) {
            throw e1;
        }
        date = getDateTime(pattern, date1);
        return date;
    }

    /***
     * 将Date的时间转成字符串
     */
    public static String getTimeNow(Date time) {
        // A null time gives an empty string through getDateTime.
        return getTimeNow(time, DATE_TIME_PATTERN_HM);
    }


    /***
     * 将Date的时间转成字符串
     */
    public static String getTimeNowHM(Date time) {
        // Delegates with DATE_TIME_PATTERN, so the result includes seconds.
        return getTimeNow(time, DATE_TIME_PATTERN);
    }


    /***
     * 将Date 时间转成 字符串
     */
    public static String getTimeNow(Date time, String timeFormat) {
        String date = null;
        String pattern = timeFormat;
        date = getDateTime(pattern, time);
        return date;
    }


    /***
     * 时间转成字符串
     *
     * @param pattern 时间格式
     * @param date    时间
     * @return 时间的字符串格式
     */
    public static String getDateTime(String pattern, Date date) {
        // The empty-string default is what a null date produces. The pattern is only compiled when
        // there is a date to format.
        String date1 = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            date1 = sdf.format(date);
        }
        return date1;
    }


    /**
     * date 类型转成字符串 yyyy-MM-dd 格式
     *
     * @param date 时间
     * @return 字符串
     */
    public static String dateToStr(Date date) {
        return getDateTime(DATA_PATTERN, date);
    }


    /**
     * yyyy-MM-dd HH:mm:ss 格式的字符串转成 Date 类型
     *
     * @param str 字符串
     * @return Date 类型
     */
    public static Date strtoDate(String str) {
        // A string without a time part fails this pattern and falls back to midnight of its date
        // inside convertStringToDate.
        return convertStringToDate(DATE_TIME_PATTERN, str);
    }


    /**
     * 获取当前秒
     */
    public static String getCurrectTime() {
        // Integer division truncates the milliseconds, so 1999 ms since the epoch gives "1".
        long times = System.currentTimeMillis() / 1000;
        return String.valueOf(times);
    }

    /**
     * 将 yyyy-MM-dd HH:mm 类型的字符串转成时间
     */
    public static Date strtoDate2(String str) {
        // Follows the same fallback as strtoDate: date-only input gives midnight, and unparseable
        // input gives null.
        return convertStringToDate(DATE_TIME_PATTERN_HM, str);
    }


    /**
     * Produces minutes:seconds with no hour field, so minutes can exceed 59: 3725 seconds gives
     * "62:05", and 5 gives "00:05". Negative input short-circuits to "00:00".
     */
    public static String timeToString(long second) {
        if (second < 0) {
            return "00:00";
        }
        StringBuffer str = new StringBuffer();
        long min = second / 60;
        if (min < 10) {
            str.append("0" + min);
        } else {
            str.append(min);
        }
        str.append(":");
        long ss = second % 60;
        if (ss < 10) {
            str.append("0" + ss);
        } else {
            str.append(ss);
        }
        return str.toString();
    }

    /**
     * 按输入的模式获取当前时间在指定字段上加上增加数后的时间点
     *
     * @param pattern   日期 格式
     * @param type      需要操作的 字段
     * @param Increment 增加数
     */
    public static String dateNum(String pattern, int type, int Increment) {
        // type is a Calendar field constant. For example, Calendar.DAY_OF_MONTH with -1 formats
        // yesterday, and Calendar.HOUR with 2 formats two hours from now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(type, Increment);
        String date = getDateTime(pattern, calendar.getTime());
        return date;
    }


    /*****
     * 比较两个时间大小
     *
     * @param pattern 日期 格式
     */
    public static boolean dateCompare(String d1, String d2, String pattern) {
        // Returns true only when d2 is strictly later than d1. Equal times give false, and so does
        // any string that fails to parse. An empty pattern compares full date-times.
        if (StringUtils.isEmpty(pattern)) {
            pattern = DATE_TIME_PATTERN;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        boolean flag = false;
        try {
            Date date1 = sdf.parse(d1);
            Date date2 = sdf.parse(d2);
            if (date2.after(date1)) {
                flag = true;
            }
        } catch (ParseException e1) {

        } catch (Throwable e) {
            throw e;
        }
        return flag;
    }


    /**
     * 日期相减 起始时间到结束时间的时间差
     *
     * @param beginDate 起始时间
     * @param endDate   结束时间
     * @return 时间差的字符串（天、小时、分、秒）
     */
    public static String getBetweenDayTime(Date beginDate, Date endDate) {
        // Either date being null short-circuits to "0天". Equal dates instead fall through and
        // return an empty string, because every zero part is skipped.
        if (beginDate == null || endDate == null) {
            return "0天";
        }
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            // Each unit is the total count minus the larger units already taken. A diff of
            // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, which formats as
            // "1天1小时1分1秒". A negative diff makes each nonzero part negative.
            long diff = endDate.getTime() - beginDate.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = diff / (60 * 60 * 1000) - day * 24;
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
            sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60 ;
        } catch (Exception e) {
        }
        StringBuffer sbt = new StringBuffer();
        if (day!=0){
            sbt.append(day+"天");
        }
        if (hour!=0){
            sbt.append(hour+"小时");
        }
        if (min!=0){
            sbt.append(min+"分");
        }
        if (sec!=0){
            sbt.append(sec+"秒");
        }
        // Also echoes the result to standard output on every call.
        System.out.println(sbt);
        return sbt.toString();
    }

    /**
     * 日期相减 起始时间到结束时间的时间差
     *
     * @param beginDate 起始时间
     * @param endDate   结束时间
     */
    public static long getSeconds(Date beginDate, Date endDate) {
        // An end at or before the begin returns 0. Both dates must be non-null, since getTime is
        // called on them directly.
        if (beginDate.getTime() >= endDate.getTime()) {
            return 0;
        }
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            long diff = endDate.getTime() - beginDate.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = diff / (60 * 60 * 1000) - day * 24;
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        } catch (Exception e) {
        }
        // This value adds the day, hour and minute parts, so it is the total seconds in whole
        // minutes: 90 minutes gives 0 + 3600 + 1800 = 5400, and 25 hours gives 86400 + 3600 =
        // 90000.
        sec = Math.abs(day * 24 * 60 * 60 + hour * 60 * 60 + min * 60);
        return sec;
    }

    /**
     * Returns only the minute part left after whole hours are removed, from 0 to 59, not the total
     * minutes. A 90-minute gap gives 30, and a 25-hour gap gives 0.
     */
    public static long getMin(Date beginDate, Date endDate) {
        if (beginDate.getTime() >= endDate.getTime()) {
            return 0;
        }
        long day = 0;
        long hour = 0;
        long min = 0;
        try {
            long diff = endDate.getTime() - beginDate.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = diff / (60 * 60 * 1000) - day * 24;
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        } catch (Exception e) {
        }
        return Math.abs(min);
    }

    /**
     * Returns only the hour part left after whole days are removed, from 0 to 23. A 25-hour gap
     * gives 1, and a 90-minute gap gives 1.
     */
    public static long getHour(Date beginDate, Date endDate) {
        if (beginDate.getTime() >= endDate.getTime()) {
            return 0;
        }
        long day = 0;
        long hour = 0;
        long min = 0;
        try {
            long diff = endDate.getTime() - beginDate.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = diff / (60 * 60 * 1000) - day * 24;
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        } catch (Exception e) {
        }
        return Math.abs(hour);
    }

    public static int getMinute(String mDateTime) {
        return 0;
    }

    /**
     * 根据日期，判断是星期几
     *
     * @return int
     */
    public static int getWeekForDate(Date date) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 maps Sunday to 0 and
        // Saturday to 6. The weekday is taken in the default time zone.
        Calendar c = Calendar.getInstance();
        int week = 0;
        c.setTime(date);
        int tmpint = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (tmpint == 7) {
            week = 0;
        } else {
            week = tmpint;
        }
        return week;
    }


    /**
     * Uses the calendar as given, so its own time zone decides the weekday, with the same 0
     * (Sunday) to 6 (Saturday) mapping.
     */
    public static int getWeekForDate(Calendar c) {
        int week = 0;
        int tmpint = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (tmpint == 7) {
            week = 0;
        } else {
            week = tmpint;
        }
        return week;
    }

    /**
     * 根据日期，判断是星期几
     *
     * @return String
     */
    public static String getWeekForDate2Str(Date date) {
        // The array is ordered from Sunday, so the 0 to 6 index from DAY_OF_WEEK minus 1 selects
        // the name directly. A null date returns an empty string.
        String[] weeks = {"星期日", "星期一", "星期二", "星期三",
                "星期四", "星期五", "星期六"};
        if (date != null) {
            Calendar c = Calendar.getInstance();
            int week = 0;
            c.setTime(date);
            int tmpint = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (tmpint < 0) {
                week = 0;
            } else {
                week = tmpint;
            }
            return weeks[week];
        }
        return "";
    }

    /**
     * 根据日期，判断是星期几
     *
     * @return String
     */
    public static String getWeekOtherForDate2Str(Date date) {
        // Uses the same Sunday-first indexing as getWeekForDate2Str, with the shorter weekday
        // names. A null date yields "".
        String[] weeks = {"周日", "周一", "周二", "周三",
                "周四", "周五", "周六"};
        if (date != null) {
            Calendar c = Calendar.getInstance();
            int week = 0;
            c.setTime(date);
            int tmpint = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (tmpint < 0) {
                week = 0;
            } else {
                week = tmpint;
            }
            return weeks[week];
        }
        return "";
    }


    /**
     * 毫秒转成时间格式
     *
     * @param pattern 格式如yyyy-MM-dd HH:mm:ss SSS
     * @param time    毫秒
     */
    public static String millisToDate(String pattern, long time) {
        // A time of exactly 0 means the current moment, so the epoch itself cannot be formatted
        // here. An empty pattern falls back to full date-time with seconds.
        Date date = new Date();
        String datatStr = "";
        if (StringUtils.isEmpty(pattern)) {
            pattern = DATE_TIME_PATTERN;
        }
        if (0 == time) {
            time = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        date = calendar.getTime();
        datatStr = getDateTime(pattern, date);
        return datatStr;
    }

    /**
     * Parses the fixed sample with a date-only pattern. Trailing text is ignored, so the time part
     * is discarded and the printed Date is midnight, then reformatted month-first.
     */
    public static void main(String[] args) {
        String dateStr = "2010-08-31 22:49:12";
        java.util.Date date = new Date();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e4) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = sdf.parse(dateStr);
            } catch (Exception e2) {
            }
        } catch (Throwable e1) {
            throw e1;
        }
        System.out.println("Date-->" + date);
        System.out.println("New Date--->" + getDateTime("MM-dd-yyyy", date));
    }

    /**
     * dataTime is in seconds and is multiplied to milliseconds. The pattern sets how closely it
     * must match now: "yyyy-MM-dd" means the same calendar day, and "yyyy-MM" means the same
     * month.
     */
    public static boolean isThisTime(long dataTime, String pattern) {
        boolean ret = false;
        Date date = new Date(dataTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);
        String now = sdf.format(new Date());
        if (param.equals(now)) {
            ret = true;
        }
        return ret;
    }

    /**
     * 判断时间是否在时间段内
     */

    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {

        // The range is inclusive. The strict after/before test covers the inside, and the
        // compareTo checks below add the two exact endpoints.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);


        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);


        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            if (nowTime.compareTo(beginTime) == 0 || nowTime.compareTo(endTime) == 0)
                return true;
            return false;
        }
    }

    /**
     * Subtracting one from DAY_OF_MONTH rolls back across month and year boundaries, so this is
     * always the previous calendar day.
     */
    public static String getFrontDay() {
        Calendar caleder = Calendar.getInstance();
        caleder.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(DATA_PATTERN).format(caleder.getTime());
    }

    /**
     * 时间戳 转成 yyyy-MM-dd HH:mm格式
     */
    public static String parseSecond2Str(String mouduls){
        // The string is epoch seconds. Long.parseLong throws NumberFormatException on non-numeric
        // input, and the multiplication converts seconds to milliseconds for Date.
        long times = Long.parseLong(mouduls);
        SimpleDateFormat sdr = new SimpleDateFormat(DATE_TIME_PATTERN_HM);
        return sdr.format(new Date(times*1000));
    }

    /**
     * 时间戳 转成 yyyy-MM-dd HH:mm:ss格式
     */
    public static String parseSecond3Str(String mouduls){
        // Same seconds-to-milliseconds conversion as parseSecond2Str, but the output keeps
        // seconds.
        long times = Long.parseLong(mouduls);
        SimpleDateFormat sdr = new SimpleDateFormat(DATE_TIME_PATTERN);
        return sdr.format(new Date(times*1000));
    }


    /**
     * 时间戳 转成 yyyy-MM-dd格式
     */
    public static String parseSecondYMD(String mouduls){
        // Same seconds-to-milliseconds conversion, with the time of day omitted from the output.
        long times = Long.parseLong(mouduls);
        SimpleDateFormat sdr = new SimpleDateFormat(DATA_PATTERN);
        return sdr.format(new Date(times*1000));
    }
}
