/*
 * Shows and controls a single-outlet smart socket wrapped in Socket200Q, built from the
 * GizWifiDevice that newInstance places in the fragment's arguments. During initial the device's
 * product key is checked, and mSocket is created only for the expected product; otherwise the
 * fragment removes itself. Each onResume installs mDeviceListener on the device and requests its
 * status. The reply lands in didReceiveData, which feeds the payload into mSocket and redraws the
 * switch image and tip through updateUI. Clicks either toggle power through mSocket or open
 * TimerActivity, and onPause detaches the listener so callbacks stop until the next resume.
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
import com.eldanor.home.bean.wifi.Socket200Q;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.TimerActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

public class Socket200QFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the device and loadTheDevice reads it back.
     */
    private static final String KEY_DEVICE = "key_device";

    @BindView(R.id.rl_background_socket_200q)
    RelativeLayout mBackgroundView;
    @BindView(R.id.tv_switch_socket_200q)
    TextView mSwitchView1;
    @BindView(R.id.tv_delay_socket_200q)
    TextView mDelayView;
    @BindView(R.id.tv_timer_socket_200q)
    TextView mTimerView;
    @BindView(R.id.iv_switch_socket_200q)
    ImageView mSwitchView2;
    @BindView(R.id.tv_tip_socket_200q)
    TextView mTipView;

    private Socket200Q mSocket;
    /**
     * Shared across resumes: it is installed on the device in onResume and removed in onPause, so
     * callbacks reach it only between those two calls.
     */
    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Controlled and online both count as reachable and lift the mask; any other status
            // covers the controls.
            if (netStatus == GizWifiDeviceNetStatus.GizDeviceControlled || netStatus == GizWifiDeviceNetStatus.GizDeviceOnline) {
                hideMaskView();
            } else {
                showMaskView();
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // Closes the loading dialog opened in onResume on every data callback, whether or not
            // the callback carries usable data.
            cancelDialog();
            // Only replies with sn 0 are applied: the map under the data key is handed to mSocket,
            // and the view is then redrawn from it.
            if (sn == 0) {
                Object data = dataMap.get("data");
                if (data != null) {
                    //noinspection unchecked
                    mSocket.setData((ConcurrentHashMap<String, Object>) data);
                    updateUI();
                }
            }
        }
    };

    public Socket200QFragment() {
    }

    /**
     * Stores the device as a parcelable argument, so the fragment gets it back from its arguments
     * rather than from a constructor parameter.
     */
    public static Socket200QFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket200QFragment fragment = new Socket200QFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_socket_200q;
    }

    @Override
    protected void initial(View hierarchy, Bundle savedInstanceState) {
        super.initial(hierarchy, savedInstanceState);
        // Shows the title bar's right-hand item, then validates the device; mSocket stays null if
        // validation fails.
        getTitleBar().setRightVisibility(View.VISIBLE);
        loadTheDevice();
    }

    private void loadTheDevice() {
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        // A missing device, or a product key other than this fixed one, leaves mSocket null.
        if (device != null && TextUtils.equals(device.getProductKey(), "fc225a3205ad42d18893d04c9aeb4a4e")) {
            //200Q智能插座
            mSocket = new Socket200Q(device);
        }
        if (mSocket == null) {//没有适合的插座，则删除界面
            removeFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips registration and the status request when loadTheDevice found no matching device.
        if (mSocket == null) {
            return;
        }
        GizWifiDevice device = mSocket.getDevice();
        GizWifiDeviceNetStatus netStatus = device.getNetStatus();
        // Masks the controls at once for a device already known to be offline or unavailable,
        // before any status callback arrives.
        if (netStatus == GizWifiDeviceNetStatus.GizDeviceOffline || netStatus == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            showMaskView();
        }
        showDialog(getString(R.string.device_status_loading));
        // The listener is set before the status request so the reply is delivered to
        // didReceiveData.
        device.setListener(mDeviceListener);
        device.getDeviceStatus(null);
    }

    private void updateUI() {
        // Only the on/off flag is reflected: the image and the tip text switch together between
        // their on and off resources.
        if (mSocket.isOn()) {
            mSwitchView2.setImageResource(R.drawable.icon_switch_on_socket);
            mTipView.setText(R.string.socket_tip_on);
        } else {
            mSwitchView2.setImageResource(R.drawable.icon_switch_off_socket);
            mTipView.setText(R.string.socket_tip_off);
        }
    }

    @OnClick({R.id.tv_switch_socket_200q, R.id.tv_delay_socket_200q, R.id.tv_timer_socket_200q, R.id.iv_switch_socket_200q})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_socket_200q:
            case R.id.iv_switch_socket_200q:
                // Toggles from the state currently held in mSocket; updateUI is not called here,
                // so the image and tip change only on the next updateUI, which runs from
                // didReceiveData.
                if (mSocket.isOn()) {
                    mSocket.turnOff();
                } else {
                    mSocket.turnOn();
                }
                break;
            case R.id.tv_delay_socket_200q:
                toast("Delay");
                break;
            case R.id.tv_timer_socket_200q:
                TimerActivity.gotoTimer(getActivity(), mSocket.getDevice());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the listener so the device stops calling into this fragment while it is paused;
        // onResume sets it again.
        if (mSocket != null) {
            mSocket.getDevice().setListener(null);
        }
    }
}
