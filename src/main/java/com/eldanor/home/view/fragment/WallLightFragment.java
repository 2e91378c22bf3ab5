/*
 * Drives one wall light from a single screen. The device passed in through the arguments is
 * wrapped in a WallLight, and taps on the switch, color picker, saturation and value bars and mode
 * grid are sent to it as commands. Device state comes back through the Gizwits listener attached
 * in onResume, goes into WallLight.setData and is then drawn by updateUI, which sets the switch,
 * status text, picker color and selected mode. The listener is detached in onPause, so state
 * arrives only while the fragment is resumed. The normal, color and mode panels share the lower
 * area and are swapped by the show methods.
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
import com.eldanor.home.bean.wifi.WallLight;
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

public class WallLightFragment extends BaseFragment {
    @BindView(R.id.cp_picker_light_wall) ColorPicker mPickerView;
    @BindView(R.id.ll_background_light_wall) LinearLayout mBackgroundView;
    @BindView(R.id.ll_switch_container_light_wall) LinearLayout mSwitchContainerView;
    @BindView(R.id.iv_switch_light_wall) ImageView mSwitchView;
    @BindView(R.id.tv_status_light_wall) TextView mStatusView;
    @BindView(R.id.ll_normal_container_light_wall) LinearLayout mNormalContainerView;
    @BindView(R.id.ll_color_container_light_wall) LinearLayout mColorContainerView;
    @BindView(R.id.sb_saturation_light_wall) SaturationBar mSaturationView;
    @BindView(R.id.vb_value_light_wall) ValueBar mValueView;
    @BindView(R.id.ll_mode_container_light_wall) LinearLayout mModeContainerView;
    @BindView(R.id.rv_mode_light_wall) RecyclerView mModeView;
    @BindView(R.id.tv_color_light_wall) TextView mColorSwitchView;
    @BindView(R.id.tv_mode_light_wall) TextView mModeSwitchView;

    private static final String KEY_DEVICE = "key_device";
    /**
     * Wrapped device. It stays null when the argument is missing or has another product key, and
     * every command and state read in this class goes through it.
     */
    private WallLight mDevice;
    private ModeAdapter mModeAdapter;

    /**
     * Stores the device as a parcelable argument so that loadDevice can read it back under
     * KEY_DEVICE when the fragment is created.
     */
    public static WallLightFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);

        WallLightFragment fragment = new WallLightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);
        // Must run before the picker and mode setup, because the listeners installed there send
        // commands through mDevice.
        loadDevice();

        getTitleBar().setRightVisibility(View.VISIBLE);
        // 颜色选取器
        setupPickerView();
        // 模式
        setupModeView();
    }

    private void loadDevice() {
        // The device is accepted only if its product key matches this light model; otherwise
        // mDevice remains null and the fragment asks to be removed.
        GizWifiDevice rawDevice = getArguments().getParcelable(KEY_DEVICE);
        if (rawDevice != null && TextUtils.equals(rawDevice.getProductKey(), "fec090e5a2b64f68871361a841262c28")) {
            mDevice = new WallLight(rawDevice);
        }
        if (mDevice == null) {
            removeFragment();
        }
    }

    private void setupPickerView() {
        mSaturationView.setOnSaturationSelectedListener(mOnSaturationSelectedListener);
        mValueView.setOnValueSelectedListener(mOnValueSelectedListener);

        mPickerView.addSaturationBar(mSaturationView);
        mPickerView.addValueBar(mValueView);
        // With the old center color shown, onColorSelected below keeps that old color equal to the
        // last color picked on the wheel.
        mPickerView.setShowOldCenterColor(true);
        mPickerView.setOnColorSelectedListener(mOnColorSelectedListener);
    }

    private ColorPicker.OnColorSelectedListener mOnColorSelectedListener = new ColorPicker.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color) {
            // The old center color is updated before the command goes out, so the picker's center
            // matches the color just sent. The bar listeners below send a color without touching
            // it.
            mPickerView.setOldCenterColor(color);
            mDevice.color(color);
        }
    };

    private SaturationBar.OnSaturationSelectedListener mOnSaturationSelectedListener = new SaturationBar.OnSaturationSelectedListener() {
        @Override
        public void onSaturationSelected(int color) {
            // A saturation change arrives as a full color value and is sent unchanged, on the same
            // path as a picker selection.
            mDevice.color(color);
        }
    };

    private ValueBar.OnValueSelectedListener mOnValueSelectedListener = new ValueBar.OnValueSelectedListener() {
        @Override
        public void onValueSelected(int color) {
            mDevice.color(color);
        }
    };

    private void setupModeView() {
        // Four columns, so the six modes added in loadModes fill one row of four and a second row
        // of two.
        mModeView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mModeView.setItemAnimator(new DefaultItemAnimator());
        mModeAdapter = new ModeAdapter();
        mModeView.setAdapter(mModeAdapter);
        mModeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is unboxed to an int and sent as the mode index, so each
                // clickable item view needs an Integer tag. A missing tag or a tag of another type
                // makes this line throw.
                int position = (int) v.getTag();
                mDevice.mode(position);
            }
        });

        loadModes();
    }

    private void loadModes() {
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_night_mode, "早间办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, "午间休闲"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, "午后办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, "傍晚办公"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, "夜间休闲"));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, "阴天办公"));
    }

    /**
     * All six clickable views land here. The timer opens TimerActivity for the raw device, the
     * switch toggles, and the color and mode tabs open their panel only while enabled.
     */
    @OnClick(value = {
            R.id.tv_timer_light_wall,
            R.id.iv_switch_light_wall,
            R.id.tv_color_light_wall,
            R.id.iv_color_back_light_wall,
            R.id.tv_mode_light_wall,
            R.id.iv_mode_back_light_wall
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_timer_light_wall:
                TimerActivity.gotoTimer(getActivity(), mDevice.getDevice());
                break;
            case R.id.iv_switch_light_wall:
                // Decides from the last state received rather than a fresh read. The switch icon
                // is redrawn only in updateUI, which runs from didReceiveData once the device
                // reports back.
                if (mDevice.isOn()) {
                    mDevice.turnOff();
                } else {
                    mDevice.turnOn();
                }
                break;

            case R.id.tv_color_light_wall:
                // isEnabled mirrors the on state written by updateUI, so while the light is off a
                // toast is shown instead of the panel.
                if (mColorSwitchView.isEnabled()) {
                    showColorModule();
                } else {
                    toast("请先开启设备");
                }
                break;
            case R.id.iv_color_back_light_wall:
                showNormalModule();
                break;
            case R.id.tv_mode_light_wall:
                if (mModeSwitchView.isEnabled()) {
                    showModeModule();
                } else {
                    toast("请先开启设备");
                }
                break;
            case R.id.iv_mode_back_light_wall:
                showNormalModule();
                break;
            default:
                break;
        }
    }

    /**
     * Returns to the default panel. The switch row comes back, and the picker is hidden with
     * INVISIBLE so it keeps its layout space and the screen does not shift. The color and mode
     * containers become GONE.
     */
    private void showNormalModule() {
        mSwitchContainerView.setVisibility(View.VISIBLE);
        mPickerView.setVisibility(View.INVISIBLE);
        mNormalContainerView.setVisibility(View.VISIBLE);
        mColorContainerView.setVisibility(View.GONE);
        mModeContainerView.setVisibility(View.GONE);
    }

    /**
     * After each show method exactly one of the normal, color and mode containers is VISIBLE; here
     * it is the color one. The shared picker is shown and the switch row is hidden but still
     * occupies its space.
     */
    private void showColorModule() {
        mPickerView.setVisibility(View.VISIBLE);
        mSwitchContainerView.setVisibility(View.INVISIBLE);
        mColorContainerView.setVisibility(View.VISIBLE);
        mNormalContainerView.setVisibility(View.GONE);
        mModeContainerView.setVisibility(View.GONE);
    }

    /**
     * Same arrangement as the color panel, except that the mode container is the visible one.
     */
    private void showModeModule() {
        mPickerView.setVisibility(View.VISIBLE);
        mSwitchContainerView.setVisibility(View.INVISIBLE);
        mModeContainerView.setVisibility(View.VISIBLE);
        mNormalContainerView.setVisibility(View.GONE);
        mColorContainerView.setVisibility(View.GONE);
    }

    /**
     * Receives Gizwits callbacks only while registered, between onResume and onPause.
     */
    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Only the controlled and online statuses remove the mask; every other status,
            // including offline and unavailable, covers the controls.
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
            // Dismissed before the sn check, so any reply closes the loading dialog opened in
            // onResume, including a reply that is otherwise ignored.
            cancelDialog();

            // Replies with a nonzero sn are dropped here; only sn 0 replaces the device state.
            if (sn != 0) {
                return;
            }

            // The state sits under the data key. A reply without that key leaves mDevice and the
            // screen unchanged.
            Object data = dataMap.get("data");
            if (data != null) {
                mDevice.setData((ConcurrentHashMap<String, Object>) data);
                updateUI();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (mDevice == null) {
            return;
        }
        GizWifiDevice device = mDevice.getDevice();
        // An offline or unavailable device is masked at once. Any other status leaves the mask as
        // it is until didUpdateNetStatus reports.
        GizWifiDeviceNetStatus status = device.getNetStatus();
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        showDialog(getString(R.string.action_status_loading));
        // The listener is attached before the status request so that the reply reaches
        // didReceiveData, which dismisses the dialog shown just above.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    private void updateUI() {
        // onClick checks the enabled state of the color and mode tabs, so turning the light off
        // here is what locks those panels.
        if (mDevice.isOn()) {
            mStatusView.setText(R.string.action_light_on);
            mSwitchView.setImageResource(R.drawable.icon_switch_on_light);
            mColorSwitchView.setEnabled(true);
            mModeSwitchView.setEnabled(true);
        } else {
            mStatusView.setText(R.string.action_light_off);
            mSwitchView.setImageResource(R.drawable.icon_switch_off_light);
            mColorSwitchView.setEnabled(false);
            mModeSwitchView.setEnabled(false);
        }

        mPickerView.setColor(mDevice.getColor());

        // Passes the device's current mode to the adapter so the grid reflects the device rather
        // than the last tap.
        mModeAdapter.setMode(mDevice.getMode());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice != null) {
            // Detaching stops callbacks from reaching a paused fragment; onResume attaches the
            // listener again.
            mDevice.getDevice().setListener(null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_light_wall;
    }
}
