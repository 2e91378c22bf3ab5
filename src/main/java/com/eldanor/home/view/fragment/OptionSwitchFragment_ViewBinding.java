/*
 * Assigns OptionSwitchFragment's mChoiceView from the ListView with id lv_choice_option_switch in
 * the given root view, and clears it on unbind. Construction fails if that view is missing or is
 * not a ListView.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class OptionSwitchFragment_ViewBinding implements Unbinder {
  private OptionSwitchFragment target;

  public OptionSwitchFragment_ViewBinding(OptionSwitchFragment target, View source) {
    this.target = target;

    target.mChoiceView = Utils.findRequiredViewAsType(source, R.id.lv_choice_option_switch, "field 'mChoiceView'", ListView.class);
  }

  @Override
  public void unbind() {
    OptionSwitchFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceView = null;
  }
}
