/*
 * Converts between second or millisecond counts, clock fields and display strings for timers.
 * Three scales appear: time2String, getTime, time2Int and timeDifferNow work in seconds;
 * getTimeMessage, the *OfTime readers, timeOfNow and time2Long work in milliseconds since
 * midnight; and the *New methods treat input as epoch seconds. Each *OfNow reader builds its own
 * Calendar, so timeOfNow and timeDifferNow read the clock several times.
 */
package com.eldanor.home.common.util;

import android.content.Context;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间处理工具类
 */
public final class TimeUtils {

    /**
     * Builds a localized duration text. Hours appear only when nonzero, minutes when hours or
     * minutes are nonzero, and seconds for any nonzero value, followed by a suffix. For 3725, h=1,
     * min=2 and sec=5, giving 1, the hour text, 2, the minute text, 5, the second text and the
     * suffix. For 45, only the seconds part and the suffix remain.
     */
    public static String time2String(int time) {
        // 结果
        String result;
        
        Context context = AppContext.getInstance().getApplicationContext();
        
        // 时间为0时返回 : "现在", 非0时显示具体时间
        if(time == 0) {
            result = context.getResources().getString(R.string.time_now);
        } else {
            StringBuilder sb = new StringBuilder();
            
            // 换算时间
            int h = time / 3600;
            int min = time % 3600 / 60;
            int sec = time % 60;
            
            if(h > 0) {
                sb.append(h).append(context.getResources().getString(R.string.time_hour));
            }
            
            if(h > 0 || min > 0) {
                sb.append(min).append(context.getResources().getString(R.string.time_minute));
            }
            
            if(sec >= 0) {
                sb.append(sec).append(context.getResources().getString(R.string.time_second));
            }
            
            sb.append(context.getResources().getString(R.string.time_suffix));
            
            // 返回结果
            result = sb.toString();
        }
        return result;
    }

    /**
     * 定时器时间转化工具方法
     * 
     */
    public static String getTimeMessage(long time) {
        StringBuilder ret = new StringBuilder();
        
        // time is in milliseconds. 3,900,000 ms is 3900 s, so hour 1 and minute 5 produce "01:05",
        // with each field zero-padded to two digits.
        int hour = hourOfTime(time);
        int minute = minuteOfTime(time);
        
        if (hour < 10) {
            ret.append("0");
        }
        ret.append(hour).append(":");

        if (minute < 10) {
            ret.append("0");
        }
        ret.append(minute);
        return ret.toString();
    }

    public static int hourOfTime(long time) {
        int hour = (int) (time / 1000 / 3600);
        // Clamps to 24, so any duration of 25 hours or more reports 24.
        return hour > 24 ? 24 : hour;
    }

    public static int minuteOfTime(long time) {
        return (int) (time / 1000 % 3600 / 60);
    }

    public static int secondOfTime(long time) {
        return (int) (time / 1000 % 60);
    }

    public static int hourOfNow() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    
    public static int minuteOfNow() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
    
    public static int secondOfNow() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
    
    public static int millisecondOfNow() {
        return Calendar.getInstance().get(Calendar.MILLISECOND);
    }

    public static long timeOfNow() {
        // Milliseconds since local midnight, on the same scale as time2Long and the *OfTime
        // readers.
        return (hourOfNow() * 3600 + minuteOfNow() * 60 + secondOfNow()) * 1000 + millisecondOfNow();
    }

    /**
     * 功能描述 : 计算给定时间与现在时间的时间差
     * @param hour
     * @param minute
     * @return
     */
    public static long timeDifferNow(int hour, int minute) {
        int timeTarget, timeNow;

        timeTarget = hour * 60 * 60 + minute * 60;
        timeNow = hourOfNow() * 60 * 60 + minuteOfNow() * 60;

        // Works in whole minutes and ignores the current second. A target earlier than now is
        // taken as the same time tomorrow. A target of 7:00 (25200) against a now of 22:30 (81000)
        // becomes 111600, so 30600 s is returned. An equal time returns 0.
        if (timeTarget < timeNow) {
            timeTarget += 24 * 60 * 60;
        }
        return timeTarget - timeNow;
    }

    /**
     * description : Time --> 时 分
     * 
     * @return String[]
     */
    public static String[] getTime(long param) {
        // param is in seconds, and the cast truncates it to int. Days beyond 24 h stay in the hour
        // count, and both parts are zero-padded by getTimeStr.
        int seconds = (int) param;
        int hour = seconds / 3600;
        int temp = seconds % 3600;
        int min = temp / 60;
        return new String[] { getTimeStr(hour), getTimeStr(min) };
    }
    
    public static String getTimeStr(long param) {
        StringBuilder ret = new StringBuilder();
        // Pads only single digits: 5 becomes "05" and 12 stays "12".
        if (param < 10) {
            ret.append("0");
        }
        ret.append(param);
        return ret.toString();
    }

    /**
     * description : Time --> 时 
     * 
     * @param seconds
     * @return int
     */
    public static int hourOfTimeNew(long seconds) {
        // SimpleDateFormat formats the value as epoch milliseconds in the default time zone. The
        // result is the local wall-clock hour of that instant, not seconds divided by 3600.
        return Integer.valueOf(new SimpleDateFormat("HH").format(seconds * 1000));
    }

    /**
     * description : Time --> 分 
     * 
     * @param seconds
     * @return int
     */
    public static int minuteOfTimeNew(long seconds) {
        return Integer.valueOf(new SimpleDateFormat("mm").format(seconds * 1000));
    }

    /**
     * description : 当前系统时间
     * 
     * @return long
     */
    public static long timeOfNowNew() {
        return System.currentTimeMillis();
    }

    public static int time2Int(int hour, int minute, int second) {
        return hour * 3600 + minute * 60 + second;
    }

    public static long time2Long(int hour, int minute, int second, int milliseconds) {
        // Inverse of hourOfTime, minuteOfTime and secondOfTime for values under 24 hours.
        return (hour * 3600 + minute * 60 + second) * 1000 + milliseconds;
    }

}
