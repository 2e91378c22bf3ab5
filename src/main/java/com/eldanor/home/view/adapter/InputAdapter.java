/*
 * List adapter for a rule's inputs, one row per RulesInput with its name, a delete icon and an
 * action label. The label reads "check" when the input already has attributes and "set" when it
 * has none. Delete and action taps share one listener that reads the row index from the tapped
 * view's tag and passes it to the Delegate. addInput, removeInput and setData refresh the list
 * themselves.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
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
import com.eldanor.home.bean.rule.RulesInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InputAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<RulesInput> data;

    private Delegate delegate;

    public InputAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    /**
     * Shared by both tappable views of every row; the index comes from the tag set in getView.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no Delegate set, taps do nothing.
            if (delegate == null) return;
            switch (view.getId()) {
                case R.id.iv_delete_input:
                    delegate.onDeleteClick(view, (int) view.getTag());
                    break;
                case R.id.fl_action_container_input:
                    delegate.onActionClick(view, (int) view.getTag());
                    break;
            }
        }
    };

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
            convertView = inflater.inflate(R.layout.item_input, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RulesInput input = data.get(position);
        holder.nameView.setText(input.name);
        Map<String, Object> attrs = input.attrs;
        // A null or empty attrs map counts as not yet configured.
        if (attrs != null && !attrs.isEmpty()) {
            holder.actionView.setText(R.string.action_check);
        } else {
            holder.actionView.setText(R.string.action_set);
        }

        // Tags are rewritten on every bind, so a recycled row reports its current index.
        holder.deleteView.setTag(position);
        holder.actionContainerView.setTag(position);
        holder.deleteView.setOnClickListener(onClickListener);
        holder.actionContainerView.setOnClickListener(onClickListener);
        return convertView;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public boolean addInput(RulesInput input) {
        if (data.add(input)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * List.remove throws for an index outside the list; a stored null entry is removed and
     * returned without a refresh.
     */
    public RulesInput removeInput(int position) {
        RulesInput remove = data.remove(position);
        if (remove != null) {
            notifyDataSetChanged();
        }
        return remove;
    }

    /**
     * Unlike removeInput, an index outside the list returns null: with three inputs, position 3 or
     * -1 gives null.
     */
    public RulesInput findInput(int position) {
        int size = data.size();
        if (position >= 0 && position < size) {
            return data.get(position);
        }
        return null;
    }

    public void setData(List<RulesInput> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it are only shown after a refresh.
     */
    public List<RulesInput> getData() {
        return data;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name_input)
        TextView nameView;
        @BindView(R.id.tv_action_input)
        TextView actionView;
        @BindView(R.id.iv_delete_input)
        ImageView deleteView;
        @BindView(R.id.fl_action_container_input)
        FrameLayout actionContainerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface Delegate {
        void onDeleteClick(View view, int position);
        void onActionClick(View view, int position);
    }
}
