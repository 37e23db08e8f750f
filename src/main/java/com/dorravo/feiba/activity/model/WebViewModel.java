/*
 * Reports banner activity from the web view. bannerClick sends a signed GET with the event id in
 * the query string, and bannerRead posts an EventUserParam stamped with token, timestamp, app id,
 * app type and version. Both sign MD5 of the path without the Service prefix, followed by the
 * JSON.
 */
package com.dorravo.feiba.activity.model;

import com.dorravo.feiba.activity.WebViewActivity;
import com.dorravo.feiba.activity.model.bean.EventUserParam;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class WebViewModel extends BaseModle {
	private String sign = "";
	private String token = "";
	private WebViewActivity view;

	public WebViewModel(WebViewActivity context) {
		super();
		this.view = context;
	}

	public void bannerClick(CommonResponseLogoListener listener,
							String eventId) {
		getCommonPar(view);
		// The query is part of both the signed string and the requested path. For eventId "7" both
		// use "/marketEvent/banner/click?eventId=7", and a null id is concatenated as
		// "eventId=null".
		String url = "/marketEvent/banner/click"
				+ "?eventId=" + eventId;
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		AirListBeanString params = new AirListBeanString(DataBinding.getUUid(view),
				ConfigInterFace.appType, VersionName, token, nowTimeStr);
		sign = url + JsonUtil.bean2json(params);
		sign = MD5.toMD5String(url + JsonUtil.bean2json(params));
		getHttpString(view, ConfigInterFace.Service + url, sign, listener);

	}

	public void bannerRead(String service,
						   CommonResponseLogoListener listener, EventUserParam eventUserparam) {
		// url is the full endpoint, while service is only forwarded to postHttpString as its last
		// argument. The signature is computed from the bare path, not from url.
		String url= ConfigInterFace.Service+ "/marketEvent/banner/read";
		getCommonPar(view);
		token = SharedPreferencesUtils.getUserLogoData(view, "token");
		setCommon(eventUserparam);

		sign = "/marketEvent/banner/read" + JsonUtil.bean2jsonnew(eventUserparam);
		sign = MD5.toMD5String("/marketEvent/banner/read" + JsonUtil.bean2jsonnew(eventUserparam));

		postHttpString(view, url, sign, listener, service);
	}
	/**
	 * Called after the token is read from preferences, and before serialization, so the signed
	 * JSON includes every stamped field.
	 */
	private void setCommon(EventUserParam eventUserparam) {
		eventUserparam.setToken(token);
		eventUserparam.setTs(nowTimeStr);
		eventUserparam.setAppId(DataBinding.getUUid(view));
		eventUserparam.setAppType(ConfigInterFace.appType);
		eventUserparam.setAppVersion(VersionName);
	}

}
