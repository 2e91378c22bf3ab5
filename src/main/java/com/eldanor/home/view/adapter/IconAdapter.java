/*
 * RecyclerView adapter for a grid of icon URLs or paths, loaded with Glide, with at most one of
 * them marked selected. The selection is an index in select that onBindViewHolder turns into each
 * icon's selected state, and both setSelect overloads redraw every row. Item clicks go through one
 * internal listener to the optional outside listener, which can read the position from the item
 * view's tag.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.LocalViewHolder> {
    private List<String> data;

    /**
     * -1 means no icon is selected, so no row matches it during binding.
     */
    private int select = -1;
    private Context mContext;

    public IconAdapter() {
        data = new ArrayList<>();
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, so it is set before the first
        // onBindViewHolder hands it to Glide.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        view.setOnClickListener(mOnClickListener);
        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocalViewHolder holder, int position) {
        // The click listener receives this item view, so its tag holds the position of the icon it
        // shows.
        holder.itemView.setTag(position);
        Glide.with(mContext).load(data.get(position)).into(holder.iconView);

        if (select == position) {
            holder.iconView.setSelected(true);
        } else {
            holder.iconView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_icon)
        ImageView iconView;

        public LocalViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener l) {
        this.onItemClickListener = l;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view);
            }
        }
    };

    public boolean addIcon(String icon) {
        boolean added = data.add(icon);
        if (added) {
            // The new icon is always the last one, so only that position is inserted, not the
            // whole list redrawn.
            notifyItemInserted(data.size() - 1);
        }
        return added;
    }

    /**
     * Picks the first equal entry; if none matches, the selection and the display stay as they
     * were.
     */
    public void setSelect(String icon) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(data.get(i), icon)) {
                select = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The position is stored without a range check. Every row is redrawn, so the one selected
     * before loses its mark.
     */
    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    /**
     * 根据position返回图标地址
     */
    public String getIcon(int position) {
        return data.get(position);
    }
}
