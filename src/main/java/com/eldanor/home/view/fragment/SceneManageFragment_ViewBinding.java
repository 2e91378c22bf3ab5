/*
 * Binds the task list and delete button from the inflated layout to the fragment's fields, and
 * routes delete clicks to onClick through a debouncing listener. unbind clears those references
 * and the listener, and a second unbind throws.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SceneManageFragment_ViewBinding implements Unbinder {
  private SceneManageFragment target;

  /**
   * The delete view is kept here so unbind can remove its listener after the target's field is
   * cleared.
   */
  private View mDeleteClickView;

  public SceneManageFragment_ViewBinding(final SceneManageFragment target, View source) {
    this.target = target;

    target.mTaskView = Utils.findRequiredViewAsType(source, R.id.lv_task_scene, "field 'mTaskView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete_scene, "field 'mDeleteView' and method 'onClick'");
    target.mDeleteView = Utils.castView(view, R.id.tv_delete_scene, "field 'mDeleteView'", TextView.class);
    mDeleteClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not send two
    // delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SceneManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskView = null;
    target.mDeleteView = null;

    mDeleteClickView.setOnClickListener(null);
    mDeleteClickView = null;
  }
}
