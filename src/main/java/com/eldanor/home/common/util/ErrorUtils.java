/*
 * Turns Gizwits SDK error codes into English messages for the user; a code without a case falls
 * back to its enum constant name.
 */
package com.eldanor.home.common.util;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * 错误码转为提示
 */
public class ErrorUtils {

    public static String errorCode2Reason(GizWifiErrorCode code) {
        // Switching on a null code throws NullPointerException, so callers must pass a code.
        switch (code) {
            // GIZ_SDK_SUCCESS is mapped too, so the result can describe success rather than an
            // error.
            case GIZ_SDK_SUCCESS:
                return "Success";
            case GIZ_SDK_PARAM_INVALID:
                return "Invalid parameter";
            case GIZ_SDK_DEVICE_CONFIG_IS_RUNNING:
                return "A device set-up is already running";
            case GIZ_SDK_DEVICE_CONFIG_TIMEOUT:
                return "Device set-up timed out";
            case GIZ_SDK_DEVICE_NOT_READY:
                return "The device is not ready";
            case GIZ_OPENAPI_TOKEN_INVALID:
                return "Login expired, please log in again";
            case GIZ_OPENAPI_USER_NOT_EXIST:
                return "No such user";
            case GIZ_OPENAPI_USERNAME_UNAVALIABLE:
                return "This phone number is already registered";
            case GIZ_OPENAPI_USERNAME_PASSWORD_ERROR:
                return "Wrong phone number or password";
            case GIZ_OPENAPI_CODE_INVALID:
                return "Wrong verification code";
            case GIZ_OPENAPI_DEVICE_NOT_FOUND:
                return "No such device";
            case GIZ_OPENAPI_SHARING_NOT_FOUND:
                return "No such sharing";
            default:
                // Unmapped codes appear as their constant name instead of null, so the result is
                // never null.
                return code.name();
        }
    }
}
