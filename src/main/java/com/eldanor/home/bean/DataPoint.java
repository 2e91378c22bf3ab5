package com.eldanor.home.bean;

/**
 * 数据点：名称、显示的别名和值
 */
public class DataPoint {

    public String name;
    public String alias;
    public Object value;

    public DataPoint(String name, String alias, Object value) {
        this.name = name;
        this.alias = alias;
        this.value = value;
    }

    /**
     * A null value counts as false; a rule's condition gives the value as text.
     */
    public boolean getBooleanValue() {
        return Boolean.parseBoolean(String.valueOf(value));
    }
}
