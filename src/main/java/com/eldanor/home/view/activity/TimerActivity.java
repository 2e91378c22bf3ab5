/*
 * Opens a TimerFragment for the GizWifiDevice passed under "key_device"; without one, the activity
 * exits at once. gotoTimer is the matching launcher that puts the device into that same extra, so
 * the key in both places must stay the same.
 */
package com.eldanor.home.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eldanor.home.R;
import com.eldanor.home.view.fragment.TimerFragment;
import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class TimerActivity extends MiddleActivity {

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);

        GizWifiDevice device = getIntent().getParcelableExtra("key_device");
        if (device != null) {
            addFragment(TimerFragment.newInstance(device));
        } else {
            // With no device there is nothing to schedule, so the activity leaves without adding
            // any fragment.
            exitActivity();
        }
    }

    public static void gotoTimer(Context from, GizWifiDevice device) {
        Intent intent = new Intent(from, TimerActivity.class);
        // The device goes into the intent as a Parcelable, the same way initial reads it back with
        // getParcelableExtra.
        intent.putExtra("key_device", device);
        from.startActivity(intent);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_container_timer;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_timer;
    }
}
