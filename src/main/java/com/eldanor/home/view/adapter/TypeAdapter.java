/*
 * Feeds a ListView with device types, one row per Type showing its icon and name. A row is
 * inflated from item_type only when no recycled view is offered. Its ViewHolder is stored in the
 * view's tag, so later rows reuse the views it found without looking them up again. addType
 * appends a type and tells the list to redraw.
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
import com.eldanor.home.bean.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型列表：每行一个图标和名称
 */
public class TypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Type> data;

    public TypeAdapter(Context context) {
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
        // Ids equal positions. Because addType only appends, a row keeps the same id as the list
        // grows.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.iv_icon_type)
        ImageView iconView;

        @BindView(R.id.tv_name_type)
        TextView nameView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // lets the row's layout params be applied.
            convertView = inflater.inflate(R.layout.item_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every recycled view was inflated above with a ViewHolder tag, and there is only one
            // row type, so this cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

        Type type = data.get(position);
        holder.iconView.setImageResource(type.icon);
        holder.nameView.setText(type.name);

        return convertView;
    }

    /**
     * 添加一种类型，列表随即刷新
     */
    public void addType(Type type) {
        data.add(type);
        notifyDataSetChanged();
    }
}
