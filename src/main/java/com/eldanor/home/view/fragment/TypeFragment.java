/*
 * Lists a fixed set of device types and offers a camera scan from the title bar. The scan button
 * opens CaptureActivity at once when the camera is already allowed. Otherwise a PermissionManager,
 * built on first need and then reused, asks for the permission. The system result is handed back
 * to that manager through onRequestPermissionsResult, and permissionListener holds the granted,
 * denied and rationale outcomes.
 */
package com.eldanor.home.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.bean.Type;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.permission.PermissionListener;
import com.eldanor.home.common.permission.PermissionManager;
import com.eldanor.home.common.permission.PermissionUtils;
import com.eldanor.home.view.activity.ConfigActivity;
import com.eldanor.home.view.adapter.TypeAdapter;
import com.google.android.material.snackbar.Snackbar;

import zxing.CaptureActivity;

/**
 * 设备类型
 * 选择设备类型
 */
public class TypeFragment extends BaseFragment {
    @BindView(R.id.lv_type_type) ListView mTypeView;

    private TypeAdapter mTypeAdapter;
    private PermissionManager mPermissionManager;
    /**
     * A fixed code that lets onRequestPermissionsResult tell this request from any other.
     */
    private static final int PERMISSION_REQUEST_CODE = 520;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);
        setupTitleBar();
        setupTypeView();
    }

    /**
     * 设置头部自定义栏
     */
    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.type_device_select);
        getTitleBar().setRightIcon(R.drawable.icon_scan_white);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionManager.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                } else {
                    requestCameraPermission();
                }
            }
        });
    }

    private void requestCameraPermission() {
        // Built only once, so the rationale retry and the result callback reach the same manager.
        if (mPermissionManager == null) {
            mPermissionManager = PermissionManager.with(this).permissions(Manifest.permission.CAMERA)
                    .setPermissionsListener(permissionListener).addRequestCode(PERMISSION_REQUEST_CODE);
        }
        mPermissionManager.request();
    }
    private final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onGranted() {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        }

        @Override
        public void onDenied() {
            // 跳转到小米权限设置界面
            toast(R.string.profile_permission_tip);
            PermissionUtils.gotoMiuiPermission(getContext());
        }

        @Override
        public void onShowRationale(String[] permissions) {
            // 提示用户需要权限，点击后重新申请
            Snackbar.make(mTypeView, R.string.profile_permission_tip, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.profile_permission, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Snackbar stays until dismissed or tapped. A tap marks the
                            // manager with setIsPositive(true) and asks again through the same
                            // instance.
                            mPermissionManager.setIsPositive(true);
                            mPermissionManager.request();
                        }
                    }).show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with other codes go only to super.
        // Only the manager sends code 520; a fragment recreated while the request showed has no
        // manager, and the next tap reads the permission afresh.
        if (requestCode == PERMISSION_REQUEST_CODE && mPermissionManager != null) {
            mPermissionManager.onPermissionResult(permissions, grantResults);
        }
        // super still runs for code 520 too, so the base fragment sees every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置控件
     */
    private void setupTypeView() {
        // The adapter starts empty and is filled by loadTypes after it is set on the list.
        mTypeAdapter = new TypeAdapter(getContext());
        mTypeView.setAdapter(mTypeAdapter);
        mTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position and id are ignored, so every row opens the same configuration screen.
                startActivity(new Intent(getActivity(), ConfigActivity.class));
            }
        });
        loadTypes();
    }

    /**
     * 装填数据
     */
    private void loadTypes() {
        // Rows appear in call order. Each Type gets an icon, a localized name and an empty third
        // value.
        mTypeAdapter.addType(new Type(R.drawable.add_mainframe, getString(R.string.type_device_host), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_outlet, getString(R.string.type_device_socket), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_switch, getString(R.string.type_device_switch), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_remote, getString(R.string.type_device_remote), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_lamp, getString(R.string.type_device_light), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_lock, getString(R.string.type_device_lock), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_sensor, getString(R.string.type_device_sensor), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_cammer, getString(R.string.type_device_camera), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_electric_distribution_box, getString(R.string.type_device_air_switch), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_intelligent_clothes_hanger, getString(R.string.type_device_drier), ""));
        mTypeAdapter.addType(new Type(R.drawable.add_relay, getString(R.string.type_device_other), ""));
    }
}
