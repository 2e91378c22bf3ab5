/*
 * Controls a single watering device. The device passed in through the arguments is wrapped in a
 * Watering object, and the title bar shows its name and opens a detail screen. Taps on the switch,
 * timer, mode and guide views become commands or navigation. State returns through a Gizwits
 * listener attached in onResume and detached in onPause; each reply with sn 0 and a data entry is
 * stored in the wrapper and drawn by updateUI. Network status changes show or hide a mask over the
 * screen.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.wifi.Watering;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class WateringFragment extends BaseFragment {
    @BindView(R.id.rl_background_watering) RelativeLayout mBackgroundView;
    @BindView(R.id.iv_switch_watering) ImageView mSwitchView2;
    @BindView(R.id.tv_tip_watering) TextView mTipView;
    @BindView(R.id.tv_timer_watering) TextView mTimerView;

    private static final String KEY_DEVICE = "key_device";
    /**
     * Null when the argument is missing or has another product key; initial and onResume both
     * return early in that case.
     */
    private Watering mWatering;

    /**
     * Passes the device through the arguments bundle so that loadTheDevice can read it back.
     */
    public static WateringFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);

        WateringFragment fragment = new WateringFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);
        loadTheDevice();
        // Skips title bar setup, which reads mWatering, when the device was rejected.
        if (mWatering == null) {
            return;
        }
        setupTitleBar();
    }

    /**
     * Only a device with the watering product key is wrapped; anything else leaves mWatering null
     * and calls removeFragment.
     */
    private void loadTheDevice() {
        GizWifiDevice rawDevice = getArguments().getParcelable(KEY_DEVICE);
        if (rawDevice != null && TextUtils.equals(rawDevice.getProductKey(), "ff16f90661774592a5be6aedc885710b")) {
            mWatering = new Watering(rawDevice);
        }
        if (mWatering == null) {
            removeFragment();
        }
    }

    private void setupTitleBar() {
        final GizWifiDevice device = mWatering.getDevice();
        String alias = device.getAlias();
        // TextUtils.isEmpty covers both a null and an empty alias, so the product name is shown
        // whenever no alias is set.
        if (TextUtils.isEmpty(alias)) {
            alias = device.getProductName();
        }
        getTitleBar().setLeftText(alias);
        // Clearing the right text leaves only the more icon, which opens the detail screen for
        // this same device.
        getTitleBar().setRightText("");
        getTitleBar().setRightIcon(R.drawable.icon_more_white);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(DetailFragment.newInstance(device));
            }
        });
    }

    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Only the controlled and online statuses lift the mask; any other status covers the
            // screen.
            if (netStatus == GizWifiDeviceNetStatus.GizDeviceControlled || netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
                hideMaskView();
            } else {
                showMaskView();
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // Closed before the sn check, so any reply ends the loading dialog shown in onResume.
            cancelDialog();

            // Only sn 0 updates the state; other replies are dropped after the dialog closes.
            if (sn != 0) {
                return;
            }

            Object data = dataMap.get("data");
            if (data != null) {
                mWatering.setData((ConcurrentHashMap<String, Object>) data);
                updateUI();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (mWatering == null) {
            return;
        }
        GizWifiDevice device = mWatering.getDevice();
        GizWifiDeviceNetStatus status = device.getNetStatus();
        // An offline or unavailable device is masked right away. The mask is lifted only when
        // didUpdateNetStatus reports a controlled or online status.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        showDialog(getString(R.string.device_status_loading));
        // Registered before the status request so that the reply reaches didReceiveData.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    private void updateUI() {
        // Only the switch icon and the tip text depend on the on state.
        if (mWatering.isOn()) {
            mSwitchView2.setImageResource(R.drawable.icon_switch_on_socket);
            mTipView.setText(R.string.watering_tip_on);
        } else {
            mSwitchView2.setImageResource(R.drawable.icon_switch_off_socket);
            mTipView.setText(R.string.watering_tip_off);
        }
    }

    @OnClick(value = {
            R.id.tv_mode_watering,
            R.id.tv_timer_watering,
            R.id.iv_switch_watering,
            R.id.tv_switch_watering,
            R.id.iv_direction_watering,
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mode_watering:
                addFragment(WateringModeFragment.newInstance(mWatering.getDevice()));
                break;
            case R.id.tv_timer_watering:
                TimerActivity.gotoTimer(getActivity(), mWatering.getDevice());
                break;
            // The icon and its label share one toggle, which decides from the last state received
            // rather than a fresh read.
            case R.id.iv_switch_watering:
            case R.id.tv_switch_watering:
                if (mWatering.isOn()) {
                    mWatering.turnOff();
                } else {
                    mWatering.turnOn();
                }
                break;
            case R.id.iv_direction_watering:
                // The guide dialog has only a title and a message, with no buttons set.
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.watering_guide_title)
                        .setMessage(R.string.watering_guide_message)
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWatering != null) {
            // Detaching stops callbacks while the fragment is paused; onResume attaches the
            // listener again.
            mWatering.getDevice().setListener(null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_watering;
    }
}
