/*
 * Sends signed GET requests for a flight order screen: payment check, ticket details, cancelling
 * ordinary and government orders, confirming government orders and rebooking, the TMC phone
 * number, flight dynamic info and deletion. Each request method builds a path from a fixed prefix
 * plus the order or ticket number. It fills an AirListBeanString with the device id, app type,
 * version, stored token and time, and signs with the MD5 of the path followed by that bean's JSON.
 * The caller's listener receives the response, and the sign and token fields keep only the latest
 * request's values. initData returns a fixed passenger list without any request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AddPass;

import java.util.ArrayList;
import java.util.List;

public class MeOrderDetailModel extends BaseModle {
	/**
	 * Digest of the most recent request; every request method overwrites it before passing it to
	 * getHttpString.
	 */
	String sign = "";
	private MeOrderDetFrament view;
	String token="";

	public MeOrderDetailModel(MeOrderDetFrament view) {
		this.view = view;

	}

	/**
	 * 支付检查
	 *
	 * @param commonResponseLogoListener
	 */
	public void getPays(CommonResponseLogoListener commonResponseLogoListener,String orderNo) {
		// orderNo is concatenated as is, so a null order number yields the segment "null" and an
		// empty one leaves the path ending in a slash.
		String url = "/pay/flight/check/1/"+orderNo;
		// Runs before the bean reads the inherited VersionName and nowTimeStr; every request
		// method in this class keeps this order.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url
				+ JsonUtil.bean2json(airListBean);
		// The digest covers exactly the path appended to Service, so for orderNo "A1" it is the
		// MD5 of "/pay/flight/check/1/A1" plus the bean JSON; changing the path in one place
		// without the other breaks the match.
		sign = MD5.toMD5String(url + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + url, sign,
				commonResponseLogoListener);
	}


	/**
	 * Returns a new list of three AddPass entries that differ only in the name; no request is made
	 * and nothing is read from storage.
	 */
	public List<AddPass> initData() {
		List<AddPass> passList = new ArrayList<AddPass>();
		passList.add(new AddPass("李四", "普通级", "技术部", "身份证", "110101199001011234", "非员工不受差旅限制", "wangwu", "1"));
		passList.add(new AddPass("王五", "普通级", "技术部", "身份证", "110101199001011234", "非员工不受差旅限制", "wangwu", "1"));
		passList.add(new AddPass("赵六", "普通级", "技术部", "身份证", "110101199001011234", "非员工不受差旅限制", "wangwu", "1"));
		return passList;
	}

	/**
	 * 获取详情
	 * @param commonResponseLogoListener
	 */
	public void getDetail(CommonResponseLogoListener commonResponseLogoListener,String orderNo) {
		String url = "/order/flight/ticket/info/"+orderNo;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url
				+ JsonUtil.bean2json(airListBean));
		// The URL rebuilds the same text held in url, and both must stay equal so the sign matches
		// the requested path.
		getHttpString(view.mContext, ConfigInterFace.Service + "/order/flight/ticket/info/"+orderNo, sign,
				commonResponseLogoListener);
	}

	/**
	 * 取消订单
	 * @param commonResponseLogoListener
	 */
	public void orderCancelDelete(CommonResponseLogoListener commonResponseLogoListener,String orderNo) {
		// For orderNo "A1" the path is "/order/flight/cancel/A1"; government orders use the
		// separate /order/government prefix in orderCancelGovern.
		String url = "/order/flight/cancel/"+orderNo;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + "/order/flight/cancel/"+orderNo, sign,
				commonResponseLogoListener);
	}

	/**
	 * 取消订单--政府订单
	 * @param commonResponseLogoListener
	 */
	public void orderCancelGovern(CommonResponseLogoListener commonResponseLogoListener,String orderNo) {
		String url = "/order/government/cancel/"+orderNo;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/cancel/"+orderNo, sign,
				commonResponseLogoListener);
	}

	/**
	 * 确认订单--政府订单
	 * @param commonResponseLogoListener
	 */
	public void confirmOrder(CommonResponseLogoListener commonResponseLogoListener,String orderNo) {
		String url = "/order/government/confirm/"+orderNo;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + "/order/government/confirm/"+orderNo, sign,
				commonResponseLogoListener);
	}

	/**
	 * 确认改签
	 * @param commonResponseLogoListener
	 */
	public void confirmOrderUpdate(CommonResponseLogoListener commonResponseLogoListener,String orderNo,String confirmType) {
		// Both orderNo and confirmType become path segments, so orderNo "A1" with confirmType "2"
		// gives "/order/flight/update/confirmed/A1/2", which is also the text that is signed.
		String url = "/order/flight/update/confirmed/"+orderNo+"/"+confirmType;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url + JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + url, sign,
				commonResponseLogoListener);
	}
	/**
	 * 请求TMC电话
	 * @param commonResponseLogoListener
	 */
	public void getTmcTel(CommonResponseLogoListener commonResponseLogoListener) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		// No order number is involved here; the fixed path appears in both the digest and the URL,
		// and both copies must change together.
		sign = "/app/tmc/work/tel"
				+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String("/app/tmc/work/tel"
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/app/tmc/work/tel", sign,
				commonResponseLogoListener);
	}

	/**
	 * 获取航班动态信息
	 *
	 * @param commonResponseLogoListener
	 */
	public void getDynamicInfo(CommonResponseLogoListener commonResponseLogoListener,String tickNo) {
		// The ticket number, not the order number, is the final path segment.
		String url = "/flight/order/dynamic/info/"+tickNo;
		getCommonPar(view.mContext);

		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url
				+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url + JsonUtil
				.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ "/flight/order/dynamic/info/"+tickNo, sign,
				commonResponseLogoListener);
	}
	/**
	 * 删除订单
	 *
	 * @param commonResponseLogoListener
	 */
	public void getOrderDelete(CommonResponseLogoListener commonResponseLogoListener,String orderNo) {
		// The prefix ends with a slash and orderNo is appended separately in both the digest and
		// the URL, giving "/flight/order/delete/A1" for orderNo "A1".
		String url = "/flight/order/delete/";
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
		sign = url+orderNo
				+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(url+orderNo
				+ JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service
				+ url+orderNo, sign,
				commonResponseLogoListener);
	}

}
