/*
 * Connects ForgetFragment's fields and handlers to the inflated layout: the constructor looks up
 * each view by id, casts it into the fragment's field and attaches listeners. These forward clicks
 * to onClick and after-text events to afterPhoneTextChanged or afterCaptchaTextChanged. Each view
 * that got a listener is kept in a field so unbind can detach it later. unbind may run once; it
 * clears the fragment's fields and every listener it added.
 */
package com.eldanor.home.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class ForgetFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  private ForgetFragment target;

  /**
   * Holds the country code view so its click listener can be removed in unbind.
   */
  private View view2131296767;

  /**
   * The phone watcher instance must be kept, since removeTextChangedListener needs the same object
   * that was added.
   */
  private TextWatcher view2131296384TextWatcher;

  private View view2131296384;

  /**
   * Same role for the captcha field's watcher.
   */
  private TextWatcher view2131296371TextWatcher;

  private View view2131296371;

  /**
   * This and the next two fields hold the code request button, reset button and visibility icon,
   * kept for clearing their click listeners.
   */
  private View view2131296305;

  private View view2131296318;

  private View view2131296445;

  public ForgetFragment_ViewBinding(final ForgetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_country_code_forget, "field 'mCountryView' and method 'onClick'");
    target.mCountryView = Utils.castView(view, R.id.tv_country_code_forget, "field 'mCountryView'", TextView.class);
    view2131296767 = view;
    // The debouncing listener collapses rapid repeated taps before forwarding to the fragment's
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_forget, "field 'mPhoneView' and method 'afterPhoneTextChanged'");
    target.mPhoneView = Utils.castView(view, R.id.et_phone_forget, "field 'mPhoneView'", EditText.class);
    view2131296384 = view;
    // Only afterTextChanged forwards; the other two callbacks stay empty because the fragment
    // binds only AFTER_TEXT_CHANGED.
    view2131296384TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPhoneTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296384TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_captcha_forget, "field 'mCaptchaView' and method 'afterCaptchaTextChanged'");
    target.mCaptchaView = Utils.castView(view, R.id.et_captcha_forget, "field 'mCaptchaView'", EditText.class);
    view2131296371 = view;
    view2131296371TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCaptchaTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296371TextWatcher);
    // The password field gets no listener, so no view reference is stored for it.
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password_forget, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_captcha_forget, "field 'mRequestView' and method 'onClick'");
    target.mRequestView = Utils.castView(view, R.id.btn_captcha_forget, "field 'mRequestView'", Button.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_forget, "field 'mResetView' and method 'onClick'");
    target.mResetView = Utils.castView(view, R.id.btn_reset_forget, "field 'mResetView'", Button.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_forget, "field 'mClearView' and method 'onClick'");
    target.mClearView = Utils.castView(view, R.id.iv_clear_forget, "field 'mClearView'", ImageView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetFragment target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryView = null;
    target.mPhoneView = null;
    target.mCaptchaView = null;
    target.mPasswordView = null;
    target.mRequestView = null;
    target.mResetView = null;
    target.mClearView = null;

    // Listeners are cleared so the views no longer call back into the fragment after unbinding.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    ((TextView) view2131296384).removeTextChangedListener(view2131296384TextWatcher);
    view2131296384TextWatcher = null;
    view2131296384 = null;
    ((TextView) view2131296371).removeTextChangedListener(view2131296371TextWatcher);
    view2131296371TextWatcher = null;
    view2131296371 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
