/*
 * Builds signed requests for flight seat, pricing, booking, no-PNR and travel lookups for
 * AirDetailFragment, using its mContext for device data and stored login data. Every method keeps
 * the same order: call getCommonPar, load token from SharedPreferences, then either fill the five
 * common fields (token, ts, appId, appType, appVersion) into a POST bean or wrap them in an
 * AirListBeanString for a GET. It then hashes the path plus JSON with MD5 into sign and passes the
 * full Service URL, sign and listener to getHttpString or postHttpString. The sign and token
 * fields are shared and overwritten on every call, so they describe only the latest request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.BkSearchWithRedisIdParams;
import com.dorravo.feiba.fragment.model.bean.FlightBatchNoPnrParams;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class AirDetailModel extends BaseModle {
	private AirDetailFragment view;
	/**
	 * Holds the MD5 digest of the most recent request; each call replaces it rather than adding to
	 * it.
	 */
	String sign = "";
	/**
	 * Copy of the stored login token from the latest call; the private setCommon helpers read this
	 * field, so it must be loaded before they run.
	 */
	String token = "";

	public AirDetailModel(AirDetailFragment view) {
		this.view = view;
	}

	// ==================获取机票信息=====================
	public void getSeatsInfo(CommonResponseLogoListener onLoginListener,
			String ticketId) {
		// GET for seat information of one government ticket; ticketId goes raw into the path, so
		// an empty id or one containing a slash changes the path that is both signed and
		// requested.
		String path = "/flight/government/ticket/seat/info/" + ticketId;
		// Called before nowTimeStr and VersionName are read below, the same order every method in
		// this class keeps.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		// The bean carries the common fields only for signing; it is serialized into sign but not
		// passed to getHttpString.
		AirListBeanString airListBean = new AirListBeanString(
				DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,
				nowTimeStr);
		sign = path + JsonUtil.bean2json(airListBean);
		// Only this digest is kept, so sign is always the MD5 of the path followed by the bean's
		// JSON, not the plain concatenation from the line above.
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext, ConfigInterFace.Service + path, sign,
				onLoginListener);
	}

	//获取(国内/国际)机票的舱位价格信息
	public void getSeats(CommonResponseLogoListener onLoginListener,
			  String flightNumber,String fromCity,String toCity){
		// Same GET steps for domestic or international seat prices; flightNumber X, fromCity A and
		// toCity B give /flight/all/ticket/seat/info/X/A/B, and that exact string is both signed
		// and requested.
		String path="/flight/all/ticket/seat/info/" + flightNumber+"/"+fromCity+"/"+toCity;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
		AirListBeanString airListBean=new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType,VersionName,token,nowTimeStr);
		sign = path+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext,ConfigInterFace.Service+path, sign,onLoginListener);
	}
	/**
	 * POST keyed by channel id: method is forwarded to postHttpString, and the params bean is
	 * changed in place with the common fields before bean2jsonnew serializes it.
	 */
	public void postSeatsByChannelID(String method,
			CommonResponseLogoListener onLoginListener, FlightSearchParams params) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		// Must follow the token load above, otherwise the bean would carry the previous call's
		// token.
		setCommonByChanneId(params);
		sign="/v2/flight/all/ticket/seat/info/byChannelId"+JsonUtil.bean2jsonnew(params);
		sign=MD5.toMD5String("/v2/flight/all/ticket/seat/info/byChannelId"+ JsonUtil.bean2jsonnew(params));
		// The signed path and the requested path are the same literal; if one is changed without
		// the other, the signature covers a different path than the one called.
		postHttpString(view.mContext,ConfigInterFace.Service+"/v2/flight/all/ticket/seat/info/byChannelId", sign,onLoginListener,method);
	}

	//======================================机票预订=========================================
	public void flightBK(String method,
						  CommonResponseLogoListener onLoginListener, BkSearchWithRedisIdParams params) {
		// Booking request: fills params with the common fields, then signs /qunar/flight/bk plus
		// the bean's JSON and posts it with the given method.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonBK(params);
		sign="/qunar/flight/bk"+JsonUtil.bean2jsonnew(params);
		sign=MD5.toMD5String("/qunar/flight/bk"+ JsonUtil.bean2jsonnew(params));
		postHttpString(view.mContext,ConfigInterFace.Service+"/qunar/flight/bk", sign,onLoginListener,method);
	}

	//======================================校验价格======================================
	public void flightPriceVerification(String method,
									 CommonResponseLogoListener onLoginListener, FlightPriceVerificationRequest request) {
		// Price verification POST; the request object is changed in place and, within this method,
		// serialized only for the signature.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonVerification(request);
		sign="/flight/price/verification"+JsonUtil.bean2jsonnew(request);
		sign=MD5.toMD5String("/flight/price/verification"+ JsonUtil.bean2jsonnew(request));
		postHttpString(view.mContext,ConfigInterFace.Service+"/flight/price/verification", sign,onLoginListener,method);
	}

	//======================================判断是否为NOPNR======================================
	public void neednoPNR(String method,
									CommonResponseLogoListener onLoginListener, FlightBatchNoPnrParams params) {
		// Asks whether the tickets in params need no PNR, following the same fill, sign and post
		// steps.
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setnoPNR(params);
		sign="/flight/ticket/need/nopnr"+JsonUtil.bean2jsonnew(params);
		sign=MD5.toMD5String("/flight/ticket/need/nopnr"+ JsonUtil.bean2jsonnew(params));
		postHttpString(view.mContext,ConfigInterFace.Service+"/flight/ticket/need/nopnr", sign,onLoginListener,method);
	}

	// ==================价格检查=====================
	public void priceCheck(CommonResponseLogoListener onLoginListener,
			String fromCity, String toCity, String ticketId) {
		// GET price check; fromCity, toCity and ticketId become path segments in that order, and
		// the signature covers exactly that path.
		String path = "/flight/ticket/seat/pat/price/check/"
				+ fromCity + "/" + toCity + "/" + ticketId;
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
	 * POST seat check; the listener comes before method here, unlike postSeatsByChannelID,
	 * flightBK, flightPriceVerification and neednoPNR.
	 */
	public void priceCheckPost(CommonResponseLogoListener onLoginListener,
			String method, FlightNoPnrPriceVerificationParams params) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommon(params);
		sign = "/flight/ticket/seat/info/check"
				+ JsonUtil.bean2jsonnew(params);
		sign = MD5.toMD5String("/flight/ticket/seat/info/check"
				+ JsonUtil.bean2jsonnew(params));
		postHttpString(view.mContext, ConfigInterFace.Service
				+ "/flight/ticket/seat/info/check", sign, onLoginListener, method);
	}

	/**
	 * Travel lookup by user, signed and posted to /corp/travel/travel/by/user, with the same
	 * parameter order as priceCheckPost.
	 */
	public void travelByUser(CommonResponseLogoListener onLoginListener,
							   String method, TravelByUseRequest request) {
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
		setCommonByUser(request);
		sign = "/corp/travel/travel/by/user"
				+ JsonUtil.bean2jsonnew(request);
		sign = MD5.toMD5String("/corp/travel/travel/by/user"
				+ JsonUtil.bean2jsonnew(request));
		postHttpString(view.mContext, ConfigInterFace.Service
				+ "/corp/travel/travel/by/user", sign, onLoginListener, method);
	}

	/**
	 * Writes the five common fields into params: appId from DataBinding.getUUid on the fragment's
	 * context, ts and appVersion from BaseModle's nowTimeStr and VersionName.
	 */
	private void setCommon(FlightNoPnrPriceVerificationParams params) {
		params.setToken(token);
		params.setTs(nowTimeStr);
		params.setAppId(DataBinding.getUUid(view.mContext));
		params.setAppType(ConfigInterFace.appType);
		params.setAppVersion(VersionName);
	}

	/**
	 * Same five-field fill for TravelByUseRequest; if a common field is added, every one of these
	 * helpers needs it.
	 */
	private void setCommonByUser(TravelByUseRequest request) {
		request.setToken(token);
		request.setTs(nowTimeStr);
		request.setAppId(DataBinding.getUUid(view.mContext));
		request.setAppType(ConfigInterFace.appType);
		request.setAppVersion(VersionName);
	}

	private void setCommonBK(BkSearchWithRedisIdParams params) {
		params.setToken(token);
		params.setTs(nowTimeStr);
		params.setAppId(DataBinding.getUUid(view.mContext));
		params.setAppType(ConfigInterFace.appType);
		params.setAppVersion(VersionName);
	}

	private void setnoPNR(FlightBatchNoPnrParams params) {
		params.setToken(token);
		params.setTs(nowTimeStr);
		params.setAppId(DataBinding.getUUid(view.mContext));
		params.setAppType(ConfigInterFace.appType);
		params.setAppVersion(VersionName);
	}

	private void setCommonVerification(FlightPriceVerificationRequest request){
		request.setToken(token);
		request.setTs(nowTimeStr);
		request.setAppId(DataBinding.getUUid(view.mContext));
		request.setAppType(ConfigInterFace.appType);
		request.setAppVersion(VersionName);
	}

	/**
	 * 设置通用参数
	 */
	private void setCommonByChanneId(FlightSearchParams params) {
		// Fill for FlightSearchParams used by postSeatsByChannelID; the token written is whatever
		// the field holds at that moment.
		params.setToken(token);
		params.setTs(nowTimeStr);
		params.setAppId(DataBinding.getUUid(view.mContext));
		params.setAppType(ConfigInterFace.appType);
		params.setAppVersion(VersionName);
	}
}
