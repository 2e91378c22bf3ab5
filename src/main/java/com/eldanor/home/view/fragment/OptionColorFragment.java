/*
 * Lets the user pick a color and returns it by posting a Message on the default EventBus.
 * newInstance stores the starting color in the arguments. initial copies that color into
 * currentColor, sets up the title bar and links the saturation and value bars to the picker. Each
 * picker and bar callback overwrites currentColor with the int it receives, and a center click
 * sets it to Color.TRANSPARENT. The title bar's right button posts the last value as arg1 under
 * ActionLightFragment.WHAT_OPTION_COLOR and then removes the fragment.
 */
package com.eldanor.home.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.view.widget.holocolorpicker.ColorPicker;
import com.eldanor.home.view.widget.holocolorpicker.SaturationBar;
import com.eldanor.home.view.widget.holocolorpicker.ValueBar;

import org.greenrobot.eventbus.EventBus;

public class OptionColorFragment extends BaseFragment {

    @BindView(R.id.cp_picker_option_color)
    ColorPicker mPickerView;
    @BindView(R.id.sb_saturation_option_color)
    SaturationBar mSaturationView;
    @BindView(R.id.vb_value_option_color)
    ValueBar mValueView;

    /**
     * Holds the value that will be posted on save: it is whatever the most recent callback stored,
     * starting from the argument color.
     */
    private int currentColor;
    private static final String KEY_COLOR = "key_color";

    private ColorPicker.OnCenterClickListener mOnCenterClickListener = new ColorPicker.OnCenterClickListener() {
        @Override
        public void onCenterClick() {
            // Color.TRANSPARENT is 0, the same value that setupPickerView treats as no color to
            // preselect.
            currentColor = Color.TRANSPARENT;
        }
    };
    private ColorPicker.OnColorSelectedListener mOnColorSelectedListener = new ColorPicker.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int color) {
            currentColor = color;
        }
    };
    /**
     * The saturation and value bars each report an int that is stored as it arrives, replacing any
     * color set earlier from the wheel.
     */
    private SaturationBar.OnSaturationSelectedListener mOnSaturationSelectedListener = new SaturationBar.OnSaturationSelectedListener() {
        @Override
        public void onSaturationSelected(int saturation) {
            currentColor = saturation;
        }
    };
    private ValueBar.OnValueSelectedListener mOnValueSelectedListener = new ValueBar.OnValueSelectedListener() {
        @Override
        public void onValueSelected(int value) {
            currentColor = value;
        }
    };

    public static OptionColorFragment newInstance(int color) {
        Bundle args = new Bundle();
        args.putInt(KEY_COLOR, color);
        OptionColorFragment fragment = new OptionColorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_option_color;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // The fragment must be built through newInstance, because getArguments is read here
        // without a null check.
        currentColor = getArguments().getInt(KEY_COLOR);
        setupTitleBar();
        setupPickerView();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.action_color_select);
        getTitleBar().setRightText(R.string.app_save);

        getTitleBar().setRightVisibility(View.VISIBLE);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscriber reads what to recognise this result and takes the color int from
                // arg1.
                Message message = Message.obtain();
                // color selection result
                message.what = ActionLightFragment.WHAT_OPTION_COLOR;
                message.arg1 = currentColor;
                EventBus.getDefault().post(message);
                removeFragment();
            }
        });

    }

    private void setupPickerView() {
        mSaturationView.setOnSaturationSelectedListener(mOnSaturationSelectedListener);
        mValueView.setOnValueSelectedListener(mOnValueSelectedListener);
        mPickerView.addSaturationBar(mSaturationView);
        mPickerView.addValueBar(mValueView);
        mPickerView.setShowOldCenterColor(true);
       mPickerView.setOnColorSelectedListener(mOnColorSelectedListener);
        mPickerView.setOnCenterClickListener(mOnCenterClickListener);
        // A starting color of TRANSPARENT (0) is not pushed into the picker, which leaves it at
        // its default; any other value becomes the shown color.
        if(currentColor != Color.TRANSPARENT)mPickerView.setColor(currentColor);

    }




}
