/*
 * Shows the first step of adding a group: it sets the title bar text and, when the complete button
 * is tapped, pushes ControlAdd2Fragment.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;

public class ControlAdd1Fragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_control_add1;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        setupTitleBar();
    }

    private void setupTitleBar(){
        getTitleBar().setLeftText(R.string.group_add_step1);
    }

    @OnClick(R.id.btn_complete_add1)
    void onClick(View view){
        // Each tap adds a new ControlAdd2Fragment instance; this page stays below it.
        addFragment(new ControlAdd2Fragment());
    }
}
