package com.dallazo.baoxianwang.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and money text. The timesXxx methods take a Unix time in seconds, as the server sends it
 * (a decimal string), and format it in the phone's time zone.
 */
public class DateUtil {

    /**
     * Formats the calendar's time with the given pattern, for example "yyyy年MM月" or "yyyy-MM".
     */
    public static String clanderTodatetime(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * A money amount with two decimals and 元, for example "1234.5 " gives "1234.50元". The text is
     * trimmed first; anything that is not a number (a missing field arrives as "null ") gives
     * "0.00元".
     */
    public static String getMoney1(String money) {
        BigDecimal value;
        try {
            value = new BigDecimal(money.trim());
        } catch (Exception e) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元";
    }

    /**
     * Seconds to a date, "yyyy-MM-dd".
     */
    public static String timesTwo(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * Seconds to a date and time, "yyyy-MM-dd HH:mm".
     */
    public static String timesThree(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Seconds to a date, "yyyy年MM月dd日".
     */
    public static String timesFive(String seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    /**
     * The age in whole years on today's date, with 岁, for example "30岁". The birthday is
     * "yyyy-MM-dd"; month and day may be one digit ("1990-1-5"). A birthday that does not parse
     * gives "".
     */
    public static String getAge(String birthday) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday);
        } catch (ParseException e) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age + "岁";
    }

    /**
     * The birthday of someone who is the given number of years old today: today's month and day,
     * that many years back, "yyyy-MM-dd".
     */
    public static String getAgeToBirthday(String age) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -Integer.parseInt(age.trim()));
        return clanderTodatetime(calendar, "yyyy-MM-dd");
    }

    /**
     * Now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTodayDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String format(String seconds, String pattern) {
        long millis = Long.parseLong(seconds.trim()) * 1000L;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
