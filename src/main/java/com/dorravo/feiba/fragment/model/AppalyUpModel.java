/*
 * Sends a signed flight order refund request for AppalyUpFrament. refundOrderPost loads the stored
 * token and writes it, with the timestamp, appId, appType and version, into the
 * OrderRefundPostBean. It then signs /order/flight/refund plus the bean's JSON with MD5 and posts
 * it with the given method.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AppalyUpFrament;
import com.dorravo.feiba.fragment.model.bean.OrderRefundPostBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AppalyUpModel extends BaseModle {
	private AppalyUpFrament view;
	String sign = "";
	String token = "";

	public AppalyUpModel(AppalyUpFrament view) {
		this.view = view;
	}

	/**
	 * Reads the token field, so it must run after refundOrderPost reloads the token; the bean
	 * passed in is changed in place.
	 */
	private void setCommonParament(OrderRefundPostBean refundPostBean) {
		refundPostBean.setToken(token);
		refundPostBean.setTs(nowTimeStr);
		refundPostBean.setAppId(DataBinding.getUUid(view.mContext));
		refundPostBean.setAppType(ConfigInterFace.appType);
		refundPostBean.setAppVersion(VersionName);
	}


	public void refundOrderPost(String method,
								CommonResponseLogoListener onLoginListener, OrderRefundPostBean params) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
		setCommonParament(params);
		sign="/order/flight/refund"+JsonUtil.bean2jsonnew(params);
		sign=MD5.toMD5String("/order/flight/refund"+ JsonUtil.bean2jsonnew(params));
		postHttpString(view.mContext,ConfigInterFace.Service+"/order/flight/refund",sign,onLoginListener,method);
	}





}
