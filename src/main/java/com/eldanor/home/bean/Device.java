/*
 * Abstract base that wraps a Gizwits device and keeps the data points it last reported, leaving
 * the product secret and on/off behaviour to subclasses. Subclasses write through the wrapped
 * device, passing sn, and read their state from data. The action hooks default to unset values and
 * an empty action, so a subclass overrides only what it supports.
 */
package com.eldanor.home.bean;

import android.graphics.Color;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备：包装机智云设备，保存最近一次上报的数据点。
 */
public abstract class Device {

    protected GizWifiDevice device;
    /**
     * Handed to device.write along with each data map by the subclasses.
     */
    protected int sn;
    /**
     * Null until setData runs; the shown subclasses read a null map or a missing key as off.
     */
    protected Map<String, Object> data;

    private final int icon;

    /**
     * 首页是否展开常用功能。
     */
    public boolean showCommon;

    /**
     * @param sn     写数据点时的序号
     * @param icon   图标
     * @param device 设备，动作编辑时为null
     */
    public Device(int sn, int icon, GizWifiDevice device) {
        this.sn = sn;
        this.icon = icon;
        this.device = device;
    }

    public GizWifiDevice getDevice() {
        return device;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * 设备上报的数据点，可能为null。
     */
    public void setData(ConcurrentHashMap<String, Object> data) {
        this.data = data;
    }

    public abstract String getProductSecret();

    public abstract boolean isOn();

    public abstract void turnOn();

    public abstract void turnOff();

    /**
     * 可作为动作的数据点。
     */
    public List<DataPoint> getActionDataPoints() {
        return new ArrayList<>();
    }

    /**
     * @return 1开，0关，-1未设置
     */
    public int getActionSwitch(Map<String, Object> action) {
        return -1;
    }

    /**
     * @return 模式，-1未设置
     */
    public int getActionMode(Map<String, Object> action) {
        return -1;
    }

    /**
     * @return 颜色，Color.TRANSPARENT未设置（选出的颜色都不透明，白色即-1）
     */
    public int getActionColor(Map<String, Object> action) {
        return Color.TRANSPARENT;
    }

    /**
     * 由开关、模式、颜色组成动作，-1的开关、模式和透明的颜色不加入。
     */
    public Map<String, Object> getAction(int switchState, int mode, int color) {
        return new HashMap<>();
    }
}
