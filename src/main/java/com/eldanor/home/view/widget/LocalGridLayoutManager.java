/*
 * A GridLayoutManager whose scrolling can be switched off at runtime. Both scroll checks combine a
 * flag with the inherited answer, so disabling blocks scrolling and enabling never adds an axis
 * the grid lacks.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class LocalGridLayoutManager extends GridLayoutManager {

    /**
     * True by default, so the grid scrolls like a plain GridLayoutManager until
     * setScrollEnable(false) is called.
     */
    private boolean isScrollEnable = true;

    public LocalGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LocalGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LocalGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnable && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnable && super.canScrollVertically();
    }

    public void setScrollEnable(boolean scrollable) {
        isScrollEnable = scrollable;
    }
}
