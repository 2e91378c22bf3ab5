/*
 * Shows a list of Rule items in a RecyclerView, as either a grid or a linear row chosen by one
 * view type for the whole adapter. Each bind tags the row, the editor icon and the timer icon with
 * the row's position. One shared click listener reads the clicked view's id and that tag, and
 * calls either the icon listener or the item listener. setEditable rebinds every row to show or
 * hide both icons, and move reorders the backing list in place for drag handling.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;
import com.eldanor.home.bean.rule.Rule;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//场景列表适配器
public class LinkageAdapter extends RecyclerView.Adapter<LinkageAdapter.LocalViewHolder> {
    /**
     * getItemViewType returns whichever value setViewType stored. Any value other than
     * VIEW_TYPE_GRID inflates the linear layout, including the default 0 before setViewType is
     * called.
     */
    public static final int VIEW_TYPE_GRID = 1;
    public static final int VIEW_TYPE_LINEAR = 2;

    private List<Rule> data = new ArrayList<>();
    private boolean editable = false;
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in onBindViewHolder, so it
     * stays null until the first holder exists.
     */
    private Context mContext;
    private int viewType;
    private OnItemClickListener onItemClickListener;
    /**
     * Attached only when a holder is created, so setting it after rows exist does not reach those
     * rows. The item and icon listeners, by contrast, are read at click time.
     */
    private View.OnLongClickListener onItemLongClickListener;
    private OnIconClickListener onIconClickListener;

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == VIEW_TYPE_GRID) {
            view = inflater.inflate(R.layout.item_scene_grid, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_scene_linear, parent, false);
        }
        view.setOnLongClickListener(onItemLongClickListener);
        view.setOnClickListener(mOnClickListener);
        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocalViewHolder holder, int position) {

        // Holders are reused at other positions, so the tags must be rewritten on every bind. The
        // click listener reads them back as the position.
        holder.itemView.setTag(position);
        holder.timerView.setTag(position);
        holder.editorView.setTag(position);

        holder.editorView.setOnClickListener(mOnClickListener);
        holder.timerView.setOnClickListener(mOnClickListener);

        Rule item = data.get(position);
        holder.nameView.setText(item.name);
        Glide.with(mContext).load(item.getIcon()).into(holder.iconView);

        // Both icons show in edit mode and hide outside it.
        if (editable) {
            holder.editorView.setVisibility(View.VISIBLE);
            holder.timerView.setVisibility(View.VISIBLE);
        } else {
            holder.editorView.setVisibility(View.GONE);
            holder.timerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Moves one element by swapping it with its neighbours one step at a time. For example,
     * move(1, 3) swaps 1↔2 and then 2↔3, so the item at 1 ends at 3 and the old items 2 and 3
     * shift to 1 and 2.
     */
    public void move(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
        // The rows between are rebound too, so their position tags follow the new order. A payload
        // keeps the dragged row's holder in place while it is rebound.
        notifyItemRangeChanged(Math.min(from, to), Math.abs(to - from) + 1, "move");
    }

    /**
     * Only the last index is announced to the RecyclerView. If the list's add returns false,
     * nothing is notified.
     */
    public boolean addRule(Rule item) {
        if (data.add(item)) {
            notifyItemInserted(data.size() - 1);
            return true;
        }
        return false;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Rule getRule(int position) {
        return data.get(position);
    }

    /**
     * Stores the caller's list reference, so later changes by move and addRule act on that same
     * list. A null list makes getItemCount throw.
     */
    public void setData(List<Rule> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so rows already shown keep their layout until they are rebound.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    /**
     * The tags are cast to int, so every view this listener is set on must carry an Integer
     * position tag, which onBindViewHolder provides.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_editor_scene:
                    if (onIconClickListener != null) {
                        onIconClickListener.onEditorClick(view, (int) view.getTag());
                    }
                    break;

                case R.id.iv_timer_scene:
                    if (onIconClickListener != null) {
                        onIconClickListener.onTimerClick(view, (int) view.getTag());
                    }
                    break;

                // Views with any other id go to the item listener. The row set in
                // onCreateViewHolder is the only other view that gets this listener.
                default:
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, (int) view.getTag());
                    }
                    break;
            }
        }
    };

    /**
     * Its four fields are filled by ButterKnife.bind in the constructor and are non-null from then
     * until unbind.
     */
    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_scene)
        TextView nameView;
        @BindView(R.id.iv_icon_scene)
        CircleImageView iconView;
        @BindView(R.id.iv_editor_scene)
        ImageView editorView;
        @BindView(R.id.iv_timer_scene)
        ImageView timerView;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position passed is the tag from the last bind, not a fresh lookup.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnIconClickListener {
        void onEditorClick(View view, int position);

        void onTimerClick(View view, int position);
    }
}
