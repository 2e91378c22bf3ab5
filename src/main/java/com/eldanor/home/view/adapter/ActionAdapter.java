/*
 * Backs a ListView of DataPoint items. Each row shows the point's alias, an on or off label and a
 * SwitchButton that reflects the point's boolean value. Rows are recycled through a ViewHolder
 * stored as the row's tag. Flipping any switch reaches one shared listener, which reads the row
 * position from the switch's tag and inverts that point's value through switchState, then the list
 * is redrawn. Points come in only through addDataPoint, and getData exposes the live list.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;
import com.eldanor.home.bean.DataPoint;
import com.eldanor.home.view.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends BaseAdapter {
    // xml
    private LayoutInflater inflater;

    // 数据源
    private List<DataPoint> data;

    public ActionAdapter(Context context) {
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
        // The position doubles as the id, so an item's id changes if items before it are inserted.
        return position;
    }

    static class ViewHolder {
        // 设备名称
        @BindView(R.id.tv_name_action_socket)
        TextView nameView;

        // 动作描述
        @BindView(R.id.tv_action_action_socket)
        TextView actionView;

        // 控制开关
        @BindView(R.id.sb_switch_action_socket)
        SwitchButton switchView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_action, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set on first inflation, so no view lookups
            // are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        DataPoint data = this.data.get(position);
        // a 从data对象中获取别名并设置显示
        holder.nameView.setText(data.alias);
        // b 从获取index相应的bool值显示开关
        holder.switchView.setOn(data.getBooleanValue());

        // The label and the switch both read getBooleanValue, so after each redraw they agree.
        if (data.getBooleanValue()) {
            holder.actionView.setText(R.string.action_on);
        } else {
            holder.actionView.setText(R.string.action_off);
        }
        // 解决复用问题
        holder.switchView.setTag(position);
        // c 设置开关值监听器
        holder.switchView.setOnSwitchListener(switchListener);

        return convertView;
    }

    private final SwitchButton.SwitchChangedListener switchListener = new SwitchButton.SwitchChangedListener() {
        @Override
        public void switchChanged(View button, boolean currentState) {
            // The tag holds the position written at the last bind. For example, a recycled switch
            // now showing row 5 reports 5, not the row it was first created for.
            int position = (int) button.getTag();
            switchState(position);
        }
    };

    public boolean addDataPoint(DataPoint point) {
        if (data.add(point)) {
            // Every added point triggers a full redraw of the list.
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    public void switchState(int position) {
        // Inverts the point's current boolean reading and redraws. The position must be in range,
        // or get throws IndexOutOfBoundsException.
        data.get(position).value = !data.get(position).getBooleanValue();
        notifyDataSetChanged();
    }

    public List<DataPoint> getData() {
        // This is the live list, not a copy; changing it directly skips notifyDataSetChanged.
        return data;
    }
}
