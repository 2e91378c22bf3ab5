/*
 * Sends login, SMS-code, registration and password-reset requests from the login view to the
 * shared GizWifiSDK instance, and reports each outcome back to that view. Each request method
 * first calls sdk(), which points the singleton at mListener, and only then issues the call, so
 * the matching did… callback runs in this presenter. The listener turns each SDK error code into a
 * success flag and a readable reason from ErrorUtils. It hands these to the view together with any
 * uid or token the SDK returned.
 */
package com.eldanor.home.presenter;

import com.eldanor.home.common.util.ErrorUtils;
import com.eldanor.home.contract.UserContract;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

/**
 * 账号操作交给机智云SDK，结果回调给View。
 * SDK只有一个监听器，所以每次请求前先设置本Presenter的监听器。
 */
public class UserPresenter implements UserContract.Presenter {

    /**
     * Receives every callback from mListener; set once in the constructor and never replaced.
     */
    private final UserContract.LoginView mView;

    public UserPresenter(UserContract.LoginView view) {
        this.mView = view;
    }

    /**
     * Every public request goes through here. Whichever screen set the SDK listener last loses it
     * to mListener before the new request starts.
     */
    private GizWifiSDK sdk() {
        GizWifiSDK sdk = GizWifiSDK.sharedInstance();
        sdk.setListener(mListener);
        return sdk;
    }

    @Override
    public void userLogin(String phone, String password) {
        sdk().userLogin(phone, password);
    }

    @Override
    public void requestSendPhoneSMSCode(String phone) {
        sdk().requestSendPhoneSMSCode(phone);
    }

    @Override
    public void registerUser(String phone, String password, String code, UserContract.UserAccountType type) {
        sdk().registerUser(phone, password, code, toGizType(type));
    }

    @Override
    public void resetPassword(String phone, String code, String newPassword, UserContract.UserAccountType type) {
        sdk().resetPassword(phone, code, newPassword, toGizType(type));
    }

    /**
     * Maps the contract enum to the SDK enum by name with a Giz prefix: a type whose name() is Abc
     * looks up GizAbc. A name with no such SDK constant makes valueOf throw
     * IllegalArgumentException, and a null type throws NullPointerException.
     */
    private static GizUserAccountType toGizType(UserContract.UserAccountType type) {
        return GizUserAccountType.valueOf("Giz" + type.name());
    }

    private final GizWifiSDKListener mListener = new GizWifiSDKListener() {
        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            super.didUserLogin(result, uid, token);
            // Success means exactly GIZ_SDK_SUCCESS. The reason text is built for every result,
            // success included, and the view decides whether to show it.
            mView.didUserLogin(result == GizWifiErrorCode.GIZ_SDK_SUCCESS,
                    ErrorUtils.errorCode2Reason(result), uid, token);
        }

        @Override
        public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
            super.didRegisterUser(result, uid, token);
            mView.didRegisterUser(result == GizWifiErrorCode.GIZ_SDK_SUCCESS,
                    ErrorUtils.errorCode2Reason(result), uid, token);
        }

        @Override
        public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {
            super.didRequestSendPhoneSMSCode(result, token);
            mView.didRequestSendPhoneSMSCode(result == GizWifiErrorCode.GIZ_SDK_SUCCESS,
                    ErrorUtils.errorCode2Reason(result), token);
        }

        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {
            super.didChangeUserPassword(result);
            // Password results carry no uid or token, so only the flag and the reason reach the
            // view.
            mView.didChangeUserPassword(result == GizWifiErrorCode.GIZ_SDK_SUCCESS,
                    ErrorUtils.errorCode2Reason(result));
        }
    };
}
