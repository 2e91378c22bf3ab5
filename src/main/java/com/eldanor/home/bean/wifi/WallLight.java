/*
 * Wall light that behaves exactly as Light and differs only in its product key and the secret
 * getProductSecret returns.
 */
package com.eldanor.home.bean.wifi;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 壁灯：数据点与灯相同
 */
public class WallLight extends Light {

    public static final String PRODUCT_KEY = "fec090e5a2b64f68871361a841262c28";
    public static final String PRODUCT_SECRET = "YOUR_WALL_LIGHT_PRODUCT_SECRET";

    public WallLight() {
        this(null);
    }

    public WallLight(GizWifiDevice device) {
        super(device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }
}
