/*
 * Models a four-gang Zigbee switch on ZSwitch. Gang states are read from the inherited data map
 * under SW_1 to SW_4, and commands are ConcurrentHashMaps of those keys to booleans passed to
 * GizWifiDevice.write together with the inherited sn. isOn and turnOn/turnOff treat the four gangs
 * as one unit. switchX and isSwitchOn work on one gang chosen by index through getDPKey, and
 * switchX toggles by reading isSwitchOn first. While device is null, as after the no-argument
 * constructor, none of the write methods send anything.
 */
package com.eldanor.home.bean.zigbee;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 四位开关
 */
public class ZSwitch400K extends ZSwitch {

    public static final String PRODUCT_KEY = "41147b0a776d4991bfe9b96cfc5724fc";
    public static final String PRODUCT_SECRET = "YOUR_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_switch_four;
    private static final int DEFAULT_SN = 312204;
    private static final String DP_SW_1 = "SW_1";
    private static final String DP_SW_2 = "SW_2";
    private static final String DP_SW_3 = "SW_3";
    private static final String DP_SW_4 = "SW_4";

    public ZSwitch400K() {
        this(null);
    }

    public ZSwitch400K(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public List<DataPoint> getActionDataPoints() {
        List<DataPoint> list = new ArrayList<>();
        // Listed in gang order, so position 0..3 in this list is the index switchX and isSwitchOn
        // expect.
        list.add(new DataPoint(DP_SW_1, "S1", false));
        list.add(new DataPoint(DP_SW_2, "S2", false));
        list.add(new DataPoint(DP_SW_3, "S3", false));
        list.add(new DataPoint(DP_SW_4, "S4", false));
        return list;
    }

    @Override
    public boolean isOn() {
        boolean isOn = false;
        if (data != null) {
            Object sw1 = data.get(DP_SW_1);
            Object sw2 = data.get(DP_SW_2);
            Object sw3 = data.get(DP_SW_3);
            Object sw4 = data.get(DP_SW_4);
            // Each of the four values must be present, or the result stays false; only four true
            // values give true. A non-Boolean value makes the cast throw ClassCastException.
            if (sw1 != null && sw2 != null && sw3 != null && sw4 != null) {
                isOn = (boolean) sw1 && (boolean) sw2 && (boolean) sw3 && (boolean) sw4;
            }
        }
        return isOn;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            // The four gangs travel in a single map and a single write call.
            hashMap.put(DP_SW_1, true);
            hashMap.put(DP_SW_2, true);
            hashMap.put(DP_SW_3, true);
            hashMap.put(DP_SW_4, true);
            device.write(hashMap, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            hashMap.put(DP_SW_1, false);
            hashMap.put(DP_SW_2, false);
            hashMap.put(DP_SW_3, false);
            hashMap.put(DP_SW_4, false);
            device.write(hashMap, sn);
        }
    }

    @Override
    public void switchX(int index) {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            // Toggle based on the cached state: if SW_4 is missing from data, switchX(3) reads
            // false and writes SW_4 = true.
            boolean on = !isSwitchOn(index);
            hashMap.put(getDPKey(index), on);
            device.write(hashMap, sn);
        }
    }

    @Override
    public boolean isSwitchOn(int index) {
        boolean isOn = false;
        if (data != null) {
            String dpKey = getDPKey(index);
            Object object = data.get(dpKey);
            if (object != null) {
                isOn = (boolean) object;
            }
        }
        return isOn;
    }

    private String getDPKey(int index) {
        String key = DP_SW_1;
        switch (index) {
            // default falls through to case 0, so indexes outside 0..3, for example 4 or -2, pick
            // SW_1.
            default:
            case 0:
                key = DP_SW_1;
                break;
            case 1:
                key = DP_SW_2;
                break;
            case 2:
                key = DP_SW_3;
                break;
            case 3:
                key = DP_SW_4;
                break;
        }
        return key;
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public int getSwitchNumber() {
        // Matches the four data points listed and the cases 0..3 handled by getDPKey.
        return 4;
    }
}
