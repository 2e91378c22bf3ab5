/*
 * Fills the three view fields of a socket list row holder by id from the row view, and clears them
 * again on unbind. A missing or wrongly typed view makes the constructor fail, and a second unbind
 * throws.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class Socket201BFragment$SocketAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private Socket201BFragment.SocketAdapter.ItemViewHolder target;

  public Socket201BFragment$SocketAdapter$ItemViewHolder_ViewBinding(Socket201BFragment.SocketAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Runs once for each row holder, because each ItemViewHolder binds itself in its constructor.
    target.timerView = Utils.findRequiredViewAsType(source, R.id.iv_timer_socket, "field 'timerView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name_socket, "field 'nameView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.iv_switch_socket, "field 'switchView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Socket201BFragment.SocketAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerView = null;
    target.nameView = null;
    target.switchView = null;
  }
}
