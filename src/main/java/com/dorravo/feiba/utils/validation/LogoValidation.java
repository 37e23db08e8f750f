/*
 * Boolean checks for login, verification-code login, sending a code, account applications and the
 * policy checkbox, built on the mobile-number and email tests inherited from BaseValidation. Each
 * method returns false at the first failed rule and true when all of its rules pass. Most methods
 * show a tip through ToastUtil before returning false, but LogoValiBtnPhone and LogoValiPwd stay
 * silent.
 */
package com.dorravo.feiba.utils.validation;

import android.content.Context;

import com.dorravo.feiba.activity.LoginActivity;
import com.garnovan.app_sdk.util.ToastUtil;

public class LogoValidation extends BaseValidation {
	/**
	 * 手机或邮箱
	 */
	public Boolean LogoValiBtnPhone(String account, Context context){
		// The account passes if either inherited test accepts it; no tip is shown, so the caller
		// decides how to react.
		boolean isMobileNum = isMobileNum(account);
		boolean email = isEmail(account);
		if (!isMobileNum&&!email) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * 密码
	 */
	public Boolean LogoValiPwd(String password, Context context){
		// Only length is checked: a 6-character password passes and a 5-character one fails; a
		// null password throws NullPointerException here.
		if (password.length() < 6) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 登录
	 */
	public Boolean LogoValiBtn(String t, String password, Context context) {
		boolean isMobileNum = isMobileNum(t);
		boolean email = isEmail(t);
		// The account is checked before the password, so each call reports only the first error.
		if (!isMobileNum&&!email) {
			ToastUtil.showTips("请输入正确的手机号/邮箱",context);
			return false;
		} else if (password.length() < 6) {
			ToastUtil.showTips("请输入6位及以上的密码", context);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 校验验证码登录
	 */
	public Boolean LogoValiBtnCode(String t, String vailCode, Context context) {
		boolean isMobileNum = isMobileNum(t);
		boolean email = isEmail(t);
		if (!isMobileNum&&!email) {
			ToastUtil.showTips("请输入正确的手机号", context);
			return false;
		} else if (vailCode.length() < 6) {
			ToastUtil.showTips("请输入正确的验证码",context);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 校验发送验证码
	 *
	 * @param b       是否提示
	 */
	public Boolean LogoValiBtnPhonr(String trim, boolean b, Context context) {
		boolean isMobileNum = isMobileNum(trim);
		if (!isMobileNum) {
            // With b false the check runs silently, so it can be used without showing a tip.
            if (b)
                ToastUtil.showTips("请输入正确的手机号",context);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 申请帐号输入判断
	 */
	public Boolean applyAccount(String edtCompanyName, String edtContactsName, String edtPhone, Context context) {
		// Only the phone is validated; the company and contact names are not checked.
		boolean isMobileNum = isMobileNum(edtPhone);
		if (!isMobileNum) {
			ToastUtil.showTips("请输入正确的手机号", context);
			return false;
		} else {
			return true;
		}
	}

    public Boolean validationPolicy(boolean isChecked,LoginActivity context) {
        if (!isChecked){
            ToastUtil.showTips("请先阅读并同意服务协议和隐私政策",context);
            return false;
        }else {
            return true;
        }
    }
}
