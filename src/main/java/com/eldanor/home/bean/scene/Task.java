/*
 * Serializable step of a Scene whose task_type string says which kind of step it is.
 * createTimerTask sets time, createDeviceTask sets only a placeholder dev_alias, and
 * createGroupTask sets product_key, the group fields, raw and attrs; every field a factory does
 * not set keeps its default. productName is transient and is skipped by Java serialization.
 */
package com.eldanor.home.bean.scene;

import java.io.Serializable;
import java.util.Map;

public class Task implements Serializable {

    public String task_type;

    public String did;
    public String product_key;
    public Map<String, Object> attrs;

    public int time;

    public String group_name;
    public String raw;
    public String dev_remark;
    public String dev_alias;

    public String group_id;
    public String verbose_name;

    public static final String TASK_TYPE_DEVICE = "device";
    public static final String TASK_TYPE_GROUP = "group";
    /**
     * The timer constant's stored value is "delay", so any code that compares task_type must use
     * the constant and not the word timer.
     */
    public static final String TASK_TYPE_TIMER = "delay";

    public transient String productName;

    public static Task createTimerTask(int time) {
        Task task = new Task();
        task.task_type = TASK_TYPE_TIMER;
        task.time = time;
        return task;
    }

    public static Task createDeviceTask() {
        Task task = new Task();
        task.task_type = TASK_TYPE_DEVICE;
        task.dev_alias = "选择设备";
        return task;
    }

    public static Task createGroupTask(String productKey, String groupName, String raw, Map<String, Object> attrs, String groupId, String verboseName) {
        Task task = new Task();
        task.task_type = TASK_TYPE_GROUP;
        task.product_key = productKey;
        task.group_name = groupName;
        task.raw = raw;
        // The caller's map is stored by reference, not copied, so later changes to that map show
        // up in this task.
        task.attrs = attrs;
        task.group_id = groupId;
        task.verbose_name = verboseName;
        return task;
    }

    @Override
    public String toString() {
        // Prints every serialized field except productName, in a fixed order; unset fields print
        // as null, or as 0 for time.
        return "(" + task_type + ", " + did + ", " + product_key + ", " + group_name + ", " + raw + ", " + attrs + ", " + dev_remark + ", " + time + ", " + group_id + ", " + verbose_name + ", " + dev_alias + ")";
    }
}
