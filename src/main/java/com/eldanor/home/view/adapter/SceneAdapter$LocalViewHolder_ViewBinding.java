/*
 * Fills the four view fields of a SceneAdapter.LocalViewHolder from its row view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this class, so these
 * lookups run once per created holder.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SceneAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private SceneAdapter.LocalViewHolder target;

  public SceneAdapter$LocalViewHolder_ViewBinding(SceneAdapter.LocalViewHolder target, View source) {
    this.target = target;

    // Each lookup matches the id and casts to the given type. The quoted field description goes
    // into the error raised when a required view is missing.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_scene, "field 'nameView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon_scene, "field 'iconView'", CircleImageView.class);
    target.editorView = Utils.findRequiredViewAsType(source, R.id.iv_editor_scene, "field 'editorView'", ImageView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.iv_timer_scene, "field 'timerView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneAdapter.LocalViewHolder target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.iconView = null;
    target.editorView = null;
    target.timerView = null;
  }
}
