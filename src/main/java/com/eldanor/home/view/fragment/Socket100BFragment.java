/*
 * Drives a single-outlet socket screen through a Device bean that DeviceFactory builds from the
 * key_device argument. onResume masks the screen when the device is offline or unavailable, shows
 * a loading dialog, installs mDeviceListener and asks for the current status. The listener's data
 * callback copies the reported values into the bean and redraws the switch image and tip, while
 * net-status callbacks show or hide the mask. Taps toggle the socket through the bean or open the
 * timer screen, and onPause detaches the listener.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.eldanor.home.bean.DeviceFactory;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Control screen for a one-outlet socket: Socket100B, and through its subclasses Socket100A,
 * Socket200B and Socket200C, each on its own bean. It listens to the device only between onResume
 * and onPause.
 */
public class Socket100BFragment extends BaseFragment {

    /**
     * Protected so that subclass factories store the device under the same key that initial reads.
     */
    protected static final String KEY_DEVICE = "key_device";

    public static Socket100BFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket100BFragment fragment = new Socket100BFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rl_background_socket_100b)
    RelativeLayout mBackgroundView;

    @BindView(R.id.tv_switch_socket_100b)
    TextView mSwitchView1;

    @BindView(R.id.tv_delay_socket_100b)
    TextView mDelayView;

    @BindView(R.id.tv_timer_socket_100b)
    TextView mTimerView;

    @BindView(R.id.iv_switch_socket_100b)
    ImageView mSwitchView2;

    @BindView(R.id.tv_tip_socket_100b)
    TextView mTipView;

    /**
     * Null when no device was passed or when DeviceFactory returns null for it; onResume and
     * onPause then do nothing.
     */
    private Device mSocket;

    @Override
    protected void initial(View contentView, Bundle savedInstanceState) {
        super.initial(contentView, savedInstanceState);
        getTitleBar().setRightVisibility(View.VISIBLE);
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // The bean follows the product key; without a device the fragment removes itself.
        if (device != null) {
            mSocket = DeviceFactory.newDevice(device);
        }
        // removeFragment is requested, but initial still returns normally, which is why onResume
        // and onPause check mSocket for null.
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
        // Only these two statuses mask the screen here. didUpdateNetStatus lifts the mask once the
        // device reports that it is online or controlled.
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline
                || status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        showDialog(getString(R.string.device_status_loading));
        // The listener is installed before getDeviceStatus so that the status reply reaches
        // didReceiveData.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    private void updateUI() {
        // Reads bean state only. mSwitchView1 is a tappable label and is not changed here.
        if (mSocket.isOn()) {
            mSwitchView2.setImageResource(R.drawable.icon_switch_on_socket);
            mTipView.setText(R.string.socket_tip_on);
        } else {
            mSwitchView2.setImageResource(R.drawable.icon_switch_off_socket);
            mTipView.setText(R.string.socket_tip_off);
        }
    }

    @OnClick({R.id.tv_switch_socket_100b, R.id.iv_switch_socket_100b, R.id.tv_delay_socket_100b,
            R.id.tv_timer_socket_100b})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switch_socket_100b:
            case R.id.iv_switch_socket_100b:
                // Toggles from the bean's current state. updateUI is not called here, so the image
                // and tip change only when the device later reports data through didReceiveData.
                if (mSocket.isOn()) {
                    mSocket.turnOff();
                } else {
                    mSocket.turnOn();
                }
                break;
            case R.id.tv_delay_socket_100b:
                this.toast("Delay");
                break;
            case R.id.tv_timer_socket_100b:
                TimerActivity.gotoTimer(getActivity(), mSocket.getDevice());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSocket != null) {
            // Detaching stops device callbacks from touching this fragment's views while it is
            // paused; onResume installs the listener again.
            mSocket.getDevice().setListener(null);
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
            // Every data callback closes the loading dialog, whatever its result or sn.
            cancelDialog();
            // Only callbacks with sn 0 update the bean and screen, and result is not checked; any
            // other sn only closes the dialog.
            if (sn == 0) {
                // Attribute values are read from the "data" entry; when it is absent, nothing
                // changes.
                Object data = dataMap.get("data");
                if (data != null) {
                    // Raw cast: the entry must be a ConcurrentHashMap, or this throws
                    // ClassCastException.
                    mSocket.setData((ConcurrentHashMap) data);
                    updateUI();
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_socket_100b;
    }
}
