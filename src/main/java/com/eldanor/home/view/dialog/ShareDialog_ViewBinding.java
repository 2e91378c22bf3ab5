/*
 * Wires a ShareDialog to its layout. The constructor finds seven views by id, stores them in the
 * dialog's fields, and gives three of them (the QR image, the share button and the type label) a
 * debouncing click listener that forwards to the dialog's onClick. Those three views are also kept
 * here so unbind can detach their listeners. unbind is single-use: it empties the dialog's fields
 * and listeners, and a second call throws.
 */
package com.eldanor.home.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept only so unbind can remove the click listener set on the R.id.iv_qr_share view; the next
   * two fields do the same for the share button and the type label.
   */
  private View view7f0900dc;

  private View view7f090041;

  private View view7f090274;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the dialog window's decor view as the root for every id lookup, so the window must
    // already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.mQRModuleView = Utils.findRequiredViewAsType(source, R.id.ll_qr_share, "field 'mQRModuleView'", LinearLayout.class);
    target.mPhoneModuleView = Utils.findRequiredViewAsType(source, R.id.ll_phone_share, "field 'mPhoneModuleView'", LinearLayout.class);
    // A required lookup throws if the layout lacks the id, and the text passed in names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_qr_share, "field 'mQRView' and method 'onClick'");
    target.mQRView = Utils.castView(view, R.id.iv_qr_share, "field 'mQRView'", ImageView.class);
    view7f0900dc = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous
    // debounced click is re-enabled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone_share, "field 'mPhoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_share_share, "field 'mShareView' and method 'onClick'");
    target.mShareView = Utils.castView(view, R.id.btn_share_share, "field 'mShareView'", Button.class);
    view7f090041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_share, "field 'mTypeView' and method 'onClick'");
    target.mTypeView = Utils.castView(view, R.id.tv_type_share, "field 'mTypeView'", TextView.class);
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip_share, "field 'mTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Clearing target first makes any later call fail here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRModuleView = null;
    target.mPhoneModuleView = null;
    target.mQRView = null;
    target.mPhoneView = null;
    target.mShareView = null;
    target.mTypeView = null;
    target.mTipView = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090041.setOnClickListener(null);
    view7f090041 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}
