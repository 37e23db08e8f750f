/*
 * Signs and sends the refund/change detail query and the service phone lookup for the
 * refund-and-endorse detail fragment. Both read the token from shared preferences after
 * getCommonPar. The detail query fills the caller's ChangeAirlistRequest with the common fields
 * and hashes its JSON, while the phone lookup hashes an AirListBeanString and sends a GET.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.RefundEndorseDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class RefundEndorseDetailModel extends BaseModle {
    public RefundEndorseDetailFragment view;
    /**
     * Both fields are public and overwritten by every call, so they hold only the latest request's
     * signature and token.
     */
    public String sign = "";
    public String token = "";

    public RefundEndorseDetailModel(RefundEndorseDetailFragment view) {
        this.view = view;
    }

    /**
     * 机票退改签详情查询
     *
     * @param tag
     * @param commonResponseListener
     * @param changeAirlistRequest
     */
    public void postRefundChangeDetail(String tag, CommonResponseLogoListener commonResponseListener, ChangeAirlistRequest changeAirlistRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Runs after the token read so the bean carries this call's token; the MD5 then covers the
        // path followed by the filled bean's JSON.
        setCommonParament(changeAirlistRequest);
        sign = "/search/flight/refund/change/detail" + JsonUtil.bean2jsonnew(changeAirlistRequest);
        sign = MD5.toMD5String("/search/flight/refund/change/detail" + JsonUtil.bean2jsonnew(changeAirlistRequest));
        postHttpString(view.mContext, ConfigInterFace.Service + "/search/flight/refund/change/detail", sign, commonResponseListener, tag);
    }
    /**
     * @功能描述 : TMC客服电话
     */
    public void getTmcTel(CommonResponseLogoListener commonResponseListener) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = "/app/tmc/work/tel" + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String("/app/tmc/work/tel" + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + "/app/tmc/work/tel", sign, commonResponseListener);
    }
    /**
     * Same five-field stamping as the refund model's helper, changing the caller's bean in place.
     */
    private void setCommonParament(ChangeAirlistRequest changeAirlistRequest) {
        changeAirlistRequest.setToken(token);
        changeAirlistRequest.setTs(nowTimeStr);
        changeAirlistRequest.setAppId(DataBinding.getUUid(view.mContext));
        changeAirlistRequest.setAppType(ConfigInterFace.appType);
        changeAirlistRequest.setAppVersion(VersionName);
    }
}
