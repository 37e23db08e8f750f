/*
 * Fetches one page of travel reimbursements filtered by status, signing a GET with the MD5 of the
 * path plus the JSON of the common-parameter bean.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ReimbursePagerModel extends BaseModle {
    private ReimbursPagerFragment view;

    public ReimbursePagerModel(ReimbursPagerFragment view) {
        this.view = view;
    }

    private String sign = "";
    private String token = "";

    /**
     * 查询差旅报销列表
     *
     * @param commonResponseListener
     * @param status
     * @param pageIndex
     * @param pageSize
     */
    public void getReimburseList(CommonResponseLogoListener commonResponseListener, int status, int pageIndex, int pageSize) {
        // The filters live in the path, so they are signed: status 1, page 2 and size 10 give
        // "/corp/reimbursable/list/1/2/10". Negative values are concatenated as they are.
        String deafultPerson = "/corp/reimbursable/list/" + status + "/" + pageIndex + "/" + pageSize;
        getCommonPar(view.mContext);
        // Read after getCommonPar and before the bean is built, so the bean carries this call's
        // token and timestamp.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = deafultPerson + JsonUtil.bean2json(httpairports);
        sign = MD5.toMD5String(deafultPerson + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + deafultPerson, sign, commonResponseListener);
    }
}
