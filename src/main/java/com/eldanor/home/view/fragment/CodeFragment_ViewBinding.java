/*
 * Binds the fragment's RecyclerView and loads the country_codes array from the resources of the
 * root view's context; unbind clears only the view field and leaves the array in place.
 */
package com.eldanor.home.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  public CodeFragment_ViewBinding(CodeFragment target, View source) {
    this.target = target;

    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.rv_code_code, "field 'mCodeView'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.countryCodes = res.getStringArray(R.array.country_codes);
  }

  @Override
  public void unbind() {
    CodeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeView = null;
  }
}
