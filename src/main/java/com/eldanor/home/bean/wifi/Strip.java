/*
 * Light strip that keeps every behaviour of Light and only returns its own product secret;
 * DeviceFactory picks it by PRODUCT_KEY.
 */
package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 灯带：数据点与灯相同
 */
public class Strip extends Light {

    public static final String PRODUCT_KEY = "0fb25604ae31402c891df09519436237";
    public static final String PRODUCT_SECRET = "YOUR_STRIP_PRODUCT_SECRET";

    public Strip() {
        this(null);
    }

    public Strip(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
