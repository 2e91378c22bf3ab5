/*
 * Connects ControlAdd1Fragment to its layout. The constructor finds the required complete button
 * and sends its clicks to the fragment's onClick through a debouncing listener, and unbind later
 * removes that listener. A second unbind call throws because the target is already cleared.
 */
package com.eldanor.home.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ControlAdd1Fragment_ViewBinding implements Unbinder {
  private ControlAdd1Fragment target;

  /**
   * Kept so that unbind can clear the click listener set on this button.
   */
  private View view7f090036;

  public ControlAdd1Fragment_ViewBinding(final ControlAdd1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete_add1, "method 'onClick'");
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090036.setOnClickListener(null);
    view7f090036 = null;
  }
}
