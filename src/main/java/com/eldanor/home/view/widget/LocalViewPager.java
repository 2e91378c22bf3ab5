/*
 * A ViewPager whose swiping stays off until setScrolling(true). While the flag is false, both
 * touch handlers return false, so the pager neither consumes nor intercepts touches.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LocalViewPager extends ViewPager {

    /**
     * Defaults to false. Only touch handling reads it, so page changes made from code are not
     * blocked.
     */
    private boolean isScrolling;

    public LocalViewPager(Context context) {
        super(context);
    }

    public LocalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrolling && super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrolling && super.onInterceptTouchEvent(ev);
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

}
