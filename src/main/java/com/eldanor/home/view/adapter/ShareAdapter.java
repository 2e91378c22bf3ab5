/*
 * Backs an AdapterView list of device-sharing records from the Gizwits SDK. Each row shows the
 * device name, the other user's phone, the creation time and the share status. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag. The list can be replaced with setData,
 * grown with addItem, which refuses duplicate ids, or emptied with clear.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;
import com.gizwits.gizwifisdk.api.GizDeviceSharingInfo;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingStatus;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GizDeviceSharingInfo> data;

    public ShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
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
        // Row ids are just positions, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. A new one is inflated and its
        // holder is stored in the tag so the else branch can fetch it later.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GizDeviceSharingInfo info = data.get(position);
        String name;
        String productName = info.getProductName();
        String deviceAlias = info.getDeviceAlias();
        // The alias wins when set. An empty or null alias falls back to the product name.
        if (TextUtils.isEmpty(deviceAlias)) {
            name = productName;
        } else {
            name = deviceAlias;
        }
        holder.nameView.setText(name);
        holder.phoneView.setText(info.getUserInfo().getPhone());
        holder.timeView.setText(info.getCreatedAt());
        // 分享状态
        GizDeviceSharingStatus status = info.getStatus();
        // Any status other than accepted, refused or cancelled, including null, is shown as
        // waiting.
        int statusResId = R.string.share_waiting;
        if (status == GizDeviceSharingStatus.GizDeviceSharingAccepted) {
            statusResId = R.string.share_accepted;
        } else if (status == GizDeviceSharingStatus.GizDeviceSharingRefused) {
            statusResId = R.string.share_refused;
        } else if (status == GizDeviceSharingStatus.GizDeviceSharingCancelled) {
            statusResId = R.string.share_cancelled;
        }
        holder.statusView.setText(statusResId);
        return convertView;
    }

    public boolean addItem(GizDeviceSharingInfo info) {
        // An info whose id equals one already listed is rejected and the list is left unchanged.
        for (GizDeviceSharingInfo d : data) {
            if (d.getId() == info.getId()) {
                return false;
            }
        }
        if (data.add(info)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Stores the caller's list itself and does not notify, so the caller must refresh the view.
     * clear later empties that same list.
     */
    public void setData(List<GizDeviceSharingInfo> data) {
        this.data = data;
    }

    public GizDeviceSharingInfo getSharingInfo(int position) {
        return data.get(position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_name_share)
        TextView nameView;
        @BindView(R.id.tv_phone_share)
        TextView phoneView;
        @BindView(R.id.tv_time_share)
        TextView timeView;
        @BindView(R.id.tv_status_share)
        TextView statusView;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


}
