/*
 * Fetches the travel policy details with a signed GET to /user/policy/details, the same request
 * MeModel.getPolicyList sends, and passes the response to the caller's listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MyPolicFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class MyPolicModel extends BaseModle {
	String sign = "";
	String token = "";
	private MyPolicFrament view;

	public MyPolicModel(MyPolicFrament view) {
		this.view = view;

	}

	/**
	 * 获取差旅政策详情
	 * 
	 * @param commonResponseLogoListener
	 */

	public void listGet(
			CommonResponseLogoListener commonResponseLogoListener) {
		getCommonPar(view.mContext);
		token=SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,token,nowTimeStr);
		sign = "/user/policy/details"
				+ JsonUtil.bean2json(airListBean);
		// The sign is the MD5 of the path followed by the JSON of the bean holding the device id,
		// app type, version, stored token and time; this path must match the one appended to
		// Service below.
		sign = MD5.toMD5String(
				 "/user/policy/details"
						+ JsonUtil
								.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/user/policy/details", sign,
				commonResponseLogoListener);
	}
}
