/*
 * Zigbee light that reuses Light's data points and control unchanged; only its product key and
 * secret differ, and DeviceFactory selects it by that key.
 */
package com.eldanor.home.bean.zigbee;

import com.eldanor.home.bean.wifi.Light;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Zigbee灯：数据点与灯相同
 */
public class ZLight extends Light {

    public static final String PRODUCT_KEY = "adb7ca75012d4df98c383a97da061855";
    public static final String PRODUCT_SECRET = "YOUR_ZLIGHT_PRODUCT_SECRET";

    public ZLight() {
        this(null);
    }

    public ZLight(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
