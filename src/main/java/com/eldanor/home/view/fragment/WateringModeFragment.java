/*
 * Shows the watering modes as a choice list and keeps the device and the list in step both ways.
 * Tapping a row writes that row's position to the device as the mode through the Watering bean,
 * while status reports received between onResume and onPause update the bean and move the
 * selection. initial must run before onResume, because it creates mWatering from the device passed
 * to newInstance.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.bean.wifi.Watering;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.ChoiceAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 浇水模式：点选即写入设备，选中项跟随设备上报的模式。
 */
public class WateringModeFragment extends BaseFragment {

    @BindView(R.id.lv_choice_option_mode) ListView mChoiceView;

    private static final String KEY_DEVICE = "key_device";

    private ChoiceAdapter mChoiceAdapter;
    private Watering mWatering;
    /**
     * The mode last shown as selected; -1 means none yet, so the first report selects its mode
     * unless that mode is -1.
     */
    private int currentMode = -1;

    public static WateringModeFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        WateringModeFragment fragment = new WateringModeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // getArguments is only set by newInstance, so a fragment built another way fails here.
        mWatering = new Watering(getArguments().getParcelable(KEY_DEVICE));
        getTitleBar().setLeftText(R.string.action_mode_select);

        mChoiceAdapter = new ChoiceAdapter(getContext());
        mChoiceView.setAdapter(mChoiceAdapter);
        for (String mode : getResources().getStringArray(R.array.watering_mode)) {
            mChoiceAdapter.addChoice(new ChoiceAdapter.Choice(mode));
        }
        mChoiceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position is the mode number, so the watering_mode array must list modes
                // in device order: tapping the third row writes mode 2.
                mWatering.mode(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached before the status request so the reply comes to this screen.
        mWatering.getDevice().setListener(mDeviceListener);
        mWatering.getDevice().getDeviceStatus(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached so reports arriving while paused no longer reach this fragment's views.
        mWatering.getDevice().setListener(null);
    }

    private final GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            // Only callbacks with sn 0 and a "data" entry are applied; the entry is cast to a
            // ConcurrentHashMap and handed to the bean whole.
            if (sn == 0 && dataMap.get("data") != null) {
                mWatering.setData((ConcurrentHashMap<String, Object>) dataMap.get("data"));
                // select toggles a row, so only a changed mode is selected
                if (mWatering.getMode() != currentMode) {
                    // The value select returns, not the reported mode, is kept as the mode shown.
                    currentMode = mChoiceAdapter.select(mWatering.getMode());
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_option_mode;
    }
}
