/*
 * Shows the controls for one lighting device: a power switch, a color wheel with saturation and
 * brightness bars, and a grid of eight preset modes, spread over three panels that replace one
 * another. The device comes from the fragment arguments and is wrapped in a ZLight only when its
 * product key matches one fixed value. If it does not match, the fragment removes itself. User
 * actions go straight to the ZLight. Device state arrives through a GizWifiDeviceListener that is
 * attached in onResume and detached in onPause, and each status report refreshes the switch icon,
 * the status text and the wheel color.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.zigbee.ZLight;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.eldanor.home.view.adapter.ModeAdapter;
import com.eldanor.home.view.widget.holocolorpicker.ColorPicker;
import com.eldanor.home.view.widget.holocolorpicker.SaturationBar;
import com.eldanor.home.view.widget.holocolorpicker.ValueBar;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class ZLightFragment extends BaseFragment {

    @BindView(R.id.iv_switch_zlight)
    ImageView mSwitchView;
    @BindView(R.id.tv_status_zlight)
    TextView mStatusView;
    @BindView(R.id.cp_picker_zlight)
    ColorPicker mPickerView;
    @BindView(R.id.sb_saturation_zlight)
    SaturationBar mSaturationView;
    @BindView(R.id.vb_value_zlight)
    ValueBar mValueView;

    @BindView(R.id.ll_switch_container_zlight)
    LinearLayout mSwitchContainerView;
    @BindView(R.id.ll_normal_container_zlight)
    LinearLayout mNormalContainerView;
    @BindView(R.id.ll_color_container_zlight)
    LinearLayout mColorContainerView;
    @BindView(R.id.ll_mode_container_zlight)
    LinearLayout mModeContainerView;
    @BindView(R.id.rv_mode_zlight)
    RecyclerView mModeView;

    /**
     * Wraps the SDK device, and stays null when the product key does not match; onResume and
     * onPause both check for that null.
     */
    private ZLight mDevice;
    private ModeAdapter mModeAdapter;

    /**
     * Runs when the user picks a color on the wheel. The picked color becomes the old center color
     * shown in the middle of the wheel, and is then sent to the light.
     */
    private ColorPicker.OnColorSelectedListener mOnColorSelectedListener = new ColorPicker.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color) {
            mPickerView.setOldCenterColor(color);
            mDevice.color(color);
        }
    };

    /**
     * Saturation changes send the resulting color to the light directly, without touching the
     * wheel's old center color.
     */
    private SaturationBar.OnSaturationSelectedListener mOnSaturationSelectedListener = new SaturationBar.OnSaturationSelectedListener() {
        @Override
        public void onSaturationSelected(int color) {
            mDevice.color(color);
        }
    };

    /**
     * Brightness changes are handled the same way as saturation changes: the color is sent as is.
     */
    private ValueBar.OnValueSelectedListener mOnValueSelectedListener = new ValueBar.OnValueSelectedListener() {
        @Override
        public void onValueSelected(int color) {
            mDevice.color(color);
        }
    };

    /**
     * Stores the SDK device as a parcelable under key_device, and loadDevice reads it back from
     * that same key.
     */
    public static ZLightFragment newInstance(GizWifiDevice device) {

        Bundle args = new Bundle();
        args.putParcelable("key_device", device);

        ZLightFragment fragment = new ZLightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zlight;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);

        // Resolves mDevice from the arguments before any view is wired, because the picker
        // listeners and click handlers set up below forward to it.
        loadDevice();

        getTitleBar().setRightVisibility(View.VISIBLE);
        setupPickerView();
        setupModeView();
    }

    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable("key_device");
        // Only a device whose product key equals this fixed key is treated as a ZLight. A null
        // device or any other key leaves mDevice null.
        if (device != null && TextUtils.equals(device.getProductKey(), "adb7ca75012d4df98c383a97da061855")) {
            mDevice = new ZLight(device);
        }

        if (mDevice == null) {
            removeFragment();
        }
    }

    /**
     * Registers the bar listeners and attaches both bars to the wheel. It then turns on the old
     * center color, so the color stored in onColorSelected shows in the middle of the wheel.
     */
    private void setupPickerView() {
        mSaturationView.setOnSaturationSelectedListener(mOnSaturationSelectedListener);
        mValueView.setOnValueSelectedListener(mOnValueSelectedListener);
        mPickerView.addSaturationBar(mSaturationView);
        mPickerView.addValueBar(mValueView);

        mPickerView.setShowOldCenterColor(true);
        mPickerView.setOnColorSelectedListener(mOnColorSelectedListener);
    }

    private void setupModeView() {
        // Uses four columns, so the eight modes added in loadModes fill exactly two rows.
        mModeView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mModeView.setItemAnimator(new DefaultItemAnimator());
        mModeAdapter = new ModeAdapter();
        mModeView.setAdapter(mModeAdapter);
        mModeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
            }
        });

        // Modes are added only after the adapter is attached to the RecyclerView and its click
        // listener is set.
        loadModes();
    }

    /**
     * Each mode pairs an icon with its label string. The order of these calls is the grid order,
     * left to right and then top to bottom.
     */
    private void loadModes() {
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_night_mode, getString(R.string.action_light_mode1)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, getString(R.string.action_light_mode2)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_party_mode, getString(R.string.action_light_mode3)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_rest_mode, getString(R.string.action_light_mode4)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_light_mode, getString(R.string.action_light_mode5)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_beauty_mode, getString(R.string.action_light_mode6)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_color_mode, getString(R.string.action_light_mode7)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_gorgeous_mode, getString(R.string.action_light_mode8)));
    }

    @OnClick({R.id.iv_switch_zlight, R.id.tv_color_zlight, R.id.tv_mode_zlight, R.id.tv_timer_zlight,
            R.id.iv_color_back_zlight, R.id.iv_mode_back_zlight})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_zlight:
                // Toggles from the on state cached in mDevice, which didReceiveData keeps in step
                // with the device's reports.
                if (mDevice.isOn()) mDevice.turnOff();
                else mDevice.turnOn();
                break;
            case R.id.tv_timer_zlight:
                TimerActivity.gotoTimer(getActivity(), mDevice.getDevice());
                break;
            case R.id.tv_color_zlight:
                showColorModule();
                break;
            case R.id.tv_mode_zlight:
                showModeModule();
                break;
            // Both back buttons return to the normal panel, whichever panel is open.
            case R.id.iv_color_back_zlight:
                showNormalModule();
                break;
            case R.id.iv_mode_back_zlight:
                showNormalModule();
                break;
        }
    }

    /**
     * Only one of the normal, color and mode containers is visible at a time. The switch row and
     * the wheel swap with INVISIBLE rather than GONE, so both keep their space and the layout
     * around them does not shift.
     */
    private void showNormalModule() {
        mSwitchContainerView.setVisibility(View.VISIBLE);
        mPickerView.setVisibility(View.INVISIBLE);

        mNormalContainerView.setVisibility(View.VISIBLE);
        mColorContainerView.setVisibility(View.GONE);
        mModeContainerView.setVisibility(View.GONE);
    }

    private void showColorModule() {
        mPickerView.setVisibility(View.VISIBLE);
        mSwitchContainerView.setVisibility(View.INVISIBLE);

        mColorContainerView.setVisibility(View.VISIBLE);
        mNormalContainerView.setVisibility(View.GONE);
        mModeContainerView.setVisibility(View.GONE);
    }

    /**
     * The mode panel also shows the wheel in place of the switch row, just as the color panel
     * does.
     */
    private void showModeModule() {
        mPickerView.setVisibility(View.VISIBLE);
        mSwitchContainerView.setVisibility(View.INVISIBLE);

        mModeContainerView.setVisibility(View.VISIBLE);
        mNormalContainerView.setVisibility(View.GONE);
        mColorContainerView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDevice == null) {
            return;
        }
        GizWifiDevice device = mDevice.getDevice();
        GizWifiDeviceNetStatus status = device.getNetStatus();
        // An offline or unavailable device gets the mask straight away. didUpdateNetStatus hides
        // it again once the device reports online or controlled.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The loading dialog stays up until the next didReceiveData callback. The listener is set
        // before the status request so that the reply reaches it.
        showDialog(getString(R.string.device_status_loading));
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    /**
     * Receives callbacks only between onResume, which attaches it, and onPause, which detaches it.
     */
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
            // The dialog is dismissed on every data callback, whatever its result or sn.
            cancelDialog();
            // Only reports with sn 0 change the UI. In that case the map under the data key
            // replaces the cached device state before the views are refreshed.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    mDevice.setData((ConcurrentHashMap<String, Object>) data);
                    updateUI();
                }
            }
        }
    };

    /**
     * Chooses the status text and switch icon from the cached on state, then moves the wheel to
     * the device's current color.
     */
    private void updateUI() {
        if (mDevice.isOn()) {
            mStatusView.setText(R.string.light_tip_on);
            mSwitchView.setImageResource(R.drawable.icon_switch_on_light);
        } else {
            mStatusView.setText(R.string.light_tip_off);
            mSwitchView.setImageResource(R.drawable.icon_switch_off_light);
        }
        mPickerView.setColor(mDevice.getColor());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice != null) {
            // Detaching the listener stops device callbacks from reaching this fragment while it
            // is paused; onResume attaches it again.
            mDevice.getDevice().setListener(null);
        }
    }
}
