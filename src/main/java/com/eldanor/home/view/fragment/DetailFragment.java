/*
 * Shows a read-only detail list for one device. newInstance stores the device in the fragment's
 * arguments, and initial reads it back, binds an ItemAdapter to the list view and adds six
 * label–value rows in a fixed order. getStatus turns the device's network status into one of four
 * status labels.
 */
package com.eldanor.home.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.adapter.ItemAdapter;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

/**
 * 设备详情：名称、别名、产品、did、MAC和状态。
 */
public class DetailFragment extends BaseFragment {

    @BindView(R.id.lv_item_detail)
    ListView mItemView;

    /**
     * Shared by newInstance and initial, so both must use this key for the device to round-trip.
     */
    private static final String KEY_DEVICE = "key_device";

    public static DetailFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DEVICE, device);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // Assumes the fragment was created through newInstance. With no arguments, getArguments()
        // is null and this call throws; with no device stored, device is null and the first device
        // call below throws.
        GizWifiDevice device = getArguments().getParcelable(KEY_DEVICE);
        ItemAdapter adapter = new ItemAdapter(getContext());
        mItemView.setAdapter(adapter);

        // 名称同首页：别名优先，否则产品名
        String name = TextUtils.isEmpty(device.getAlias()) ? device.getProductName() : device.getAlias();
        adapter.addItem(new ItemAdapter.Item(getString(R.string.sharing_device_name), name));
        // The alias row shows the raw alias even when it is empty, while the name row above falls
        // back to the product name.
        adapter.addItem(new ItemAdapter.Item(getString(R.string.sharing_share_alias), device.getAlias()));
        adapter.addItem(new ItemAdapter.Item(getString(R.string.detail_product), device.getProductName()));
        adapter.addItem(new ItemAdapter.Item(getString(R.string.sharing_device_id), device.getDid()));
        adapter.addItem(new ItemAdapter.Item(getString(R.string.detail_mac), device.getMacAddress()));
        adapter.addItem(new ItemAdapter.Item(getString(R.string.sharing_current_state), getStatus(device)));
    }

    /**
     * Offline and unavailable are checked first. Any other status reads as local or remote
     * depending on isLAN: for example, a reachable device on the same LAN shows the local label.
     */
    private String getStatus(GizWifiDevice device) {
        GizWifiDeviceNetStatus status = device.getNetStatus();
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline) {
            return getString(R.string.home_status_offline);
        } else if (status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            return getString(R.string.home_status_invalid);
        }
        return getString(device.isLAN() ? R.string.home_status_local : R.string.home_status_remote);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail;
    }
}
