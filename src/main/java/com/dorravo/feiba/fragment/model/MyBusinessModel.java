/*
 * Sends two signed requests for the business screen: an SMS-code login posted with a tag, and a
 * GET for the city list. The login fills the caller's CheckLoginSmsCodeBean with the common fields
 * and signs its JSON. The city request builds an AirListBeanString with the stored token instead.
 * In both, the sign is the MD5 of the path followed by that JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MyBusinessFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.CheckLoginSmsCodeBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MyBusinessModel extends BaseModle {

	String sign = "";
	String token = "";
	private MyBusinessFragment view;

	public MyBusinessModel(MyBusinessFragment view) {
		this.view = view;

	}

	/**
	 * 短信登录
	 * 
	 * @param commonResponseLogoListener
	 */
	public void loginBySignCode(String tag,CommonResponseLogoListener commonResponseLogoListener,CheckLoginSmsCodeBean checkLoginSmsCodeBean) {
		getCommonPar(view.mContext);
		// Changes the caller's bean in place, after getCommonPar and before serialisation, so the
		// time, device id, app type and version it sets are part of the signed JSON.
		setCommonParament(checkLoginSmsCodeBean);
		sign = "/auth/loginBySignCode"
				+ JsonUtil.bean2jsonnew(checkLoginSmsCodeBean);

		sign = MD5.toMD5String("/auth/loginBySignCode"
				+ JsonUtil.bean2jsonnew(checkLoginSmsCodeBean));
		postHttpString(view.mContext, ConfigInterFace.Service
				+ "/auth/loginBySignCode", sign,
				commonResponseLogoListener,tag);
	}

	/**
	 * 获取城市列表
	 * @param commonResponseLogoListener
	 */
	public void getList(CommonResponseLogoListener commonResponseLogoListener) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = "/app/city"
				+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String("/app/city"
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/app/city", sign,
				commonResponseLogoListener);
	}

	/**
	 * Fills only the time, device id, app type and version; no token is set here, unlike in the
	 * GET requests.
	 */
	private void setCommonParament(CheckLoginSmsCodeBean air_orderReBooking) {
		air_orderReBooking.setTs(nowTimeStr);
		air_orderReBooking.setAppId(DataBinding.getUUid(view.mContext));
		air_orderReBooking.setAppType(ConfigInterFace.appType);
		air_orderReBooking.setAppVersion(VersionName);
	}

}
