/*
 * Lets the user edit a light action made of three ints: switch state, mode and color. onCreate
 * builds a Device from the product key argument and unpacks the hosting MiddleActivity's action
 * map into the three fields through it. Tapping a row opens an option fragment seeded with that
 * field's value. New values arrive as EventBus Messages, whose what picks the field and whose arg1
 * carries the value, and the labels are redrawn only in onResume. The title bar's right button
 * packs the fields back into a map, stores it on the activity, posts a message and removes this
 * fragment.
 */
package com.eldanor.home.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanor.home.R;
import com.eldanor.home.bean.Device;
import com.eldanor.home.bean.DeviceFactory;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.ToolUtils;
import com.eldanor.home.view.activity.MiddleActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionLightFragment extends BaseFragment {

    /**
     * Codes matched in onMessageEvent; a message with one of these has its arg1 stored in
     * currentState, currentMode or currentColor in that order.
     */
    public static final int WHAT_OPTION_SWITCH = 101;
    public static final int WHAT_OPTION_MODE = 102;
    public static final int WHAT_OPTION_COLOR = 103;

    @BindView(R.id.ll_switch_action_light)
    LinearLayout mSwitchContainerView;
    @BindView(R.id.ll_mode_action_light)
    LinearLayout mModeContainerView;
    @BindView(R.id.ll_color_action_light)
    LinearLayout mColorContainerView;
    @BindView(R.id.tv_switch_action_light)
    TextView mSwitchView;
    @BindView(R.id.tv_mode_action_light)
    TextView mModeView;
    @BindView(R.id.tv_color_action_light)
    TextView mColorView;

    /**
     * Converts between the activity's action map and the three int fields, in loadActions and in
     * response.
     */
    private Device mDevice;
    /**
     * Working copy of the action: filled in onCreate, replaced by onMessageEvent and handed back
     * only when the right title button is tapped.
     */
    private int currentState;
    private int currentMode;
    private int currentColor;

    public static ActionLightFragment newInstance(String productKey) {
        Bundle bundle = new Bundle();
        bundle.putString("key_product_key", productKey);
        ActionLightFragment fragment = new ActionLightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDevice must exist before loadActions reads the action through it; loadActions also
        // casts the host to MiddleActivity, so this fragment works only inside that activity.
        loadTheDevice();
        loadActions();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_action_light;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        setupTitleBar();
        // EventBus throws if one subscriber registers twice, so the check keeps a repeated initial
        // call from failing; suicide does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void loadTheDevice() {
        String productKey = getArguments().getString("key_product_key");
        mDevice = DeviceFactory.newDevice(productKey);
    }

    private void setupTitleBar() {
        getTitleBar().setLeftText(R.string.action_set);
        getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                response();
            }
        });
    }

    private void response() {
        Map<String, Object> action = mDevice.getAction(currentState, currentMode, currentColor);
        ((MiddleActivity)getActivity()).setAction(action);

        // The message is posted only after the new action is stored on the activity, and this
        // screen closes right after.
        Message msg = Message.obtain();
        msg.what = 4;
        EventBus.getDefault().post(msg);
        removeFragment();
    }

    private void loadActions() {
        Map<String, Object> action = ((MiddleActivity)getActivity()).getAction();
        currentState = mDevice.getActionSwitch(action);
        currentMode = mDevice.getActionMode(action);
        currentColor = mDevice.getActionColor(action);
    }

    @OnClick({R.id.ll_switch_action_light, R.id.ll_mode_action_light, R.id.ll_color_action_light})
    void onClick(View view) {
        // Each row opens its option fragment with the value this fragment currently holds.
        switch (view.getId()) {
            case R.id.ll_switch_action_light:
                addFragment(OptionSwitchFragment.newInstance(currentState));
                break;
            case R.id.ll_mode_action_light:
                addFragment(OptionModeFragment.newInstance(currentMode));
                break;
            case R.id.ll_color_action_light:
                addFragment(OptionColorFragment.newInstance(currentColor));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onMessageEvent changes only fields, so the labels catch up with the latest values here.
        updateUI();
    }

    private void updateUI() {
        mSwitchView.setText(getSwitchInfo(currentState));
        mModeView.setText(getModeInfo(currentMode));
        mColorView.setText(getColorInfo(currentColor));
        // The text is drawn in the chosen color itself, next to its hex form.
        mColorView.setTextColor(currentColor);
    }

    /**
     * Only 0 (off) and 1 (on) have labels; any other state shows an empty label.
     */
    private String getSwitchInfo(int state) {
        if (state == 0)
            return getString(R.string.action_off);
        else if (state == 1)
                return getString(R.string.action_on);
        return "";
    }

    /**
     * Modes 0 through 7 map in order to the eight mode strings; a negative or larger mode shows an
     * empty label.
     */
    private String getModeInfo(int mode) {
        if (mode == 0)
            return getString(R.string.action_light_mode1);
        else if (mode == 1)
                return getString(R.string.action_light_mode2);
        else if (mode == 2)
                return getString(R.string.action_light_mode3);
        else if (mode == 3)
                return getString(R.string.action_light_mode4);
        else if (mode == 4)
                return getString(R.string.action_light_mode5);
        else if (mode == 5)
                return getString(R.string.action_light_mode6);
        else if (mode == 6)
                return getString(R.string.action_light_mode7);
        else if (mode == 7)
                return getString(R.string.action_light_mode8);
        return "";
    }

    private String getColorInfo(int color) {
        // Transparent means no color. Every picked color is opaque, white 0xFFFFFFFF included.
        if (color != Color.TRANSPARENT)
            return color2HexString(color);
        return "";
    }

    /**
     * Splits the color into alpha, red, green and blue, each 0 to 255, and joins their
     * int2HexString forms after a '#', alpha first; opaque red 0xFFFF0000 gives channels 255, 255,
     * 0, 0.
     */
    private String color2HexString(int color) {
        String alphaString = ToolUtils.int2HexString(Color.alpha(color));
        String redString = ToolUtils.int2HexString(Color.red(color));
        String greenString = ToolUtils.int2HexString(Color.green(color));
        String blueString = ToolUtils.int2HexString(Color.blue(color));
        return "#" + alphaString + redString + greenString + blueString;
    }

    @Override
    protected void suicide() {
        super.suicide();
        // Unregisters only if registered, matching the guarded register in initial.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(Message msg) {
        switch (msg.what) {
            case WHAT_OPTION_SWITCH:
                currentState = msg.arg1;
                break;
            case WHAT_OPTION_MODE:
                currentMode = msg.arg1;
                break;
            case WHAT_OPTION_COLOR:
                currentColor = msg.arg1;
                break;
            default:
                break;
        }
    }
}
