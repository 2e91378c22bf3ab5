/*
 * Serializable rule bean that is read and written through its public fields. createDefault returns
 * a rule with rule_id -1, a generated name, a default icon, an empty input list, and one empty
 * group in each of condition and output. getIcon and setIcon convert between the icon file name
 * kept in remark and an Android asset URL.
 */
package com.eldanor.home.bean.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Rule implements Serializable {

    public String did;
    public String event;
    public RulesEventAttr event_attr;
    public int interval;
    public String name;
    public String product_key;
    public String remark;
    public int rule_id;

    public List<List<RulesCondition>> condition;
    public List<RulesInput> input;
    public List<List<RulesOutput>> output;

    public static Rule createDefault() {
        Rule rule = new Rule();
        rule.rule_id = -1;
        // The suffix is the current time in milliseconds modulo 1000, so it is a number from 0 to
        // 999.
        rule.name = "设备联动" + System.currentTimeMillis() % 1000;
        rule.remark = "scene_icon_11.png";
        rule.interval = 0;
        rule.input = new ArrayList<>();
        rule.condition = new ArrayList<>();
        rule.condition.add(new ArrayList<RulesCondition>());
        rule.output = new ArrayList<>();
        rule.output.add(new ArrayList<RulesOutput>());
        return rule;
    }

    public String getIcon() {
        return "file:///android_asset/img/" + remark;
    }

    public void setIcon(String icon) {
        String[] parts = icon.split("/");
        this.remark = parts[parts.length - 1];
    }
}
