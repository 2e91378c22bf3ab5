/*
 * Device subclass for a power strip switched through the "switch" data point. isOn reads that key
 * from the inherited data map and defaults to false. turnOn and turnOff write the key through the
 * wrapped GizWifiDevice with the inherited sn, only when a device is attached. getActionDataPoints
 * lists that key as the single action data point, labelled in Chinese or English according to
 * ToolUtils.isChinese.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.eldanor.home.bean.Device;
import com.eldanor.home.common.util.ToolUtils;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 超级插线板
 */
public class Socket100C extends Device {

    public static final String PRODUCT_KEY = "41803ecc40974e33abc3e2439328de9b";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_100C_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_socket_100b;
    private static final int DEFAULT_SN = 2233;

    private static final String DP_SWITCH = "switch";

    public Socket100C() {
        this(null);
    }

    public Socket100C(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public List<DataPoint> getActionDataPoints() {

        List<DataPoint> dataPoints = new ArrayList<>();

        // Only the label depends on the language; the key is the same in both branches.
        if (ToolUtils.isChinese()) {
            dataPoints.add(new DataPoint(Socket100C.DP_SWITCH, "开关", false));

        } else {
            dataPoints.add(new DataPoint(Socket100C.DP_SWITCH, "Switch", false));

        }
        return dataPoints;
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public boolean isOn() {
        // Reports off when no data has arrived or the key is missing; the cast needs a Boolean.
        if (data != null) {
            Object on = data.get(DP_SWITCH);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            // Each call sends a new map holding only the switch key.
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_SWITCH, true);
            device.write(map, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_SWITCH, false);
            device.write(map, sn);
        }
    }

}
