/*
 * Device subclass for a colour light. It reads state from the inherited data map and sends
 * commands through the wrapped GizWifiDevice. Each command builds a fresh map from data-point name
 * to value and writes it with the inherited sn; when no device is attached, commands do nothing.
 * The getAction methods convert between a stored action map and three int states, where -1 or a
 * transparent colour means unset. The three getAction readers fall back to Device when this
 * light's keys are absent.
 */
package com.eldanor.home.bean.wifi;

import android.graphics.Color;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 灯
 */
public class Light extends Device {

    public static final String PRODUCT_KEY = "b73c47e9d80e4449963ab582d5ebc3ee";
    public static final String PRODUCT_SECRET = "YOUR_LIGHT_PRODUCT_SECRET";

    private static final int DEFAULT_ICON = R.drawable.device_light;
    private static final int DEFAULT_SN = 2900;

    /**
     * These data-point names are the keys in both the live data map and every map written to the
     * device.
     */
    private static final String DP_ON_OFF = "on_off";
    private static final String DP_RED = "red";
    private static final String DP_GREEN = "green";
    private static final String DP_BLUE = "blue";
    private static final String DP_MELODY = "melody";

    public Light() {
        this(null);
    }

    public Light(GizWifiDevice device) {
        super(DEFAULT_SN, DEFAULT_ICON, device);
    }

    @Override
    public String getProductSecret() {
        return PRODUCT_SECRET;
    }

    @Override
    public boolean isOn() {
        // Reports off when no data has arrived or on_off is missing. A value that is not a Boolean
        // would make the cast throw.
        if (data != null) {
            Object on = data.get(DP_ON_OFF);
            if (on != null) {
                return (boolean) on;
            }
        }
        return false;
    }

    @Override
    public void turnOn() {
        if (device != null) {
            // Only on_off is sent; colour and mode are not part of this write.
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_ON_OFF, true);
            device.write(map, sn);
        }
    }

    @Override
    public void turnOff() {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_ON_OFF, false);
            device.write(map, sn);
        }
    }

    public void color(int color) {
        if (device != null) {
            // The channels are split out of the ARGB int and alpha is dropped. For example,
            // 0xFF336699 sends red 51, green 102 and blue 153.
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put(DP_RED, r);
            map.put(DP_GREEN, g);
            map.put(DP_BLUE, b);
            // All three channels go out in a single write rather than three separate ones.
            device.write(map, sn);
        }
    }

    public void mode(int mode) {
        if (device != null) {
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            // The mode value is sent unchanged, with no range check.
            map.put(DP_MELODY, mode);
            device.write(map, sn);
        }
    }

    public int getColor() {
        int r, g, b;
        // White is the default, used when data is null or any one of the three channels is
        // missing.
        r = g = b = 255;
        if (data != null) {
            Object red = data.get(DP_RED);
            Object green = data.get(DP_GREEN);
            Object blue = data.get(DP_BLUE);
            if (red != null && green != null && blue != null) {
                // These casts need Integer values. Unlike getActionColor, no conversion from
                // another Number type is done here.
                r = (int) red;
                g = (int) green;
                b = (int) blue;
            }
        }
        // Alpha is fixed at 255, so the returned colour is always opaque.
        return Color.argb(255, r, g, b);
    }

    public int getMode() {
        if (data != null) {
            Object melody = data.get(DP_MELODY);
            if (melody != null) {
                // Returns 0 when no data has arrived or the melody key is missing.
                return (int) melody;
            }
        }
        return 0;
    }


    @Override
    public int getActionSwitch(Map<String, Object> action) {
        // -1 is the unset mark for a switch, matching what getAction leaves out.
        if (action == null || action.isEmpty()) {
            return -1;
        }

        Object on = action.get(DP_ON_OFF);
        if (on != null) {
            // Maps true to 1 and false to 0; a value that is not a Boolean makes the cast throw.
            return ((boolean) on) ? 1 : 0;
        }
        // Without an on_off key, the parent Device decides the result.
        return super.getActionSwitch(action);
    }

    @Override
    public int getActionMode(Map<String, Object> action) {
        if (action == null || action.isEmpty()) {
            return -1;
        }

        // melody is a number: an Integer from the action screens, a Double when read back from JSON.
        Object melody = action.get(DP_MELODY);
        if (melody != null) {
            return ((Number) melody).intValue();
        }
        // Without a melody key, the parent Device decides the result.
        return super.getActionMode(action);
    }

    @Override
    public int getActionColor(Map<String, Object> action) {
        if (action == null || action.isEmpty()) {
            // An empty action has no colour, so the method returns transparent, the mark getAction
            // skips.
            return Color.TRANSPARENT;
        }

        Object red = action.get(DP_RED);
        Object green = action.get(DP_GREEN);
        Object blue = action.get(DP_BLUE);
        if (red != null && green != null && blue != null) {
            // Converting through Number accepts either Integer or Double channels, so a channel
            // read back as 255.0 becomes 255.
            return Color.argb(255, ((Number) red).intValue(), ((Number) green).intValue(), ((Number) blue).intValue());
        }
        return super.getActionColor(action);
    }

    /**
     * A switch or mode of -1 and a transparent color are left out of the map; opaque white is -1,
     * so color has its own mark. A switch value of 0 means off, and anything else means on.
     */
    @Override
    public Map<String, Object> getAction(int switchState, int modeState, int colorState) {
        // Example: getAction(1, -1, Color.TRANSPARENT) gives {on_off=true}, and getAction(0, 3,
        // Color.RED) gives on_off false, melody 3, red 255, green 0 and blue 0.
        Map<String, Object> action = new HashMap<>();

        if (switchState != -1) {
            action.put(DP_ON_OFF, switchState == 0 ? false : true);
        }

        if (modeState != -1) {
            action.put(DP_MELODY, modeState);
        }

        if (colorState != Color.TRANSPARENT) {
            action.put(DP_RED, Color.red(colorState));
            action.put(DP_GREEN, Color.green(colorState));
            action.put(DP_BLUE, Color.blue(colorState));
        }
        return action;
    }

}
