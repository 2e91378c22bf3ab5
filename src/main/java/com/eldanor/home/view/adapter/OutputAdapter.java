/*
 * Backs an AdapterView list of RulesOutput entries, showing each entry's name, its delay as text
 * and whether it carries attributes. Outputs of type "delay" are kept out of the shown list.
 * setData strips them, and getData rebuilds them by putting a delay output, made from each entry's
 * own delay, ahead of that entry. Taps on the delete icon, time area and action area go through
 * one listener, which reads the view id and the position tag and calls the Delegate.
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
import com.eldanor.home.bean.rule.RulesOutput;
import com.eldanor.home.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OutputAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RulesOutput> data = new ArrayList<>();
    private Delegate delegate;

    public OutputAdapter(Context context) {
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
        // The row's own tag holds its ViewHolder, while its child views hold Integer positions.
        // The two kinds of tag must not be mixed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_output, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RulesOutput output = data.get(position);
        holder.nameView.setText(output.name);
        holder.timeView.setText(TimeUtils.time2String(output.delay));

        Map<String, Object> attrs = output.attrs;
        // A null or empty attrs map shows action_set, and any entries show action_check.
        if (attrs == null || attrs.isEmpty()) {
            holder.actionView.setText(R.string.action_set);
        } else {
            holder.actionView.setText(R.string.action_check);
        }

        // Positions are rewritten on each call because convertView may have shown another row
        // before.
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

    /**
     * Rebinds the whole list after a successful append.
     */
    public boolean addOutput(RulesOutput output) {
        if (data.add(output)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * List.remove throws for an index out of range. The null check only skips notifying when the
     * stored element itself was null.
     */
    public RulesOutput removeOutput(int index) {
        RulesOutput output = data.remove(index);
        if (output != null) {
            notifyDataSetChanged();
        }
        return output;
    }

    /**
     * Unlike removeOutput, returns null instead of throwing when the index is out of range.
     */
    public RulesOutput findOutput(int index) {
        int count = data.size();
        if (index >= 0 && index < count) {
            return data.get(index);
        }
        return null;
    }

    /**
     * Removes delay entries from the caller's list itself, so that list must support
     * Iterator.remove, and it becomes the adapter's list. For example, [delay, A, delay, B]
     * becomes [A, B].
     */
    public void setData(List<RulesOutput> data) {
        Iterator<RulesOutput> iterator = data.iterator();
        while (iterator.hasNext()) {
            RulesOutput output = iterator.next();
            if (TextUtils.equals(output.type, "delay")) {
                iterator.remove();
            }
        }
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, with a delay output in front of every entry, even one whose
     * delay is zero. For example, [A(delay 5), B(delay 0)] gives [delay 5, A, delay 0, B], the
     * reverse of what setData strips.
     */
    public List<RulesOutput> getData() {
        List<RulesOutput> outputs = new ArrayList<>();
        for (RulesOutput output : data) {
            outputs.add(RulesOutput.createDelayOutput(output.delay));
            outputs.add(output);
        }
        return outputs;
    }

    /**
     * Without a delegate, taps are ignored. Views with any id other than the three listed do
     * nothing.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (delegate == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_delete_output:
                    delegate.onDeleteClick(view, (int) view.getTag());
                    break;

                case R.id.fl_time_container_output:
                    delegate.onTimeClick(view, (int) view.getTag());
                    break;

                case R.id.fl_action_container_output:
                    delegate.onActionClick(view, (int) view.getTag());
                    break;
            }
        }
    };

    /**
     * A plain holder kept in the row's tag, not a RecyclerView holder. ButterKnife.bind fills its
     * fields from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name_output)
        TextView nameView;
        @BindView(R.id.tv_time_output)
        TextView timeView;
        @BindView(R.id.tv_action_output)
        TextView actionView;
        @BindView(R.id.iv_delete_output)
        ImageView deleteView;
        @BindView(R.id.fl_time_container_output)
        FrameLayout timeContainerView;
        @BindView(R.id.fl_action_container_output)
        FrameLayout actionContainerView;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each index is the position stored in the tapped view's tag at its last getView.
     */
    public interface Delegate {
        void onDeleteClick(View v, int index);

        void onTimeClick(View v, int index);

        void onActionClick(View v, int index);
    }
}
