/*
 * Watering device that switches like Socket100A and adds a Mode data point, written as an int and
 * read back from the last report.
 */
package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 浇水器：开关数据点与Socket100A相同，另有浇水模式
 */
public class Watering extends Socket100A {

    public static final String PRODUCT_KEY = "ff16f90661774592a5be6aedc885710b";
    public static final String PRODUCT_SECRET = "YOUR_WATERING_PRODUCT_SECRET";

    private static final String DP_MODE = "Mode";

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

    /**
     * 浇水模式，R.array.watering_mode的序号
     */
    public void mode(int mode) {
        // Skipped when no device is wrapped, as in action editing.
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_MODE, mode);
            device.write(map, sn);
        }
    }

    public int getMode() {
        if (data != null) {
            Object mode = data.get(DP_MODE);
            if (mode != null) {
                return (int) mode;
            }
        }
        // With no report, or no Mode key in it, the mode reads as 0, the first index.
        return 0;
    }
}
