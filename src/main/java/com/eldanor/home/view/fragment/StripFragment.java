/*
 * Controls a Wi-Fi light strip through the Gizwits SDK. It takes a GizWifiDevice from the fragment
 * arguments, wraps it in Strip, and lets the user switch it on and off, pick a colour, choose one
 * of eight modes or open the timer. Commands go out through the Strip object. State comes back
 * through a device listener that is attached in onResume and removed in onPause, and each status
 * reply updates Strip and then the on/off text, switch icon, picker colour and mode. Three layouts
 * share the screen, normal, colour and mode, and only one of their containers is visible at a
 * time.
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
import com.eldanor.home.bean.wifi.Strip;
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

public class StripFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the device and loadDevice reads it back.
     */
    private static final String KEY_DEVICE = "key_device";

    @BindView(R.id.ll_switch_container_strip)
    LinearLayout mSwitchContainerView;
    @BindView(R.id.cp_picker_strip)
    ColorPicker mPickerView;
    @BindView(R.id.tv_status_strip)
    TextView mStatusView;
    @BindView(R.id.iv_switch_strip)
    ImageView mSwitchView;
    @BindView(R.id.ll_normal_container_strip)
    LinearLayout mNormalContainerView;
    @BindView(R.id.ll_color_container_strip)
    LinearLayout mColorContainerView;
    @BindView(R.id.sb_saturation_strip)
    SaturationBar mSaturationView;
    @BindView(R.id.vb_value_strip)
    ValueBar mValueView;
    @BindView(R.id.ll_mode_container_strip)
    LinearLayout mModeContainerView;
    @BindView(R.id.rv_mode_strip)
    RecyclerView mModeView;

    /**
     * Adapter for the mode grid; updateUI passes it the mode the device last reported.
     */
    private ModeAdapter mModeAdapter;

    /**
     * Wrapper around the SDK device that sends commands and holds the last reported state. It is
     * null when the argument was missing or belonged to another product, and in that case the
     * fragment removes itself.
     */
    private Strip mDevice;

    /**
     * The device travels as a Parcelable in the arguments, which Android restores when the
     * fragment is recreated.
     */
    public static StripFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        StripFragment fragment = new StripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_strip;
    }

    @Override
    protected void initial(View container, Bundle savedInstanceState) {
        super.initial(container, savedInstanceState);
        loadDevice();
        getTitleBar().setRightVisibility(View.VISIBLE);
        setupPickerView();
        setupModeView();
    }

    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // Only accept devices whose product key is the strip's
        if(device != null && TextUtils.equals(device.getProductKey(), "0fb25604ae31402c891df09519436237")) {
            mDevice = new Strip(device);
        }
        // removeFragment is called but initial still goes on to set up the views; onResume and
        // onPause check mDevice for null, so they make no device calls.
        if(mDevice == null) {
            removeFragment();
        }
    }

    private void setupPickerView() {
        mSaturationView.setOnSaturationSelectedListener(mOnSaturationSelectedListener);
        mValueView.setOnValueSelectedListener(mOnValueSelectedListener);
        mPickerView.addSaturationBar(mSaturationView);
        mPickerView.addValueBar(mValueView);
        // The old centre colour shows the last colour sent, which onColorSelected updates on each
        // pick.
        mPickerView.setShowOldCenterColor(true);
        mPickerView.setOnColorSelectedListener(mOnColorSelectedListener);
    }

    private void setupModeView() {
        // Four columns, so the eight modes from loadModes fill two rows.
        mModeView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mModeView.setItemAnimator(new DefaultItemAnimator());
        mModeAdapter = new ModeAdapter();
        mModeView.setAdapter(mModeAdapter);
        mModeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the adapter to store an Integer mode number as the item view's tag; a
                // null tag would throw on unboxing.
                int mode = (int) v.getTag();
                mDevice.mode(mode);
            }
        });
        loadModes();
    }

    private void loadModes() {
        // Eight modes are added in a fixed order. The icon and label are display data only, and
        // the number sent on a tap comes from the view tag.
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_night_mode, getString(R.string.action_light_mode1)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_read_mode, getString(R.string.action_light_mode2)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_party_mode, getString(R.string.action_light_mode3)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_rest_mode, getString(R.string.action_light_mode4)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_light_mode, getString(R.string.action_light_mode5)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_beauty_mode, getString(R.string.action_light_mode6)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_color_mode, getString(R.string.action_light_mode7)));
        mModeAdapter.addMode(new ModeAdapter.Mode(R.drawable.icon_gorgeous_mode, getString(R.string.action_light_mode8)));
    }

    @OnClick({R.id.tv_timer_strip, R.id.iv_color_back_strip, R.id.iv_mode_back_strip,
            R.id.tv_color_strip, R.id.tv_mode_strip, R.id.iv_switch_strip})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timer_strip:
                TimerActivity.gotoTimer(getActivity(), mDevice.getDevice());
                break;
            case R.id.iv_color_back_strip:
            // Both back buttons return to the normal layout.
            case R.id.iv_mode_back_strip:
                showNormalModule();
                break;
            case R.id.tv_color_strip:
                showColorModule();
                break;
            case R.id.tv_mode_strip:
                showModeModule();
                break;
            case R.id.iv_switch_strip:
                // The toggle direction comes from the last state Strip holds, so a tap before the
                // first status reply uses whatever Strip starts with.
                if(mDevice.isOn()) {
                    mDevice.turnOff();
                } else {
                    mDevice.turnOn();
                }
                break;
        }
    }

    private void showNormalModule() {
        mSwitchContainerView.setVisibility(View.VISIBLE);
        // The picker and switch container use INVISIBLE, which keeps their space in the layout,
        // while the three other containers use GONE, so only one of those takes space.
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

    private void showModeModule() {
        // The mode layout shows the picker too, the same as the colour layout; only the visible
        // lower container differs.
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
        // Checks the cached status before any reply arrives, so an offline or unavailable device
        // is masked at once; only didUpdateNetStatus hides the mask again.
        GizWifiDeviceNetStatus status = mDevice.getDevice().getNetStatus();
        if(status == GizWifiDeviceNetStatus.GizDeviceOffline ||
                status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The loading dialog is closed only in didReceiveData.
        showDialog(getString(R.string.device_status_loading));
        // The listener is set before the status request so the reply reaches this fragment.
        mDevice.getDevice().setListener(mDeviceListener);
        mDevice.getDevice().getDeviceStatus(null);
    }

    private void updateUI() {
        // Reads everything from mDevice, so it runs after setData has stored a reply.
        if(mDevice.isOn()) {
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
            // Clearing the listener stops replies from touching views while paused; onResume sets
            // it again and asks for a fresh status.
            mDevice.getDevice().setListener(null);
        }
    }

    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Controlled and online both count as reachable; any other status masks the screen.
            if(netStatus == GizWifiDeviceNetStatus.GizDeviceControlled ||
                    netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
                hideMaskView();
            } else {
                showMaskView();
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // The dialog is closed for every reply, whatever the result code or sn.
            cancelDialog();
            // Only replies with sn equal to 0 update state; other sn values, and maps without a
            // data entry, leave the UI as it is.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    // Expects the data entry to be a ConcurrentHashMap, which Strip takes as its
                    // new state before the views are refreshed.
                    mDevice.setData((ConcurrentHashMap<String, Object>) data);
                    updateUI();
                }
            }
        }
    };

    private ColorPicker.OnColorSelectedListener mOnColorSelectedListener = new ColorPicker.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color) {
            // Moves the picked colour into the old-centre half, so the centre shows what was last
            // sent to the device.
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

}
