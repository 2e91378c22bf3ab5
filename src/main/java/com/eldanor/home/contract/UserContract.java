/*
 * MVP contract for account actions: the presenter takes phone-number input for login, SMS code,
 * registration and password reset, and the view receives each outcome as a success flag with a
 * message.
 */
package com.eldanor.home.contract;

import com.eldanor.home.common.base.BasePresenter;
import com.eldanor.home.common.base.BaseView;

/**
 * 用户账号：登录、注册、验证码、重置密码
 */
public interface UserContract {

    /**
     * 账号类型，与机智云的GizUserAccountType同名（去掉Giz前缀）
     */
    enum UserAccountType {
        /**
         * The only constant, so the phone number is the one account type offered.
         */
        UserPhone
    }

    interface LoginView extends BaseView {

        void didUserLogin(boolean success, String msg, String uid, String token);

        void didRegisterUser(boolean success, String msg, String uid, String token);

        void didRequestSendPhoneSMSCode(boolean success, String msg, String token);

        void didChangeUserPassword(boolean success, String msg);
    }

    interface Presenter extends BasePresenter {

        void userLogin(String phone, String password);

        void requestSendPhoneSMSCode(String phone);

        void registerUser(String phone, String password, String code, UserAccountType type);

        void resetPassword(String phone, String code, String newPassword, UserAccountType type);
    }
}
