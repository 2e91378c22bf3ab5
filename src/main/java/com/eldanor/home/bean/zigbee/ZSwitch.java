/*
 * Abstract Zigbee switch base that passes sn, icon and device on to Switch and adds no behaviour.
 */
package com.eldanor.home.bean.zigbee;

import com.eldanor.home.bean.wifi.Switch;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Zigbee多路开关
 */
public abstract class ZSwitch extends Switch {

    public ZSwitch(int sn, int icon, GizWifiDevice device) {
        super(sn, icon, device);
    }
}
