/*
 * Reports the brightness bar's color to a listener when a finger lifts. The library handles the
 * event first, so getColor gives the color at the final finger position.
 */
package com.eldanor.home.view.widget.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * HoloColorPicker 的亮度条，手指抬起时报告选中的颜色。
 */
public class ValueBar extends com.larswerkman.holocolorpicker.ValueBar {

    public interface OnValueSelectedListener {
        void onValueSelected(int color);
    }

    private OnValueSelectedListener onValueSelectedListener;

    public ValueBar(Context context) {
        super(context);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.onValueSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Fires on each ACTION_UP, whatever super returned; a null listener skips it.
        if (event.getAction() == MotionEvent.ACTION_UP && onValueSelectedListener != null) {
            onValueSelectedListener.onValueSelected(getColor());
        }
        return handled;
    }
}
