/*
 * Lists Option items, each a title and an icon resource, and reports each click with the item's
 * own tag object instead of its position. The click listener is attached once per holder at
 * creation. It reads mOnItemClickListener only when a click happens, so the listener can be set at
 * any time.
 */
package com.eldanor.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;
import com.eldanor.home.bean.Option;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ItemViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    private List<Option> data = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_option, parent, false);
        view.setOnClickListener(mOnClickListener);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Option item = data.get(position);

        // Rewritten on every bind because a reused holder may now show a different Option. The
        // listener passes this tag on as is.
        holder.itemView.setTag(item.tag);

        holder.title.setText(item.title);
        holder.icon.setImageResource(item.icon);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Refuses null and any item the list already contains by equals, returning false without
     * notifying. For example, adding the same Option twice inserts it once.
     */
    public boolean addItem(Option option) {
        if (option == null || data.contains(option)) {
            return false;
        }
        if (data.add(option)) {
            notifyItemInserted(data.size() - 1);
            return true;
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // The tag may be any object, or null if an Option's tag is null.
                mOnItemClickListener.onItemClick(view, view.getTag());
            }
        }
    };

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_option)
        ImageView icon;
        @BindView(R.id.tv_title_option)
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object tag);
    }
}
