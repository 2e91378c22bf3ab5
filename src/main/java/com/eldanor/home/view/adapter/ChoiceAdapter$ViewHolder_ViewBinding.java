/*
 * Finds a ChoiceAdapter.ViewHolder's title TextView and selection ImageView in a row by id, and
 * nulls both on unbind. Unbind clears its target first, so a repeated call throws
 * IllegalStateException.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceAdapter.ViewHolder target;

  public ChoiceAdapter$ViewHolder_ViewBinding(ChoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the item_choice row lacks either id or holds a view of another type there.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_choice, "field 'titleView'", TextView.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.iv_select_choice, "field 'selectView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.selectView = null;
  }
}
