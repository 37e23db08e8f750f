/*
 * Issues the signed GET requests for the version check, the event banner and the corporate start
 * page. Each method calls getCommonPar, builds an AirListBeanString from device id, app type,
 * version, token and timestamp, signs MD5 of the path plus that JSON, and calls getHttpString.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.SplashActivity;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class SplashModel extends BaseModle {
	String sign = "";
	/**
	 * It starts empty and is assigned only in getEventBanner. getUpdate and getCorpStartPage sign
	 * with whatever value it holds, so their signatures depend on whether getEventBanner already
	 * ran on this instance.
	 */
	String token = "";
	private SplashActivity view;

	public SplashModel(SplashActivity context) {
		super();
		this.view = context;
	}

	public void getUpdate(CommonResponseLogoListener listener) {
		getCommonPar(view);
		AirListBeanString params = new AirListBeanString(DataBinding.getUUid(view),
				ConfigInterFace.appType, VersionName, token, nowTimeStr);
		sign = "/app/version" + JsonUtil.bean2json(params);
		sign = MD5.toMD5String("/app/version" + JsonUtil.bean2json(params));
		getHttpString(view, ConfigInterFace.Service + "/app/version", sign, listener);
	}
	public void getEventBanner(CommonResponseLogoListener listener) {
		getCommonPar(view);
		// This refreshes the shared token from preferences, and later getUpdate and
		// getCorpStartPage calls on this instance reuse it.
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString params = new AirListBeanString(DataBinding.getUUid(view),
				ConfigInterFace.appType, VersionName, token, nowTimeStr);
		sign = "/event/banner/app" + JsonUtil.bean2json(params);
		sign = MD5.toMD5String("/event/banner/app" + JsonUtil.bean2json(params));
		getHttpString(view, ConfigInterFace.Service + "/event/banner/app", sign, listener);
	}
	public void getCorpStartPage(CommonResponseLogoListener listener) {
		getCommonPar(view);
		AirListBeanString params = new AirListBeanString(DataBinding.getUUid(view),
				ConfigInterFace.appType, VersionName, token, nowTimeStr);
		sign = "/marketEvent/getCorpStartPage" + JsonUtil.bean2json(params);
		sign = MD5.toMD5String("/marketEvent/getCorpStartPage" + JsonUtil.bean2json(params));
		getHttpString(view, ConfigInterFace.Service + "/marketEvent/getCorpStartPage", sign, listener);
	}

}
