/*
 * Shows seven toggleable day labels, Sunday to Saturday, inside a horizontal scroller and keeps
 * their on/off flags in a seven-slot int array. A click flips one flag, update() repaints every
 * label and the summary text from that array, and any registered listener then receives the array
 * as a string encoded by ToolUtils. setLoop goes the other way: it decodes a string into the array
 * and repaints, without notifying the listener.
 */
package com.eldanor.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.common.util.ToolUtils;

import java.util.List;

public class WeekView extends HorizontalScrollView {

    /**
     * Order must stay Sunday to Saturday, since update() pairs list position i with states[i].
     */
    @BindViews({R.id.tv_sun_week, R.id.tv_mon_week, R.id.tv_tue_week, R.id.tv_wed_week, R.id.tv_thu_week, R.id.tv_fri_week, R.id.tv_sat_week})
    List<TextView> mWeekView;

    @BindView(R.id.tv_show_week)
    TextView mShowView;

    /**
     * One entry per day, with index 0 as Sunday; 1 means selected and any other value counts as
     * unselected.
     */
    private int states[] = new int[7];

    private OnLoopChangedListener onLoopChangedListener;

    public interface OnLoopChangedListener {

        void onLoopChanged(View view, String loop);
        
    }
    
    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadView(context);
    }
    
    private void loadView(Context context) {
        // With this as the root, inflate attaches the layout to the widget and returns the widget
        // itself, so the binding below searches the widget's own children.
        View view = View.inflate(context, R.layout.view_week, this);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_sun_week, R.id.tv_mon_week, R.id.tv_tue_week, R.id.tv_wed_week, R.id.tv_thu_week, R.id.tv_fri_week, R.id.tv_sat_week})
    public void onClick(View view) {
        // Flips only the tapped day: 0 becomes 1, and 1 (or any other value) becomes 0; for
        // example, tapping Tuesday while states[2] == 1 leaves it 0.
        switch (view.getId()) {
            case R.id.tv_sun_week:
                states[0] = 0 == states[0] ? 1 : 0;
                break;
            case R.id.tv_mon_week:
                states[1] = 0 == states[1] ? 1 : 0;
                break;
            case R.id.tv_tue_week:
                states[2] =  0 == states[2] ? 1 : 0;
                break;
            case R.id.tv_wed_week:
                states[3] =  0 == states[3] ? 1 : 0;
                break;
            case R.id.tv_thu_week:
                states[4] =  0 == states[4] ? 1 : 0;
                break;
            case R.id.tv_fri_week:
                states[5] =  0 == states[5] ? 1 : 0;
                break;
            case R.id.tv_sat_week:
                states[6] =  0 == states[6] ? 1 : 0;
                break;
        }
        // Repainting before the callback means the listener sees labels that already match the
        // string it receives.
        update();
        if (null != onLoopChangedListener) {
            onLoopChangedListener.onLoopChanged(view, getLoop());
        }
    }

    private void update() {
        int count = states.length;
        for (int i = 0; i < count; i++) {
            // Selected days get white text on bg_time_current; the others get mid-grey (0x888888)
            // text on bg_time_non.
            if (1 == states[i]) {
                mWeekView.get(i).setTextColor(Color.WHITE);
                mWeekView.get(i).setBackgroundResource(R.drawable.bg_time_current);
            } else {
                mWeekView.get(i).setTextColor(Color.rgb(0x88, 0x88, 0x88));
                mWeekView.get(i).setBackgroundResource(R.drawable.bg_time_non);
            }
        }
        mShowView.setText(ToolUtils.getLoopMessage(states));
    }

    public String getLoop() {
        return ToolUtils.intArray2String(states);
    }

    public void setLoop(String loop) {
        // Replaces the array as a whole rather than copying into it, and does not call the
        // listener.
        states = ToolUtils.string2IntArray(loop);
        update();
    }

    public void setOnLoopChangedListener(OnLoopChangedListener onLoopChangedListener) {
        this.onLoopChangedListener = onLoopChangedListener;
    }
}
