/*
 * Device subclass for a socket switched through the OnOff data point. isOn reads that key from the
 * inherited data map and reports false when it is missing. turnOn and turnOff write the key
 * through the wrapped GizWifiDevice with the inherited sn and do nothing when no device is
 * attached. getActionDataPoints offers OnOff as the only data point for actions, with a Chinese or
 * English label chosen by ToolUtils.isChinese.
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

public class Socket100A extends Device {

    public static final String PRODUCT_KEY = "39fcfaa21c8d4561a5d0f63a9e7661d5";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_100A_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_socket_100a;
    private static final int DEFAULT_SN = 2221;

    private static final String DP_OnOff = "OnOff";

    private static final String DP_Power_Consumption = "Power_Consumption";

    private static final String DP_Time_On_Minute = "Time_On_Minute";
    private static final String DP_Time_Off_Minute = "Time_Off_Minute";
    private static final String DP_Week_Repeat = "Week_Repeat";
    private static final String DP_Time_OnOff = "Time_OnOff";
    private static final String DP_CountDown_Minute = "CountDown_Minute";
    private static final String DP_CountDown_OnOff = "CountDown_OnOff";

    public Socket100A() {
        this(null);
    }

    public Socket100A(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public List<DataPoint> getActionDataPoints() {

        List<DataPoint> dataPoints = new ArrayList<>();

        // Only the label depends on the language; the key is OnOff in both branches.
        if (ToolUtils.isChinese()) {
            dataPoints.add(new DataPoint(Socket100A.DP_OnOff, "开关", false));

        } else {
            dataPoints.add(new DataPoint(Socket100A.DP_OnOff, "Switch", false));

        }
        return dataPoints;
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public boolean isOn() {
        // Reports off when no data has arrived or OnOff is missing; a value that is not a Boolean
        // would make the cast throw.
        if (data != null) {
            Object on = data.get(DP_OnOff);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            // Each call builds a new map holding only OnOff, so the write carries just the switch
            // change.
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_OnOff, true);
            device.write(map, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_OnOff, false);
            device.write(map, sn);
        }
    }

}
