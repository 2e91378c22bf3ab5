/*
 * Profile-page option: a tag, a title and an icon, all set by the constructor.
 */
package com.eldanor.home.bean;

/**
 * 个人中心选项
 */
public class Option {

    public int tag;
    public String title;
    public int icon;

    public Option(int tag, String title, int icon) {
        this.tag = tag;
        this.title = title;
        this.icon = icon;
    }
}
