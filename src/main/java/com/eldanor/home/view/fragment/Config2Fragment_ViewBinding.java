/*
 * Binds Config2Fragment's SSID text, password edit text and eye icon, and sends clicks on the SSID
 * text, the eye icon and the Next button to the fragment's onClick through debouncing listeners.
 * Each clickable view is kept in a field so unbind can detach its listener. unbind then clears
 * both the fragment fields and the kept views.
 */
package com.eldanor.home.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class Config2Fragment_ViewBinding implements Unbinder {
  private Config2Fragment target;

  /**
   * Each of these three fields keeps one clickable view, so its listener can be removed in unbind.
   */
  private View view7f0901fd;

  private View view7f0900de;

  private View view7f090182;

  public Config2Fragment_ViewBinding(final Config2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ssid_config2, "field 'mSSIDView' and method 'onClick'");
    target.mSSIDView = Utils.castView(view, R.id.tv_ssid_config2, "field 'mSSIDView'", TextView.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPassView = Utils.findRequiredViewAsType(source, R.id.et_pass_config2, "field 'mPassView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_show_config2, "field 'mShowView' and method 'onClick'");
    target.mShowView = Utils.castView(view, R.id.iv_show_config2, "field 'mShowView'", ImageView.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Next button is bound only for its click and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.btn_next_config2, "method 'onClick'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Config2Fragment target = this.target;
    // Throws if unbind was already called, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSIDView = null;
    target.mPassView = null;
    target.mShowView = null;

    // Every listener attached in the constructor is removed here, so the views stop holding the
    // fragment.
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
