/*
 * Models a two-gang Zigbee switch built on ZSwitch: it reads each gang's state from the inherited
 * data map under the keys SW_1 and SW_2, and changes gangs by writing a map of those keys to
 * booleans through the Gizwits GizWifiDevice, passing the inherited sn with it. switchX and
 * isSwitchOn both go through getDPKey, so they share one mapping from gang index to data-point
 * key. Every write is skipped while device is null, which is the case after the no-argument
 * constructor.
 */
package com.eldanor.home.bean.zigbee;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 两位开关
 */
public class ZSwitch200K extends ZSwitch {

    public static final String PRODUCT_KEY = "2deee8234a2f4f7ab94470ded51066e0";
    public static final String PRODUCT_SECRET = "YOUR_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_switch_two;
    private static final int DEFAULT_SN = 312202;
    private static final String DP_SW_1 = "SW_1";
    private static final String DP_SW_2 = "SW_2";

    public ZSwitch200K() {
        this(null);
    }

    public ZSwitch200K(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public List<DataPoint> getActionDataPoints() {
        // A new list is built on each call, one entry per gang in index order, with S1/S2 as
        // labels and false as the initial value.
        List<DataPoint> list = new ArrayList<>();
        list.add(new DataPoint(DP_SW_1, "S1", false));
        list.add(new DataPoint(DP_SW_2, "S2", false));
        return list;
    }

    @Override
    public boolean isOn() {
        boolean isOn = false;
        if (data != null) {
            Object sw1 = data.get(DP_SW_1);
            Object sw2 = data.get(DP_SW_2);
            // On only when both keys are present and both are true; a missing value for either
            // gang, or a null data map, gives false.
            if (sw1 != null && sw2 != null) {
                isOn = (boolean) sw1 && (boolean) sw2;
            }
        }
        return isOn;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            // Both gangs go in one map, so they are sent together in a single write call.
            hashMap.put(DP_SW_1, true);
            hashMap.put(DP_SW_2, true);
            device.write(hashMap, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            hashMap.put(DP_SW_1, false);
            hashMap.put(DP_SW_2, false);
            device.write(hashMap, sn);
        }
    }

    @Override
    public void switchX(int index) {
        if (device != null) {
            ConcurrentHashMap<String, Object> hashMap = new ConcurrentHashMap<>();
            // Toggles from the last known state: if data is null or the gang's key is absent,
            // isSwitchOn gives false, so this writes true.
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
        String key;
        switch (index) {
            // The default label comes before case 0 and falls through into it, so any index other
            // than 1, such as -1 or 5, maps to SW_1.
            default:
            case 0:
                key = DP_SW_1;
                break;
            case 1:
                key = DP_SW_2;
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
        // Matches the two data points listed and the indexes 0 and 1 that getDPKey tells apart.
        return 2;
    }
}
