/*
 * Controls one Gizwits panel light. The device passed to newInstance is wrapped in a PanelLight,
 * and the power controls, the two-segment cool/warm toggle and three seek bars send commands
 * through that wrapper. onResume attaches mDeviceListener to the device and requests its status
 * behind a loading dialog. didReceiveData loads the reported map into mDevice and calls updateUI,
 * while didUpdateNetStatus shows or hides the mask view. onPause detaches the listener, so device
 * reports reach the screen only while it is resumed.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.wifi.PanelLight;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.eldanor.home.view.widget.LWSegmentView;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class PanelLightFragment extends BaseFragment {

    @BindView(R.id.rl_background_light_panel) RelativeLayout mBackgroundView;
    @BindView(R.id.sv_cool_warm_light_panel) LWSegmentView mSegmentView;

    @BindView(R.id.iv_switch_light_panel) ImageView mSwitchView2;

    @BindView(R.id.sb_cool_light_panel) SeekBar mCoolView;
    @BindView(R.id.sb_warm_light_panel) SeekBar mWarmView;

    @BindView(R.id.sb_temperature_light_panel) SeekBar mTemperatureView;

    @BindView(R.id.tv_switch_light_panel) TextView mSwitchView;
    @BindView(R.id.tv_timer_light_panel) TextView mTimerView;

    private PanelLight mDevice;

    private static final String KEY_DEVICE = "key_device";

    /**
     * The device goes into the arguments as a Parcelable; loadDevice reads it back under
     * KEY_DEVICE.
     */
    public static PanelLightFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        PanelLightFragment fragment = new PanelLightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // loadDevice must run first, because the handlers set up afterwards all call into mDevice.
        loadDevice();

        getTitleBar().setRightVisibility(View.VISIBLE);
        setupOtherView();
    }

    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // only devices of the panel light product are handled here
        if (device != null && TextUtils.equals(device.getProductKey(), "ad5992a9c2474defab0a60d4e46cb82a")) {
            mDevice = new PanelLight(device);
        }
        // With no matching device the fragment removes itself; onResume and onPause check mDevice
        // for null to cover this case.
        if (mDevice == null) {
            removeFragment();
        }
    }

    private void setupOtherView() {

        // The left segment drives channel 0 of switchX and the right segment channel 1; updateUI
        // reads the same indexes back through isXOn.
        mSegmentView.setDelegate(new LWSegmentView.Delegate() {
            @Override
            public void onLeftClick(View segment, boolean doAnima) {
                mDevice.switchX(0);
            }

            @Override
            public void onRightClick(View segment, boolean doAnima) {
                mDevice.switchX(1);
            }
        });

        // All three bars share one listener, which tells them apart by view id.
        mCoolView.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mWarmView.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mTemperatureView.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @OnClick({R.id.iv_switch_light_panel, R.id.tv_switch_light_panel, R.id.tv_timer_light_panel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_light_panel:
            case R.id.tv_switch_light_panel:
                // The icon and the text both toggle power, and the direction comes from
                // mDevice.isOn().
                if (mDevice.isOn()) {
                    mDevice.turnOff();
                } else {
                    mDevice.turnOn();
                }
                break;
            case R.id.tv_timer_light_panel:
                // The timer screen receives the underlying GizWifiDevice, not the PanelLight
                // wrapper.
                TimerActivity.gotoTimer(getActivity(), mDevice.getDevice());
                break;
        }
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // A command is sent only when a drag ends, so one drag sends one command with the final
        // progress; onProgressChanged does nothing.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int num = seekBar.getProgress();
            switch (seekBar.getId()) {
                case R.id.sb_cool_light_panel:
                    mDevice.adjustCoolBrightness(num);
                    break;
                case R.id.sb_warm_light_panel:
                    mDevice.adjustWarmBrightness(num);
                    break;
                case R.id.sb_temperature_light_panel:
                    mDevice.adjustTemperature(num);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // mDevice is null here when loadDevice found no matching device.
        if (mDevice == null) {
            return;
        }
        GizWifiDevice device = mDevice.getDevice();
        GizWifiDeviceNetStatus status = device.getNetStatus();
        // An offline or unavailable device gets the mask view at once; didUpdateNetStatus hides it
        // later when the status becomes online or controlled.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline
                || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The dialog is closed in didReceiveData, which calls cancelDialog on every report before
        // it checks sn.
        showDialog(getString(R.string.action_status_loading));
        // The listener is attached before the status request, so the reply reaches
        // mDeviceListener.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    /**
     * Power enables the temperature bar, and the segment channels enable the cool and warm bars.
     * For example, on with isXOn(0) true and isXOn(1) false enables the temperature and cool bars,
     * disables the warm bar and shows only the left segment as on.
     */
    private void updateUI() {
        if (mDevice.isOn()) {
            mSwitchView2.setImageResource(R.drawable.icon_switch_on_light);
            mTemperatureView.setEnabled(true);
        } else {
            mSwitchView2.setImageResource(R.drawable.icon_switch_off_light);
            mTemperatureView.setEnabled(false);
        }

        mCoolView.setProgress(mDevice.getCoolLum());

        mWarmView.setProgress(mDevice.getWarmLum());

        mTemperatureView.setProgress(mDevice.getColorTemperature());

        boolean isLeftOn = mDevice.isXOn(0);
        boolean isRightOn = mDevice.isXOn(1);
        mSegmentView.setLeftAndRightState(isLeftOn, isRightOn);

        if (isLeftOn) {
            mCoolView.setEnabled(true);
        } else {
            mCoolView.setEnabled(false);
        }
        if (isRightOn) {
            mWarmView.setEnabled(true);
        } else {
            mWarmView.setEnabled(false);
        }
    }

    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            if (netStatus == GizWifiDeviceNetStatus.GizDeviceControlled
                    || netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
                hideMaskView();
            } else {
                showMaskView();
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            cancelDialog();
            // Only reports with sn 0 are applied to mDevice; any other sn still closes the dialog
            // but leaves the controls unchanged.
            if (sn == 0) {
                // The status values sit in a nested map under "data"; a report without that key
                // changes nothing.
                Object data = dataMap.get("data");
                if (data != null) {
                    mDevice.setData((ConcurrentHashMap) data);
                    updateUI();
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice != null) {
            // Detaching the listener stops device callbacks from updating views while the fragment
            // is paused; onResume attaches it again and requests fresh status.
            mDevice.getDevice().setListener(null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_light_panel;
    }

}
