/*
 * Carousel slide loaded from the carousel endpoint, with a show flag.
 */
package com.eldanor.home.bean;

/**
 * 轮播图
 */
public class Carousel {

    public boolean show;
    public String image;
    public String title;
    public String url;
}
