/*
 * Connects four views of a UAPPDialog (the agreement link, the policy link, and the reject and
 * agree buttons) to the dialog's package-private onClick through debouncing listeners. No view is
 * stored on the dialog. Each is kept in a field here only so unbind can remove its listener.
 * unbind is single-use, and a second call throws.
 */
package com.eldanor.home.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class UAPPDialog_ViewBinding implements Unbinder {
  private UAPPDialog target;

  /**
   * Holds the R.id.tv_ua_uapp view; the next three fields hold the policy link, the reject button
   * and the agree button, in that order.
   */
  private View view7f090277;

  private View view7f090236;

  private View view7f09003d;

  private View view7f09002e;

  public UAPPDialog_ViewBinding(UAPPDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UAPPDialog_ViewBinding(final UAPPDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, with the text naming onClick in the error.
    view = Utils.findRequiredView(source, R.id.tv_ua_uapp, "method 'onClick'");
    view7f090277 = view;
    // All four listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pp_uapp, "method 'onClick'");
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject_uapp, "method 'onClick'");
    view7f09003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_uapp, "method 'onClick'");
    view7f09002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UAPPDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f09003d.setOnClickListener(null);
    view7f09003d = null;
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
  }
}
