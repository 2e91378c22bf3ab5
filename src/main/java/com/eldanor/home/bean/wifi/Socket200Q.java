/*
 * Product variant built on Socket100A's data points and switching unchanged, overriding only
 * getProductSecret; DeviceFactory picks it by its own PRODUCT_KEY.
 */
package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 单孔插座：数据点与Socket100A相同
 */
public class Socket200Q extends Socket100A {

    public static final String PRODUCT_KEY = "fc225a3205ad42d18893d04c9aeb4a4e";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_200Q_PRODUCT_SECRET";

    public Socket200Q() {
        this(null);
    }

    public Socket200Q(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
