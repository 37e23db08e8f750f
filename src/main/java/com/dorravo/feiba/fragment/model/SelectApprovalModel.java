/*
 * Requests the default auditing person record for a given user id with one signed GET request. It
 * calls getCommonPar, reads the stored token, signs the MD5 of the path plus the common-parameter
 * JSON, and passes the signature and listener to getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

/**
 * description:根据审批人
 */
public class SelectApprovalModel extends BaseModle {
    /**
     * Public, so other code can reach the fragment; its mContext is needed by every step of the
     * request.
     */
    public SelectApprovalFragment view;

    public SelectApprovalModel(SelectApprovalFragment listsFragment) {
        view = listsFragment;
    }

    /**
     * Overwritten with the stored token on each call; readable from outside because it is public.
     */
    public String token = "";


    public String sign = "";

    public void getUserListInfo(CommonResponseLogoListener commonResponseLogoListener, String userId) {
        // userId is appended as given, e.g. "7" gives /corp/auditing/default/person/7.
        String httpflights = "/corp/auditing/default/person/" + userId;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = httpflights + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(httpflights + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + httpflights,
                sign, commonResponseLogoListener);
    }
}
