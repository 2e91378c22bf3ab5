/*
 * Serializable output step whose type is set by its factory: "devctrl" from createDeviceOutput or
 * "delay" from createDelayOutput. name and product_key are transient and are left out of Java
 * serialization. delay holds the number passed to createDelayOutput and stays 0 for device
 * outputs.
 */
package com.eldanor.home.bean.rule;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RulesOutput implements Serializable {


    public static final String TYPE_DEVICE = "devctrl";
    public static final String TYPE_DELAY = "delay";

    public String type;

    public String did;
    public List<Object> raw;
    public Map<String, Object> attrs;

    public transient String name;
    public transient String product_key;

    public int delay;

    public static RulesOutput createDeviceOutput() {
        RulesOutput output = new RulesOutput();
        output.type = TYPE_DEVICE;
        // The placeholder label goes only into the transient name field, so it is not serialized
        // with the output.
        output.name = "选择设备";
        return output;
    }

    public static RulesOutput createDelayOutput(int delay) {
        RulesOutput output = new RulesOutput();
        output.type = TYPE_DELAY;
        output.delay = delay;
        return output;
    }
}
