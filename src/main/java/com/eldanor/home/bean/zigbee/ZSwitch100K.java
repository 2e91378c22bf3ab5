/*
 * One-channel switch backed by the single SW_1 data point. Its state comes from the last reported
 * data, and a missing map or key is read as off. turnOn, turnOff and switchX all go through one
 * write helper, which sends SW_1 with sn and does nothing when no device is wrapped. The channel
 * count is 1, and isOn reads channel 0.
 */
package com.eldanor.home.bean.zigbee;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 一位开关
 */
public class ZSwitch100K extends ZSwitch {

    public static final String PRODUCT_KEY = "6a807d5e4be84c2fab7f76a74e40fbb8";
    public static final String PRODUCT_SECRET = "YOUR_ZSWITCH_100K_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_switch_two;
    /**
     * Sent as sn with every write, and Switch100K inherits it.
     */
    private static final int DEFAULT_SN = 312201;
    private static final String DP_SW_1 = "SW_1";

    public ZSwitch100K() {
        this(null);
    }

    public ZSwitch100K(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public List<DataPoint> getActionDataPoints() {
        List<DataPoint> list = new ArrayList<>();
        list.add(new DataPoint(DP_SW_1, "S1", false));
        return list;
    }

    @Override
    public boolean isOn() {
        return isSwitchOn(0);
    }

    @Override
    public void turnOn() {
        write(true);
    }

    @Override
    public void turnOff() {
        write(false);
    }

    /**
     * The one channel, whatever the index.
     */
    @Override
    public void switchX(int index) {
        // Toggles from the reported state, so a channel with no report yet is switched on.
        write(!isSwitchOn(index));
    }

    private void write(boolean on) {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            hashMap.put(DP_SW_1, on);
            device.write(hashMap, sn);
        }
    }

    @Override
    public boolean isSwitchOn(int index) {
        // The index is ignored, and every index reads SW_1.
        if (data != null) {
            Object object = data.get(DP_SW_1);
            if (object != null) {
                return (boolean) object;
            }
        }
        return false;
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public int getSwitchNumber() {
        return 1;
    }
}
