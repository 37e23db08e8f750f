/*
 * Builds and signs the login screen's requests to "/auth/login", "/verifycode/sms",
 * "/verifycode/checkLoginSmsCode", "/auth/loginBySignCode", "/app/city" and "/app/version". Each
 * POST method calls getCommonPar, stamps the caller's bean with timestamp, app id, app type and
 * version, serializes it, and sends MD5 of the path followed by the JSON as the signature through
 * postHttpString. The two GET methods load the saved token, build an AirListBeanString only for
 * signing, and call getHttpString. The sign field is rewritten by every call, so it only holds the
 * latest signature.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.LoginActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.CheckLoginSmsCodeBean;
import com.dorravo.feiba.fragment.model.bean.PostLogin;
import com.dorravo.feiba.fragment.model.bean.PostVerification;
import com.dorravo.feiba.fragment.model.bean.VerificationBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class LoginModel extends BaseModle {

	/**
	 * The activity passed to getCommonPar, the device-id lookup, the preference reads and every
	 * HTTP call.
	 */
	public LoginActivity view;

	String sign = "";

	public LoginModel(LoginActivity context) {
		super();
		this.view = context;
	}

	/**
	 * The url argument is not the endpoint, which is always Service plus "/auth/login"; url is
	 * only forwarded as the last argument of postHttpString. setCommonParament must run before
	 * serialization so that the signed JSON carries ts, appId, appType and appVersion.
	 */
	public void loginToServer(String url,
			CommonResponseLogoListener listener, PostLogin postLogin) {
		getCommonPar(view);
		setCommonParament(postLogin);
		sign = "/auth/login" + JsonUtil.bean2jsonnew(postLogin);
		// The path hashed here matches the path appended to Service on the next line, so changing
		// one without the other makes the signature and the endpoint disagree.
		sign = MD5.toMD5String("/auth/login" + JsonUtil.bean2jsonnew(postLogin));
		postHttpString(view, ConfigInterFace.Service + "/auth/login", sign,
				listener, url);
	}
	public void postVerificationCode(String url,
										CommonResponseLogoListener listener, VerificationBeanString verificationBeanString) {
		getCommonPar(view);
		setCommonParament(verificationBeanString);
		sign = "/verifycode/sms" + JsonUtil.bean2jsonnew(verificationBeanString);
		sign = MD5.toMD5String("/verifycode/sms" + JsonUtil.bean2jsonnew(verificationBeanString));
		postHttpString(view, ConfigInterFace.Service + "/verifycode/sms", sign,
				listener, url);
	}
	public void checkLoginSmsCode(String url, CommonResponseLogoListener listener, PostVerification postVerification) {
		getCommonPar(view);
		setCommonParament(postVerification);
		sign = "/verifycode/checkLoginSmsCode" + JsonUtil.bean2jsonnew(postVerification);
		sign = MD5.toMD5String("/verifycode/checkLoginSmsCode" + JsonUtil.bean2jsonnew(postVerification));
		postHttpString(view, ConfigInterFace.Service + "/verifycode/checkLoginSmsCode", sign, listener, url);
	}

	public void loginBySignCode(String url, CommonResponseLogoListener listener, CheckLoginSmsCodeBean checkLoginSmsCodeBean) {
		getCommonPar(view);
		setCommonParament(checkLoginSmsCodeBean);
		sign = "/auth/loginBySignCode" + JsonUtil.bean2jsonnew(checkLoginSmsCodeBean);
		sign = MD5.toMD5String("/auth/loginBySignCode" + JsonUtil.bean2jsonnew(checkLoginSmsCodeBean));
		postHttpString(view, ConfigInterFace.Service + "/auth/loginBySignCode", sign, listener, url);
	}

	/**
	 * The saved token goes into the inherited token field, and the AirListBeanString is used only
	 * to compute the signature. getHttpString receives the sign but not the bean.
	 */
	public void getList(CommonResponseLogoListener listener) {
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString params = new AirListBeanString(
				DataBinding.getUUid(view), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = "/app/city" + JsonUtil.bean2json(params);
		// GET signatures use bean2json, while the POST methods above use bean2jsonnew on their
		// request beans.
		sign = MD5.toMD5String("/app/city" + JsonUtil.bean2json(params));
		getHttpString(view, ConfigInterFace.Service + "/app/city", sign, listener);
	}

	public void getUpdate(CommonResponseLogoListener listener) {
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString params = new AirListBeanString(DataBinding.getUUid(view),
				ConfigInterFace.appType, VersionName, token, nowTimeStr);
		sign = "/app/version" + JsonUtil.bean2json(params);
		sign = MD5.toMD5String("/app/version" + JsonUtil.bean2json(params));
		getHttpString(view, ConfigInterFace.Service + "/app/version", sign, listener);
	}

	/**
	 * All four overloads have the same body, and Java picks one by the argument's static type, so
	 * a new request bean type needs its own overload. None of them sets a token.
	 */
	private void setCommonParament(PostLogin postLogin) {
		postLogin.setTs(nowTimeStr);
		postLogin.setAppId(DataBinding.getUUid(view));
		postLogin.setAppType(ConfigInterFace.appType);
		postLogin.setAppVersion(VersionName);
	}
	private void setCommonParament(VerificationBeanString verificationBeanString) {
		verificationBeanString.setTs(nowTimeStr);
		verificationBeanString.setAppId(DataBinding.getUUid(view));
		verificationBeanString.setAppType(ConfigInterFace.appType);
		verificationBeanString.setAppVersion(VersionName);
	}
	private void setCommonParament(PostVerification postVerification) {
		postVerification.setTs(nowTimeStr);
		postVerification.setAppId(DataBinding.getUUid(view));
		postVerification.setAppType(ConfigInterFace.appType);
		postVerification.setAppVersion(VersionName);
	}
	private void setCommonParament(CheckLoginSmsCodeBean checkLoginSmsCodeBean) {
		checkLoginSmsCodeBean.setTs(nowTimeStr);
		checkLoginSmsCodeBean.setAppId(DataBinding.getUUid(view));
		checkLoginSmsCodeBean.setAppType(ConfigInterFace.appType);
		checkLoginSmsCodeBean.setAppVersion(VersionName);
	}

}
