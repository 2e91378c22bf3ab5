/*
 * Shows the country or region picker by placing a new CodeFragment in fl_container_country, using
 * the activity_country layout.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.CodeFragment;

/**
 * 国家/地区选择
 */
public class CountryActivity extends BaseActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        addFragment(new CodeFragment());
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_country;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country;
    }
}
