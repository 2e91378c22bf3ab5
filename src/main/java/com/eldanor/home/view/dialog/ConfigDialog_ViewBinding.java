/*
 * Binds ConfigDialog's text field, routes clicks on its save button to onClick, and undoes both in
 * unbind.
 */
package com.eldanor.home.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ConfigDialog_ViewBinding implements Unbinder {
  private ConfigDialog target;

  private View view2131296320;

  public ConfigDialog_ViewBinding(ConfigDialog target) {
    // The one-argument form searches the dialog's window decor view, so the layout must already be
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigDialog_ViewBinding(final ConfigDialog target, View source) {
    this.target = target;

    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.et_name_config, "field 'mNameView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_config, "method 'onClick'");
    view2131296320 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so one tap gives
    // one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;

    // The button reference is kept only so that its listener can be removed here.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
