/*
 * Reports the bar's color to a listener when a finger lifts. The color is read after the library
 * has handled the event, so it reflects the final finger position.
 */
package com.eldanor.home.view.widget.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * HoloColorPicker 的饱和度条，手指抬起时报告选中的颜色。
 */
public class SaturationBar extends com.larswerkman.holocolorpicker.SaturationBar {

    public interface OnSaturationSelectedListener {
        void onSaturationSelected(int color);
    }

    private OnSaturationSelectedListener onSaturationSelectedListener;

    public SaturationBar(Context context) {
        super(context);
    }

    public SaturationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaturationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSaturationSelectedListener(OnSaturationSelectedListener listener) {
        this.onSaturationSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Fires on each ACTION_UP the view receives, whatever super returned; with no listener set
        // nothing happens.
        if (event.getAction() == MotionEvent.ACTION_UP && onSaturationSelectedListener != null) {
            onSaturationSelectedListener.onSaturationSelected(getColor());
        }
        return handled;
    }
}
