/*
 * Feeds a RecyclerView with Scene rows, all drawn in either the grid or the linear item layout.
 * Each row shows the scene's name and icon and, in edit mode, editor and timer icons.
 * onBindViewHolder stamps the row's position as a tag on the item view and on both icons. One
 * shared click listener reads that tag back to tell the registered listeners which row was hit.
 * move reorders the backing list and rebinds the affected range so those tags stay current.
 */
package com.eldanor.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldanor.home.R;
import com.eldanor.home.bean.scene.Scene;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.LocalViewHolder> {

    /**
     * Values for viewType. Any other value, including the default 0, selects the linear layout in
     * onCreateViewHolder.
     */
    public static final int VIEW_TYPE_GRID = 1;
    public static final int VIEW_TYPE_LINEAR = 2;
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in onBindViewHolder, which
     * RecyclerView only calls after some holder has been created.
     */
    private Context mContext;
    private List<Scene> data;
    /**
     * One type for every row: getItemViewType returns it whatever the position.
     */
    private int viewType;
    private boolean editable;
    private OnItemClickListener onItemClickListener;
    private OnIconClickListener onIconClickListener;
    /**
     * Dispatches by the clicked view's id and passes on the Integer tag set in onBindViewHolder as
     * the position. A click anywhere else on the row falls to the default branch and counts as an
     * item click.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.iv_editor_scene:
                    if (onIconClickListener != null) {
                        onIconClickListener.onEditorClick(view, (Integer) view.getTag());
                    }
                    break;
                case R.id.iv_timer_scene:
                    if (onIconClickListener != null) {
                        onIconClickListener.onTimerClick(view, (Integer) view.getTag());
                    }
                    break;
                default:
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, (Integer) view.getTag());
                    }
                    break;
            }
        }
    };
    /**
     * Read when a holder is created, so it is attached only to rows inflated after it was set.
     */
    private View.OnLongClickListener onItemLongClickListener;

    public SceneAdapter() {
        data = new ArrayList<>();
        editable = false;
    }

    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        // Tags are rewritten on every bind because a recycled holder still carries the position of
        // the row it showed before.
        holder.itemView.setTag(position);
        holder.timerView.setTag(position);
        holder.editorView.setTag(position);
        holder.editorView.setOnClickListener(mOnClickListener);
        holder.timerView.setOnClickListener(mOnClickListener);
        Scene scene = data.get(position);
        holder.nameView.setText(scene.scene_name);
        Glide.with(mContext).load(scene.getIcon()).into(holder.iconView);
        // The editor and timer icons show only in edit mode.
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
     * Moves one element by swapping it step by step with its neighbour, which shifts the rows
     * between by one. Example: moving from 1 to 3 swaps (1,2) then (2,3), so the element at 1 ends
     * at 3 and the old 2 and 3 move to 1 and 2. The range change then starts at 1 with a count of
     * 3.
     */
    public void move(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // The rows between are rebound too, so their position tags follow the new order. A payload
        // keeps the dragged row's holder in place while it is rebound.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition),
                Math.abs(toPosition - fromPosition) + 1, "move");
    }

    /**
     * The new scene goes to the end, so the inserted position is the last index.
     */
    public boolean addScene(Scene scene) {
        if (data.add(scene)) {
            notifyItemInserted(data.size() - 1);
            return true;
        }
        return false;
    }

    public Scene getScene(int position) {
        return data.get(position);
    }

    /**
     * Keeps the given list itself rather than a copy, so later addScene and move calls change the
     * caller's list. The whole view is redrawn.
     */
    public void setData(List<Scene> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Rebinds every row, which is what shows or hides the editor and timer icons.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Does not notify. It applies to holders created afterwards, so set it before the list is
     * first laid out.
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnIconClickListener {
        void onEditorClick(View view, int position);

        void onTimerClick(View view, int position);
    }

    /**
     * Its four fields are filled by SceneAdapter$LocalViewHolder_ViewBinding when the constructor
     * calls ButterKnife.bind.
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


}
