package com.eldanor.home.view.fragment;

import android.os.Bundle;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Control screen for one Socket200C: the one-outlet screen of Socket100BFragment on its own bean.
 */
public class Socket200CFragment extends Socket100BFragment {

    public static Socket200CFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket200CFragment fragment = new Socket200CFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
