/*
 * List adapter for simple title and content rows, each with an optional forward arrow. Rows are
 * Item objects held in a private list that addItem and clear change and then refresh. getView
 * reuses the recycled row view and its holder, and sets the arrow's visibility on every bind.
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

public class ItemAdapter extends BaseAdapter {
    private List<Item> data;

    private LayoutInflater inflater;

    public ItemAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reused rows keep their old views, so the arrow is set to visible or gone every time.
        Item item = data.get(position);
        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);

        if (item.forward) {
            holder.forwardView.setVisibility(View.VISIBLE);
        } else {
            holder.forwardView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title_item)
        TextView titleView;
        @BindView(R.id.tv_content_item)
        TextView contentView;
        @BindView(R.id.iv_forward_item)
        ImageView forwardView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public boolean addItem(Item item) {
        // Each added item triggers a full refresh of the list.
        if (data.add(item)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Notifies the list, so it never lays out rows that getCount no longer has.
     */
    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Public mutable row data; changing a field after it is added only shows after a refresh.
     */
    public static class Item {
        public String title;
        public String content;
        public boolean forward;

        /**
         * Rows made with this constructor show no forward arrow.
         */
        public Item(String title, String content) {
            this.title = title;
            this.content = content;
            this.forward = false;
        }

        public Item(String title, String content, boolean forward) {
            this.title = title;
            this.content = content;
            this.forward = forward;
        }
    }
}
