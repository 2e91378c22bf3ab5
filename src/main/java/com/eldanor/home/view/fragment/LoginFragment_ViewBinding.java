/*
 * Connects LoginFragment's four view fields and its handlers to the inflated login layout, and
 * undoes that in unbind. The constructor looks up each id in source, failing if it is absent, and
 * stores the typed view into the fragment. It wires debounced clicks on six views to
 * target.onClick, and a text watcher on the phone input to target.afterTextChanged. The views that
 * get listeners are also kept here so unbind can detach them after clearing the fragment's fields;
 * unbind may run only once.
 */
package com.eldanor.home.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanor.home.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * registerLoginView, forgetLoginView, uaLoginView and ppLoginView have no matching fragment
     * field; they exist here only so their click listeners can be removed in unbind.
     */
    private View countryCodeLoginView;
    private View phoneLoginView;
    /**
     * The same instance must be passed to removeTextChangedListener in unbind.
     */
    private TextWatcher phoneLoginTextWatcher;
    private View loginLoginView;
    private View registerLoginView;
    private View forgetLoginView;
    private View uaLoginView;
    private View ppLoginView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_country_code_login, "field 'mCountryView' and method 'onClick'");
        target.mCountryView = Utils.castView(view, R.id.tv_country_code_login, "field 'mCountryView'", TextView.class);
        countryCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_phone_login, "field 'mPhoneView' and method 'afterTextChanged'");
        target.mPhoneView = Utils.castView(view, R.id.et_phone_login, "field 'mPhoneView'", EditText.class);
        phoneLoginView = view;
        // Only afterTextChanged forwards, handing the fragment the phone input's Editable after
        // each edit; the other two callbacks do nothing.
        phoneLoginTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(phoneLoginTextWatcher);
        // The password input is bound without any listener, so no private field is kept for it.
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'mPasswordView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'mLoginView' and method 'onClick'");
        target.mLoginView = Utils.castView(view, R.id.btn_login_login, "field 'mLoginView'", Button.class);
        loginLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is looked up only to attach a click listener; the description names no field
        // because the fragment holds no reference to it.
        view = Utils.findRequiredView(source, R.id.tv_register_login, "method 'onClick'");
        registerLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_login, "method 'onClick'");
        forgetLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ua_login, "method 'onClick'");
        uaLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pp_login, "method 'onClick'");
        ppLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // Clearing target first means a second call throws here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountryView = null;
        target.mPhoneView = null;
        target.mPasswordView = null;
        target.mLoginView = null;

        // Listeners are removed from all seven views held here, in the same order they were
        // attached.
        countryCodeLoginView.setOnClickListener(null);
        countryCodeLoginView = null;
        ((TextView) phoneLoginView).removeTextChangedListener(phoneLoginTextWatcher);
        phoneLoginTextWatcher = null;
        phoneLoginView = null;
        loginLoginView.setOnClickListener(null);
        loginLoginView = null;
        registerLoginView.setOnClickListener(null);
        registerLoginView = null;
        forgetLoginView.setOnClickListener(null);
        forgetLoginView = null;
        uaLoginView.setOnClickListener(null);
        uaLoginView = null;
        ppLoginView.setOnClickListener(null);
        ppLoginView = null;
    }
}
