/*
 * Shows a RecyclerView of on/off switches, one Boolean per row, drawn as an on or off icon with a
 * numbered label. Only the icon is clickable: its tag carries the row position, which the shared
 * listener passes on. switchOne, switchAll and setSwitch change the stored states and refresh the
 * affected rows.
 */
package com.eldanor.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchAdapter extends RecyclerView.Adapter<SwitchAdapter.LocalViewHolder> {

    private List<Boolean> data;
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by every row's icon. The Integer tag read here is set on each bind.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        }
    };

    public SwitchAdapter() {
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_switch, parent, false);
        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        holder.switchView.setTag(position);
        holder.switchView.setOnClickListener(mOnClickListener);
        Boolean state = data.get(position);
        if (state) {
            holder.switchView.setImageResource(R.drawable.icon_switch_light_on_select);
        } else {
            holder.switchView.setImageResource(R.drawable.icon_switch_light_off_select);
        }
        // The label is the device_switch string with the position appended. The resource text is
        // loaded into the view, read back and formatted with %s%d, so row 2 shows that text
        // followed by 2.
        holder.nameView.setText(R.string.device_switch);
        String name = holder.nameView.getText().toString();
        holder.nameView.setText(String.format("%s%d", name, position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean addSwitch(Boolean state) {
        if (data.add(state)) {
            notifyItemInserted(data.size() - 1);
            return true;
        }
        return false;
    }

    /**
     * Flips the state at position, refreshes that row and returns the new state, so a caller can
     * act on the result of a tap.
     */
    public boolean switchOne(int position) {
        Boolean state = data.get(position);
        if (state) {
            state = false;
        } else {
            state = true;
        }
        data.set(position, state);
        notifyItemChanged(position);
        return state;
    }

    /**
     * Sets every entry to the same value. Since all rows change, the whole list is rebound.
     */
    public void switchAll(boolean state) {
        Collections.fill(data, state);
        notifyDataSetChanged();
    }

    /**
     * Sets a state without toggling and refreshes only that row.
     */
    public void setSwitch(int position, Boolean state) {
        data.set(position, state);
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_switch)
        ImageView switchView;
        @BindView(R.id.tv_name_switch)
        TextView nameView;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
