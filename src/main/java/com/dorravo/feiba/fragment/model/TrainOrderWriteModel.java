/*
 * Requests data for a train order form and submits the order. GET calls fetch a session refresh,
 * auditing and SMS default persons, cost centres, departments, train policy reasons, insurances, a
 * TMC phone number and train info; POST calls run the policy check, approval submission and order
 * creation. Every method follows the same steps: call getCommonPar with the fragment's context,
 * read the stored token, build a signing bean from app id, app type, version, token and timestamp,
 * MD5 the endpoint path plus that bean's JSON into sign, then pass the full URL and sign to the
 * inherited GET or POST helper with the caller's listener. token and sign are shared fields that
 * each call overwrites, so they only hold the values of the most recent request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.PolicCheckSignString;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TrainOrderWriteModel extends BaseModle
{

    /**
     * Fragment whose mContext feeds every call: the shared preferences lookup, the app id from
     * DataBinding.getUUid and the HTTP helpers. It must be set before any request method runs.
     */
    public TrainOrderWriteFragment view;
    /**
     * Signature of the last request built. It is overwritten on every call and handed straight to
     * the HTTP helper.
     */
    public String sign = "";
    /**
     * Token re-read from shared preferences on every call instead of cached, so a token saved
     * after login or a session refresh is used by the next request.
     */
    public String token = "";

    public TrainOrderWriteModel(TrainOrderWriteFragment targetFragment)
    {
        this.view = targetFragment;
    }

    /**
     * Only the path is hashed, not the full URL: the ConfigInterFace.Service prefix stays out of
     * the signed text, so a different service base gives the same sign for the same path and bean.
     */
    public void sessionUpdate(CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/auth/refresh/session";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // getCommonPar has just run, so the inherited VersionName and nowTimeStr read here are
        // whatever it left. The same timestamp goes into the signed bean for this request.
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/auth/refresh/session" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/auth/refresh/session" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getUserListInfo(CommonResponseLogoListener listener, String userId)
    {
        String url = ConfigInterFace.Service + "/corp/auditing/default/person/" + userId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        // userId is appended unchanged to both the URL and the signed path. For example, userId
        // "42" gives the signed prefix "/corp/auditing/default/person/42". A null userId becomes
        // the text "null" in both, so URL and sign still agree.
        sign = "/corp/auditing/default/person/" + userId + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/corp/auditing/default/person/" + userId + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    /**
     * The posted body is the caller's json string. The signature is taken over request, serialized
     * with bean2jsonnew after the common fields are filled in. Nothing here ties the two together.
     */
    public void addOrderTrain(String json, CommonResponseLogoListener listener, SubmitApprovalRequest request)
    {
        String url = ConfigInterFace.Service + "/corp/auditing/order/submit";
        getCommonPar(view.mContext);
        // The token must be read before setCommonParament, which copies this field into the
        // request. Swapping the lines would sign the token left by the previous call.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(request);
        sign = "/corp/auditing/order/submit" + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String("/corp/auditing/order/submit" + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    /**
     * Same flow as addOrderTrain, but for /train/order/create. Overload resolution on the request
     * type picks the matching setCommonParament.
     */
    public void postOrderTrain(String json, CommonResponseLogoListener listener, TrainOrderWriteRequest request)
    {
        String url = ConfigInterFace.Service + "/train/order/create";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(request);
        sign = "/train/order/create" + JsonUtil.bean2jsonnew(request);
        sign = MD5.toMD5String("/train/order/create" + JsonUtil.bean2jsonnew(request));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    public void getTrainInfo(CommonResponseLogoListener listener, String trainCode, String departureDate, String departureCity, String arrivalCity)
    {
        // The four values are joined unencoded in the same order for the URL and the signed path.
        // For example, arguments A, B, C, D give "/train/info/A/B/C/D" in both.
        String url = ConfigInterFace.Service + "/train/info/" + trainCode + "/" + departureDate + "/" + departureCity + "/" + arrivalCity;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/train/info/" + trainCode + "/" + departureDate + "/" + departureCity + "/" + arrivalCity + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/train/info/" + trainCode + "/" + departureDate + "/" + departureCity + "/" + arrivalCity + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getCostCenterList(CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/user/cost/center";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/cost/center" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/user/cost/center" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getDepartmentList(CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/user/department/list";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/user/department/list" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/user/department/list" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getReasonList(CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/passenger/policy/reason/train";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/passenger/policy/reason/train" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/passenger/policy/reason/train" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void policyTrain(String json, CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/passenger/policy/check/train";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // This POST signs a PolicCheckSignString instead of the posted json. Its argument order
        // differs from AirListBeanString: version comes before app type, and the timestamp and
        // token come last. Two empty strings are passed as they are.
        PolicCheckSignString tempBean = new PolicCheckSignString(DataBinding.getUUid(view.mContext), VersionName, ConfigInterFace.appType, "", "", nowTimeStr, token);
        sign = "/passenger/policy/check/train" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/passenger/policy/check/train" + JsonUtil.bean2json(tempBean));
        postHttpString(view.mContext, url, sign, listener, json);
    }

    public void getInsurance(CommonResponseLogoListener listener)
    {
        String url = ConfigInterFace.Service + "/insurances/2";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/insurances/2" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/insurances/2" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getTmcTel(CommonResponseLogoListener listener)
    {
        // The same request is built in TrainRefundConfirmModel and TrainRefundEndordeDetailModel,
        // so any change to this signing step must be repeated in each copy.
        String url = ConfigInterFace.Service + "/app/tmc/work/tel";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }

    public void getDefaultPerson(CommonResponseLogoListener listener, String userId)
    {
        // Same shape as getUserListInfo, but under /order/sms/default/person/. userId again goes
        // unchanged into both the URL and the signed path.
        String url = ConfigInterFace.Service + "/order/sms/default/person/" + userId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString tempBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/order/sms/default/person/" + userId + JsonUtil.bean2json(tempBean);
        sign = MD5.toMD5String("/order/sms/default/person/" + userId + JsonUtil.bean2json(tempBean));
        getHttpString(view.mContext, url, sign, listener);
    }


    //提交订单单 公共属性
    private void setCommonParament(TrainOrderWriteRequest request)
    {
        // Changes the caller's request in place, so the object passed to postOrderTrain still
        // holds these values afterwards. The app id is fetched again here through getUUid, as the
        // GET methods do.
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }

    //提交审批 公共属性
    private void setCommonParament(SubmitApprovalRequest request)
    {
        // Writes the same five fields as the TrainOrderWriteRequest overload. A field added to one
        // overload must be added to the other, or the two POST calls will sign different sets of
        // common values.
        request.setToken(token);
        request.setTs(nowTimeStr);
        request.setAppId(DataBinding.getUUid(view.mContext));
        request.setAppType(ConfigInterFace.appType);
        request.setAppVersion(VersionName);
    }
}
