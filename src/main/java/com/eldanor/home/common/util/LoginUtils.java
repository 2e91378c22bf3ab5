/*
 * Validates phone, password and verification-code input with whole-string regex matches; null or
 * empty input fails before matching.
 */
package com.eldanor.home.common.util;

import android.text.TextUtils;

/**
 * 登录注册输入校验
 */
public class LoginUtils {

    /**
     * 手机号：1开头的11位数字。
     */
    public static boolean checkPhoneNumber(String phone) {
        // matches needs the whole string, so 12345678901 passes while 123456789012 fails.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /**
     * 密码：6到16位，不含空白。
     */
    public static boolean checkPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("\\S{6,16}");
    }

    /**
     * 验证码：6位数字。
     */
    public static boolean checkCaptcha(String captcha) {
        return !TextUtils.isEmpty(captcha) && captcha.matches("\\d{6}");
    }
}
