/*
 * Runs phone-number sign-up: the user picks a country code, asks for an SMS captcha, then submits
 * phone, captcha and password through a UserPresenter that answers in didRequestSendPhoneSMSCode
 * and didRegisterUser. Each request disables its button, and the callback re-enables it on
 * failure. A successful captcha request starts a 60-second countdown on the request button, and a
 * successful registration removes this fragment. The default EventBus stays registered from
 * initial until suicide, and in that time a Message with what 5 replaces the shown country and
 * code.
 */
package com.eldanor.home.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldanor.home.R;
import com.eldanor.home.common.base.BaseFragment;
import com.eldanor.home.common.util.LoginUtils;
import com.eldanor.home.common.util.ToolUtils;
import com.eldanor.home.contract.UserContract;
import com.eldanor.home.presenter.UserPresenter;
import com.eldanor.home.view.activity.CountryActivity;
import com.eldanor.home.view.widget.CountDownTimerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends BaseFragment implements UserContract.LoginView
{
    @BindView(R.id.tv_country_code_register) TextView                 mCountryView;
    @BindView(R.id.et_phone_register)        EditText                 mPhoneView;
    @BindView(R.id.et_captcha_register)      EditText                 mCaptchaView;
    @BindView(R.id.et_password_register)     EditText                 mPasswordView;
    @BindView(R.id.btn_captcha_register)     Button                   mRequestView;
    @BindView(R.id.btn_register_register)    Button                   mRegisterView;
    /**
     * Password visibility toggle; switchVisibility swaps its icon.
     */
    @BindView(R.id.iv_clear_register)        ImageView                mClearView;
    private UserContract.Presenter mPresenter;
    /**
     * Created in initial, then cancelled and nulled in suicide.
     */
    private CountDownTimerView     mCountDownTimer;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_register;
    }

    @Override
    protected void initial(View view, Bundle arguments)
    {
        super.initial(view, arguments);
        // Registration lasts from initial until suicide rather than resume to pause, so events
        // posted while this fragment is covered by another screen are still delivered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        getTitleBar().setLeftText(R.string.login_register);
        mPresenter = new UserPresenter(this);
        initialCountryView();
        // Counts down 60 * 1000 ms in 1000 ms steps on mRequestView; only a successful captcha
        // request starts it.
        mCountDownTimer = new CountDownTimerView(60 * 1000, 1000, mRequestView);
    }

    /** 初始化国家码 */
    private void initialCountryView()
    {
        String[] country = ToolUtils.getCountryCode(getContext());
        // Shows elements 2 and 0 of the returned array, separated by a space, in the same order
        // that onMessageEvent later writes.
        mCountryView.setText(String.format("%s %s", country[2], country[0]));
    }

    @OnClick({
            R.id.tv_country_code_register, R.id.btn_captcha_register, R.id.btn_register_register,
            R.id.iv_clear_register, R.id.tv_ua_register, R.id.tv_pp_register
    })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_country_code_register:
                startActivity(new Intent(getContext(), CountryActivity.class));
                break;

            case R.id.btn_captcha_register:
                requestCaptcha();
                break;

            case R.id.btn_register_register:
                register();
                break;

            case R.id.iv_clear_register:
                switchVisibility();
                break;

            case R.id.tv_ua_register:
                // The title bar text is set before the helper page for the bundled asset is added
                // on top.
                getTitleBar().setLeftText(R.string.login_agreement_ua);
                addFragment(HelperFragment.newInstance("file:///android_asset/www/user_agreement.html"));
                break;

            case R.id.tv_pp_register:
                getTitleBar().setLeftText(R.string.login_agreement_pp);
                addFragment(HelperFragment.newInstance("file:///android_asset/www/privacy_policy.html"));
                break;
        }
    }

    /** 密码可显示或隐藏 */
    private void switchVisibility()
    {
        TransformationMethod current = mPasswordView.getTransformationMethod();
        PasswordTransformationMethod gone = PasswordTransformationMethod.getInstance();
        HideReturnsTransformationMethod visible = HideReturnsTransformationMethod.getInstance();

        // Any transformation other than PasswordTransformationMethod, including none, counts as
        // visible, so the next tap masks the password.
        if (current instanceof PasswordTransformationMethod)
        {
            mPasswordView.setTransformationMethod(visible);
            mClearView.setImageResource(R.drawable.icon_visible);
        }
        else
        {
            mPasswordView.setTransformationMethod(gone);
            mClearView.setImageResource(R.drawable.icon_invisible);
        }
    }

    /** 获取验证码 */
    private void requestCaptcha()
    {
        // The phone is trimmed before the check, so surrounding spaces don't make
        // LoginUtils.checkPhoneNumber fail.
        String phone = mPhoneView.getText().toString().trim();
        if (!LoginUtils.checkPhoneNumber(phone))
            toast(R.string.login_invalid_phone);
        else
        {
            // The button is disabled before the request so repeated taps can't send more SMS
            // requests; didRequestSendPhoneSMSCode re-enables it only on failure.
            mRequestView.setEnabled(false);
            mPresenter.requestSendPhoneSMSCode(phone);
        }
    }

    /** 用户注册 */
    private void register()
    {
        String phone = mPhoneView.getText().toString().trim();
        String captcha = mCaptchaView.getText().toString().trim();
        // The password is trimmed too, so leading or trailing spaces are dropped before it is
        // checked and sent.
        String password = mPasswordView.getText().toString().trim();

        // Checks run in the order phone, captcha, password, and only the first failure is shown;
        // for example a bad phone with an empty captcha shows only the phone error.
        if (!LoginUtils.checkPhoneNumber(phone))
            toast(R.string.login_invalid_phone);
        else if (!LoginUtils.checkCaptcha(captcha))
            toast(R.string.login_invalid_captcha);
        else if (!LoginUtils.checkPassword(password))
            toast(R.string.login_invalid_password);
        else
        {
            showDialog(getString(R.string.login_register_ing));
            mRegisterView.setEnabled(false);
            // registerUser takes the password before the captcha, which is not the order the
            // fields were read in.
            mPresenter.registerUser(phone, password, captcha, UserContract.UserAccountType.UserPhone);
        }
    }

    @OnTextChanged(value = R.id.et_phone_register, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPhoneTextChanged(Editable text)
    {
        // Focus moves whenever the text becomes exactly 11 characters long, for example on typing
        // the 11th digit, and not at 10 or 12.
        if (text.toString().length() == 11)
            mCaptchaView.requestFocus();
    }

    @OnTextChanged(value = R.id.et_captcha_register, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCaptchaTextChanged(Editable text)
    {
        // The same rule applies to the captcha: focus jumps to the password field when the captcha
        // is exactly 6 characters long.
        if (text.toString().length() == 6)
            mPasswordView.requestFocus();
    }

    @Override
    protected void suicide()
    {
        super.suicide();
        // The null check lets suicide run when initial never created the timer, or run a second
        // time.
        if (mCountDownTimer != null)
        {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void didUserLogin(boolean success, String error, String token, String uid)
    {
    }

    @Override
    public void didRequestSendPhoneSMSCode(boolean success, String error, String token)
    {
        if (success)
        {
            toast(R.string.login_request_success);
            // The countdown starts only after the request succeeds; requestCaptcha already
            // disabled the button.
            mCountDownTimer.start();
        }
        else
        {
            mRequestView.setEnabled(true);
            toast(error);
        }
    }

    @Override
    public void didRegisterUser(boolean success, String error, String uid, String token)
    {
        // The progress dialog that register opened is closed on both outcomes, before the result
        // is shown.
        cancelDialog(); // 取消注册框
        if (success)
        {
            toast(R.string.login_register_succeed);
            removeFragment(); // 移除注册界面
        }
        else
        {
            mRegisterView.setEnabled(true);
            toast(error);
        }
    }

    @Override
    public void didChangeUserPassword(boolean success, String error)
    {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Message message)
    {
        // Only what 5 is handled; the country and code are read from the Message's data bundle and
        // shown in the same order as initialCountryView uses.
        if (message.what == 5)
        {
            Bundle bundle = message.getData();
            String country = bundle.getString("key_country");
            String code = bundle.getString("key_code");
            mCountryView.setText(String.format("%s %s", country, code));
        }
    }
}
