/*
 * Fills the four view fields of a LinkageAdapter.LocalViewHolder by id from its item view and sets
 * them back to null in unbind. findRequiredViewAsType throws if an id is missing or its view has
 * the wrong type, so a layout without any one of these ids cannot produce a holder.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LinkageAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LinkageAdapter.LocalViewHolder target;

  public LinkageAdapter$LocalViewHolder_ViewBinding(LinkageAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_scene, "field 'nameView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon_scene, "field 'iconView'", CircleImageView.class);
    target.editorView = Utils.findRequiredViewAsType(source, R.id.iv_editor_scene, "field 'editorView'", ImageView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.iv_timer_scene, "field 'timerView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkageAdapter.LocalViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here before it touches the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.iconView = null;
    target.editorView = null;
    target.timerView = null;
  }
}
