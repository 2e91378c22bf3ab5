package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 浇水器：开关数据点与Socket100A相同
 */
public class Watering extends Socket100A {

    public static final String PRODUCT_KEY = "ff16f90661774592a5be6aedc885710b";
    public static final String PRODUCT_SECRET = "YOUR_WATERING_PRODUCT_SECRET";

    public Watering() {
        this(null);
    }

    public Watering(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
