/*
 * Connects SceneFragment to its layout: the constructor looks up the three required views into the
 * fragment's fields and routes add-button clicks to onClick through a debouncing listener, and
 * unbind clears all of it.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;
import com.eldanor.home.view.widget.LocalRecyclerView;

public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;
  private View viewAddScene;

  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_scene, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mSceneView = Utils.findRequiredViewAsType(source, R.id.rv_scenes_scene, "field 'mSceneView'", LocalRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_scene, "field 'mEmptyView'", LinearLayout.class);
    // The add button is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_scene, "method 'onClick'");
    viewAddScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // A second unbind fails at once instead of running again on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mSceneView = null;
    target.mEmptyView = null;

    viewAddScene.setOnClickListener(null);
    viewAddScene = null;
  }
}
