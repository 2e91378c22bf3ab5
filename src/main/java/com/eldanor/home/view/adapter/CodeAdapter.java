/*
 * Backs a RecyclerView listing Item pairs of a country and a code. Each bound row stores its
 * position in the item view's tag and shares one click listener, which passes that position to the
 * optional OnItemClickListener; callers map it back to an Item with getItem. addItem appends
 * without notifying the RecyclerView, so the caller must refresh the adapter after adding.
 */
package com.eldanor.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldanor.home.R;

import java.util.ArrayList;
import java.util.List;

public class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.ItemViewHolder> {

    private OnItemClickListener onItemClickListener;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // The tag is the position at the last bind. With no listener set, clicks do
                // nothing.
                onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }
    };

    // 数据源
    private List<Item> data = new ArrayList<>();

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, and the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_code, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // 数据设置
        // 设置view的数据
        holder.itemView.setTag(position);
        // Tag and listener are set on every bind, because a holder is reused for other positions.
        holder.itemView.setOnClickListener(onClickListener);
        // 设置data的数据
        Item item = data.get(position);
        holder.countryView.setText(item.country);
        holder.codeView.setText(item.code);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 一个类 继承viewholder 持有itemview的引用
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_country_code)
        TextView countryView;

        @BindView(R.id.tv_code_code)
        TextView codeView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // 绑定
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null is allowed and turns click handling off.
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class Item {
        public String country;
        public String code;

        public Item(String country, String code) {
            this.country = country;
            this.code = code;
        }
    }

    public void addItem(Item item) {
        // Only appends; notifyDataSetChanged or a similar call is still needed before the new row
        // shows.
        data.add(item);
    }

    public Item getItem(int index) {
        // The index usually comes from the click callback; an out-of-range index throws
        // IndexOutOfBoundsException.
        return data.get(index);
    }
}
