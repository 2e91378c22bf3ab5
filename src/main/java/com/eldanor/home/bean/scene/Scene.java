/*
 * Serializable scene bean holding a name, an icon file name in remark, and an ordered list of Task
 * steps. getIcon and setIcon convert between that file name and an Android asset URL, and
 * createDefault returns a scene with a generated name, a default icon and an empty task list.
 */
package com.eldanor.home.bean.scene;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Scene implements Serializable {

    public String scene_name;
    public String remark;
    public List<Task> tasks;
    public String id;
    public String created_at;
    public String updated_at;

    public Scene() {
    }

    public Scene(String sceneName, String remark, List<Task> tasks) {
        this.scene_name = sceneName;
        this.remark = remark;
        this.tasks = tasks;
    }

    public String getIcon() {
        return "file:///android_asset/img/" + remark;
    }

    public void setIcon(String icon) {
        String[] parts = icon.split("/");
        this.remark = parts[parts.length - 1];
    }

    public static Scene createDefault() {
        Scene scene = new Scene();
        // The suffix is the current millisecond time modulo 1000, which ranges from 0 to 999.
        scene.scene_name = "智能场景" + System.currentTimeMillis() % 1000;
        scene.remark = "scene_icon_11.png";
        scene.tasks = new ArrayList<>();
        return scene;
    }
}
