/*
 * Binds TimerManageFragment's views from the inflated layout. It routes action and delete clicks
 * and remark text changes to the fragment's handlers, and unbind reverses all of it. Each required
 * lookup throws if the id is missing or the view has the wrong type, and the description strings
 * name the field in that error. The views that carry listeners are kept in fields so unbind can
 * detach those listeners before dropping the views.
 */
package com.eldanor.home.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.WeekView;

public class TimerManageFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binding as already undone.
     */
    private TimerManageFragment target;

    private View actionTimerView;
    private View deleteTimerView;
    private View remarkTimerView;
    private TextWatcher remarkTimerTextWatcher;

    public TimerManageFragment_ViewBinding(TimerManageFragment target, View source) {
        this.target = target;

        target.mPickerView = Utils.findRequiredViewAsType(source, R.id.tp_picker_timer, "field 'mPickerView'", TimePicker.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_action_timer, "field 'mActionView' and method 'onClick'");
        target.mActionView = Utils.castView(view, R.id.tv_action_timer, "field 'mActionView'", TextView.class);
        actionTimerView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one, so a fast double tap
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRepeatView = Utils.findRequiredViewAsType(source, R.id.wv_repeat_timer, "field 'mRepeatView'", WeekView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete_timer, "field 'mDeleteView' and method 'onClick'");
        target.mDeleteView = Utils.castView(view, R.id.tv_delete_timer, "field 'mDeleteView'", TextView.class);
        deleteTimerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_remark_timer, "field 'mRemarkView' and method 'onTextChanged'");
        target.mRemarkView = Utils.castView(view, R.id.et_remark_timer, "field 'mRemarkView'", EditText.class);
        remarkTimerView = view;
        // Only onTextChanged is forwarded, so the fragment sees each edit as it happens; the other
        // two callbacks do nothing.
        remarkTimerTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }
        };
        ((TextView) view).addTextChangedListener(remarkTimerTextWatcher);
    }

    @Override
    public void unbind() {
        TimerManageFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickerView = null;
        target.mActionView = null;
        target.mRepeatView = null;
        target.mDeleteView = null;
        target.mRemarkView = null;

        // Listeners are removed before the fields are cleared, so the views no longer reach back
        // to the fragment.
        actionTimerView.setOnClickListener(null);
        actionTimerView = null;
        deleteTimerView.setOnClickListener(null);
        deleteTimerView = null;
        ((TextView) remarkTimerView).removeTextChangedListener(remarkTimerTextWatcher);
        remarkTimerTextWatcher = null;
        remarkTimerView = null;
    }
}
