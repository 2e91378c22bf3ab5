/*
 * Loads activity_config and, in initial after the base setup, places a new Config1Fragment in
 * fl_container_config as the first screen.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.Config1Fragment;

/**
 * 添加设备：承载配网的三步，从 Config1Fragment 开始。
 */
public class ConfigActivity extends BaseActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        addFragment(new Config1Fragment());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_config;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_config;
    }
}
