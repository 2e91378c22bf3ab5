/*
 * Controls one light device passed in as a parcelable GizWifiDevice through an on/off switch, a
 * color picker with saturation and value bars, and a grid of eight preset modes. The device is
 * wrapped in a Light only when its product key equals a fixed key; otherwise the fragment removes
 * itself. Each onResume sets the device listener and asks for the device status. Data received
 * with sn 0 is stored in the Light and drawn by updateUI, and onPause clears the listener. User
 * input goes straight to the Light's commands, while three containers are swapped to show the
 * normal, color or mode panel.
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
import com.eldanor.home.bean.wifi.Light;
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

/**
 * LightFragment
 */
public class LightFragment extends BaseFragment {
    private static final String KEY_DEVICE = "key_device";

    @BindView(R.id.tv_status_light)
    TextView mStatusView;

    @BindView(R.id.ll_background_light)
    LinearLayout mBackgroundView;

    @BindView(R.id.ll_switch_container_light)
    LinearLayout mSwitchContainerView;

    @BindView(R.id.iv_switch_light)
    ImageView mSwitchView;

    @BindView(R.id.ll_normal_container_light)
    LinearLayout mNormalContainerView;

    @BindView(R.id.ll_color_container_light)
    LinearLayout mColorContainerView;

    @BindView(R.id.ll_mode_container_light)
    LinearLayout mModeContainerView;

    @BindView(R.id.rv_mode_light)
    RecyclerView mModeView;

    @BindView(R.id.cp_picker_light)
    ColorPicker mPickerView;

    @BindView(R.id.vb_value_light)
    ValueBar mValueView;

    @BindView(R.id.sb_saturation_light)
    SaturationBar mSaturationView;

    private Light mDevice;
    private ModeAdapter mModeAdapter;

