/*
 * Shows a list of device schedulers from the Gizwits SDK, one row each, with time, repeat days,
 * on/off status, remark and a switch. Rows are reused through a ViewHolder kept in their tag.
 * getView rewrites every field, so a reused row never keeps another schedule's state. All switches
 * share one listener. It reads the row position from the switch's tag and passes it on to the
 * outside OnSwitchChangedListener, which is set through setOnSwitchChangedListener.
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
import com.eldanor.home.common.util.ToolUtils;
import com.eldanor.home.view.widget.SwitchButton;
import com.gizwits.gizwifisdk.api.GizDeviceScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定到定时器ListView的适配器
 */

public class TimerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GizDeviceScheduler> data;

    //开关改变监听
    public interface OnSwitchChangedListener {
        void onSwitchChanged(View view, int position, boolean select);
    }

    private OnSwitchChangedListener onSwitchChangedListener;
    /**
     * One instance serves every row. The position comes from the tag set in getView, so it stays
     * right after a row view is reused. With no outside listener set, toggles stop here.
     */
    private SwitchButton.SwitchChangedListener onSwitchListener = new SwitchButton.SwitchChangedListener() {
        @Override
        public void switchChanged(View view, boolean select) {
            if (onSwitchChangedListener != null) {
                int position = (Integer) view.getTag();
                onSwitchChangedListener.onSwitchChanged(view, position, select);
            }
        }
    };

    public TimerAdapter(Context context) {
        data = new ArrayList<>();
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing parent with false gives the row the list's layout params and leaves
            // attaching it to the ListView.
            convertView = inflater.inflate(R.layout.item_timer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置闹铃的时间相关信息
        GizDeviceScheduler timer = data.get(position);
        //时间
        holder.timeView.setText(timer.getTime());
        //重复周期
        String loop = ToolUtils.weekdays2LoopMessage(timer.getWeekdays());
        holder.loopView.setText(loop);
        //开启状态
        holder.statusView.setText(R.string.timer_off);
        holder.switchView.setOn(false);
        if (timer.getEnabled()) {
            holder.statusView.setText(R.string.timer_on);
            holder.switchView.setOn(true);
        }
        //显示批注
        String remark = timer.getRemark();
        // A null or empty remark hides the view, so the row leaves no blank line.
        if (TextUtils.isEmpty(remark)) {
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(timer.getRemark());
        }
        //Switch开关的点击事件
        holder.switchView.setTag(position);
        holder.switchView.setOnSwitchListener(onSwitchListener);
        return convertView;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener l) {
        this.onSwitchChangedListener = l;
    }

    public boolean addTimer(GizDeviceScheduler timer) {
        // ArrayList.add always returns true, so this always notifies the list and returns true.
        if (data.add(timer)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public GizDeviceScheduler getTimer(int position) {
        return data.get(position);
    }

    /**
     * Notifies the list, so it never lays out rows that getCount no longer has.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_time_timer)
        TextView timeView;
        @BindView(R.id.tv_status_timer)
        TextView statusView;
        @BindView(R.id.tv_loop_timer)
        TextView loopView;
        @BindView(R.id.tv_remark_timer)
        TextView remarkView;
        @BindView(R.id.sb_switch_timer)
        SwitchButton switchView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
