/*
 * Builds and sends signed requests for the return-flight detail screen: seat and published-price
 * lookups, special-cabin and no-change price checks, a batch no-PNR check, a BK search by redis
 * id, a travel-by-user query and a domestic price verification. Every request method first calls
 * getCommonPar(view.mContext) and then reads the stored login token, and only after that reads the
 * inherited VersionName and nowTimeStr fields. GET methods sign the relative path joined with the
 * JSON of an AirListBeanString that carries app id, app type, version, token and timestamp. POST
 * methods first stamp those same five values onto their own parameter bean through a private
 * helper, then sign the path joined with that bean's JSON. The MD5 signature and the listener go
 * to getHttpString or postHttpString from BaseModle.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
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

import java.util.ArrayList;
import java.util.List;

public class ReturnAirDetailModel extends BaseModle {
    /**
     * Owning fragment; its mContext is used for the device id, the stored token and every HTTP
     * helper call, so it must be attached before any request method runs.
     */
    private ReturnAirDetailFragment view;

    public ReturnAirDetailModel(ReturnAirDetailFragment view) {
        this.view = view;
    }

    /**
     * sign and token are overwritten by every request method, so they only hold the values of the
     * most recent call on this instance.
     */
    String sign = "";
    String token = "";

    /*查询剩余可售坐位数及公布价等信息*/
    public void getSeats(CommonResponseLogoListener commonResponseLogoListener, String lineCode, String shareLineCode, String cabinCode) {
        // Segments are appended exactly as given, e.g. lineCode "A1", shareLineCode "B2",
        // cabinCode "Y" gives /flight/all/ticket/seat/info/A1/B2/Y; the same string is signed and
        // appended to ConfigInterFace.Service for the URL.
        String httpflights = "/flight/all/ticket/seat/info/" + lineCode + "/" + shareLineCode + "/" + cabinCode;
        // Runs before nowTimeStr and VersionName are read on the next lines, because both go into
        // the signed bean.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = httpflights + JsonUtil.bean2json(airListBeanString);
        // The signature covers only the relative path plus the bean JSON; the
        // ConfigInterFace.Service base is not part of it.
        sign = MD5.toMD5String(httpflights + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + httpflights,
                sign, commonResponseLogoListener);
    }

    /**
     * Here httpflights is not a path: it is passed as the last argument of postHttpString, the
     * slot the other POST methods fill with route, while the endpoint itself is fixed.
     */
    public void postSeatsByChannelID(String httpflights, CommonResponseLogoListener commonResponseLogoListener, FlightSearchParams params) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Stamping has to happen before bean2jsonnew serialises params, otherwise the signed JSON
        // would not contain the token, timestamp and app fields.
        setCommonByChanneId(params);
        sign = "/v2/flight/all/ticket/seat/info/byChannelId" + JsonUtil.bean2jsonnew(params);
        sign = MD5.toMD5String("/v2/flight/all/ticket/seat/info/byChannelId" + JsonUtil.bean2jsonnew(params));
        postHttpString(view.mContext, ConfigInterFace.Service + "/v2/flight/all/ticket/seat/info/byChannelId",
                sign, commonResponseLogoListener, httpflights);
    }

    /*查询剩余可售坐位数及公布价等信息*/
    public void getSeatsInfo(CommonResponseLogoListener commonResponseLogoListener, String channelId) {
        // Government seat info is keyed by channelId alone, giving e.g.
        // /flight/government/ticket/seat/info/42 for channelId "42".
        String httpflights = "/flight/government/ticket/seat/info/" + channelId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = httpflights + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(httpflights + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + httpflights,
                sign, commonResponseLogoListener);
    }

    /*反馈批量订是否需要NOPNR的批量价格航班详情查询*/
    public void neednoPNR(String route, CommonResponseLogoListener commonResponseLogoListener, FlightBatchNoPnrParams flightBatchNoPnrParams) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the common fields on the batch no-PNR bean before it is serialised for the
        // signature.
        setnoPNR(flightBatchNoPnrParams);
        sign = "/flight/ticket/need/nopnr" + JsonUtil.bean2jsonnew(flightBatchNoPnrParams);
        sign = MD5.toMD5String("/flight/ticket/need/nopnr" + JsonUtil.bean2jsonnew(flightBatchNoPnrParams));
        postHttpString(view.mContext, ConfigInterFace.Service + "/flight/ticket/need/nopnr",
                sign, commonResponseLogoListener, route);
    }

    /*去程检索-根据redis id BK*/
    public void flightBK(String route, CommonResponseLogoListener commonResponseLogoListener, BkSearchWithRedisIdParams bkSearchWithRedisIdParams) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Same order as the other POST calls: stamp the bean, serialise it with bean2jsonnew,
        // sign, and post to the fixed /qunar/flight/bk endpoint.
        setCommonBK(bkSearchWithRedisIdParams);
        sign = "/qunar/flight/bk" + JsonUtil.bean2jsonnew(bkSearchWithRedisIdParams);
        sign = MD5.toMD5String("/qunar/flight/bk" + JsonUtil.bean2jsonnew(bkSearchWithRedisIdParams));
        postHttpString(view.mContext, ConfigInterFace.Service + "/qunar/flight/bk",
                sign, commonResponseLogoListener, route);
    }

    /*特殊舱位价格校验*/
    public void priceCheck(CommonResponseLogoListener commonResponseLogoListener, String lineCode, String shareLineCode, String cabinCode) {
        // Builds the path from the same three codes as getSeats, but under the price-check prefix.
        String httpflights = "/flight/ticket/seat/pat/price/check/" + lineCode + "/" + shareLineCode + "/" + cabinCode;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = httpflights + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(httpflights + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + httpflights,
                sign, commonResponseLogoListener);
    }

    public void travelByUser(CommonResponseLogoListener commonResponseLogoListener, String route, TravelByUseRequest request) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // The request bean must carry the token loaded on the line above, since setCommonByUser
        // reads the token field, not the preferences.
        setCommonByUser(request);
        sign = "/corp/travel/travel/by/user" + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String("/corp/travel/travel/by/user" + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, ConfigInterFace.Service + "/corp/travel/travel/by/user",
                sign, commonResponseLogoListener, route);
    }

    /*有无价格不变报文*/
    public void priceCheckPost(CommonResponseLogoListener commonResponseLogoListener, String route, FlightNoPnrPriceVerificationParams params) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(params);
        sign = "/flight/ticket/seat/info/check" + JsonUtil.bean2jsonnew(params);
        sign = MD5.toMD5String("/flight/ticket/seat/info/check" + JsonUtil.bean2jsonnew(params));
        postHttpString(view.mContext, ConfigInterFace.Service + "/flight/ticket/seat/info/check",
                sign, commonResponseLogoListener, route);
    }

    /*国内注册用户航班价格校验*/
    public void flightPriceVerification(String route, CommonResponseLogoListener commonResponseLogoListener, FlightPriceVerificationRequest params) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonVerification(params);
        sign = "/flight/price/verification" + JsonUtil.bean2jsonnew(params);
        sign = MD5.toMD5String("/flight/price/verification" + JsonUtil.bean2jsonnew(params));
        postHttpString(view.mContext, ConfigInterFace.Service + "/flight/price/verification",
                sign, commonResponseLogoListener, route);
    }

    /**
     * Copies token, timestamp, device id, app type and version onto the bean; the caller must have
     * loaded token and run getCommonPar first, or stale or empty values are written.
     */
    private void setCommon(FlightNoPnrPriceVerificationParams params) {
        params.setToken(token);
        params.setTs(nowTimeStr);
        params.setAppId(DataBinding.getUUid(view.mContext));
        params.setAppType(ConfigInterFace.appType);
        params.setAppVersion(VersionName);
    }

    /**
     * Same five fields as setCommon, for the travel-by-user request type.
     */
    private void setCommonByUser(TravelByUseRequest params) {
        params.setToken(token);
        params.setTs(nowTimeStr);
        params.setAppId(DataBinding.getUUid(view.mContext));
        params.setAppType(ConfigInterFace.appType);
        params.setAppVersion(VersionName);
    }

    /**
     * Same stamping for the BK search parameters.
     */
    private void setCommonBK(BkSearchWithRedisIdParams params) {
        params.setToken(token);
        params.setTs(nowTimeStr);
        params.setAppId(DataBinding.getUUid(view.mContext));
        params.setAppType(ConfigInterFace.appType);
        params.setAppVersion(VersionName);
    }

    /**
     * Same stamping for the batch no-PNR parameters.
     */
    private void setnoPNR(FlightBatchNoPnrParams params) {
        params.setToken(token);
        params.setTs(nowTimeStr);
        params.setAppId(DataBinding.getUUid(view.mContext));
        params.setAppType(ConfigInterFace.appType);
        params.setAppVersion(VersionName);
    }


    /**
     * Same stamping for the price verification request.
     */
    private void setCommonVerification(FlightPriceVerificationRequest params) {
        params.setToken(token);
        params.setTs(nowTimeStr);
        params.setAppId(DataBinding.getUUid(view.mContext));
        params.setAppType(ConfigInterFace.appType);
        params.setAppVersion(VersionName);
    }


    /**
     * Same stamping for the by-channel seat search parameters.
     */
    private void setCommonByChanneId(FlightSearchParams params) {
        params.setToken(token);
        params.setTs(nowTimeStr);
        params.setAppId(DataBinding.getUUid(view.mContext));
        params.setAppType(ConfigInterFace.appType);
        params.setAppVersion(VersionName);
    }

    /**
     * Builds the cabin options locally with no request; the list holds six entries and starts with
     * the no-limit option.
     */
    public List<SeatsRespone.DataBean> initData() {
        SeatsRespone seatsRespone = new SeatsRespone();
        ArrayList<SeatsRespone.DataBean> dataBeanArrayList = new ArrayList<>();
        dataBeanArrayList.add(new SeatsRespone.DataBean("不限舱位"));
        dataBeanArrayList.add(new SeatsRespone.DataBean("经济舱"));
        dataBeanArrayList.add(new SeatsRespone.DataBean("公务舱"));
        dataBeanArrayList.add(new SeatsRespone.DataBean("公务舱1"));
        dataBeanArrayList.add(new SeatsRespone.DataBean("公务舱1"));
        dataBeanArrayList.add(new SeatsRespone.DataBean("公务舱1"));
        seatsRespone.setData(dataBeanArrayList);
        return dataBeanArrayList;
    }

}
