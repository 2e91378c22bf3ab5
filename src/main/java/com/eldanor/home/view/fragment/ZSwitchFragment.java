/*
 * Shows a multi-gang wall switch: one grid cell per channel, plus all-on, all-off and timer
 * buttons. The SDK device passed in the arguments is wrapped in one of four ZSwitch subclasses,
 * chosen by its product key. That subclass's getSwitchNumber decides how many cells are created
 * and how many grid columns they use. Cell taps and buttons go straight to the ZSwitch. A
 * GizWifiDeviceListener, attached in onResume and removed in onPause, caches each status report in
 * the ZSwitch and copies every channel's on state into the adapter.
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
import com.eldanor.home.bean.zigbee.ZSwitch;
import com.eldanor.home.bean.zigbee.ZSwitch100K;
import com.eldanor.home.bean.zigbee.ZSwitch200K;
import com.eldanor.home.bean.zigbee.ZSwitch300K;
import com.eldanor.home.bean.zigbee.ZSwitch400K;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.eldanor.home.view.adapter.SwitchAdapter;
import com.eldanor.home.view.widget.LocalGridLayoutManager;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class ZSwitchFragment extends BaseFragment {

    @BindView(R.id.tv_on_zswitch)
    TextView mAllOnView;
    @BindView(R.id.tv_off_zswitch)
    TextView mAllOffView;
    @BindView(R.id.tv_timer_zswitch)
    TextView mTimerView;
    @BindView(R.id.rv_switch_zswitch)
    RecyclerView mSwitchView;

    /**
     * Kept in a field because its span count is changed after the number of switches is known.
     */
    private LocalGridLayoutManager layoutManager;
    /**
     * Null until loadDevice recognizes the product key; initial, onResume and onPause each stop
     * early while it is null.
     */
    private ZSwitch mSwitchDevice;
    private SwitchAdapter mSwitchAdapter;

    /**
     * The tapped cell's position is passed to switchX as the channel index, so the cell at
     * position 0 controls channel 0.
     */
    private SwitchAdapter.OnItemClickListener mOnItemClickListener = new SwitchAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            mSwitchDevice.switchX(position);
        }
    };

    /**
     * Stores the SDK device under key_device, and loadDevice reads it back from that same key.
     */
    public static ZSwitchFragment newInstance(GizWifiDevice device) {

        Bundle args = new Bundle();

        args.putParcelable("key_device", device);

        ZSwitchFragment fragment = new ZSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zswitch;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);

        loadDevice();
        // Stops before any view setup if the product key was not recognized.
        if (mSwitchDevice == null)
            return;
        setupTitleBar();
        setupSwitchView();

        // Must run after setupSwitchView, because it uses both the layout manager and the adapter
        // created there.
        loadTheSwitchItem(mSwitchDevice.getSwitchNumber());
    }

    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable("key_device");
        if (device != null) {
            // Each of the four fixed product keys selects a different ZSwitch subclass. Any other
            // key matches no case and leaves mSwitchDevice null.
            switch (device.getProductKey()) {
                case "6a807d5e4be84c2fab7f76a74e40fbb8":
                    mSwitchDevice = new ZSwitch100K(device);
                    break;
                case "2deee8234a2f4f7ab94470ded51066e0":
                    mSwitchDevice = new ZSwitch200K(device);
                    break;
                case "0bec961567734fb1aa0616d5c7184252":
                    mSwitchDevice = new ZSwitch300K(device);
                    break;
                case "41147b0a776d4991bfe9b96cfc5724fc":
                    mSwitchDevice = new ZSwitch400K(device);
                    break;
            }
        }

        if (mSwitchDevice == null)
            removeFragment();
    }

    private void setupTitleBar() {
        getTitleBar().setRightVisibility(View.VISIBLE);
    }

    /**
     * Creates switchNumber cells, all shown as off until the first status report reaches updateUI.
     */
    private void loadTheSwitchItem(int switchNumber) {
        setSpanAccordingSwitchNumber(switchNumber);

        for (int i = 0; i < switchNumber; i++)
            mSwitchAdapter.addSwitch(false);
    }

    private void setupSwitchView() {
        // Starts with one span and scrolling turned off; setSpanAccordingSwitchNumber sets the
        // real column count later.
        layoutManager = new LocalGridLayoutManager(getContext(), 1);
        layoutManager.setScrollEnable(false);
        mSwitchView.setLayoutManager(layoutManager);
        mSwitchView.setItemAnimator(new DefaultItemAnimator());
        mSwitchAdapter = new SwitchAdapter();
        mSwitchView.setAdapter(mSwitchAdapter);

        mSwitchAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * All on, all off and timer act on the whole device, not on a single channel.
     */
    @OnClick({R.id.tv_on_zswitch, R.id.tv_off_zswitch, R.id.tv_timer_zswitch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_on_zswitch:
                mSwitchDevice.turnOn();
                break;
            case R.id.tv_off_zswitch:
                mSwitchDevice.turnOff();
                break;
            case R.id.tv_timer_zswitch:
                TimerActivity.gotoTimer(getActivity(), mSwitchDevice.getDevice());
                break;
        }
    }

    /**
     * For example, 1 switch gives one column and 2 gives one row of two. 4 gives a 2 by 2 grid,
     * and 3 gives a single row of three. Any other count, including 0, also uses three columns.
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
        if (mSwitchDevice == null)
            return;
        GizWifiDevice device = mSwitchDevice.getDevice();
        GizWifiDeviceNetStatus status = device.getNetStatus();
        // An offline or unavailable device is masked at once. didUpdateNetStatus removes the mask
        // when the device reports online or controlled.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        // The dialog stays up until the next data callback. The listener is attached before the
        // status request so that the reply reaches it.
        showDialog(getString(R.string.device_status_loading));
        device.setListener(deviceListener);
        device.getDeviceStatus(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching stops callbacks while paused; onResume attaches the listener again.
        if (mSwitchDevice != null)
            mSwitchDevice.getDevice().setListener(null);
    }

    /**
     * Receives callbacks only while the fragment is resumed.
     */
    private final GizWifiDeviceListener deviceListener = new GizWifiDeviceListener() {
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
            // Dismisses the loading dialog on every data callback, whatever its result or sn.
            cancelDialog();
            // Only reports with sn 0 update state. The map under the data key replaces the cached
            // switch state, and then every cell is refreshed.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    mSwitchDevice.setData((ConcurrentHashMap<String, Object>) data);
                    updateUI();
                }
            }
        }
    };

    /**
     * Walks the adapter's cells and sets cell i from isSwitchOn(i). The cell count matches the
     * switch count because loadTheSwitchItem created one cell per switch.
     */
    private void updateUI() {
        int number = mSwitchAdapter.getItemCount();
        for (int i = 0; i < number; i++) {
            mSwitchAdapter.setSwitch(i, mSwitchDevice.isSwitchOn(i));
        }
    }
}
