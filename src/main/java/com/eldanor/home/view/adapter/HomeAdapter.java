/*
 * Shows a list of GizWifiDevice-backed Device rows and keeps them in step with the device SDK.
 * Each time it binds a row, getView reads the name, network status, subscription and on/off state
 * from the wrapped device, so the callbacks in mDeviceListener only need to call
 * notifyDataSetChanged. addDevice registers that listener on every device it accepts, or already
 * holds, and findDevice(String) maps callback devices back to rows by MAC address. Row buttons
 * share one click listener that reads the row index from the view's tag and forwards it to the
 * FunctionListener, if one is set.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeAdapter extends BaseAdapter {
    /**
     * Starts as a CopyOnWriteArrayList, so the loop in findDevice does not fail if addDevice or
     * clear changes the list while it runs; setData replaces it with the caller's own list object.
     */
    private List<Device> data;

    private LayoutInflater inflater;

    private FunctionListener mFunctionListener;

    /**
     * One listener serves the switch, timer, share and remove views of every row; the row index
     * comes from the tag set in getView, and a click with no FunctionListener set is ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is an Integer boxed in getView and unboxed by this cast; each bind
            // overwrites it, so a recycled view reports the row it shows now.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.iv_switcher_device://开关
                    if (mFunctionListener != null) {
                        mFunctionListener.onSwitchClick(view, position);
                    }
                    break;
                case R.id.ll_timer_device://定时
                    if (mFunctionListener != null) {
                        mFunctionListener.onTimerClick(view, position);
                    }
                    break;
                case R.id.ll_share_device://分享
                    if (mFunctionListener != null) {
                        mFunctionListener.onShareClick(view, position);
                    }
                    break;
                case R.id.ll_remove_device://删除
                    if (mFunctionListener != null) {
                        mFunctionListener.onRemoveClick(view, position);
                    }
                    break;
            }
        }
    };

    public HomeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new CopyOnWriteArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes when rows are added or removed above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the show/hide listener created further down can capture this row's holder.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Device device = data.get(position);
        holder.iconView.setImageResource(device.getIcon());
        // The name falls back in order: alias, then product name, then the fixed text; an empty
        // alias with product name "Plug" shows "Plug", and both empty show "Unknown Name".
        String name = device.getDevice().getAlias();
        if (TextUtils.isEmpty(name)) {
            name = device.getDevice().getProductName();

            if (TextUtils.isEmpty(name)) {
                name = "Unknown Name";
            }
        }
        holder.nameView.setText(name);

        GizWifiDeviceNetStatus status = device.getDevice().getNetStatus();
        // Views are recycled, so the defaults are set again on every bind: switch disabled and
        // status text red. Only an online device turns the text black, and only an online,
        // subscribed one enables the switch and picks the on or off image.
        holder.switchView.setEnabled(false);
        holder.tipView.setTextColor(0xFFFF0000);
        if (status == GizWifiDeviceNetStatus.GizDeviceOffline) {//离线
            holder.tipView.setText(R.string.home_status_offline);
        } else if (status == GizWifiDeviceNetStatus.GizDeviceUnavailable) {
            holder.tipView.setText(R.string.home_status_invalid);
        } else {
            holder.tipView.setTextColor(0xFF000000);
            if (device.getDevice().isLAN()) {
                holder.tipView.setText(R.string.home_status_local);
            } else {
                holder.tipView.setText(R.string.home_status_remote);
            }

            if (device.getDevice().isSubscribed()) {
                holder.switchView.setEnabled(true);
                if (device.isOn()) {
                    holder.switchView.setImageResource(R.drawable.selector_switch_on);
                } else {
                    holder.switchView.setImageResource(R.drawable.selector_switch_off);
                }
            }
        }

        // Central-control devices get no switch at all; every other type shows it, enabled or not
        // as decided above.
        if (device.getDevice().getProductType() == GizWifiDeviceType.GizDeviceCenterControl) {
            holder.switchView.setVisibility(View.GONE);
        } else {
            holder.switchView.setVisibility(View.VISIBLE);
        }

        // The expanded state is kept on the Device, not on the view, so a recycled row shows each
        // device's own state.
        if (device.showCommon) {
            holder.showView.setText(R.string.home_common_hide);
            holder.commonView.setVisibility(View.VISIBLE);
        } else {
            holder.showView.setText(R.string.home_common_show);
            holder.commonView.setVisibility(View.GONE);
        }
        // A new listener is set on each bind; it toggles by the current visibility and writes the
        // result back to the Device it captured, so the state survives a later rebind.
        holder.showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.commonView.getVisibility() == View.GONE) {
                    holder.showView.setText(R.string.home_common_hide);
                    holder.commonView.setVisibility(View.VISIBLE);
                    device.showCommon = true;
                } else {
                    holder.showView.setText(R.string.home_common_show);
                    holder.commonView.setVisibility(View.GONE);
                    device.showCommon = false;
                }
            }
        });

        // Tags must be set before the shared listener can run; it casts them straight to int.
        holder.switchView.setTag(position);
        holder.timerView.setTag(position);
        holder.shareView.setTag(position);
        holder.removeView.setTag(position);
        holder.switchView.setOnClickListener(mOnClickListener);
        holder.timerView.setOnClickListener(mOnClickListener);
        holder.shareView.setOnClickListener(mOnClickListener);
        holder.removeView.setOnClickListener(mOnClickListener);

        return convertView;
    }

    public Device findDevice(int index) {
        return data.get(index);
    }

    /**
     * Linear scan that returns the first match, or null when none matches; TextUtils.equals treats
     * two nulls as equal, so a null mac matches a device whose MAC is also null.
     */
    public Device findDevice(String mac) {
        for (Device item : data) {
            GizWifiDevice gizDevice = item.getDevice();

            if (gizDevice != null) {
                if (TextUtils.equals(gizDevice.getMacAddress(), mac)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Null items and devices whose MAC is already listed are rejected; a listed one gets the
     * adapter back as its listener and is asked for its state. item.getDevice() must be non-null.
     * On success the adapter becomes the SDK listener for that device, so its callbacks refresh the
     * list. No notify happens here.
     */
    public boolean addDevice(Device item) {
        if (item == null)
            return false;

        Device device = findDevice(item.getDevice().getMacAddress());
        if (device != null) {
            device.getDevice().setListener(mDeviceListener);
            // Asks the device that is already listed for a fresh state; the list is left unchanged
            // and false is returned.
            device.getDevice().getDeviceStatus(null);
            return false;
        }

        if (data.add(item)) {
            item.getDevice().setListener(mDeviceListener);
            return true;
        }
        return false;
    }

    /**
     * The adapter keeps the caller's list object, so later addDevice and clear calls change that
     * same list.
     */
    public void setData(List<Device> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Notifies the list, so it never lays out rows that getCount no longer has.
     */
    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void setFunctionListener(FunctionListener l) {
        this.mFunctionListener = l;
    }

    /**
     * SDK callbacks for every device passed to addDevice; each successful event refreshes the
     * whole list, since getView reads everything from the devices.
     */
    private GizWifiDeviceListener mDeviceListener = new GizWifiDeviceListener() {
        @Override
        public void didSetSubscribe(GizWifiErrorCode result, GizWifiDevice device, boolean isSubscribed) {
            super.didSetSubscribe(result, device, isSubscribed);
            // On a successful subscribe the device is asked for its current state; failed
            // subscribe or unsubscribe attempts are only logged and do not redraw.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                if (isSubscribed) {
                    Logger.d(device.getNetStatus());
                    device.getDeviceStatus(null);
                    Logger.d("设置订阅成功");
                } else {
                    Logger.d("取消订阅成功");
                }
                notifyDataSetChanged();
            } else {
                if (isSubscribed) {
                    Logger.d("设置订阅失败");
                } else {
                    Logger.d("取消订阅失败");
                }
            }
        }

        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
            super.didReceiveData(result, device, dataMap, sn);
            Logger.d("sn:" + sn);
            // Only replies with sn 0 update a row; other sn values are logged and ignored.
            if (sn == 0) {
                Device item = findDevice(device.getMacAddress());
                if (item != null) {
                    // The "data" entry is cast to a ConcurrentHashMap and stored on the matching
                    // Device; if the entry is absent, null is stored.
                    item.setData((ConcurrentHashMap<String, Object>) dataMap.get("data"));
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
            super.didUpdateNetStatus(device, netStatus);
            // Any change in network status redraws every row, since getView reads the status from
            // each device.
            notifyDataSetChanged();
        }
    };

    /**
     * Plain holder kept in the row view's tag; its package-private fields are filled by
     * ButterKnife.bind through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon_device)
        ImageView iconView;
        @BindView(R.id.tv_name_device)
        TextView nameView;
        @BindView(R.id.tv_tip_device)
        TextView tipView;
        @BindView(R.id.tv_common_device)
        TextView showView;
        @BindView(R.id.iv_switcher_device)
        ImageView switchView;
        @BindView(R.id.ll_common_device)
        LinearLayout commonView;
        @BindView(R.id.ll_timer_device)
        LinearLayout timerView;
        @BindView(R.id.ll_share_device)
        LinearLayout shareView;
        @BindView(R.id.ll_remove_device)
        LinearLayout removeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each position is the row index at the time that row was last bound.
     */
    public interface FunctionListener {
        void onSwitchClick(View view, int position);

        void onTimerClick(View view, int position);

        void onShareClick(View view, int position);

        void onRemoveClick(View view, int position);
    }
}
