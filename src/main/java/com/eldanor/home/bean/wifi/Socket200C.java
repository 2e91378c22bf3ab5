/*
 * Product variant that keeps all of Socket100A's data points and switching, and differs only in
 * its product key and the secret getProductSecret returns.
 */
package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 单孔插座：数据点与Socket100A相同
 */
public class Socket200C extends Socket100A {

    public static final String PRODUCT_KEY = "a4c58a774def430cb1f1721fa9aafb87";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_200C_PRODUCT_SECRET";

    public Socket200C() {
        this(null);
    }

    public Socket200C(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
