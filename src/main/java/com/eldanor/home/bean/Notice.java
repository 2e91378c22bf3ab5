/*
 * Announcement loaded from the notice endpoint: an id, a show flag and the text.
 */
package com.eldanor.home.bean;

/**
 * 公告
 */
public class Notice {

    public long id;
    public boolean show;
    public String content;
}
