/*
 * Wires RegisterFragment's layout to the fragment. It fills seven view fields, sends clicks from
 * six views through debounced listeners to onClick, and passes the phone and captcha fields'
 * after-change events to afterPhoneTextChanged and afterCaptchaTextChanged. Each view that got a
 * listener is kept in its own field, so unbind can remove that listener after clearing the
 * fragment's fields and its own target.
 */
package com.eldanor.home.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class RegisterFragment_ViewBinding implements Unbinder
{
  private RegisterFragment target;

  /**
   * Views that received a listener, together with the two watchers, are held only for unbind; the
   * password field gets none, so it isn't kept.
   */
  private View countryCodeView;
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View captchaView;
  private TextWatcher captchaTextWatcher;
  private View requestView;
  private View registerView;
  private View clearView;
  private View uaView;
  private View ppView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, and its description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_country_code_register, "field 'mCountryView' and method 'onClick'");
    target.mCountryView = Utils.castView(view, R.id.tv_country_code_register, "field 'mCountryView'", TextView.class);
    countryCodeView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, then forwards
    // to the fragment's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.et_phone_register, "field 'mPhoneView' and method 'afterPhoneTextChanged'");
    target.mPhoneView = Utils.castView(view, R.id.et_phone_register, "field 'mPhoneView'", EditText.class);
    phoneView = view;
    // Only afterTextChanged forwards to the fragment; the other two callbacks are required by
    // TextWatcher and do nothing.
    phoneTextWatcher = new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

      @Override
      public void afterTextChanged(Editable p0) {target.afterPhoneTextChanged(p0);}
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_captcha_register, "field 'mCaptchaView' and method 'afterCaptchaTextChanged'");
    target.mCaptchaView = Utils.castView(view, R.id.et_captcha_register, "field 'mCaptchaView'", EditText.class);
    captchaView = view;
    captchaTextWatcher = new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

      @Override
      public void afterTextChanged(Editable p0) {target.afterCaptchaTextChanged(p0);}
    };
    ((TextView) view).addTextChangedListener(captchaTextWatcher);
    // The password field is looked up and cast in one step, since it needs no listener.
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password_register, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_captcha_register, "field 'mRequestView' and method 'onClick'");
    target.mRequestView = Utils.castView(view, R.id.btn_captcha_register, "field 'mRequestView'", Button.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.btn_register_register, "field 'mRegisterView' and method 'onClick'");
    target.mRegisterView = Utils.castView(view, R.id.btn_register_register, "field 'mRegisterView'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_register, "field 'mClearView' and method 'onClick'");
    target.mClearView = Utils.castView(view, R.id.iv_clear_register, "field 'mClearView'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    // The agreement and policy links only have click handlers, so neither is assigned to a
    // fragment field.
    view = Utils.findRequiredView(source, R.id.tv_ua_register, "method 'onClick'");
    uaView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
    view = Utils.findRequiredView(source, R.id.tv_pp_register, "method 'onClick'");
    ppView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0) {target.onClick(p0);}
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    RegisterFragment target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, then each kept view loses its listener or watcher.
    target.mCountryView = null;
    target.mPhoneView = null;
    target.mCaptchaView = null;
    target.mPasswordView = null;
    target.mRequestView = null;
    target.mRegisterView = null;
    target.mClearView = null;

    // Listeners are detached by passing null, and watchers by removing the exact instance that was
    // added, which is why the watchers were kept.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) captchaView).removeTextChangedListener(captchaTextWatcher);
    captchaTextWatcher = null;
    captchaView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    uaView.setOnClickListener(null);
    uaView = null;
    ppView.setOnClickListener(null);
    ppView = null;
  }
}
