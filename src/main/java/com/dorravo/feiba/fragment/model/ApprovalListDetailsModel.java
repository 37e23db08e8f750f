/*
 * Serves the approval detail screen of ApprovalListDetailsFragment: loading an audited order,
 * approving or refusing it, updating it, checking payment options and audit state, finding the
 * default approver, listing policy reasons and refreshing the session. POST methods fill a request
 * bean with token, timestamp, appId, appType and version through a private helper, then sign the
 * path plus its JSON. GET methods put ids into the path and sign it with an AirListBeanString that
 * carries the same fields. In both cases getCommonPar runs first, and the token is reloaded from
 * SharedPreferences before any helper reads it.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ApprovalAgreeRefuseRequest;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailRequest;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ApprovalListDetailsModel extends BaseModle{
	
	/**
	 * Public, as are sign and token; every request call overwrites sign and token, so they reflect
	 * only the latest request.
	 */
	public ApprovalListDetailsFragment view;
	public String sign = "";
	public String token = "";

	public ApprovalListDetailsModel(ApprovalListDetailsFragment view) {
		this.view = view;
	}
	
	/**
	 * Loads one audited order's details; the request bean gets the common fields in place before
	 * it is signed.
	 */
	public void getApprovalList(String method,
			CommonResponseLogoListener onLoginListener,ApprovalListDetailRequest request) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonDetail(request);
		sign = "/corp/auditing/order/detail"
				+ JsonUtil.bean2jsonnew(request);
		sign = MD5.toMD5String("/corp/auditing/order/detail"
				+ JsonUtil.bean2jsonnew(request));
		postHttpString(view.mContext, ConfigInterFace.Service
				+ "/corp/auditing/order/detail", sign, onLoginListener, method);
	}

	/**
	 * Agree or refuse action on an audited order, sent to /corp/auditing/order/operator with the
	 * same fill, sign and post steps.
	 */
	public void operator(String method,
			CommonResponseLogoListener onLoginListener,ApprovalAgreeRefuseRequest request) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommon(request);
		sign = "/corp/auditing/order/operator"
				+ JsonUtil.bean2jsonnew(request);
		sign = MD5.toMD5String("/corp/auditing/order/operator"
				+ JsonUtil.bean2jsonnew(request));
		postHttpString(view.mContext, ConfigInterFace.Service
				+ "/corp/auditing/order/operator", sign, onLoginListener, method);
	}

	
	/*
	 * 获取支付方式
	 */
	public void getPays(CommonResponseLogoListener onLoginListener,
			String auditingId) {
		// The segment 1 is a fixed part of the path and auditingId is appended raw; the whole
		// string is both signed and requested.
		String path = "/pay/flight/check/1/" +auditingId ;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = path + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + path, sign,
				onLoginListener);
	}

	
	public void getAuditCheck(CommonResponseLogoListener onLoginListener,
			String auditingId) {
		// Audit check by id; as in getPays, the common-field bean goes only into the signature and
		// is not passed to getHttpString.
		String path = "/corp/auditing/check/"+ auditingId  ;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = path + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + path, sign,
				onLoginListener);
	}
	
	// ------------------------------Session有效性校验--------------------------------
	public void sessionUpdate(CommonResponseLogoListener onLoginListener) {
		// No id segment: the session refresh is signed over the bare path plus the common-field
		// JSON.
		String path = "/auth/refresh/session";
		// The URL depends only on the Service constant and the fixed path, so it can be built
		// before the common setup.
		String url = ConfigInterFace.Service + path;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = path + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));

		getHttpString(view.mContext, url, sign, onLoginListener);
	}
	
	//----------------------------------票单修改-----------------------------------------
	public void orderUpdate(String method,
							CommonResponseLogoListener onLoginListener, AuditOrderUpdateBean params) {
		// Order update: the token is loaded before setCommonUpdate so that the bean carries the
		// current login token.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
		setCommonUpdate(params);
		sign="/corp/auditing/order/update"+JsonUtil.bean2jsonnew(params);
		// sign ends as the MD5 of the path followed by the bean2jsonnew output; the plain string
		// from the line above is replaced.
		sign=MD5.toMD5String("/corp/auditing/order/update"+ JsonUtil.bean2jsonnew(params));
		postHttpString(view.mContext,ConfigInterFace.Service+"/corp/auditing/order/update",sign,onLoginListener,method);
	}

	//-----------------------------------------------检查默认审批人-----------------------------
	public void getUserListInfo(CommonResponseLogoListener onLoginListener,
			String applyForId) {
		// applyForId is the last path segment; an empty id signs and requests a path ending in a
		// slash.
		String path = "/corp/auditing/default/person/" + applyForId;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = path + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + path, sign,
				onLoginListener);
	}
	
	public void getReasonList(CommonResponseLogoListener onLoginListener) {
		// Fixed path with no arguments; the signature still varies with the token and nowTimeStr
		// carried in the bean.
		String path = "/passenger/policy/reason";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = path + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + path, sign,
				onLoginListener);
	}
	
	/**
	 * This helper and the two below write the same common fields into different request types,
	 * with appId from DataBinding.getUUid on the fragment's context.
	 */
	private void setCommonDetail(ApprovalListDetailRequest request) {
		request.setToken(token);
		request.setTs(nowTimeStr);
		request.setAppId(DataBinding.getUUid(view.mContext));
		request.setAppType(ConfigInterFace.appType);
		request.setAppVersion(VersionName);
	}
	private void setCommon(ApprovalAgreeRefuseRequest request) {
		request.setToken(token);
		request.setTs(nowTimeStr);
		request.setAppId(DataBinding.getUUid(view.mContext));
		request.setAppType(ConfigInterFace.appType);
		request.setAppVersion(VersionName);
	}
	private void setCommonUpdate(AuditOrderUpdateBean params) {
		params.setToken(token);
		params.setTs(nowTimeStr);
		params.setAppId(DataBinding.getUUid(view.mContext));
		params.setAppType(ConfigInterFace.appType);
		params.setAppVersion(VersionName);
	}

}
