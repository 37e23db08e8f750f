/*
 * Registers the device token with the server. getListData reads the saved login token, copies it
 * with the timestamp, app id, app type and version into the DeviceToken bean, signs MD5 of
 * "/auth/devicetoken" plus the bean's JSON, and posts it with postHttpString.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.MainEmbeddedActivity;
import com.dorravo.feiba.application.bean.DeviceToken;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MainEmbedModel extends BaseModle {
	String sign = "";
	/**
	 * This class's own token field hides the inherited field of the same name that LoginModel
	 * uses, and setCommon reads this one.
	 */
	String token = "";
	private MainEmbeddedActivity activity;

	public MainEmbedModel(MainEmbeddedActivity views) {
		this.activity = views;
	}
	public void getListData(String url,
							CommonResponseLogoListener listener,DeviceToken deviceToken) {
		String serviceUrl = ConfigInterFace.Service + "/auth/devicetoken";
		getCommonPar(activity);
		// This must run before setCommon, which copies the field into the bean. Otherwise the bean
		// gets the initial value or a value left from an earlier call.
		token = SharedPreferencesUtils.getUserLogoData(activity, "token");
		setCommon(deviceToken);
		sign = "/auth/devicetoken" + JsonUtil.bean2jsonnew(deviceToken);
		sign = MD5.toMD5String("/auth/devicetoken" + JsonUtil.bean2jsonnew(deviceToken));

		postHttpString(activity, serviceUrl, sign, listener, url);

	}

	private void setCommon( DeviceToken deviceToken) {
		deviceToken.setToken(token);
		deviceToken.setTs(nowTimeStr);
		deviceToken.setAppId(DataBinding.getUUid(activity));
		deviceToken.setAppType(ConfigInterFace.appType);
		deviceToken.setAppVersion(VersionName);
	}
}
