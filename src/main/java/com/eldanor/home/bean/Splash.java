/*
 * Launch-screen data loaded from the splash endpoint, with a show flag.
 */
package com.eldanor.home.bean;

/**
 * 启动页
 */
public class Splash {

    public boolean show;
    public String url;
    public String words;
    public String image;
    public String version;
}
