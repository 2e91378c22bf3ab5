/*
 * Shows the login screen by placing a LoginFragment in fl_container_login and opening a UAPPDialog
 * on each initial call.
 */
package com.eldanor.home.view.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.dialog.UAPPDialog;
import com.eldanor.home.view.fragment.LoginFragment;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        addFragment(new LoginFragment());

        // The dialog id is the current millisecond time cast to int, which keeps only the low 32
        // bits, so it may be negative.
        Dialog dialog = new UAPPDialog.Builder(this)
                .setId((int)System.currentTimeMillis())
                .create();
        dialog.show();

    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_login;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

}
