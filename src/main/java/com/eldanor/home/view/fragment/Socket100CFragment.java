/*
 * Shows and controls one socket device whose GizWifiDevice is passed in through the fragment
 * arguments. initial wraps the device in a Socket100C, or removes the fragment when that is not
 * possible. Each onResume registers the listener, shows the mask if the device is offline, opens a
 * loading dialog and requests the device status. The listener then closes the dialog, stores
 * reported data and redraws the switch image and tip, while network status changes toggle the
 * mask. onPause detaches the listener again, and clicks either toggle the socket, open the timer
 * screen or show a toast.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.wifi.Socket100C;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class Socket100CFragment extends BaseFragment {

    private static final String KEY_DEVICE = "key_device";

    /**
     * The device travels in the arguments under KEY_DEVICE, so it survives fragment recreation,
     * and loadTheDevice reads it back under the same key.
     */
    public static Socket100CFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket100CFragment fragment = new Socket100CFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rl_background_socket_100c)
    RelativeLayout mBackgroundView;

    @BindView(R.id.tv_switch_socket_100c)
    TextView mSwitchView1;

    @BindView(R.id.tv_delay_socket_100c)
    TextView mDelayView;

    @BindView(R.id.tv_timer_socket_100c)
    TextView mTimerView;

    @BindView(R.id.iv_switch_socket_100c)
    ImageView mSwitchView2;

    @BindView(R.id.tv_tip_socket_100c)
    TextView mTipView;

    /**
     * Null when the argument is missing or its product key does not match; onResume and onPause
     * return early in that case.
     */
    private Socket100C mSocket;

    @Override
    protected void initial(View contentView, Bundle savedInstanceState) {
        super.initial(contentView, savedInstanceState);
        getTitleBar().setRightVisibility(View.VISIBLE);
        loadTheDevice();
    }

    private void loadTheDevice() {
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // Only a device whose product key equals this fixed string is wrapped; a null device or
        // any other key leaves mSocket null.
        if (device != null && TextUtils.equals(device.getProductKey(),
                "41803ecc40974e33abc3e2439328de9b")) {
            mSocket = new Socket100C(device);
        }
        // One check covers both failure cases above, so the fragment removes itself instead of
        // showing controls with no device.
        if (mSocket == null) {
            removeFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSocket == null) {
            return;
        }
        GizWifiDevice device = mSocket.getDevice();
        GizWifiDeviceNetStatus status = device.getNetStatus();
        // The mask shows for offline or unavailable devices, yet the status request still goes
        // out; didUpdateNetStatus hides the mask once the device reports online or controlled.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline
                || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        showDialog(getString(R.string.device_status_loading));
        // The listener is set before getDeviceStatus so that the reply reaches didReceiveData,
        // which also closes the dialog opened just above.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    private void updateUI() {
        // Only the image and tip text follow the on state; the text of mSwitchView1 is left
        // unchanged.
        if (mSocket.isOn()) {
            mSwitchView2.setImageResource(R.drawable.icon_switch_on_socket);
            mTipView.setText(R.string.socket_tip_on);
        } else {
            mSwitchView2.setImageResource(R.drawable.icon_switch_off_socket);
            mTipView.setText(R.string.socket_tip_off);
        }
    }

    @OnClick({R.id.tv_switch_socket_100c, R.id.iv_switch_socket_100c, R.id.tv_delay_socket_100c,
            R.id.tv_timer_socket_100c})
    public void onClick(View v) {
        // Neither switch branch calls updateUI, so the image and tip change only when
        // didReceiveData next runs with new data.
        switch (v.getId()) {
            case R.id.tv_switch_socket_100c:
                if (mSocket.isOn()) {
                    mSocket.turnOff();
                } else {
                    mSocket.turnOn();
                }
                break;
            case R.id.tv_delay_socket_100c:
                this.toast("Delay");
                break;
            case R.id.tv_timer_socket_100c:
                // Opens the timer screen for the same wrapped device.
                TimerActivity.gotoTimer(getActivity(), mSocket.getDevice());
                break;
            case R.id.iv_switch_socket_100c:
                if (mSocket.isOn()) {
                    mSocket.turnOff();
                } else {
                    mSocket.turnOn();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSocket == null) {
            return;
        }
        // Cleared here and set again in onResume, so device callbacks do not run while the
        // fragment is paused.
        mSocket.getDevice().setListener(null);
    }

    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Controlled or online hides the mask; every other status, such as offline, shows it.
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
            // The dialog closes on any data callback, whatever its sn or result.
            cancelDialog();
            // Only callbacks with sn 0 are parsed: a reply with sn 0 and a "data" entry updates
            // mSocket and redraws, while a reply with sn 3 only closes the dialog.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    mSocket.setData((ConcurrentHashMap) data);
                    updateUI();
                }
            }
        }

    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_socket_100c;
    }
}
