/*
 * Runs the second step of adding sub-devices to a central control device, which it takes from the
 * hosting AddActivity. While the fragment is resumed, a CountdownView runs. At its start the
 * fragment asks the device to add sub-devices if the device is controlled, each tick shows the
 * remaining seconds, and the device listener writes the sub-device count into the tip. onPause
 * stops the countdown and clears the device listener, so replies are handled only until the next
 * pause. The complete button leaves the activity.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.AddActivity;
import com.eldanor.home.view.widget.CountdownView;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiCentralControlDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.List;
import java.util.Locale;

public class ControlAdd2Fragment extends BaseFragment {

    private GizWifiCentralControlDevice mDevice;
    @BindView(R.id.cv_count_add2)
    CountdownView mCountdownView;
    @BindView(R.id.tv_tip_add2)
    TextView mTipView;
    /**
     * Drives the add request from the countdown: only onCountStart sends it, and the tick and end
     * callbacks never do.
     */
    private final CountdownView.OnCountListener onCountListener = new CountdownView.OnCountListener() {
        @Override
        public void onCountStart(View view) {
            // The request is sent only to a device in the controlled state; in any other state a
            // toast appears and nothing is sent.
            if (mDevice.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled) {
                mDevice.setListener(deviceListener);
                mDevice.addSubDevice(null);
            } else {
                toast("error...");
            }
        }

        @Override
        public void onCount(View view, int second) {
            // For example, with second equal to 30 the label reads 30 s, formatted in the default
            // locale.
            mCountdownView.setText(String.format(Locale.getDefault(), "%d s", second));
        }

        @Override
        public void onCountEnd(View view) {
        }
    };
    private GizWifiDeviceListener deviceListener = new GizWifiCentralControlDeviceListener() {
        @Override
        public void didUpdateSubDevices(GizWifiCentralControlDevice device, GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didUpdateSubDevices(device, result, deviceList);
            // On failure the tip keeps its old text. On success the tip shows the list size, e.g.
            // three sub-devices fill group_add_tip with 3. A reply after the views are unbound is
            // dropped.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && mTipView != null) {
                mTipView.setText(String.format(Locale.getDefault(), getString(R.string.group_add_tip), deviceList.size()));
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_control_add2;
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);
        this.loadDevice();
        this.setupTitleBar();
        mCountdownView.setOnCountListener(onCountListener);
    }

    /**
     * mDevice stays null unless the host activity is an AddActivity.
     */
    private void loadDevice() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof AddActivity) {
            mDevice = ((AddActivity) activity).getDevice();
        }
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.group_add_step2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the count again, and onPause stops it.
        mCountdownView.startCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCountdownView.stopCount();
        // Detaching the listener keeps sub-device replies away from a paused fragment.
        mDevice.setListener(null);
    }

    @OnClick(R.id.btn_complete_add2)
    void onClick(View view) {
        exitActivity();
    }
}
