/*
 * A two-image toggle inflated from view_switch_button. Tapping the switch parent flips isOn,
 * animates both images, applies the final visibility and then notifies the listener with the new
 * state. setOn changes the state and visibility with no animation and no callback. After any
 * toggle, only one of the on and off images is visible.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldanor.home.R;

/**
 * 自定义开关按钮
 */
public class SwitchButton extends LinearLayout {

    private ImageView offImageView, onImageView;
    /**
     * Recomputed on every tap from the current widths, because sizes are only known after layout.
     */
    private int scrollDistance;
    private FrameLayout switchParent;
    /**
     * Starts true. A setOn(true) right after creation returns early without touching the images,
     * so the initial images come from the layout.
     */
    private boolean isOn = true;

    public SwitchButton(Context context) {
        super(context);
        initWidgets(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets(context);
    }

    private void initWidgets(Context context) {
        // Failures in inflation or in adding the listener are caught and printed, and any view not
        // yet bound stays null.
        try {

            View view = LayoutInflater.from(context).inflate(
                    R.layout.view_switch_button, this);

            switchParent      = view.findViewById(R.id.switch_parent);
            onImageView = view.findViewById(R.id.onImageView);
            offImageView = view.findViewById(R.id.offImageView);

            addListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListeners() {
        try {
            switchParent.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The state flips before scrollSwitch, so it animates toward the new state,
                    // and the listener receives the new value.
                    isOn = !isOn;//自定义开关变换
                    scrollSwitch();

                    if (listener != null) {
                        listener.switchChanged(SwitchButton.this,isOn);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollSwitch() {

        // The distance is the free width once the off image sits inside the parent. For example, a
        // 100 px parent and a 40 px off image give 60 px.
        scrollDistance = switchParent.getWidth()
                - offImageView.getWidth();
        Animation translateAnimation = null;
        Animation scaleAnimation = null;
        // Turning on, the off image slides from 0 to scrollDistance while the on image grows from
        // its center. Turning off reverses both motions.
        if (isOn) {
            translateAnimation = new TranslateAnimation(0f, scrollDistance, 0f,
                    0f);// 平移动画

            scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);//缩放动画
        } else {
            translateAnimation = new TranslateAnimation(scrollDistance, 0f, 0f, 0f);// 平移动画
            scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);//缩放动画
        }
        // The slide takes 200 ms and the scale 500 ms, so the scaling keeps running after the
        // slide ends.
        translateAnimation.setDuration(200);
        scaleAnimation.setDuration(500);
        offImageView.startAnimation(translateAnimation);
        onImageView.startAnimation(scaleAnimation);
        // The final visibility is set at once, right after the animations start, rather than when
        // they finish.
        if (isOn) {
            onImageView.setVisibility(View.VISIBLE);
            offImageView.setVisibility(View.GONE);
        } else {
            offImageView.setVisibility(View.VISIBLE);
            onImageView.setVisibility(View.GONE);
        }
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        // Does nothing when the state is unchanged. Unlike a tap, it never animates and never
        // calls the listener.
        if (isOn == on) {
            return;
        } else {
            isOn = on;
        }
        if (isOn) {
            onImageView.setVisibility(View.VISIBLE);
            offImageView.setVisibility(View.GONE);
        } else {
            offImageView.setVisibility(View.VISIBLE);
            onImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a single listener: a later setOnSwitchListener replaces it, and null stops the
     * callbacks.
     */
    private SwitchChangedListener listener;
    public interface SwitchChangedListener {
        void switchChanged(View button,boolean isOn);
    }
    public void setOnSwitchListener(SwitchChangedListener listener) {
        this.listener = listener;
    }
}
