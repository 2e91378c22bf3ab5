/*
 * Binds PasswordDialog's old and new password fields and the commit button's click handler, and
 * clears all three in unbind.
 */
package com.eldanor.home.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  private PasswordDialog target;

  private View view2131296309;

  public PasswordDialog_ViewBinding(PasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or holds another view type, so the dialog's
    // layout needs two EditTexts here.
    target.mOldView = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mOldView'", EditText.class);
    target.mNewView = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_password, "method 'onClick'");
    view2131296309 = view;
    // Debouncing keeps a fast double tap from sending the passwords twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldView = null;
    target.mNewView = null;

    // Removing the listener drops its reference to the dialog.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
