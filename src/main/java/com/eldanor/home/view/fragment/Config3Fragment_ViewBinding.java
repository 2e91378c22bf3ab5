/*
 * Binds the five Config3Fragment views that show the countdown and step progress: the spinning
 * point, the second counter, and the find, register and init labels. There are no click bindings,
 * so unbind only clears the fields, and it may run once.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class Config3Fragment_ViewBinding implements Unbinder {
  private Config3Fragment target;

  public Config3Fragment_ViewBinding(Config3Fragment target, View source) {
    this.target = target;

    target.mPointView = Utils.findRequiredViewAsType(source, R.id.iv_point_config3, "field 'mPointView'", ImageView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_count_config3, "field 'mCountView'", TextView.class);
    target.mFindView = Utils.findRequiredViewAsType(source, R.id.tv_find_config3, "field 'mFindView'", TextView.class);
    target.mRegisterView = Utils.findRequiredViewAsType(source, R.id.tv_register_config3, "field 'mRegisterView'", TextView.class);
    target.mInitView = Utils.findRequiredViewAsType(source, R.id.tv_init_config3, "field 'mInitView'", TextView.class);
  }

  @Override
  public void unbind() {
    Config3Fragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the SDK callbacks, which can run after the views are released,
    // see null instead of old views.
    target.mPointView = null;
    target.mCountView = null;
    target.mFindView = null;
    target.mRegisterView = null;
    target.mInitView = null;
  }
}
