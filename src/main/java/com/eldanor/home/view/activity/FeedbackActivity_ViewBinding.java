/*
 * Binds FeedbackActivity's four views by looking them up in a root view and assigning them into
 * the activity's package-level fields. The commit button's clicks are forwarded to the activity's
 * onClick through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.eldanor.home.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the commit button so that unbind can remove its click listener.
   */
  private View view2131296307;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mContactView = Utils.findRequiredViewAsType(source, R.id.et_contact_feedback, "field 'mContactView'", EditText.class);
    target.mDescribeView = Utils.findRequiredViewAsType(source, R.id.et_describe_feedback, "field 'mDescribeView'", EditText.class);
    target.mLogView = Utils.findRequiredViewAsType(source, R.id.cb_log_feedback, "field 'mLogView'", CheckBox.class);
    // One lookup serves both the field and the click handler, so a missing button fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.btn_commit_feedback, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_commit_feedback, "field 'mCommitView'", Button.class);
    view2131296307 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactView = null;
    target.mDescribeView = null;
    target.mLogView = null;
    target.mCommitView = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
