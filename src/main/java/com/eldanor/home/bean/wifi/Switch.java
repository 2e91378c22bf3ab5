/*
 * Abstract multi-channel switch that adds per-channel toggling, per-channel state and a channel
 * count to Device, and leaves all three to subclasses.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 多路开关
 */
public abstract class Switch extends Device {

    public Switch(int sn, int icon, GizWifiDevice device) {
        super(sn, icon, device);
    }

    /**
     * 切换第index路
     */
    public abstract void switchX(int index);

    public abstract boolean isSwitchOn(int index);

    /**
     * 路数
     */
    public abstract int getSwitchNumber();
}
