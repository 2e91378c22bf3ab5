package com.eldanor.home.view.fragment;

import android.os.Bundle;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

/**
 * Control screen for one Socket200B: the one-outlet screen of Socket100BFragment on its own bean.
 */
public class Socket200BFragment extends Socket100BFragment {

    public static Socket200BFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        Socket200BFragment fragment = new Socket200BFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
