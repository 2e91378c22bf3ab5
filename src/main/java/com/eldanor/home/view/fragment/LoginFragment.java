/*
 * Drives the phone-and-password login screen. initial registers the fragment on the default
 * EventBus, fills the country label, creates a UserPresenter with this fragment as its view and
 * pre-fills any account saved in the default shared preferences. A login click validates the
 * inputs, stores the accepted values, saves them back to preferences, disables the button and asks
 * the presenter to log in. The presenter reports back through didUserLogin, which either opens the
 * main screen or re-enables the button. Other clicks open the country picker, helper pages, or the
 * register and forget fragments; a posted Message updates the country label, and suicide
 * unregisters from the bus.
 */
package com.eldanor.home.view.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldanor.home.R;
import com.eldanor.home.app.AppContext;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.LoginUtils;
import com.eldanor.home.common.util.ToolUtils;
import com.eldanor.home.contract.UserContract;
import com.eldanor.home.presenter.UserPresenter;
import com.eldanor.home.view.activity.CountryActivity;
import com.eldanor.home.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment implements UserContract.LoginView {


    @BindView(R.id.tv_country_code_login)
    TextView mCountryView;
    @BindView(R.id.et_phone_login)
    EditText mPhoneView;
    @BindView(R.id.et_password_login)
    EditText mPasswordView;
    @BindView(R.id.btn_login_login)
    Button mLoginView;

    /**
     * These hold the last saved or validated credentials; checkData overwrites them just before
     * they are passed to login.
     */
    private String username;
    private String password;
    private UserContract.Presenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initial(View view, Bundle savedInstanceState) {
        super.initial(view, savedInstanceState);
        // The isRegistered check keeps a repeated initial from registering twice, which EventBus
        // would reject with an exception.
        if(!EventBus.getDefault().isRegistered(this))EventBus.getDefault().register(this);
        getTitleBar().setLeftText(R.string.login_login);
        initialCountryView();
        mPresenter = new UserPresenter(this);
        fillSavedAccount();
    }

    private void initialCountryView() {
        // Uses entries 2 and 0 of the returned array, in that order, so that array must have at
        // least three entries.
        String[] data = ToolUtils.getCountryCode(getContext());
        mCountryView.setText(String.format("%s %s", data[2], data[0]));
    }

    private void fillSavedAccount() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
        username = preference.getString("key_username", "");
        password = preference.getString("key_password", "");
        // The inputs are filled only when both values are non-empty, so a saved username with no
        // password leaves both inputs blank.
        if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
            mPhoneView.setText(username);
            mPasswordView.setText(password);
        }
    }


    /**
     * One handler serves every clickable view and dispatches on the view id; an id without a case
     * reaches default and does nothing.
     */
    @OnClick({R.id.tv_country_code_login,R.id.tv_ua_login,R.id.tv_pp_login,R.id.btn_login_login,R.id.tv_register_login,R.id.tv_forget_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_country_code_login:
                Intent intent = new Intent(getContext(), CountryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register_login:
                addFragment(new RegisterFragment());
                break;
            case R.id.tv_ua_login:
                // The left title text is set before the helper page is added, so the bar shows
                // that page's title.
                getTitleBar().setLeftText(R.string.login_agreement_ua);
                addFragment(HelperFragment.newInstance("file:///android_asset/www/user_agreement.html"));
                break;
            case R.id.tv_pp_login:
                getTitleBar().setLeftText(R.string.login_agreement_pp);
                addFragment(HelperFragment.newInstance("file:///android_asset/www/privacy_policy.html"));
                break;
            case R.id.tv_forget_login:
                addFragment(new ForgetFragment());
                break;
            case R.id.btn_login_login:
                // Values are read from the inputs only inside checkData, so login receives the
                // trimmed, validated text rather than what fillSavedAccount loaded.
                if(checkData())login(username,password);
                break;

            default:break;
        }
    }


    /**
     * Shows a toast and returns false for the first rule that fails, checking the phone number
     * before the password. The fields are updated only on success. Example: a phone input holding
     * ' 123 ' is checked, and would be stored, as '123'.
     */
    private boolean checkData() {
        String phone = mPhoneView.getText().toString().trim();
        // This local shadows the password field, which is why the assignment below uses
        // this.password.
        String password = mPasswordView.getText().toString().trim();
        if (!LoginUtils.checkPhoneNumber(phone)) {
            toast(R.string.login_invalid_phone);
            return false;
        }
        if (!LoginUtils.checkPassword(password)) {
            toast(R.string.login_invalid_password);
            return false;
        }
        username = phone;
        this.password = password;
        return true;
    }



    private void login(String phone, String password) {
        // The button stays disabled until didUserLogin reports a failure, which blocks a second
        // request while one is pending.
        showDialog(getString(R.string.login_login_ing));
        mLoginView.setEnabled(false);
        // Credentials are stored before the request is sent, so they stay saved even if the login
        // then fails.
        saveTheAccount(phone,password);
        mPresenter.userLogin(phone,password);
    }



    private void saveTheAccount(String username, String password) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Two separate editors each apply asynchronously; both writes go to the same default
        // preferences.
        preference.edit().putString("key_username",username).apply();
        preference.edit().putString("key_password",password).apply();
    }


    @OnTextChanged(value = R.id.et_phone_login, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Moves focus to the password input once the phone input holds exactly 11 characters;
        // typing a twelfth character does not move it again.
        if(s.toString().length() == 11)mPasswordView.requestFocus();
    }

    /**
     * Called by the presenter with the result, and the dialog is dismissed in both outcomes. On
     * success, the uid and token are cached on the application singleton before the main activity
     * starts, and then this fragment removes itself.
     */
    @Override
    public void didUserLogin(boolean success, String message, String uid, String token) {
        cancelDialog();
        if (success) {
            cacheUidAndToken(uid,token);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            removeFragment();
        } else {
            mLoginView.setEnabled(true);
            toast(message);
        }
    }

    private void cacheUidAndToken(String uid, String token) {
        AppContext.getInstance().uid = uid;
        AppContext.getInstance().token = token;
    }


    @Override
    protected void suicide() {
        super.suicide();
        // Mirrors the guarded register in initial, so a second call does nothing here.
        if(EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the message, so it can set the label
     * directly; messages with any other what value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message) {
        switch (message.what) {
            // country picked in the country list
            case 5:
                Bundle bundle = message.getData();
                String country = bundle.getString("key_country");
                String code = bundle.getString("key_code");
                // Shown as country then code, the same two-part layout that initialCountryView
                // builds from the array.
                mCountryView.setText(String.format("%s %s" ,country ,code));
                break;
        }
    }

    /**
     * This and the two callbacks below belong to the shared LoginView contract; this screen leaves
     * them empty.
     */
    @Override
    public void didRegisterUser(boolean success, String message, String token, String uid) {

    }

    @Override
    public void didRequestSendPhoneSMSCode(boolean success, String message, String token) {

    }

    @Override
    public void didChangeUserPassword(boolean success, String message) {

    }

}
