/*
 * Runs the reset-password screen: the user enters a phone number, requests an SMS code, then
 * submits the code and a new password through a UserContract presenter whose callbacks return
 * here. Country selection happens in CountryActivity, and an EventBus Message updates the country
 * label. initial must run before any click, since it creates the presenter and countdown timer
 * that the click paths and callbacks use. suicide cancels the timer and unregisters from EventBus.
 * Focus moves to the next field once the phone or code reaches its expected length.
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

public class ForgetFragment extends BaseFragment implements UserContract.LoginView {

    @BindView(R.id.tv_country_code_forget) TextView mCountryView;
    @BindView(R.id.et_phone_forget) EditText mPhoneView;
    @BindView(R.id.et_captcha_forget) EditText mCaptchaView;
    @BindView(R.id.et_password_forget) EditText mPasswordView;
    @BindView(R.id.btn_captcha_forget) Button mRequestView;
    @BindView(R.id.btn_reset_forget) Button mResetView;
    @BindView(R.id.iv_clear_forget) ImageView mClearView;

    private CountDownTimerView mCountDownTimer;
    private UserContract.Presenter mPresenter;

    @SuppressWarnings("FieldCanBeLocal")
    private boolean isEmail = false;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_forget;
    }

    @Override
    protected void initial(View root, Bundle savedInstanceState) {
        super.initial(root, savedInstanceState);
        // EventBus throws when a subscriber registers twice, so the check keeps a repeated initial
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        getTitleBar().setLeftText(R.string.login_reset_password);
        mPresenter = new UserPresenter(this);
        initialCountryView();
        // Started only after a successful code request; the button passed in is the one
        // requestCaptcha disables.
        mCountDownTimer = new CountDownTimerView(60000, 1000, mRequestView);
    }

    /**
     * Cancels the countdown so it stops ticking against this screen, and unregisters so country
     * events stop arriving.
     */
    @Override protected void suicide() {
        super.suicide();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Registration and login results are ignored here; only the SMS and password-change callbacks
     * act.
     */
    @Override public void didRegisterUser(boolean result, String reason, String account, String password) {}
    @Override public void didUserLogin(boolean result, String reason, String name, String id) {}

    @Override
    public void didRequestSendPhoneSMSCode(boolean result, String reason, String sessionId) {
        // On failure the button is re-enabled here; on success it is left disabled while the timer
        // runs.
        if (result) {
            toast(R.string.login_request_success);
            mCountDownTimer.start();
        } else {
            mRequestView.setEnabled(true);
            toast(reason);
        }
    }

    @Override
    public void didChangeUserPassword(boolean result, String reason) {
        // Closes the progress dialog opened in reset, whatever the outcome.
        cancelDialog();
        if (result) {
            toast(R.string.login_reset_succeed);
            // A successful reset leaves this screen; on failure the button disabled in reset is
            // re-enabled so the user can retry.
            removeFragment();
        } else {
            mResetView.setEnabled(true);
            toast(reason);
        }
    }

    /** 国家选择结果 */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(Message message) {
        // Only messages whose what is 5 are handled; their bundle supplies key_country and
        // key_code, shown as the two values separated by a space.
        if (message.what == 5) {
            Bundle bundle = message.getData();
            String country = bundle.getString("key_country");
            String code = bundle.getString("key_code");
            mCountryView.setText(String.format("%s %s", country, code));
        }
    }

    /**
     * Validates phone, then code, then password, and toasts only the first failure; e.g. with a
     * valid phone and a rejected code it reports the code and never checks the password.
     */
    private void reset() {
        String phone = mPhoneView.getText().toString().trim();
        String captcha = mCaptchaView.getText().toString().trim();
        String password = mPasswordView.getText().toString().trim();
        if (!LoginUtils.checkPhoneNumber(phone)) {
            toast(R.string.login_invalid_phone);
        } else if (!LoginUtils.checkCaptcha(captcha)) {
            toast(R.string.login_invalid_captcha);
        } else if (!LoginUtils.checkPassword(password)) {
            toast(R.string.login_invalid_password);
        } else {
            // The dialog and the disabled button block a second submission until
            // didChangeUserPassword answers.
            showDialog(getString(R.string.login_requesting));
            mResetView.setEnabled(false);
            mPresenter.resetPassword(phone, captcha, password, UserContract.UserAccountType.UserPhone);
        }
    }

    /**
     * Disables the request button before calling the presenter, so taps while the request is
     * pending do nothing; didRequestSendPhoneSMSCode re-enables it on failure.
     */
    private void requestCaptcha() {
        String phone = mPhoneView.getText().toString().trim();
        if (!LoginUtils.checkPhoneNumber(phone)) {
            toast(R.string.login_invalid_phone);
        } else {
            mRequestView.setEnabled(false);
            mPresenter.requestSendPhoneSMSCode(phone);
        }
    }

    /**
     * Toggles the password field between masked and plain text by checking its current
     * transformation method; the icon on mClearView follows the new state.
     */
    private void switchVisibility() {
        TransformationMethod method = mPasswordView.getTransformationMethod();
        TransformationMethod hideMethod = PasswordTransformationMethod.getInstance();
        TransformationMethod showMethod = HideReturnsTransformationMethod.getInstance();
        // Masked means PasswordTransformationMethod is in place, so it is swapped for
        // HideReturnsTransformationMethod to show the text.
        if (method instanceof PasswordTransformationMethod) {
            mPasswordView.setTransformationMethod(showMethod);
            mClearView.setImageResource(R.drawable.icon_visible);
        } else {
            mPasswordView.setTransformationMethod(hideMethod);
            mClearView.setImageResource(R.drawable.icon_invisible);
        }
    }

    /**
     * Each bound id has its own case, so default is reached only for ids not listed here.
     */
    @OnClick({R.id.tv_country_code_forget, R.id.btn_reset_forget, R.id.btn_captcha_forget, R.id.iv_clear_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_captcha_forget:
                requestCaptcha();
                break;
            case R.id.btn_reset_forget:
                reset();
                break;
            case R.id.iv_clear_forget:
                switchVisibility();
                break;
            case R.id.tv_country_code_forget:
                // Started without a request code; onMessageEvent is where a country result is
                // applied.
                startActivity(new Intent(getContext(), CountryActivity.class));
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_phone_forget, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPhoneTextChanged(Editable editable) {
        // Compares the untrimmed length, so focus moves to the code field only when the text is
        // exactly 11 characters, e.g. on typing the 11th digit.
        if (editable.toString().length() == 11) {
            mCaptchaView.requestFocus();
        }
    }

    @OnTextChanged(value = R.id.et_captcha_forget, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCaptchaTextChanged(Editable editable) {
        // Same pattern: exactly 6 characters in the code field moves focus to the new password.
        if (editable.toString().length() == 6) {
            mPasswordView.requestFocus();
        }
    }

    /**
     * Shows elements 2 and 0 of ToolUtils.getCountryCode, in that order, separated by a space, as
     * the initial label.
     */
    private void initialCountryView() {
        String[] arrays = ToolUtils.getCountryCode(getContext());
        mCountryView.setText(String.format("%s %s", arrays[2], arrays[0]));
    }
}
