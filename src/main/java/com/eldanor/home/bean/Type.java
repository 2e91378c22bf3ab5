/*
 * Device type entry: an icon, a name and an extra string, all set by the constructor.
 */
package com.eldanor.home.bean;

/**
 * 设备类型
 */
public class Type {

    public int icon;
    public String name;
    public String extra;

    public Type(int icon, String name, String extra) {
        this.icon = icon;
        this.name = name;
        this.extra = extra;
    }
}
