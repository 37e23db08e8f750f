/*
 * Builds signed requests for the checkout screen: the pay-way list, creating flight, train and
 * hotel orders, requesting a train ticket change, and fetching payment parameters or a payment
 * check for an order. Each public method calls getCommonPar with the fragment's context and
 * reloads the token from SharedPreferencesUtils. It then serializes a bean to JSON, prefixes it
 * with the request path, and hashes that with MD5.toMD5String. The hash goes with the full URL to
 * getHttpString or postHttpString from BaseModle. GET calls sign a new AirListBeanString, while
 * POST calls first stamp token, timestamp, app id, type and version onto the caller's bean through
 * a private setter.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * Holds the fragment only to reach its mContext. Every method is void, so results reach the caller
 * solely through the listener argument.
 */
public class CheckStandModel extends BaseModle {
    private CheckStandFragment view;
    /**
     * Scratch state overwritten by every call. The private setters read token, so it must be
     * loaded before any of them runs. sign holds the path-plus-JSON string first and then its
     * hash.
     */
    private String sign = "", token = "";

    public CheckStandModel(CheckStandFragment view) {
        this.view = view;
    }

    /**
     * 获取支付方式
     *
     * @param responseLogoListener
     */
    public void getPayWay(CommonResponseLogoListener responseLogoListener) {
        // Comes before VersionName and nowTimeStr are read below, so the inherited fields are only
        // used after it has run.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Holds the same five common values that the POST methods set on their beans; here they
        // form the whole payload to be signed.
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/payway" + JsonUtil.bean2json(airListBeanString);
        sign = "/user/payway" + JsonUtil.bean2json(airListBeanString);
        // The path in the signed string matches the path appended to ConfigInterFace.Service next:
        // '/user/payway' plus the bean JSON is hashed for a request to Service + '/user/payway'.
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + "/user/payway", sign, responseLogoListener);


    }

    /**
     * 创建机票订单
     *
     * @param requestLogoListener
     * @param orderFlightPost
     */
    public void postOrderFlight(String code, CommonResponseLogoListener requestLogoListener, OrderFlightPost orderFlightPost) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Mutates the caller's OrderFlightPost in place and reads the token field, so it must
        // follow the token load. The bean keeps these values if the caller reuses it.
        setCommon(orderFlightPost);
        // Uses bean2jsonnew rather than the bean2json of the GET payloads, so the hash covers the
        // order's own fields plus the common ones just set.
        sign = "/order/flight" + JsonUtil.bean2jsonnew(orderFlightPost);
        sign = "/order/flight" + JsonUtil.bean2jsonnew(orderFlightPost);
        sign = MD5.toMD5String(sign);
        // Only the hash and the caller's code string are handed on. The bean's content reaches
        // this call solely through the signature.
        postHttpString(view.mContext, ConfigInterFace.Service + "/order/flight", sign, requestLogoListener, code);

    }

    /**
     * 创建火车票订单
     *
     * @param requestLogoListener
     * @param trainOrderWriteRequest
     */
    public void postOrderTrain(String code,CommonResponseLogoListener requestLogoListener, TrainOrderWriteRequest trainOrderWriteRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Java picks the TrainOrderWriteRequest overload from the argument's static type; a
        // ChangeTrainRequest overload shares the name.
        setCommonParament(trainOrderWriteRequest);
        sign = "/train/order/create" + JsonUtil.bean2jsonnew(trainOrderWriteRequest);
        sign = "/train/order/create" + JsonUtil.bean2jsonnew(trainOrderWriteRequest);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/train/order/create", sign, requestLogoListener, code);

    }

    /**
     * 火车票改签
     *
     * @param listener
     * @param changeTrainRequest
     */
    public void postChangeOrderTrain( String code,CommonResponseLogoListener listener, ChangeTrainRequest changeTrainRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Same method name as in postOrderTrain, but here the ChangeTrainRequest overload is
        // chosen.
        setCommonParament(changeTrainRequest);
        sign = "/train/order/changes" + JsonUtil.bean2jsonnew(changeTrainRequest);
        sign = "/train/order/changes" + JsonUtil.bean2jsonnew(changeTrainRequest);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/train/order/changes", sign, listener, code);

    }

    /**
     * 火车改签
     *
     * @param trainOrderWriteRequest
     */
    private void setCommonParament(ChangeTrainRequest trainOrderWriteRequest) {
        // Copies the token field, so callers load the token before calling this.
        trainOrderWriteRequest.setToken(token);
        trainOrderWriteRequest.setTs(nowTimeStr);
        trainOrderWriteRequest.setAppId(DataBinding.getUUid(view.mContext));
        trainOrderWriteRequest.setAppType(ConfigInterFace.appType);
        trainOrderWriteRequest.setAppVersion(VersionName);
    }

    /**
     * 酒店预订
     *
     * @param code
     * @param listener
     * @param hodelOrderPostBean
     */
    public void addOrder(String code,CommonResponseLogoListener listener, HodelOrderPostBean hodelOrderPostBean) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        //配置参数
        setCommonHotel(hodelOrderPostBean);
        // Signing follows setCommonHotel, so the common fields are inside the hashed JSON.
        sign = "/hotel/order/add" + JsonUtil.bean2jsonnew(hodelOrderPostBean);
        sign = "/hotel/order/add" + JsonUtil.bean2jsonnew(hodelOrderPostBean);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/hotel/order/add", sign, listener, code);
    }


    /**
     * 获取支付宝支付参数
     *
     * @param responseLogoListener
     * @param orderNo
     * @param payNumb
     */
    public void getPayParams(CommonResponseLogoListener responseLogoListener, String orderNo, String payNumb) {
        String prefix = "/pay/alipay/params/";
        String orderId = orderNo;
        String separator = "/";
        String payNumber = payNumb;
        // For example, orderNo 'A1' and payNumb '2' give '/pay/alipay/params/A1/2'. A null
        // argument is concatenated as the text 'null'.
        String url = prefix + orderId + separator + payNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // The signed string starts with the full path, ids included, so the hash changes with each
        // order and pay number.
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, responseLogoListener);


    }

    /**
     * 机票支付校验
     *
     * @param responseLogoListener
     * @param orderNo
     * @param payNumb
     */
    public void getPays(CommonResponseLogoListener responseLogoListener, String orderNo, String payNumb) {
        String prefix = "/pay/flight/check/";
        String orderId = orderNo;
        String separator = "/";
        String payNumber = payNumb;
        // Same layout as getPayParams under '/pay/flight/check/', e.g. '/pay/flight/check/A1/2'.
        String url = prefix + orderId + separator + payNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, responseLogoListener);


    }


    /**
     * 火车改签支付宝支付
     *
     * @param responseLogoListener
     * @param orderNo
     * @param changeCode
     */
    public void getTrainChangePays(CommonResponseLogoListener responseLogoListener, String orderNo, String changeCode) {
        String prefix = "/train/order/change/pay/param/";
        String orderId = orderNo;
        String separator = "/";
        String changeNumber = changeCode;
        // The second segment is the change code, not a pay number, e.g.
        // '/train/order/change/pay/param/A1/C3'.
        String url = prefix + orderId + separator + changeNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, responseLogoListener);


    }

    /**
     * 获取微信支付支付参数
     *
     * @param responseLogoListener
     * @param orderNo
     * @param payNumb
     */
    public void getWXPays(CommonResponseLogoListener responseLogoListener, String orderNo, String payNumb) {
        String prefix = "/pay/weixinpay/params/";
        String orderId = orderNo;
        String separator = "/";
        String payNumber = payNumb;
        // Same layout as getPayParams under '/pay/weixinpay/params/'; the URL and the signed
        // string share this path.
        String url = prefix + orderId + separator + payNumber;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = url + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(sign);
        getHttpString(view.mContext, ConfigInterFace.Service + url, sign, responseLogoListener);


    }

    /**
     * 机票
     *
     * @param retrievalPost
     */
    private void setCommon(OrderFlightPost retrievalPost) {
        // Mutates the flight order bean so its JSON carries the common fields when it is signed.
        retrievalPost.setToken(token);
        retrievalPost.setTs(nowTimeStr);
        retrievalPost.setAppId(DataBinding.getUUid(view.mContext));
        retrievalPost.setAppType(ConfigInterFace.appType);
        retrievalPost.setAppVersion(VersionName);

    }

    /**
     * 火车
     *
     * @param retrievalPost
     */
    private void setCommonParament(TrainOrderWriteRequest retrievalPost) {
        // Train counterpart of setCommon, used by postOrderTrain.
        retrievalPost.setToken(token);
        retrievalPost.setTs(nowTimeStr);
        retrievalPost.setAppId(DataBinding.getUUid(view.mContext));
        retrievalPost.setAppType(ConfigInterFace.appType);
        retrievalPost.setAppVersion(VersionName);

    }

    /**
     * 酒店
     *
     * @param hodelOrderPostBean
     */
    private void setCommonHotel(HodelOrderPostBean hodelOrderPostBean) {
        // Hotel counterpart, used by addOrder before the bean is serialized.
        hodelOrderPostBean.setToken(token);
        hodelOrderPostBean.setTs(nowTimeStr);
        hodelOrderPostBean.setAppId(DataBinding.getUUid(view.mContext));
        hodelOrderPostBean.setAppType(ConfigInterFace.appType);
        hodelOrderPostBean.setAppVersion(VersionName);

    }
}
