/*
 * Binds InputDialog's text box, routes its commit button's clicks to onClick, and undoes both in
 * unbind.
 */
package com.eldanor.home.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View view2131296308;

  public InputDialog_ViewBinding(InputDialog target) {
    // Uses the dialog window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.et_content_input, "field 'mContentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_input, "method 'onClick'");
    view2131296308 = view;
    // Debounced, so a fast double tap calls onClick once and does not send the text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since the first one set target to null.
    this.target = null;

    target.mContentView = null;

    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
