/*
 * Backs a single-choice ListView. Each row shows a Choice title, and only the row whose position
 * equals select shows its selection image. select starts at -1, meaning nothing is chosen.
 * select(position) picks a row, or clears the choice when that row is already picked, then
 * redraws. Rows are recycled through a ViewHolder kept as the row's tag.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Choice> data;
    /**
     * Holds the chosen position, or -1 for none. It stores an index, not a Choice, so the mark
     * belongs to a position.
     */
    private int select;

    public ChoiceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();

        select = -1;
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

    static class ViewHolder {
        @BindView(R.id.tv_title_choice)
        TextView titleView;

        @BindView(R.id.iv_select_choice)
        ImageView selectView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Choice choice = data.get(position);

        holder.titleView.setText(choice.title);

        // Visibility is set both ways on every bind, so a recycled row that was once selected
        // loses its mark.
        if (position == select) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public boolean addChoice(Choice choice) {
        // New choices are appended at the end, so existing positions, including select, keep
        // pointing at the same items.
        if (data.add(choice)) {
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * For example, with select at 2, select(2) returns -1 and clears the mark, while select(4)
     * returns 4; the caller always gets the new state.
     */
    public int select(int position) {
        if (select == position) {
            select = -1;
        } else {
            select = position;
        }

        notifyDataSetChanged();

        return select;
    }

    public static class Choice {
        public String title;

        public Choice(String title) {
            this.title = title;
        }
    }
}
