/*
 * Device subclass for a panel light with a master switch, separate cool and warm switches, a
 * colour temperature and brightness for each channel. Getters read the inherited data map and
 * return 0 or false when a value is missing. Commands build a data-point map and write it through
 * the wrapped GizWifiDevice with the inherited sn, doing nothing when no device is attached.
 * switchX and isXOn choose their key through getDPKey.
 */
package com.eldanor.home.bean.wifi;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 面板灯
 */
public class PanelLight extends Device {

    public static final String PRODUCT_KEY = "ad5992a9c2474defab0a60d4e46cb82a";
    public static final String PRODUCT_SECRET = "YOUR_PANEL_LIGHT_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_light;
    private static final int DEFAULT_SN = 1029;

    private static final String DP_SWITCH = "switch";
    private static final String DP_WARM_TONE = "warm_tone";
    private static final String DP_COOL_TONE = "cool_tone";
    private static final String DP_COLOR_TEMPERATURE = "color_temperature";
    private static final String DP_WARM_LUM = "warm_lum";
    private static final String DP_COOL_LUM = "cool_lum";

    /**
     * Every temperature and brightness value is clamped to this range before it is sent.
     */
    private static final int LOWER_LIMIT = 0;
    private static final int UPPER_LIMIT = 100;

    public PanelLight() {
        this(null);
    }

    public PanelLight(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public boolean isOn() {
        // Reads only the master switch key; reports off when data is null or the key is missing.
        if (data != null) {
            Object on = data.get(DP_SWITCH);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_SWITCH, true);
            device.write(map, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_SWITCH, false);
            device.write(map, sn);
        }
    }

    /**
     * 开关，0为冷光，1为暖光，其他为所有灯
     */
    public void switchX(int which) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            String key = getDPKey(which);
            // Toggles by inverting the last state reported in data, so the result depends on data
            // being up to date; with no data, isXOn is false and true is sent.
            boolean on = !isXOn(which);
            map.put(key, on);
            device.write(map, sn);
        }
    }

    /**
     * 是否开启，0为冷光，1为暖光，其他为所有灯
     */
    public boolean isXOn(int which) {
        if (data != null) {
            String key = getDPKey(which);
            Object on = data.get(key);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    public void adjustTemperature(int temperature) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            // The value is clamped into 0 to 100, so 150 sends 100, -5 sends 0 and 42 sends 42.
            int t = temperature > UPPER_LIMIT ? UPPER_LIMIT : temperature;
            t = t < LOWER_LIMIT ? LOWER_LIMIT : t;
            map.put(DP_COLOR_TEMPERATURE, t);
            device.write(map, sn);
        }
    }

    public void adjustBrightness(int brightness) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            int b = brightness > UPPER_LIMIT ? UPPER_LIMIT : brightness;
            b = b < LOWER_LIMIT ? LOWER_LIMIT : b;
            // Both channels get the same value in one write, which replaces any earlier difference
            // between warm and cool brightness.
            map.put(DP_WARM_LUM, b);
            map.put(DP_COOL_LUM, b);
            device.write(map, sn);
        }
    }

    public void adjustWarmBrightness(int warmBrightness) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            int b = warmBrightness > UPPER_LIMIT ? UPPER_LIMIT : warmBrightness;
            b = b < LOWER_LIMIT ? LOWER_LIMIT : b;
            // Only warm_lum goes into the map, so cool brightness is not part of this write.
            map.put(DP_WARM_LUM, b);
            device.write(map, sn);
        }
    }

    public void adjustCoolBrightness(int coolBrightness) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            int b = coolBrightness > UPPER_LIMIT ? UPPER_LIMIT : coolBrightness;
            b = b < LOWER_LIMIT ? LOWER_LIMIT : b;
            // Only cool_lum goes into the map, so warm brightness is not part of this write.
            map.put(DP_COOL_LUM, b);
            device.write(map, sn);
        }
    }

    public int getWarmLum() {
        if (data != null) {
            Object brightness = data.get(DP_WARM_LUM);
            if (brightness != null) {
                // Returns 0 when the value is unknown; the cast needs an Integer.
                return (int) brightness;
            }
        }
        return 0;
    }

    public int getCoolLum() {
        if (data != null) {
            Object brightness = data.get(DP_COOL_LUM);
            if (brightness != null) {
                return (int) brightness;
            }
        }
        return 0;
    }

    public int getColorTemperature() {
        if (data != null) {
            Object temperature = data.get(DP_COLOR_TEMPERATURE);
            if (temperature != null) {
                // Returns 0 when the value is unknown; the cast needs an Integer.
                return (int) temperature;
            }
        }
        return 0;
    }

    private String getDPKey(int which) {
        // Any value other than 0 or 1, for example 2 or -1, selects the master switch key.
        switch (which) {
            case 0:
                return DP_COOL_TONE;
            case 1:
                return DP_WARM_TONE;
            default:
                return DP_SWITCH;
        }
    }

}
