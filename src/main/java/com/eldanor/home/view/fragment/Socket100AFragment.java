package com.eldanor.home.view.fragment;

import android.os.Bundle;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Control screen for one Socket100A: the one-outlet screen of Socket100BFragment on its own bean.
 */
public class Socket100AFragment extends Socket100BFragment {

    public static Socket100AFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket100AFragment fragment = new Socket100AFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
