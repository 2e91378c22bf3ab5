/*
 * Gates the move to Config2Fragment behind the GPS provider being on and coarse location being
 * granted. The confirm button opens system location settings for a result when GPS is off, and
 * onActivityResult checks again on return. With GPS on, Config2Fragment is added at once if
 * permission is held, otherwise a lazily built PermissionManager asks and its listener adds it on
 * grant, shows a tip on denial, or a retry snackbar on rationale. The picture's frame animation
 * runs only between onResume and onPause.
 */
package com.eldanor.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.permission.PermissionListener;
import com.eldanor.home.common.permission.PermissionManager;
import com.eldanor.home.common.permission.PermissionUtils;
import com.google.android.material.snackbar.Snackbar;

public class Config1Fragment extends BaseFragment {

    /**
     * Separate codes keep the permission result and the settings result apart in their callbacks.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x209;
    private static final int LOCATION_REQUEST_CODE = 0x400;

    @BindView(R.id.iv_picture_config)
    ImageView mPictureView;
    @BindView(R.id.btn_confirm_config)
    Button mConfirmView;
    @BindView(R.id.tv_tip_config)
    TextView mTipView;

    private PermissionManager mPermissionManager;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_config1;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        setupTitleBar();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.config_add_device);
    }

    @Override
    public void onResume() {
        super.onResume();
        startAnimation();
    }

    private void startAnimation() {
        // The background must be an AnimationDrawable or the cast throws; a view with no
        // background is skipped.
        AnimationDrawable drawable = (AnimationDrawable) mPictureView.getBackground();
        if (drawable != null)
            drawable.start();
    }

    private void stopAnimation() {
        AnimationDrawable drawable = (AnimationDrawable) mPictureView.getBackground();
        if (drawable != null)
            drawable.stop();
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause so the animation does not keep running off screen.
        stopAnimation();
        super.onPause();
    }

    @OnClick({R.id.btn_confirm_config, R.id.tv_tip_config})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_config:
                // GPS is checked first; the permission is looked at only once GPS is on.
                if (isLocationServiceEnable())
                    go2Next();
                else
                    go2Settings();
                break;
            case R.id.tv_tip_config:
                // The help page is loaded from the app's bundled assets.
                addFragment(HelperFragment.newInstance("file:///android_asset/www/step.html"));
                break;
        }
    }

    private void go2Next() {
        // Only coarse location is checked and requested.
        if (PermissionManager.hasPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION"))
            addFragment(new Config2Fragment());
        else
            requestLocationPermission();
    }

    private void go2Settings() {
        // Started for a result so onActivityResult can check GPS again when the user comes back.
        toast("未开启GPS无法继续，请立即设置");
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    private final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onGranted() {
            // Same destination as the already-granted path in go2Next.
            addFragment(new Config2Fragment());
        }

        @Override
        public void onDenied() {
            toast(R.string.profile_permission_tip);
            // After the tip, PermissionUtils.gotoMiuiPermission is called with the context.
            PermissionUtils.gotoMiuiPermission(getContext());
        }

        @Override
        public void onShowRationale(String[] permissions) {
            // The snackbar stays until acted on; its action marks the manager positive and asks
            // again.
            Snackbar.make(mTipView, R.string.profile_permission_tip, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.profile_permission, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPermissionManager.setIsPositive(true);
                            mPermissionManager.request();
                        }
                    }).show();
        }
    };

    private void requestLocationPermission() {
        // Built on first use and then reused, so later requests keep the same listener and request
        // code.
        if (mPermissionManager == null)
            mPermissionManager = PermissionManager.with(this)
                    .permissions("android.permission.ACCESS_COARSE_LOCATION")
                    .setPermissionsListener(permissionListener)
                    .addRequestCode(PERMISSION_REQUEST_CODE);
        mPermissionManager.request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions,
                                           @androidx.annotation.NonNull int[] grantResults) {
        // Only results for PERMISSION_REQUEST_CODE are forwarded. That code comes only from
        // mPermissionManager; a fragment recreated while the request showed has none.
        if (requestCode == PERMISSION_REQUEST_CODE && mPermissionManager != null)
            mPermissionManager.onPermissionResult(permissions, grantResults);
        // super runs for every request code, whether or not the manager handled it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查是否开启 GPS 定位服务
     */
    private boolean isLocationServiceEnable() {
        // A missing LocationManager counts as GPS off.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null)
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request is handled; resultCode is ignored and the GPS state is read
        // again instead.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (isLocationServiceEnable())
                go2Next();
            else
                toast("未开启GPS无法继续，请立即设置");
        }
    }
}
