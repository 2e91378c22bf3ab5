/*
 * Lists the Device's action data points through an ActionAdapter, each value taken from the
 * hosting MiddleActivity's action map under the point's name. The title bar's right button writes
 * every point's boolean value back under its name, stores the map on the activity, posts a message
 * and removes this fragment.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.eldanor.home.bean.Device;
import com.eldanor.home.bean.DeviceFactory;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.MiddleActivity;
import com.eldanor.home.view.adapter.ActionAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActionSwitchFragment extends BaseFragment {

    @BindView(R.id.lv_action_action_switch)
    ListView mActionView;

    private ActionAdapter mActionAdapter;

    private Device mDevice;

    public static ActionSwitchFragment newInstance(String productKey) {
        Bundle bundle = new Bundle();
        bundle.putString("key_product_key", productKey);
        ActionSwitchFragment fragment = new ActionSwitchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_action_switch;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        loadTheDevice();
        setupTitleBar();
        setupActionView();
        // Must come last: it uses mDevice and mActionAdapter, set by the calls above.
        loadActions();
    }

    private void loadTheDevice() {
        String productKey = getArguments().getString("key_product_key");
        mDevice = DeviceFactory.newDevice(productKey);
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.action_set);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                response();
            }
        });
    }

    private void response() {
        Map<String, Object> action = new HashMap<>();
        // A name shared by two data points keeps only the value of the one that comes later in the
        // adapter.
        for (DataPoint dataPoint : mActionAdapter.getData())
            action.put(dataPoint.name, dataPoint.getBooleanValue());
        ((MiddleActivity)getActivity()).setAction(action);

        Message msg = Message.obtain();
        // Posted only after the new action is on the activity.
        msg.what = 4;
        EventBus.getDefault().post(msg);
        removeFragment();
    }

    private void setupActionView() {
        mActionAdapter = new ActionAdapter(getContext());
        mActionView.setAdapter(mActionAdapter);
    }

    private void loadActions() {
        Map<String, Object> action = ((MiddleActivity)getActivity()).getAction();
        for (DataPoint dataPoint : mDevice.getActionDataPoints()) {
            // Names missing from the activity's map give null values; the Device's data point
            // objects are changed in place before being added.
            dataPoint.value = action.get(dataPoint.name);
            mActionAdapter.addDataPoint(dataPoint);
        }
    }
}
