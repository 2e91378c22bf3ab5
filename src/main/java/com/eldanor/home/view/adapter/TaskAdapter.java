/*
 * Lists the device tasks of a scene in an AdapterView, one row per task with the device name, the
 * task time, an action label and a delete icon. getView tags the delete icon and the time and
 * action frames with the row position. A single click listener forwards the tap and that position
 * to the Delegate. setData drops entries of type "delay" on the way in, and getData puts a timer
 * task back in front of every task on the way out.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;
import com.eldanor.home.bean.scene.Task;
import com.eldanor.home.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TaskAdapter extends BaseAdapter {

    private List<Task> data;
    private LayoutInflater inflater;
    private Delegate delegate;
    /**
     * Does nothing until a delegate is set. Clicks on views with any other id are ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (delegate == null) {
                return;
            }
            int id = view.getId();
            switch (id) {
                case R.id.iv_delete_device_task:
                    delegate.onDeleteClick(view, (Integer) view.getTag());
                    break;
                case R.id.fl_action_container_device_task:
                    delegate.onActionClick(view, (Integer) view.getTag());
                    break;
                case R.id.fl_time_container_device_task:
                    delegate.onTimeClick(view, (Integer) view.getTag());
                    break;
            }
        }
    };

    public TaskAdapter(Context context) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device_task, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Task task = data.get(position);
        // The name falls back from alias to product name to device id, each used only when the one
        // before is null or empty.
        String dev_alias = task.dev_alias;
        if (TextUtils.isEmpty(dev_alias)) {
            dev_alias = task.productName;
        }
        //设备名称
        String deviceName = dev_alias;
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = task.did;
        }
        holder.nameView.setText(deviceName);
        //设备任务
        holder.timeView.setText(TimeUtils.time2String(task.time));
        Map<String, Object> attrs = task.attrs;
        // A task with no attributes gets the set label, and one with attributes gets the check
        // label.
        if (attrs == null || attrs.isEmpty()) {
            holder.actionView.setText(R.string.action_set);
        } else {
            holder.actionView.setText(R.string.action_check);
        }
        // Tags are reset on every call because a recycled row still holds the position of the row
        // it showed before.
        holder.deleteView.setTag(position);
        holder.timeContainerView.setTag(position);
        holder.actionContainerView.setTag(position);
        holder.deleteView.setOnClickListener(onClickListener);
        holder.timeContainerView.setOnClickListener(onClickListener);
        holder.actionContainerView.setOnClickListener(onClickListener);
        return convertView;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public boolean addTask(Task task) {
        if (data.add(task)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * List.remove throws for a position outside the list. The view is refreshed only when the
     * removed entry was not null.
     */
    public Task removeTask(int position) {
        Task remove = data.remove(position);
        if (remove != null) {
            notifyDataSetChanged();
        }
        return remove;
    }

    /**
     * Unlike removeTask, an out-of-range position returns null instead of throwing.
     */
    public Task findTask(int position) {
        int size = data.size();
        if (position >= 0 && position < size) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Removes "delay" tasks from the given list in place, so the caller's list changes too. The
     * adapter then keeps that list rather than a copy.
     */
    public void setData(List<Task> data) {
        Iterator<Task> iterator = data.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            if (TextUtils.equals(task.task_type, "delay")) {
                iterator.remove();
            }
        }
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list with two entries per task: a timer task made from the task's time, then
     * the task itself. Example: [A, B] gives [timer(A.time), A, timer(B.time), B]. The adapter's
     * own list is untouched.
     */
    public List<Task> getData() {
        List<Task> tasks = new ArrayList<>();
        for (Task task : data) {
            Task delayTask = Task.createTimerTask(task.time);
            tasks.add(delayTask);
            tasks.add(task);
        }
        return tasks;
    }


    /**
     * Its fields are filled by TaskAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name_device_task)
        TextView nameView;
        @BindView(R.id.tv_time_device_task)
        TextView timeView;
        @BindView(R.id.tv_action_device_task)
        TextView actionView;
        @BindView(R.id.iv_delete_device_task)
        ImageView deleteView;
        @BindView(R.id.fl_time_container_device_task)
        FrameLayout timeContainerView;
        @BindView(R.id.fl_action_container_device_task)
        FrameLayout actionContainerView;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on a row's delete icon, action frame and time frame, each with the row
     * position from the view's tag.
     */
    public interface Delegate {
        void onDeleteClick(View view, int position);

        void onActionClick(View view, int position);

        void onTimeClick(View view, int position);
    }
}
