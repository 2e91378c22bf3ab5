/*
 * Power strip whose outlets share one index across two parallel arrays, holding the data-point
 * name and the alias. Reads come from the last reported data. Writes build a fresh map of
 * booleans, send it with sn, and are skipped when no device is wrapped. Overall on/off is derived
 * from the state of each outlet.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 四孔带USB插线板：0为USB，1到4为K1到K4
 */
public class Socket201B extends Device {

    public static final String PRODUCT_KEY = "49652a464e9b4812ab9aae4793efe7cd";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_201B_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_socket_100b;
    private static final int DEFAULT_SN = 2241;

    /**
     * Index i here must match ALIASES[i], and both arrays need the same length, or
     * getActionDataPoints overruns.
     */
    private static final String[] DP_SOCKETS = {"USBOnOff", "OnOff1", "OnOff2", "OnOff3", "OnOff4"};
    private static final String[] ALIASES = {"USB", "K1", "K2", "K3", "K4"};

    public Socket201B() {
        this(null);
    }

    public Socket201B(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    /**
     * One action data point per outlet, in DP_SOCKETS order, each starting as false.
     */
    @Override
    public List<DataPoint> getActionDataPoints() {
        List<DataPoint> dataPoints = new ArrayList<>();
        for (int i = 0; i < DP_SOCKETS.length; i++) {
            dataPoints.add(new DataPoint(DP_SOCKETS[i], ALIASES[i], false));
        }
        return dataPoints;
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    /**
     * On while any outlet is on.
     */
    @Override
    public boolean isOn() {
        return !isAllOff();
    }

    @Override
    public void turnOn() {
        writeAll(true);
    }

    @Override
    public void turnOff() {
        writeAll(false);
    }

    /**
     * Sends all five outlet keys in one write, so turnOn or turnOff switches every outlet
     * together.
     */
    private void writeAll(boolean on) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            for (String key : DP_SOCKETS) {
                map.put(key, on);
            }
            device.write(map, sn);
        }
    }

    /**
     * Toggles one outlet from its last reported state.
     */
    public void switchSocket(int index) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            // The new value inverts the reported state, so an outlet with no report yet is written
            // on; an index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            map.put(DP_SOCKETS[index], !isSocketOn(index));
            device.write(map, sn);
        }
    }

    /**
     * A null data map or a missing key counts as off.
     */
    public boolean isSocketOn(int index) {
        if (data != null) {
            Object on = data.get(DP_SOCKETS[index]);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    public boolean isAllOn() {
        for (int i = 0; i < DP_SOCKETS.length; i++) {
            if (!isSocketOn(i)) return false;
        }
        return true;
    }

    public boolean isAllOff() {
        for (int i = 0; i < DP_SOCKETS.length; i++) {
            if (isSocketOn(i)) return false;
        }
        return true;
    }
}
