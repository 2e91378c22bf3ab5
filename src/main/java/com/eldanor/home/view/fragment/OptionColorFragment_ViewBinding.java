/*
 * Binds OptionColorFragment's picker, saturation bar and value bar fields to their views in the
 * inflated layout, and clears them in unbind. No listeners are attached here, because the fragment
 * wires its own in setupPickerView. So unbind has only fields to clear, and it throws if called a
 * second time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.holocolorpicker.ColorPicker;
import com.eldanor.home.view.widget.holocolorpicker.SaturationBar;
import com.eldanor.home.view.widget.holocolorpicker.ValueBar;

public class OptionColorFragment_ViewBinding implements Unbinder {
    private OptionColorFragment target;



    public OptionColorFragment_ViewBinding(OptionColorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from source or its view is of another
        // type.
        target.mPickerView = Utils.findRequiredViewAsType(source, R.id.cp_picker_option_color, "field 'mPickerView'", ColorPicker.class);
        target.mSaturationView = Utils.findRequiredViewAsType(source, R.id.sb_saturation_option_color, "field 'mSaturationView'", SaturationBar.class);
        target.mValueView = Utils.findRequiredViewAsType(source, R.id.vb_value_option_color, "field 'mValueView'", ValueBar.class);
    }

    @Override
    public void unbind() {
        OptionColorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPickerView = null;
        target.mSaturationView = null;
        target.mValueView = null;

    }
}
