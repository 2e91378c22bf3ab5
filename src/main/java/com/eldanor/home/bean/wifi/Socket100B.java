/*
 * Device subclass for a socket switched as a whole through the ALL_OnOff data point. isOn reads
 * that key from the inherited data map and reports false when it is missing. turnOn and turnOff
 * write the key through the wrapped GizWifiDevice with the inherited sn and do nothing when no
 * device is attached. getActionDataPoints offers ALL_OnOff as the only action data point, with a
 * Chinese or English label chosen by ToolUtils.isChinese.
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

public class Socket100B extends Device {

    public static final String PRODUCT_KEY = "6089aa915d2c4c65b7e46a8bf5c44b27";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_100B_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_socket_100b;
    private static final int DEFAULT_SN = 2235;

    private static final String DP_ALL_OnOff = "ALL_OnOff";

    private static final String DP_OnOff1 = "OnOff1";
    private static final String DP_OnOff2 = "OnOff2";
    private static final String DP_OnOff3 = "OnOff3";
    private static final String DP_OnOff4 = "OnOff4";

    private static final String DP_USBOnOff = "USBOnOff";

    private static final String DP_Time = "Time";
    private static final String DP_SysTime = "SysTime";

    public Socket100B() {
        this(null);
    }

    public Socket100B(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public List<DataPoint> getActionDataPoints() {

        List<DataPoint> dataPoints = new ArrayList<>();

        // The branch changes only the label text; both branches use the ALL_OnOff key.
        if (ToolUtils.isChinese()) {
            dataPoints.add(new DataPoint(Socket100B.DP_ALL_OnOff, "开关", false));

        } else {
            dataPoints.add(new DataPoint(Socket100B.DP_ALL_OnOff, "Switch", false));

        }
        return dataPoints;
    }

    @Override
    public boolean isOn() {
        // Reports off when data is null or ALL_OnOff is missing; a value that is not a Boolean
        // makes the cast throw.
        if (data != null) {
            Object on = data.get(DP_ALL_OnOff);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            // A fresh map holding only ALL_OnOff is built for each call, so nothing else is
            // written alongside the switch.
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_ALL_OnOff, true);
            device.write(map, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_ALL_OnOff, false);
            device.write(map, sn);
        }
    }

}
