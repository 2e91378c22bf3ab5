/*
 * Runs a full-screen launch screen. It logs the Gizwits SDK version, hides the system bars with
 * ImmersionBar, and adds SplashFragment to the splash container. onKeyDown returns true for Back
 * and Home, which marks those keys as consumed so the default handling never sees them. Every
 * other key is passed to super unchanged.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.SplashFragment;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;

public class SplashActivity extends BaseActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        Logger.d(GizWifiSDK.sharedInstance().getVersion());
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        addFragment(new SplashFragment());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 启动页屏蔽返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_splash;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }
}
