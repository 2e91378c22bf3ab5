/*
 * Gives every RecyclerView item the same spacing of size pixels, on the sides that the orientation
 * value selects.
 */
package com.eldanor.home.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LocalItemDecoration extends  RecyclerView.ItemDecoration {
    private int size;
    private int orientation;

    public LocalItemDecoration(int size, int orientation) {
        this.size = size;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 1 pads left and right, 0 pads top and bottom, and any other value pads all four sides.
        // For example, size 8 with orientation 0 leaves 16 px between neighbouring items.
        if (1 == orientation) {
            outRect.set(size, 0, size, 0);
        } else if (0 == orientation) {
            outRect.set(0, size, 0, size);
        } else {
            outRect.set(size, size, size, size);
        }
    }
}
