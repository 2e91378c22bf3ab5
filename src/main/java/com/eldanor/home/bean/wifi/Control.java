/*
 * Device subclass for a central control unit. It passes a fixed sn and drawable to Device and
 * wraps a GizWifiDevice. When the SDK reports that device as the center-control type, it exposes
 * the device as a GizWifiCentralControlDevice and returns its sub-device list.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceType;

import java.util.List;

/**
 * 中控
 */
public class Control extends Device {

    public static final String PRODUCT_KEY = "YOUR_CONTROL_PRODUCT_KEY";
    public static final String PRODUCT_SECRET = "YOUR_CONTROL_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_control;
    private static final int DEFAULT_SN = 3300;

    public Control() {
        this(null);
    }

    public Control(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    public GizWifiCentralControlDevice getCentralControlDevice() {
        // The cast happens only after the type check, so any other device type, or no device at
        // all, yields null instead of a ClassCastException.
        if (device != null && device.getProductType() == GizWifiDeviceType.GizDeviceCenterControl) {
            return (GizWifiCentralControlDevice) device;
        }
        return null;
    }

    public List<GizWifiDevice> getSubDeviceList() {
        GizWifiCentralControlDevice controlDevice = getCentralControlDevice();
        if (controlDevice != null) {
            // The SDK's list is returned as given. Callers must handle null, which comes back
            // whenever getCentralControlDevice finds no central control device.
            return controlDevice.getSubDeviceList();
        }
        return null;
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public boolean isOn() {
        return false;
    }

    @Override
    public void turnOn() {

    }

    @Override
    public void turnOff() {

    }

}
