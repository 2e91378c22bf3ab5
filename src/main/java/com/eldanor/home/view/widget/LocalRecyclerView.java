/*
 * A RecyclerView that swaps visibility with an optional empty-state view. One observer is
 * registered on the current adapter, and every data-change callback funnels into onChanged. When
 * the adapter has zero items, onChanged shows the empty view and hides the list; otherwise it does
 * the reverse. setAdapter runs the check immediately, so the first state matches the new adapter.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LocalRecyclerView extends RecyclerView {
    private View emptyView;

    public LocalRecyclerView(Context context) {
        super(context);
    }

    public LocalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the old adapter first, so it is never on two adapters or on one twice.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Registering an observer does not report the items already present, so the new adapter is
        // checked here directly.
        mObserver.onChanged();
    }

    /**
     * This only stores the view; nothing toggles until the next data change or setAdapter. Call it
     * before setAdapter so the first state is applied.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    private AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            // Without an adapter or an empty view, neither visibility changes. For example,
            // setAdapter(null) keeps whatever was last shown.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // The list hides itself with GONE and becomes visible again only through this
                    // observer, once the adapter reports items.
                    LocalRecyclerView.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    LocalRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }
    };
}
