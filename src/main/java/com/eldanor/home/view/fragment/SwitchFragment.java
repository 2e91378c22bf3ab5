/*
 * Shows one Wi-Fi switch device as a grid of on/off tiles and sends commands to it. The device
 * comes from the arguments Bundle under "key_device". initial wraps it in a Switch subclass chosen
 * by product key. If no subclass matches, it removes the fragment and builds no views. The grid
 * gets one tile per switch, all drawn off, with a column count derived from the switch count.
 * onResume attaches deviceListener and requests the device status: didReceiveData copies the
 * reported data into the Switch and redraws the tiles, and didUpdateNetStatus toggles the mask;
 * onPause detaches the listener again.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.wifi.Switch;
import com.eldanor.home.bean.wifi.Switch100K;
import com.eldanor.home.bean.wifi.Switch200K;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.eldanor.home.view.adapter.SwitchAdapter;
import com.eldanor.home.view.widget.LocalGridLayoutManager;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class SwitchFragment extends BaseFragment {

    private Switch mSwitchDevice;

    @BindView(R.id.rv_switch_switch)
    RecyclerView mSwitchView;

    @BindView(R.id.tv_off_switch)
    TextView mAllOffView;

    @BindView(R.id.tv_on_switch)
    TextView mAllOnView;

    @BindView(R.id.tv_timer_switch)
    TextView mTimerView;

    private LocalGridLayoutManager layoutManager;

    private SwitchAdapter mSwitchAdapter;

    /**
     * The tile position is passed straight to switchX, so adapter positions must line up
     * one-to-one with the device's switch indices, which loadTheSwitchItem ensures by adding
     * exactly getSwitchNumber tiles.
     */
    private SwitchAdapter.OnItemClickListener mOnItemClickListener = new SwitchAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mSwitchDevice.switchX(position);
        }
    };


    /**
     * The device travels as a Parcelable under "key_device", the key loadDevice reads back.
     */
    public static SwitchFragment newInstance(GizWifiDevice device) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_device", device);
        SwitchFragment fragment = new SwitchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_switch;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // loadDevice must run before anything else: a null mSwitchDevice afterwards means the
        // fragment is being removed, so no title bar, grid or tiles are set up.
        loadDevice();
        if (mSwitchDevice == null) {
            return;
        }
        setupTitleBar();
        // setupSwitchView creates layoutManager and mSwitchAdapter, which loadTheSwitchItem then
        // uses, so this order cannot be swapped.
        setupSwitchView();

        loadTheSwitchItem(mSwitchDevice.getSwitchNumber());
    }

    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable("key_device");
        if (device != null) {
            // The product key picks the model class; a null device or any other key leaves
            // mSwitchDevice null and triggers removeFragment below.
            switch (device.getProductKey()) {
                case "a0c3c75445a44cb4bee00eda550bd61c":
                    mSwitchDevice = new Switch100K(device);
                    break;
                case "a946475d67394f9082b215e932fe65d2":
                    mSwitchDevice = new Switch200K(device);
                    break;
                default:
                    break;
            }
        }
        if (mSwitchDevice == null) {
            removeFragment();
        }
    }

    private void setupTitleBar() {
        getTitleBar().setRightVisibility(View.VISIBLE);
    }

    /**
     * Sets the column count first, then adds one tile per switch; each starts off and keeps that
     * state until a status reply reaches updateUI.
     */
    private void loadTheSwitchItem(int switchNumber) {
        setSpanAccordingSwitchNumber(switchNumber);
        for (int i = 0; i < switchNumber; i++) {
            //默认关
            mSwitchAdapter.addSwitch(false);
        }
    }

    private void setupSwitchView() {
        // Span count 1 is only a starting value that setSpanAccordingSwitchNumber overwrites once
        // the switch count is known; scrolling is turned off on the grid.
        layoutManager = new LocalGridLayoutManager(getContext(), 1);
        layoutManager.setScrollEnable(false);
        mSwitchView.setLayoutManager(layoutManager);
        mSwitchView.setItemAnimator(new DefaultItemAnimator());
        mSwitchAdapter = new SwitchAdapter();
        mSwitchView.setAdapter(mSwitchAdapter);
        mSwitchAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * The on and off buttons act on the whole device, unlike tile clicks; the timer button opens
     * TimerActivity for the wrapped GizWifiDevice.
     */
    @OnClick({R.id.tv_on_switch, R.id.tv_off_switch, R.id.tv_timer_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_off_switch:
                mSwitchDevice.turnOff();
                break;
            case R.id.tv_on_switch:
                mSwitchDevice.turnOn();
                break;
            case R.id.tv_timer_switch:
                TimerActivity.gotoTimer(getActivity(), mSwitchDevice.getDevice());
                break;
            default:
                break;
        }
    }

    /**
     * Examples: 1 switch gives one column, 2 gives two, 4 gives two columns of two rows, and 3, 5,
     * 6 or any other count, zero included, gives three columns.
     */
    private void setSpanAccordingSwitchNumber(int switchNumber) {
        if (switchNumber == 1) {
            layoutManager.setSpanCount(1);
        } else if (switchNumber == 2 || switchNumber == 4) {
            layoutManager.setSpanCount(2);
        } else {
            layoutManager.setSpanCount(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSwitchDevice == null) {
            return;
        }
        GizWifiDevice device = mSwitchDevice.getDevice();
        GizWifiDeviceNetStatus status = device.getNetStatus();
        // Only offline and unavailable show the mask here; the status request below is still sent
        // either way.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The loading dialog stays up until any didReceiveData call runs cancelDialog.
        showDialog(getString(R.string.device_status_loading));
        // The listener is set before getDeviceStatus so the reply is delivered to didReceiveData.
        device.setListener(deviceListener);
        device.getDeviceStatus(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwitchDevice != null) {
            // Detaching the listener stops device callbacks from touching this fragment's views
            // while it is paused.
            mSwitchDevice.getDevice().setListener(null);
        }
    }

    /**
     * Walks every adapter position from 0 to count-1 and reads that index from the device model,
     * relying on the adapter holding exactly one tile per switch.
     */
    private void updateUI() {
        int count = mSwitchAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            mSwitchAdapter.setSwitch(i, mSwitchDevice.isSwitchOn(i));
        }
    }

    private final GizWifiDeviceListener deviceListener = new GizWifiDeviceListener() {

        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Controlled and online hide the mask; every other status shows it.
            if (netStatus == GizWifiDeviceNetStatus.GizDeviceControlled || netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
                hideMaskView();
            } else {
                showMaskView();
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // The dialog is cancelled for every reply, whatever its result or sn.
            cancelDialog();
            // Only replies with sn 0 are applied; their attributes sit in the "data" entry, and a
            // reply without it changes nothing.
            if (sn == 0) {
                ConcurrentHashMap<String, Object> data = (ConcurrentHashMap<String, Object>) dataMap.get("data");
                if (data != null) {
                    mSwitchDevice.setData(data);
                    updateUI();
                }
            }

        }
    };
}
