/*
 * Binds the time list from the inflated layout to the fragment's mTimeView and clears it again in
 * unbind, which throws if called a second time.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class SceneTimeFragment_ViewBinding implements Unbinder {
  private SceneTimeFragment target;

  public SceneTimeFragment_ViewBinding(SceneTimeFragment target, View source) {
    this.target = target;

    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.lv_time_time, "field 'mTimeView'", ListView.class);
  }

  @Override
  public void unbind() {
    SceneTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeView = null;
  }
}
