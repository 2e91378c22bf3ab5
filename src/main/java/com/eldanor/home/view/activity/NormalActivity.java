/*
 * Opens the control screen for one device passed in through the launching Intent. initial reads
 * the device parcel. If it is present, the title bar gets the device's display name and a button
 * that adds a detail fragment, and a control fragment is then chosen by exact match on the
 * device's product key. If the extra is absent, the activity shows an error toast and calls
 * removeFragment without adding any fragment. setupTitleBar and dispatchControlFragment both read
 * the device field, so they are only called after it has been set to a non-null value.
 */
package com.eldanor.home.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseActivity;
import com.eldanor.home.view.fragment.DetailFragment;
import com.eldanor.home.view.fragment.LightFragment;
import com.eldanor.home.view.fragment.NormalFragment;
import com.eldanor.home.view.fragment.PanelLightFragment;
import com.eldanor.home.view.fragment.Socket100AFragment;
import com.eldanor.home.view.fragment.Socket100BFragment;
import com.eldanor.home.view.fragment.Socket100CFragment;
import com.eldanor.home.view.fragment.Socket200BFragment;
import com.eldanor.home.view.fragment.Socket200CFragment;
import com.eldanor.home.view.fragment.Socket200QFragment;
import com.eldanor.home.view.fragment.Socket201BFragment;
import com.eldanor.home.view.fragment.StripFragment;
import com.eldanor.home.view.fragment.SwitchFragment;
import com.eldanor.home.view.fragment.WallLightFragment;
import com.eldanor.home.view.fragment.WateringFragment;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class NormalActivity extends BaseActivity {

    /**
     * Intent extra key whose value must be a parcelled GizWifiDevice; initial reads it with
     * getParcelableExtra.
     */
    public static final String KEY_DEVICE = "key_device";

    /**
     * Assigned once in initial. It stays null only on the error path, where no method below reads
     * it.
     */
    private GizWifiDevice device;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        // A missing extra yields null here and sends control to the toast branch instead of the
        // two setup calls.
        device = getIntent().getParcelableExtra(KEY_DEVICE);
        if (device != null) {
            setupTitleBar();
            dispatchControlFragment();
        } else {
            toast(R.string.device_invalid);
            removeFragment();
        }
    }

    /**
     * 根据产品标识选择控制界面
     */
    private void dispatchControlFragment() {
        // Matching is exact String equality, so any key not listed, including an empty one,
        // reaches the default branch. Switching on a String requires it to be non-null.
        switch (device.getProductKey()) {
            case "b73c47e9d80e4449963ab582d5ebc3ee":
                addFragment(LightFragment.newInstance(device));
                break;
            case "0fb25604ae31402c891df09519436237":
                addFragment(StripFragment.newInstance(device));
                break;
            case "39fcfaa21c8d4561a5d0f63a9e7661d5":
                addFragment(Socket100AFragment.newInstance(device));
                break;
            case "6089aa915d2c4c65b7e46a8bf5c44b27":
                addFragment(Socket100BFragment.newInstance(device));
                break;
            case "1bc47fe8a3864d35956b3c5236140cf2":
                addFragment(Socket200BFragment.newInstance(device));
                break;
            case "a4c58a774def430cb1f1721fa9aafb87":
                addFragment(Socket200CFragment.newInstance(device));
                break;
            case "fc225a3205ad42d18893d04c9aeb4a4e":
                addFragment(Socket200QFragment.newInstance(device));
                break;
            case "49652a464e9b4812ab9aae4793efe7cd":
                addFragment(Socket201BFragment.newInstance(device));
                break;
            case "ff16f90661774592a5be6aedc885710b":
                addFragment(WateringFragment.newInstance(device));
                break;
            case "41803ecc40974e33abc3e2439328de9b":
                addFragment(Socket100CFragment.newInstance(device));
                break;
            // Two product keys fall through to the same switch screen, because the first case has
            // no break.
            case "a0c3c75445a44cb4bee00eda550bd61c":
            case "a946475d67394f9082b215e932fe65d2":
                addFragment(SwitchFragment.newInstance(device));
                break;
            case "fec090e5a2b64f68871361a841262c28":
                addFragment(WallLightFragment.newInstance(device));
                break;
            case "ad5992a9c2474defab0a60d4e46cb82a":
                addFragment(PanelLightFragment.newInstance(device));
                break;
            // 无专用控制界面
            default:
                addFragment(NormalFragment.newInstance(device));
        }
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        // The alias is preferred. TextUtils.isEmpty treats null and "" alike, so an alias of ""
        // shows the product name instead.
        String deviceName = device.getAlias();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = device.getProductName();
        }
        // 左标题显示设备名称
        getTitleBar().setLeftText(deviceName);
        getTitleBar().setRightIcon(R.drawable.icon_more_white);
        // 添加详情界面入口
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap calls addFragment with a newly built DetailFragment for the same
                // device held by this activity.
                addFragment(DetailFragment.newInstance(device));
            }
        });
    }

    @Override
    protected int getFragmentContainerId() {
        // Container id returned to the base class for the fragments this activity adds; it matches
        // the layout named in getLayoutResId.
        return R.id.fl_container_normal;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_normal;
    }
}
