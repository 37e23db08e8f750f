/*
 * Loads one trip record by id with a signed GET. It loads the shared parameters, reads the stored
 * token, serialises an AirListBeanString, and sends the MD5 of path plus JSON with the request.
 * The reply is delivered only through the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class TripDetailModel extends BaseModle {

    private TripDetailFragment view;

    public TripDetailModel(TripDetailFragment view){
        this.view = view;
    }
    /**
     * Both fields are reset on each getRouteDetail call and are read nowhere else in the class.
     */
    private String token = "";
    private String sign = "";

    /**
     * id is appended without encoding, and the single methods string feeds both the signature and
     * the URL, so the two cannot drift apart. For example, id 42 signs and requests
     * /user/route/detail/42.
     */
    public void getRouteDetail(CommonResponseLogoListener listener, String id){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString model = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        String methods = "/user/route/detail/" + id;
        sign = methods + JsonUtil.bean2json(model);
        sign = MD5.toMD5String(methods + JsonUtil.bean2json(model));
        getHttpString(view.mContext, ConfigInterFace.Service + methods, sign,listener);
    }
}
