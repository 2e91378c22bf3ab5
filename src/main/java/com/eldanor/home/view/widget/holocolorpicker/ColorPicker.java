/*
 * Adds a center-circle click to the HoloColorPicker wheel. A setColor call made while the library
 * handles ACTION_DOWN marks the press as a center press, and a later ACTION_UP with that mark
 * fires the listener once.
 */
package com.eldanor.home.view.widget.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * HoloColorPicker 的色环，加上点击中心圆的监听。
 */
public class ColorPicker extends com.larswerkman.holocolorpicker.ColorPicker {

    public interface OnCenterClickListener {
        void onCenterClick();
    }

    private OnCenterClickListener onCenterClickListener;
    /**
     * 按在中心圆上时，库把颜色设回旧的中心颜色：按下时调到 setColor 就是按在了中心。
     */
    private boolean mTouchDown;
    private boolean mCenterDown;

    public ColorPicker(Context context) {
        super(context);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.onCenterClickListener = listener;
    }

    @Override
    public void setColor(int color) {
        // mTouchDown is true only inside super's handling of ACTION_DOWN, so setColor from code or
        // during moves never marks a center press.
        if (mTouchDown) mCenterDown = true;
        super.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cleared on each new press so an earlier press that never lifted cannot fire this
            // one.
            mCenterDown = false;
            mTouchDown = true;
        }
        boolean handled = super.onTouchEvent(event);
        mTouchDown = false;
        // 在中心圆上抬起手指才算点击
        if (event.getAction() == MotionEvent.ACTION_UP && mCenterDown) {
            // Reset before the callback so one press gives at most one click.
            mCenterDown = false;
            if (onCenterClickListener != null) onCenterClickListener.onCenterClick();
        }
        return handled;
    }
}
