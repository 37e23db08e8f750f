/*
 * Builds and sends the signed POST that fetches room prices for a hotel detail request on behalf
 * of HotelRoomPriceFragment. getRoomPriceData reads the saved token and stamps the caller's bean
 * through setCommon with token, timestamp, device id, app type and version. It then hashes the
 * endpoint path plus the bean's JSON with MD5 and passes the URL and that sign to the inherited
 * postHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.HotelRoomPriceFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class HotelRoomPriceModel extends BaseModle {

    public String sign = "", token = "";
    private HotelRoomPriceFragment view;

    public HotelRoomPriceModel(HotelRoomPriceFragment view) {
        this.view = view;
    }

    public void getRoomPriceData(String TAG, CommonResponseLogoListener listener, HotelDetailsRequest bean) {
        String url = ConfigInterFace.Service + "/hotel/detail";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        // Fills the bean before serialization so the sign covers the token, timestamp and app
        // fields; moving this after the MD5 step would hash the unfilled bean.
        setCommon(bean);
        sign = "/hotel/detail" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/hotel/detail" + JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext, url, sign, listener, TAG);
    }

    private void setCommon(HotelDetailsRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }

}
