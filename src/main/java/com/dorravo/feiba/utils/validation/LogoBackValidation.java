/*
 * Accepts a password-recovery account when it passes either inherited check; otherwise it shows
 * one toast and returns false, so callers only need the boolean.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;

import com.garnovan.app_sdk.util.ToastUtil;

/**
 * 找回密码的校验
 */
public class LogoBackValidation extends BaseValidation {

    /**
     * 找回密码的账号须为手机号或邮箱
     */
    public boolean LogoValiGetMobile(String account, Context context) {
        if (!isMobileNum(account) && !isEmail(account)) {
            ToastUtil.showTips("请输入正确的手机号/邮箱", context);
            return false;
        }
        return true;
    }
}