    /**
     * loadDevice reads the device back from KEY_DEVICE in the arguments, so the fragment needs to
     * be created through this factory.
     */
    public static LightFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        LightFragment fragment = new LightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_light;
    }

    @Override
    protected void initial(View contentView, Bundle savedInstanceState) {
        super.initial(contentView, savedInstanceState);
        // Runs before the views are set up so that mDevice is in place for the listeners attached
        // next.
        loadDevice();
        getTitleBar().setRightVisibility(View.VISIBLE);
        setupPickerView();
        setupModeView();
    }

    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // Only a device whose product key equals this fixed string becomes a Light. A null device
        // or any other key leaves mDevice null.
        if (device != null && TextUtils.equals(device.getProductKey(), "b73c47e9d80e4449963ab582d5ebc3ee")) {
            mDevice = new Light(device);
        }
        // With no Light the fragment removes itself. onResume and onPause both check mDevice for
        // null to cover this case.
        if (mDevice == null) {
            removeFragment();
        }
    }

    private void setupPickerView() {
        // Set Listener
        mSaturationView.setOnSaturationSelectedListener(mOnSaturationSelectedListener);
        mValueView.setOnValueSelectedListener(mOnValueSelectedListener);
        // Add the bars to the color picker
        mPickerView.addSaturationBar(mSaturationView);
        mPickerView.addValueBar(mValueView);

        // To get the color
        mPickerView.setShowOldCenterColor(true);
        mPickerView.setOnColorSelectedListener(mOnColorSelectedListener);
    }

    private void setupModeView() {
        // Four columns, so the eight presets from loadModes fill two rows.
        mModeView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mModeView.setItemAnimator(new DefaultItemAnimator());
        mModeAdapter = new ModeAdapter();
        mModeView.setAdapter(mModeAdapter);
        mModeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs an Integer tag on the clicked view. That position is sent as the
                // mode number, so the first preset added in loadModes is mode 0 and the last is
                // mode 7.
                int position = (int) v.getTag();
                mDevice.mode(position);
            }
        });
        loadModes();
    }

    /**
     * The order of these calls defines the mode numbers: each preset's index is the value passed
     * to mDevice.mode, and updateUI hands the device's mode back to setMode.
     */
    private void loadModes() {
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_night_mode, "早间休闲"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, "上午办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_party_mode, "午间休闲"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_rest_mode, "下午办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_light_mode, "晚间休闲"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_beauty_mode, "晴天办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_color_mode, "阴天办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_gorgeous_mode, "雨天办公"));
    }

    @OnClick({
            R.id.iv_switch_light,
            R.id.iv_color_back_light,
            R.id.iv_mode_back_light,
            R.id.tv_mode_light,
            R.id.tv_color_light,
            R.id.tv_timer_light
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_light:
                // Toggles based on the last state read from the device, the same state updateUI
                // shows on the switch.
                if (mDevice.isOn()) {
                    mDevice.turnOff();
                } else {
                    mDevice.turnOn();
                }
                break;
            // Both back buttons lead to the normal panel.
            case R.id.iv_color_back_light:
                showNormalModule();
                break;
            case R.id.iv_mode_back_light:
                showNormalModule();
                break;
            case R.id.tv_color_light:
                showColorModule();
                break;
            case R.id.tv_mode_light:
                showModeModule();
                break;
            case R.id.tv_timer_light:
                // The timer screen gets the underlying GizWifiDevice, not the Light wrapper.
                TimerActivity.gotoTimer(getActivity(), mDevice.getDevice());
                break;
            default:
                break;
        }
    }

    /**
     * The picker becomes INVISIBLE rather than GONE, so it keeps its space in the layout. The
     * color and mode panels are removed with GONE.
     */
    private void showNormalModule() {
        mSwitchContainerView.setVisibility(View.VISIBLE);
        mPickerView.setVisibility(View.INVISIBLE);
        mNormalContainerView.setVisibility(View.VISIBLE);
        mColorContainerView.setVisibility(View.GONE);
        mModeContainerView.setVisibility(View.GONE);
    }

    private void showColorModule() {
        // The picker shows together with the color panel, and the switch area is hidden but keeps
        // its space.
        mPickerView.setVisibility(View.VISIBLE);
        mSwitchContainerView.setVisibility(View.INVISIBLE);
        mColorContainerView.setVisibility(View.VISIBLE);
        mNormalContainerView.setVisibility(View.GONE);
        mModeContainerView.setVisibility(View.GONE);
    }

    private void showModeModule() {
        // The mode panel also shows the picker, while the normal and color panels are GONE.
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
        // An offline or unavailable device gets the mask at once, but the status request below is
        // still sent. didUpdateNetStatus hides the mask once the device is online or controlled.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The progress dialog is closed in didReceiveData when any data callback arrives.
        showDialog(getString(R.string.action_status_loading));
        // The listener is set before getDeviceStatus so the reply reaches mDeviceListener.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    /**
     * Draws the state held in mDevice: switch text and icon, picker color and selected mode. It
     * runs only after new status data has been stored.
     */
    private void updateUI() {
        if (mDevice.isOn()) {
            mStatusView.setText(R.string.action_light_on);
            mSwitchView.setImageResource(R.drawable.icon_switch_on_light);
        } else {
            mStatusView.setText(R.string.action_light_off);
            mSwitchView.setImageResource(R.drawable.icon_switch_off_light);
        }
        mPickerView.setColor(mDevice.getColor());
        mModeAdapter.setMode(mDevice.getMode());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice != null) {
            // Clearing the listener stops device callbacks while the fragment is paused. onResume
            // sets it again and reloads status.
            mDevice.getDevice().setListener(null);
        }
    }

    private ColorPicker.OnColorSelectedListener mOnColorSelectedListener = new ColorPicker.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color) {
            // The picked color becomes the picker's old center color, so the center keeps showing
            // the last color sent.
            mPickerView.setOldCenterColor(color);
            mDevice.color(color);
        }
    };

    private SaturationBar.OnSaturationSelectedListener mOnSaturationSelectedListener = new SaturationBar.OnSaturationSelectedListener() {
        @Override
        public void onSaturationSelected(int saturation) {
            mDevice.color(saturation);
        }
    };

    private ValueBar.OnValueSelectedListener mOnValueSelectedListener = new ValueBar.OnValueSelectedListener() {
        @Override
        public void onValueSelected(int value) {
            mDevice.color(value);
        }
    };


    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Online and controlled both count as usable and hide the mask. Any other status shows
            // it.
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
            // The dialog closes on every data callback, whatever the result or sn.
            cancelDialog();
            // Only sn 0 is applied. The map under the data key is cast to a string-keyed
            // ConcurrentHashMap, stored in the Light, and then drawn. A missing data entry leaves
            // the screen unchanged.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    ConcurrentHashMap<String, Object> status = (ConcurrentHashMap<String, Object>) data;
                    mDevice.setData(status);
                    updateUI();
                }
            }
        }
    };
}
