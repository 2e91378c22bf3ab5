/*
 * Shows the sub-devices of one central control device and lets the user switch, time, share, open,
 * add and delete them. newInstance stores the device in the arguments. initial wraps it as a
 * Control only when the product key matches, and otherwise removes the fragment; after that it
 * builds the title bar, pull-to-refresh and the list. Each resume attaches the device listener and
 * fills the adapter from the cached sub-device list, and each pause detaches it. While attached,
 * the listener reloads the list on sub-device updates and masks the view when the device is
 * neither controlled nor online.
 */
package com.eldanor.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.eldanor.home.bean.DeviceFactory;
import com.eldanor.home.bean.wifi.Control;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.activity.AddActivity;
import com.eldanor.home.view.activity.ControlActivity;
import com.eldanor.home.view.activity.SubActivity;
import com.eldanor.home.view.activity.TimerActivity;
import com.eldanor.home.view.adapter.HomeAdapter;
import com.eldanor.home.view.dialog.ShareDialog;
import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingUserRole;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiCentralControlDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.noober.menu.FloatMenu;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ControlFragment extends BaseFragment {
    @BindView(R.id.srl_refresh_control)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.lv_device_control)
    ListView mDeviceView;

    /**
     * Null when the arguments hold no device or a device of another product; setup runs only after
     * it is set, and onResume and onPause check it.
     */
    private Control mDevice;
    private HomeAdapter mDeviceAdapter;
    private final AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Pull-to-refresh is enabled only when the list has children, the first visible
            // position is 0 and the first child's top is not above the list padding. A swipe down
            // inside a scrolled list therefore scrolls instead of refreshing.
            if (view.getChildCount() > 0 && view.getFirstVisiblePosition() == 0
                    && view.getChildAt(0).getTop() >= view.getPaddingTop()) {
                mRefreshView.setEnabled(true);
            } else {
                mRefreshView.setEnabled(false);
            }
        }
    };
    private HomeAdapter.FunctionListener mFunctionListener = new HomeAdapter.FunctionListener() {
        @Override
        public void onSwitchClick(View view, int position) {
            Device device = mDeviceAdapter.findDevice(position);
            // A toggle needs the row to exist and its device to be subscribed; any other tap is
            // ignored with no feedback.
            if (device != null) {
                if (device.getDevice().isSubscribed()) {
                    if (device.isOn()) {
                        device.turnOff();
                    } else {
                        device.turnOn();
                    }
                }
            }
        }

        @Override
        public void onTimerClick(View view, int position) {
            Device device = mDeviceAdapter.findDevice(position);
            TimerActivity.gotoTimer(getContext(), device.getDevice());
        }

        @Override
        public void onShareClick(View view, int position) {
            Device device = mDeviceAdapter.findDevice(position);
            shareDevice(device.getDevice());
        }

        @Override
        public void onRemoveClick(View view, int position) {
            // The row's remove button only shows a tip; deletion goes through the long-press menu.
            toast(R.string.group_remove_tip);
        }
    };
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GizWifiDevice device = mDeviceAdapter.findDevice(position).getDevice();
            if (device != null) {
                Logger.d(device.getNetStatus());
                Intent intent = new Intent(getContext(), SubActivity.class);
                intent.putExtra("key_device", device);
                startActivity(intent);
            }
        }
    };

    public static ControlFragment newInstance(GizWifiDevice device) {
        Bundle args = new Bundle();
        // loadDevice reads the device back under this same key.
        args.putParcelable("key_device", device);

        ControlFragment fragment = new ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_control;
    }

    @Override
    protected void initial(View rootView, Bundle savedInstanceState) {
        super.initial(rootView, savedInstanceState);

        this.loadDevice();
        if (mDevice == null) {
            return;
        }
        this.setupTitleBar();
        this.setupRefreshView();
        this.setupDeviceView();
    }

    /**
     * Only a parcelled device whose product key equals the constant becomes mDevice. Any other
     * device, or no device, removes the fragment, and initial then stops before setup.
     */
    private void loadDevice() {
        GizWifiDevice device = getArguments().getParcelable("key_device");
        if (device != null) {
            if (TextUtils.equals(device.getProductKey(), "YOUR_CONTROL_PRODUCT_KEY")) {
                mDevice = new Control(device);
            }
        }
        if (mDevice == null) {
            removeFragment();
        }
    }


    private void setupTitleBar() {
        // The alias is used when present; a null or empty alias falls back to the product name.
        String name = mDevice.getDevice().getAlias();
        if (TextUtils.isEmpty(name)) {
            name = mDevice.getDevice().getProductName();
        }
        getTitleBar().setLeftText(name);
        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setRightIcon(R.drawable.icon_more_white);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon adds a DetailFragment for the same device.
                addFragment(DetailFragment.newInstance(mDevice.getDevice()));
            }
        });
    }

    private void setupRefreshView() {
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh rebuilds the rows from the device's cached sub-device list and ends
                // the spinner right away rather than waiting for a reply.
                loadSubDevices(mDevice.getSubDeviceList());
                mRefreshView.setRefreshing(false);
            }
        });
    }

    private void setupDeviceView() {
        // The footer is added before setAdapter, so it sits below all device rows.
        mDeviceView.addFooterView(getFooterView());
        mDeviceView.setOnScrollListener(onScrollListener);
        mDeviceView.setOnItemClickListener(onItemClickListener);
        mDeviceView.setOnItemLongClickListener(onItemLongClickListener);

        mDeviceAdapter = new HomeAdapter(getContext());
        mDeviceAdapter.setFunctionListener(mFunctionListener);
        mDeviceView.setAdapter(mDeviceAdapter);
    }


    private View getFooterView() {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        // Clicking it opens AddActivity with the central control device under key_device.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_control, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddActivity.class);
                intent.putExtra("key_device", mDevice.getCentralControlDevice());
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Clears the adapter before rebuilding it from group, so repeated calls do not duplicate rows.
     * Only devices the adapter accepts are subscribed with their product secret. For example, with
     * three sub-devices of which addDevice rejects one, two rows appear and two subscriptions are
     * requested.
     */
    private void loadSubDevices(List<GizWifiDevice> group) {
        mDeviceAdapter.clear();
        for (GizWifiDevice subDevice : group) {
            Device device = DeviceFactory.newDevice(subDevice);
            if (mDeviceAdapter.addDevice(device)) {
                subDevice.setSubscribe(device.getProductSecret(), true);
            }
        }
    }

    private void shareDevice(GizWifiDevice device) {
        // Only the owner and special sharing roles open the share dialog, which is keyed by the
        // device id; any other role gets a no-permission toast.
        GizDeviceSharingUserRole role = device.getSharingRole();
        if (role == GizDeviceSharingUserRole.GizDeviceSharingSpecial
                || role == GizDeviceSharingUserRole.GizDeviceSharingOwner) {
            ShareDialog dialog = new ShareDialog(getContext(), device.getDid());
            dialog.show();
        } else {
            toast(R.string.share_no_permission);
        }
    }

    private final GizWifiDeviceListener mDeviceListener = new GizWifiCentralControlDeviceListener() {
        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Controlled and online both hide the mask; every other status shows it.
            if (netStatus != GizWifiDeviceNetStatus.GizDeviceControlled
                    && netStatus != GizWifiDeviceNetStatus.GizDeviceOnline) {
                showMaskView();
            } else {
                hideMaskView();
            }
        }

        @Override
        public void didUpdateSubDevices(GizWifiCentralControlDevice device, GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didUpdateSubDevices(device, result, deviceList);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // The MAC address check keeps a reply about another central device from replacing
                // this list.
                if (TextUtils.equals(device.getMacAddress(), mDevice.getDevice().getMacAddress())) {
                    loadSubDevices(deviceList);
                }
            }
        }
    };

    /**
     * Row position of the last long press, read later by the float menu's delete item; it is -1
     * until the first press.
     */
    private int clickPosition = -1;
    private final AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            clickPosition = position;
            showFloatMenu();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    private void showFloatMenu() {
        FloatMenu menu = new FloatMenu(getActivity());
        // The menu has a single item, so the listener ignores its own position argument and uses
        // clickPosition to pick the row.
        menu.items(getString(R.string.device_delete));
        menu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Device device = mDeviceAdapter.findDevice(clickPosition);
                if (device != null) {
                    // The list is not edited here; it changes only when didUpdateSubDevices
                    // reloads it.
                    mDevice.getCentralControlDevice().deleteSubDevice(device.getDevice());
                }
            }
        });
        // The menu is anchored at a point kept by ControlActivity; under any other host it is not
        // shown.
        if (getActivity() instanceof ControlActivity) {
            menu.show(((ControlActivity) getActivity()).getPoint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDevice == null) {
            return;
        }
        // The listener is set on every resume and cleared on pause, so only the resumed fragment
        // receives updates.
        mDevice.getDevice().setListener(mDeviceListener);
        loadSubDevices(mDevice.getSubDeviceList());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice != null) {
            mDevice.getDevice().setListener(null);
        }
    }
}
