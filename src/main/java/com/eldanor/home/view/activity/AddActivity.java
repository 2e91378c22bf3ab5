/*
 * Reads the central-control device once in initial and places ControlAdd1Fragment in
 * fl_container_add. getDevice then hands out that same device object to any code holding this
 * activity.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.ControlAdd1Fragment;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;

/**
 * 中控添加子设备，中控取自启动Intent的key_device。
 */
public class AddActivity extends BaseActivity {

    private GizWifiCentralControlDevice device;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        // Stays null when the starting intent carries no key_device extra; getDevice then returns
        // null.
        device = getIntent().getParcelableExtra("key_device");
        addFragment(new ControlAdd1Fragment());
    }

    public GizWifiCentralControlDevice getDevice() {
        return device;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_add;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add;
    }
}
