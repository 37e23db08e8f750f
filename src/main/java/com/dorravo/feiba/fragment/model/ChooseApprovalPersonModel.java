/*
 * Sends three signed POST requests for approval data: the people who can approve, the approval
 * list, and the filter (screen) data. Each loads the token and stamps the common fields onto the
 * caller's UserAuditListRequest. It then signs the request path plus that bean's JSON with
 * MD5.toMD5String and hands the URL, hash and the caller's code to postHttpString. All three take
 * the same bean type, so one instance can be sent to several endpoints, re-stamped each time.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ChooseApprovalPersonModel extends BaseModle {

    public ChooseApprovalPersonFragment view;
    /**
     * Public and overwritten by every call. setCommon reads token, so it is set before the bean is
     * stamped.
     */
    public String sign = "", token = "";

    public ChooseApprovalPersonModel(ChooseApprovalPersonFragment view) {
        this.view = view;
    }


    /**
     * 获取可审批人列表
     *
     * @param code
     * @param click
     * @param userAuditListRequest
     */
    public void getUserAuditPersonList(String code, CommonResponseLogoListener click, UserAuditListRequest userAuditListRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userAuditListRequest);
        // The signed path equals the one appended to ConfigInterFace.Service below, here
        // '/user/audit/person/list' on both.
        sign = "/user/audit/person/list" + JsonUtil.bean2jsonnew(userAuditListRequest);
        sign = "/user/audit/person/list" + JsonUtil.bean2jsonnew(userAuditListRequest);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/user/audit/person/list", sign, click, code);
    }

    /**
     * 获取审批列表数据调用接口
     * @param code
     * @param click
     * @param userAuditListRequest
     */
    public void getUserAuditList(String code, CommonResponseLogoListener click, UserAuditListRequest userAuditListRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userAuditListRequest);
        // Hashes '/user/audit/list' plus the stamped bean's JSON; the URL below uses the same
        // path.
        sign = "/user/audit/list" + JsonUtil.bean2jsonnew(userAuditListRequest);
        sign = "/user/audit/list" + JsonUtil.bean2jsonnew(userAuditListRequest);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/user/audit/list", sign, click, code);
    }


    /**
     * 获取筛选数据
     *
     * @param code
     * @param click
     * @param userAuditListRequest
     */
    public void getUserAuditScreenList(String code, CommonResponseLogoListener click, UserAuditListRequest userAuditListRequest) {
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(userAuditListRequest);
        // Only the path differs from the other two methods; the bean and common fields are handled
        // the same way.
        sign = "/user/audit/screen/list" + JsonUtil.bean2jsonnew(userAuditListRequest);
        sign = "/user/audit/screen/list" + JsonUtil.bean2jsonnew(userAuditListRequest);
        sign = MD5.toMD5String(sign);
        postHttpString(view.mContext, ConfigInterFace.Service + "/user/audit/screen/list", sign, click, code);
    }

    /**
     * 设置公共参数
     *
     * @param retrievalPost
     */
    private void setCommon(UserAuditListRequest retrievalPost) {
        // Mutates the caller's bean, and the values stay on it after the call returns.
        retrievalPost.setToken(token);
        retrievalPost.setTs(nowTimeStr);
        retrievalPost.setAppId(DataBinding.getUUid(view.mContext));
        retrievalPost.setAppType(ConfigInterFace.appType);
        retrievalPost.setAppVersion(VersionName);
    }
}
