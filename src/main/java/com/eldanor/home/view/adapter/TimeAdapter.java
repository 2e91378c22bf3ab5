/*
 * Shows a list of whole-number times, one row per value, and marks at most one row as selected.
 * addTime appends a value and refreshes the list. setSelect finds a row by its value and moves the
 * mark there. getView draws each row from the data list and the shared select index, and reuses
 * row views through the ViewHolder kept in their tag.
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
import java.util.Locale;

/**
 * 时间选项列表的适配器
 */

public class TimeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Integer> data;

    //当前选中的选项
    private int select;

    public TimeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        // With select at -1 no row is marked until setSelect finds a matching value.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_time, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置显示的时间
        Integer time = data.get(position);
        String str = context.getString(R.string.time_second);
        // A value of 30 gives "30 " followed by the time_second string, with digits formatted for
        // the default locale.
        str = String.format(Locale.getDefault(), "%d %s", time, str);
        holder.timeView.setText(str);
        //是否为选中状态
        if (position == select) holder.selectView.setVisibility(View.VISIBLE);
        else holder.selectView.setVisibility(View.GONE);
        return convertView;
    }

    public boolean addTime(Integer time) {
        // ArrayList.add always returns true, so this always refreshes the list and returns true.
        if (data.add(time)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public Integer getTime(int position) {
        return data.get(position);
    }

    /**
     * Compares each stored value with time, which is unboxed, so the values are compared and not
     * the objects. The first matching index becomes select. If nothing matches, select keeps its
     * old index and the list is not refreshed. If a value appears twice, only its first row is
     * marked.
     */
    public void setSelect(int time) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i) == time) {
                select = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_time_time)
        TextView timeView;
        @BindView(R.id.iv_select_time)
        ImageView selectView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
