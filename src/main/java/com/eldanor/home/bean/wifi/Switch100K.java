/*
 * Wi-Fi one-channel switch that inherits ZSwitch100K's SW_1 handling, default sn and icon
 * unchanged; it replaces only the product key and secret, so DeviceFactory can tell the two apart.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.bean.zigbee.ZSwitch100K;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Wi-Fi一位开关：数据点与Zigbee开关相同
 */
public class Switch100K extends ZSwitch100K {

    public static final String PRODUCT_KEY = "a0c3c75445a44cb4bee00eda550bd61c";
    public static final String PRODUCT_SECRET = "YOUR_SWITCH_100K_PRODUCT_SECRET";

    public Switch100K() {
        this(null);
    }

    public Switch100K(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
