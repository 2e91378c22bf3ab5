/*
 * Helpers for app metadata, hashing, hex and digit-string conversion, weekly-repeat descriptions
 * for timers, launching another app and SIM country lookup. The weekly-repeat helpers share one
 * encoding: a string of '0'/'1' flags in which positions 0 and 6 count as weekend and 1 to 5 as
 * workdays. getLoopMessage, loop2Weekdays and weekdays2Loop convert between that string, an int
 * array and a list of GizScheduleWeekday. Localized texts come from resource arrays read through
 * the application context.
 */
package com.eldanor.home.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.gizwits.gizwifisdk.enumration.GizScheduleWeekday;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 工具类
 */
public final class ToolUtils {

    /**
     * Static-only holder; the private constructor blocks instantiation.
     */
    private ToolUtils() {
    }

    /**
     * 功能描述 : 获取程序版本号name
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        PackageManager pManager = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pManager.getPackageInfo(context.getPackageName(), 0);
            if (pinfo != null) {
                return pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to "1.0" when the package lookup throws.
        return "1.0";
    }

    /**
     * 功能描述 : 获取程序版本号code
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageManager pManager = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pManager.getPackageInfo(context.getPackageName(), 0);
            if (pinfo != null) {
                return pinfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 1 when the package lookup throws.
        return 1;
    }

    /**
     * Returns 16 lowercase hex characters: characters 8 to 23 of the 32-character MD5 hex digest.
     * Bytes come from the platform default charset. If MD5 is unavailable, the input is returned
     * unchanged.
     */
    public static String encryptByMD5(String str){
        String encryptStr = str;
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(encryptStr.getBytes());
            encryptStr = byteArray2HexString(md5.digest()).substring(8, 24).toLowerCase();
        }
        catch (NoSuchAlgorithmException e)
        {
        }
        return encryptStr;
    }

    public static String byteArray2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for(byte b : bytes){
            // Masking with 0xFF makes negative bytes positive, so -1 yields "ff" rather than a
            // sign-extended value. One-digit results get a leading zero.
            String str = Integer.toHexString(b & 0xFF);
            if (str.length() == 1){
                sb.append("0");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    public static int[] string2IntArray(String str) {
        int[] ret = new int[str.length()];
        for (int i = 0; i < ret.length; i++) {
            // Maps each character to its numeric value, so "1010" becomes [1,0,1,0]. Characters
            // without an integer value give -1 or -2.
            ret[i] = Character.getNumericValue(str.charAt(i));
        }
        return ret;
    }

    public static String intArray2String(int[] a) {
        StringBuilder ret = new StringBuilder();
        for (int element : a) {
            ret.append(element);
        }
        return ret.toString();
    }

    public static String int2HexString(int i) {
        StringBuilder ret = new StringBuilder();
        String str = Integer.toHexString(i);
        // Pads one hex digit to two, so 10 becomes "0a". Negative ints yield the eight-digit two's
        // complement form.
        if (str.length() == 1){
            ret.append("0");
        }
        ret.append(str);
        return ret.toString();
    }

    public static String getWeekdayByNumber(int day){
        String[] weekday = AppContext.getInstance().getApplicationContext().getResources().getStringArray(R.array.timer_weekday);
        // day is taken modulo 7, so 7 maps back to index 0. day must be non-negative.
        return weekday[day % 7];
    }

    public static String getLoopMessage(int[] loop) {
        // Reads indexes 0 to 6, so loop needs at least seven 0/1 flags. Fixed texts cover four
        // cases: no day set, all seven days, exactly the two weekend days, and exactly the five
        // workdays. Otherwise each set day is named. For [0,1,0,1,0,0,0], sum is 2 but workday is
        // also 2, so the list path joins the names for indexes 1 and 3.
        int weekend = loop[0] + loop[6];
        int workday = loop[1] + loop[2] + loop[3] + loop[4] + loop[5];
        int sum = weekend + workday;
        String[] loopText = AppContext.getInstance().getApplicationContext().getResources().getStringArray(R.array.timer_loop);

        if (sum == 0){
            return loopText[0];
        }else if(sum == 7){
            return loopText[1];
        }else if (sum == 2 && workday == 0){
            return loopText[2];
        }else if (sum == 5 && weekend == 0){
            return loopText[3];
        }else{
            StringBuilder ret = new StringBuilder();
            for (int i = 0, length = loop.length; i < length; i++) {
                if (loop[i] == 1) {
                    ret.append(getWeekdayByNumber(i));
                    // sum now counts the set days still to be written, so no separator follows the
                    // last name.
                    sum--;
                    // 添加分隔符
                    if (sum > 0) {
                        ret.append(", ");
                    }
                }
            }
            return ret.toString();
        }
    }

    public static String getLoopMessage(String loop) {
        return getLoopMessage(string2IntArray(loop));
    }

    public static List<GizScheduleWeekday> loop2Weekdays(String loop) {
        List<GizScheduleWeekday> days = new ArrayList<GizScheduleWeekday>();
        for (int i = 0, length = loop.length(); i < length; i++) {
            if (loop.charAt(i) == '1') {
                days.add(GizScheduleWeekday.valueOf(i));
            }
        }
        // Each '1' at position i adds the value GizScheduleWeekday.valueOf(i) gives. The method
        // returns null rather than an empty list when no '1' is found.
        return days.isEmpty() ? null : days;
    }

    public static String weekdays2Loop(List<GizScheduleWeekday> list) {
        int[] a = new int[7];
        if (list != null) {
            for (GizScheduleWeekday day : list) {
                // Positions follow the enum's ordinal order, and a null list gives "0000000". A
                // round trip with loop2Weekdays keeps days only where valueOf(i) returns the
                // constant whose ordinal is i.
                a[day.ordinal()] = 1;
            }
        }
        return intArray2String(a);
    }

    public static String weekdays2LoopMessage(List<GizScheduleWeekday> list) {
        return getLoopMessage(weekdays2Loop(list));
    }
    
    /**
     * 功能描述 : 启动其他APP
     * @param context
     * @param packname
     */
    public static void startApplicationWithPackageName(Context context, String packname){

        // verify the package exist
        PackageManager manager = context.getPackageManager();
        // Queries launcher activities restricted to the package. If none resolve, the method
        // returns without starting anything.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(packname);

        List<ResolveInfo> resolveInfoList = manager.queryIntentActivities(mainIntent, 0);

        if (resolveInfoList == null || resolveInfoList.isEmpty()) {
            return;
        }

        // Only the first match is launched, through an explicit component.
        ResolveInfo resolveinfo = resolveInfoList.get(0);
        if (resolveinfo != null) {
            String classname = resolveinfo.activityInfo.name;
            ComponentName cn = new ComponentName(packname, classname);

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

    public static String[] getCountryCode(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//取得相关系统服务
        if (teleManager != null) {
            // The upper-cased SIM country ISO code is compared with the second comma-separated
            // field of each country_codes entry. The whole field array of the first match is
            // returned.
            String country = teleManager.getSimCountryIso().toUpperCase();//获得当前运营商SIM卡的国别码(String)
            String[] countryArray = context.getResources().getStringArray(R.array.country_codes);

            for (String item : countryArray) {
                String[] fields = item.split(",");
                if (fields[1].trim().equals(country.trim())) {
                    return fields;
                }
            }
        }
        // Default result when the telephony service is absent or no entry matches.
        return new String[]{"86","CN","中国"};
    }

    public static boolean isChinese() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // True for any default-locale language code containing "zh".
        if (language.contains("zh")) {
            return true;
        }
        return false;
    }
}
