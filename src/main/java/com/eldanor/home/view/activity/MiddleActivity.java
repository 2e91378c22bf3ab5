/*
 * Holds one mutable action map for the subclass screens to share. Editors change the map returned
 * by getAction in place, and setAction replaces the whole map.
 */
package com.eldanor.home.view.activity;

import com.eldanor.home.common.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 定时、场景、联动的父类：保存动作界面读写的动作。
 */
public abstract class MiddleActivity extends BaseActivity {

    private Map<String, Object> mAction = new HashMap<>();

    /**
     * 当前编辑的动作，从不为null。
     */
    public Map<String, Object> getAction() {
        return mAction;
    }

    /**
     * 新的定时、任务、规则没有动作（null），换成空的动作。
     */
    public void setAction(Map<String, Object> action) {
        mAction = action == null ? new HashMap<String, Object>() : action;
    }
}
