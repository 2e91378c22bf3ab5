/*
 * Lets the user pick one of the account's bound devices and sends the choice to other screens over
 * EventBus. initial installs mListener on the SDK singleton, then requests the bound devices using
 * the uid and token from AppContext. didDiscovered rebuilds two parallel lists, the devices and
 * their display rows, so a row's position indexes its device. A tap posts a Message with what 3
 * carrying the chosen device in obj, then removes this fragment.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.ErrorUtils;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择设备：列出绑定的设备，点选后以what 3发出该设备并关闭。
 */
public class DeviceFragment extends BaseFragment {

    @BindView(R.id.lv_device_device)
    ListView mDeviceView;

    private ItemAdapter mItemAdapter;
    private final List<GizWifiDevice> mDevices = new ArrayList<>();

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        getTitleBar().setLeftText(R.string.dialog_task_device);
        getTitleBar().setRightVisibility(View.GONE);
        mItemAdapter = new ItemAdapter(getContext());
        mDeviceView.setAdapter(mItemAdapter);
        mDeviceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message msg = Message.obtain();
                msg.what = 3;
                // mDevices and the adapter rows are filled in the same loop, so a row position is
                // also an index into mDevices.
                msg.obj = mDevices.get(position);
                EventBus.getDefault().post(msg);
                removeFragment();
            }
        });
        // The listener is set before the request so that the discovery callback lands in this
        // fragment and not in a previously registered one.
        GizWifiSDK.sharedInstance().setListener(mListener);
        GizWifiSDK.sharedInstance().getBoundDevices(AppContext.getInstance().uid, AppContext.getInstance().token);
    }

    private final GizWifiSDKListener mListener = new GizWifiSDKListener() {
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);
            // On failure only a reason is shown; the devices and rows from any earlier successful
            // result stay as they were.
            if (result != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                toast(ErrorUtils.errorCode2Reason(result));
                return;
            }
            mDevices.clear();
            mItemAdapter.clear();
            for (GizWifiDevice device : deviceList) {
                // Display name is the alias, or the product name when the alias is empty. The
                // item's second value is always the product name.
                String name = TextUtils.isEmpty(device.getAlias()) ? device.getProductName() : device.getAlias();
                mDevices.add(device);
                mItemAdapter.addItem(new ItemAdapter.Item(name, device.getProductName()));
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device;
    }
}
