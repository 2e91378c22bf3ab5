/*
 * Shows a screen for one device passed in through the fragment arguments. newInstance puts the
 * device as a Parcelable under KEY_DEVICE, and initial shows the title bar's right side and then
 * reads the device back into mDevice.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class NormalFragment extends BaseFragment {
    private GizWifiDevice mDevice;
    private static final String KEY_DEVICE = "key_device";



    public static NormalFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        NormalFragment fragment = new NormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_normal;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        getTitleBar().setRightVisibility(View.VISIBLE);
        // The fragment must be created through newInstance, because getArguments is used here
        // without a null check.
        mDevice = getArguments().getParcelable(KEY_DEVICE);
    }
}
