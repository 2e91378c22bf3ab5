/*
 * Reads the SSID and BSSID of the current Wi-Fi connection through the WifiManager and
 * ConnectivityManager of the context passed to the constructor. Both getters return null unless
 * the Wi-Fi network reports connected. getWifiSSIDAscii separately scans for a named network to
 * recover its raw SSID bytes. The static hasNetwork uses the application context instead.
 */
package com.eldanor.home.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.eldanor.home.app.AppContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wi-Fi 连接信息辅助类
 */
public final class WifiHelper {

    private final Context mContext;

    public WifiHelper(Context context) {
        mContext = context;
    }
    
    /**
     * 获取当前连接Wi-Fi的SSID（服务集标志符，Service Set Identification）
     */
    public String getWifiSSID() {
        String SSID;
        WifiInfo wifiInfo = getConnectionInfo();
        SSID = null;
        // The SSID is read only when WifiInfo exists and isWifiConnected is true. One enclosing
        // pair of double quotes is stripped, so a quoted Home yields Home; otherwise the value is
        // returned as given.
        if (wifiInfo != null && isWifiConnected()){
            int len = wifiInfo.getSSID().length();
            if (wifiInfo.getSSID().startsWith("\"") && wifiInfo.getSSID().endsWith("\"")) {
                SSID = wifiInfo.getSSID().substring(1, len - 1);
            } else {
                SSID = wifiInfo.getSSID();
            }
        }
        return SSID;
    }

    /**
     * 功能描述 : 获取Wi-Fi ssid原始字符串
     * @return
     */
    public String getWifiSSIDAscii(String ssid) {
        // 异步扫描wifi列表
        WifiManager mgr = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Blocks the caller for roughly 100 ms at most, polling scan results every 20 ms and
        // checking at least once. startScan is asynchronous, so early polls may see results from
        // an earlier scan. The given ssid comes back unchanged on interrupt, on timeout, or when
        // reflection fails.
        mgr.startScan();

        // 在指定时间，寻找SSID列表，选择最早扫描到的wifi名称
        long startTime = System.currentTimeMillis();

        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return ssid;
            }

            for(ScanResult wifi : mgr.getScanResults()){
                if (wifi.SSID != null && wifi.SSID.equals(ssid)) {
                    try {
                        // Reads the hidden wifiSsid field and its getOctets method by reflection
                        // to get the raw SSID bytes. ISO-8859-1 maps each byte to exactly one
                        // char, so the byte values carry over into the string.
                        Field field = ScanResult.class.getDeclaredField("wifiSsid");
                        field.setAccessible(true);
                        Object wifiSsid = field.get(wifi);
                        Method method = field.getType().getDeclaredMethod("getOctets");
                        byte[] ssidBytes = (byte[])method.invoke(wifiSsid);
                        return new String(ssidBytes, "ISO-8859-1");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return ssid;
                    }
                }
            }
        } while (System.currentTimeMillis() - startTime < 100);

        return ssid;
    }

    /**
     * 获取当前连接Wi-Fi的BSSID（基本服务集标志集，Basic Service Set Identifier）
     */
    public String getWifiBSSID() {
        String BSSID;
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo != null && isWifiConnected()){
            BSSID = wifiInfo.getBSSID();
        } else {
            BSSID = null;
        }
        return BSSID;
    }
    
    private WifiInfo getConnectionInfo() {
        WifiInfo wifiInfo = null;
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
        }
        return wifiInfo;
    }
    
    public boolean isWifiConnected() {
        NetworkInfo wifiNetwork = getWifiNetworkInfo();
        // False when no Wi-Fi NetworkInfo is available.
        return wifiNetwork != null ? wifiNetwork.isConnected() : false;
    }
    
    private NetworkInfo getWifiNetworkInfo() {
        NetworkInfo wifiNetwork = null;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        return wifiNetwork;
    }
    
    /**
     * 是否有网络可用 
     */
    public static boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when any active network exists; its connected state is not checked.
        return cm != null && cm.getActiveNetworkInfo() != null;
    }
}
