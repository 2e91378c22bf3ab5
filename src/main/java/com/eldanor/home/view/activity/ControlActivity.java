/*
 * Hosts a ControlFragment built for the device from the key_device extra, and remembers where the
 * user last pressed. dispatchTouchEvent records the position of each ACTION_DOWN before normal
 * dispatch, and getPoint exposes it for positioning the long-press menu.
 */
package com.eldanor.home.view.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.ControlFragment;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * 中控：子设备列表，设备取自启动Intent的key_device。
 */
public class ControlActivity extends BaseActivity {

    /**
     * One Point is reused and updated in place. Callers of getPoint get this same instance, so its
     * values change on the next press.
     */
    private Point point = new Point();

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        GizWifiDevice device = getIntent().getParcelableExtra("key_device");
        addFragment(ControlFragment.newInstance(device));
    }

    /**
     * 记录按下的位置，长按菜单显示在此处。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getX and getY are relative to the window and are truncated to int; for example,
            // 120.7 becomes 120.
            point.x = (int) ev.getX();
            point.y = (int) ev.getY();
        }
        // The point is updated before the event is dispatched, so any handler reacting to this
        // press already sees the new position.
        return super.dispatchTouchEvent(ev);
    }

    public Point getPoint() {
        return point;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_control;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_control;
    }
}
