/*
 * Maps a Gizwits device, or a bare product key, to the matching Device subclass. Both public
 * overloads end in one private switch on the product key. The device-based overload first checks
 * the product type, so a central control becomes a Control whatever its key. Passing only a key
 * gives an instance without a device, whose writes are skipped, which is what action editing
 * needs.
 */
package com.eldanor.home.bean;

import com.eldanor.home.bean.wifi.Control;
import com.eldanor.home.bean.wifi.Light;
import com.eldanor.home.bean.wifi.PanelLight;
import com.eldanor.home.bean.wifi.Socket100A;
import com.eldanor.home.bean.wifi.Socket100B;
import com.eldanor.home.bean.wifi.Socket100C;
import com.eldanor.home.bean.wifi.Socket200B;
import com.eldanor.home.bean.wifi.Socket200C;
import com.eldanor.home.bean.wifi.Socket200Q;
import com.eldanor.home.bean.wifi.Socket201B;
import com.eldanor.home.bean.wifi.Strip;
import com.eldanor.home.bean.wifi.Switch100K;
import com.eldanor.home.bean.wifi.Switch200K;
import com.eldanor.home.bean.wifi.WallLight;
import com.eldanor.home.bean.wifi.Watering;
import com.eldanor.home.bean.zigbee.ZLight;
import com.eldanor.home.bean.zigbee.ZSwitch100K;
import com.eldanor.home.bean.zigbee.ZSwitch200K;
import com.eldanor.home.bean.zigbee.ZSwitch300K;
import com.eldanor.home.bean.zigbee.ZSwitch400K;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceType;

/**
 * 根据产品标识创建设备
 */
public class DeviceFactory {

    /**
     * @return 设备对应的Device，中控按类型；未知产品返回null。
     */
    public static Device newDevice(GizWifiDevice device) {
        // Checked before the key, so any central control maps to Control regardless of its product
        // key.
        if (device.getProductType() == GizWifiDeviceType.GizDeviceCenterControl) {
            return new Control(device);
        }
        // Every other device is resolved by its product key, and the real device is kept so writes
        // reach it.
        return newDevice(device.getProductKey(), device);
    }

    /**
     * @return 不带设备的Device，用于编辑动作；未知产品返回null。
     */
    public static Device newDevice(String productKey) {
        // The shown subclasses skip writes when device is null, so this result only describes data
        // points and actions.
        return newDevice(productKey, null);
    }

    private static Device newDevice(String productKey, GizWifiDevice device) {
        // A string switch compares with equals, so every case key must be a distinct compile-time
        // constant; a null productKey throws NullPointerException here.
        switch (productKey) {
            case Light.PRODUCT_KEY:
                return new Light(device);
            case Strip.PRODUCT_KEY:
                return new Strip(device);
            case WallLight.PRODUCT_KEY:
                return new WallLight(device);
            case PanelLight.PRODUCT_KEY:
                return new PanelLight(device);
            case Socket100A.PRODUCT_KEY:
                return new Socket100A(device);
            case Socket100B.PRODUCT_KEY:
                return new Socket100B(device);
            case Socket100C.PRODUCT_KEY:
                return new Socket100C(device);
            case Socket200B.PRODUCT_KEY:
                return new Socket200B(device);
            case Socket200C.PRODUCT_KEY:
                return new Socket200C(device);
            case Socket200Q.PRODUCT_KEY:
                return new Socket200Q(device);
            case Socket201B.PRODUCT_KEY:
                return new Socket201B(device);
            case Watering.PRODUCT_KEY:
                return new Watering(device);
            case Switch100K.PRODUCT_KEY:
                return new Switch100K(device);
            case Switch200K.PRODUCT_KEY:
                return new Switch200K(device);
            case ZLight.PRODUCT_KEY:
                return new ZLight(device);
            case ZSwitch100K.PRODUCT_KEY:
                return new ZSwitch100K(device);
            case ZSwitch200K.PRODUCT_KEY:
                return new ZSwitch200K(device);
            case ZSwitch300K.PRODUCT_KEY:
                return new ZSwitch300K(device);
            case ZSwitch400K.PRODUCT_KEY:
                return new ZSwitch400K(device);
            // Unknown keys return null, so callers must check the result before using it.
            default:
                return null;
        }
    }
}
