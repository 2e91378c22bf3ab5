/*
 * Reads a GizWifiDevice from the launching intent under "key_device" and, when it is present, sets
 * up the title bar and adds a control fragment chosen by the device's product key. One key gets
 * ZLightFragment, four others share ZSwitchFragment, and any other key falls back to
 * NormalFragment. The title bar's right icon adds a DetailFragment for the same device. With no
 * device, the user gets an invalid-device toast and removeFragment is called instead of building
 * the screen.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.DetailFragment;
import com.eldanor.home.view.fragment.NormalFragment;
import com.eldanor.home.view.fragment.ZLightFragment;
import com.eldanor.home.view.fragment.ZSwitchFragment;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class SubActivity extends BaseActivity {

    // 设备
    private GizWifiDevice device;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        // 附属活动的设备 必传
        device = getIntent().getParcelableExtra("key_device");
        // 检查
        if (device == null) {
            // 无效设备
            toast(R.string.device_invalid);

            removeFragment();
        } else {
            // 有效设备
            // 初始化上方栏
            setupTitleBar();
            // 分发识别设备
            dispatchControlFragment();
        }
    }

    private void dispatchControlFragment() {
        // Keys are matched as exact strings, so an unknown or new product key lands in the default
        // branch rather than failing.
        switch (device.getProductKey()) {
            // 灯
            case "adb7ca75012d4df98c383a97da061855":
                addFragment(ZLightFragment.newInstance(device));
                break;

            // 灯座
            case "6a807d5e4be84c2fab7f76a74e40fbb8":
            case "2deee8234a2f4f7ab94470ded51066e0":
            case "0bec961567734fb1aa0616d5c7184252":
            case "41147b0a776d4991bfe9b96cfc5724fc":
                addFragment(ZSwitchFragment.newInstance(device));
                break;

            default:
                addFragment(NormalFragment.newInstance(device));
        }
    }

    private void setupTitleBar() {
        // 获取设备显示名
        String title = device.getAlias();
        // 判断别名是否存在
        title = TextUtils.isEmpty(title) ? device.getProductName() : title;
        // 设置
        getTitleBar().setLeftText(title);
        getTitleBar().setRightIcon(R.drawable.icon_more_white);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds a new DetailFragment; nothing here checks whether one is already
                // showing.
                addFragment(DetailFragment.newInstance(device));
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub;
    }

    @Override
    protected int getFragmentContainerId() {
        // Container that addFragment puts the control and detail fragments into, inside the
        // activity_sub layout.
        return R.id.fl_container_sub;
    }
}
