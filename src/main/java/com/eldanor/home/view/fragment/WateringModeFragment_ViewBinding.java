/*
 * Binds the mode ListView into WateringModeFragment when constructed and nulls it on unbind; the
 * layout must contain lv_choice_option_mode, and a second unbind throws because the first clears
 * target.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class WateringModeFragment_ViewBinding implements Unbinder {
  private WateringModeFragment target;

  public WateringModeFragment_ViewBinding(WateringModeFragment target, View source) {
    this.target = target;

    target.mChoiceView = Utils.findRequiredViewAsType(source, R.id.lv_choice_option_mode, "field 'mChoiceView'", ListView.class);
  }

  @Override
  public void unbind() {
    WateringModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceView = null;
  }
}
