/*
 * Connects a CodeAdapter.ItemViewHolder's country and code TextViews to their ids in the item_code
 * row, and nulls them on unbind. A second unbind throws, because the target is cleared first.
 */
package com.eldanor.home.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class CodeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CodeAdapter.ItemViewHolder target;

  public CodeAdapter$ItemViewHolder_ViewBinding(CodeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is missing from the row or the view there is not a
    // TextView.
    target.countryView = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'countryView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.tv_code_code, "field 'codeView'", TextView.class);
  }

  @Override
  public void unbind() {
    CodeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryView = null;
    target.codeView = null;
  }
}
