/*
 * Password form checks that each show one toast and return false on the first failure, so the user
 * sees one message at a time. isCorrectChange chains them in a fixed order: old password present,
 * new password length, then confirmation match.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;
import android.text.TextUtils;

import com.garnovan.app_sdk.util.ToastUtil;

/**
 * 设置、修改密码的校验
 */
public class LogoRetSetValidation extends BaseValidation {

    /**
     * 密码为 6 到 20 位
     */
    public boolean isReSetValidation(String password, Context context) {
        // Null or empty is caught by isEmpty before length is read; length counts UTF-16 chars, so
        // a 5-char password fails while 6 and 20 pass.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            ToastUtil.showTips("请输入6-20位的密码", context);
            return false;
        }
        return true;
    }

    /**
     * 两次输入的密码一致
     */
    public boolean isPassWordSame(String password, String confirm, Context context) {
        // A null password fails directly; a null confirm fails because equals returns false.
        if (password == null || !password.equals(confirm)) {
            ToastUtil.showTips("两次输入的密码不一致", context);
            return false;
        }
        return true;
    }

    /**
     * 修改密码：原密码不为空，新密码合规，确认密码与新密码一致
     */
    public boolean isCorrectChange(String oldPassword, String newPassword, String confirm, Context context) {
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showTips("请输入原密码", context);
            return false;
        }
        if (!isReSetValidation(newPassword, context)) {
            return false;
        }
        return isPassWordSame(newPassword, confirm, context);
    }
}
