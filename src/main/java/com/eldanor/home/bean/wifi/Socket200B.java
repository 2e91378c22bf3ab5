/*
 * Product variant that reuses Socket100A's data points and switching unchanged; only its product
 * key and the secret returned by getProductSecret differ.
 */
package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 单孔插座：数据点与Socket100A相同
 */
public class Socket200B extends Socket100A {

    public static final String PRODUCT_KEY = "1bc47fe8a3864d35956b3c5236140cf2";
    public static final String PRODUCT_SECRET = "YOUR_SOCKET_200B_PRODUCT_SECRET";

    public Socket200B() {
        this(null);
    }

    public Socket200B(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
