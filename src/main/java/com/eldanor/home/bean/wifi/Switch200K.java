/*
 * Wi-Fi two-channel switch that inherits all data-point handling from ZSwitch200K and overrides
 * only the product secret; its own PRODUCT_KEY lets DeviceFactory create it separately.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.bean.zigbee.ZSwitch200K;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Wi-Fi两位开关：数据点与Zigbee开关相同
 */
public class Switch200K extends ZSwitch200K {

    public static final String PRODUCT_KEY = "a946475d67394f9082b215e932fe65d2";
    public static final String PRODUCT_SECRET = "YOUR_SWITCH_200K_PRODUCT_SECRET";

    public Switch200K() {
        this(null);
    }

    public Switch200K(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
