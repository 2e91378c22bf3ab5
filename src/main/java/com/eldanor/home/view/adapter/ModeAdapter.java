/*
 * Lists Mode entries, each a drawable resource id and a title, and marks one selected position.
 * The selected row hides its foreground overlay while every other row shows it. setMode stores the
 * selected index and rebinds all rows, and addMode appends and also rebinds all rows. The click
 * listener is a plain View.OnClickListener, and the row's position tag is left for it to read.
 */
package com.eldanor.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ItemViewHolder> {
    /**
     * Defaults to 0, so the first row counts as selected until setMode is called. An index outside
     * the list leaves every row overlaid.
     */
    private int select;
    private View.OnClickListener onItemClickListener;
    private List<Mode> data = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_mode, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // Set on every bind rather than at creation, so a listener given later reaches each row
        // the next time it is bound.
        holder.itemView.setOnClickListener(onItemClickListener);

        Mode mode = data.get(position);
        holder.iconView.setImageResource(mode.icon);
        holder.titleView.setText(mode.title);

        // With select = 2, row 2's overlay is GONE and rows 0, 1, 3 and so on show it.
        if (select == position) {
            holder.foregroundView.setVisibility(View.GONE);
        } else {
            holder.foregroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds the whole list rather than announcing a single insert.
     */
    public boolean addMode(Mode mode) {
        if (data.add(mode)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void setMode(int mode) {
        this.select = mode;
        notifyDataSetChanged();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_mode)
        ImageView iconView;
        @BindView(R.id.tv_title_mode)
        TextView titleView;
        @BindView(R.id.fl_foreground_mode)
        FrameLayout foregroundView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * icon is passed to setImageResource, so it must be a drawable resource id.
     */
    public static class Mode {
        public int icon;
        public String title;

        public Mode(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }
    }
}
