/*
 * Connects TestActivity's mSegmentView field to the view with id sv_cool_warm_light_panel, and
 * clears the field again on unbind. The one-argument constructor searches the whole window through
 * its decor view.
 */
package com.eldanor.home.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.LWSegmentView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // The lookup fails at once if the layout lacks this id or the view there is not an
    // LWSegmentView; the field name goes into the error message.
    target.mSegmentView = Utils.findRequiredViewAsType(source, R.id.sv_cool_warm_light_panel, "field 'mSegmentView'", LWSegmentView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Target is cleared before the field, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentView = null;
  }
}
