/*
 * Fetches one page of travel applications that can be linked to a reimbursement, signing a GET
 * with the MD5 of the path plus the JSON of the common-parameter bean.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ReimburseSelectTravelModel extends BaseModle {
    private ReimburseSelectTravelFragment view;

    public ReimburseSelectTravelModel(ReimburseSelectTravelFragment view) {
        this.view = view;
    }

    private String sign = "";
    private String token = "";

    /**
     * 获得差旅报销关联的差旅申请单集合
     *
     * @param commonResponseListener
     * @param pageIndex
     * @param pageSize
     */
    public void getTravelApprovalList(CommonResponseLogoListener commonResponseListener, int pageIndex, int pageSize) {
        // Paging is in the path and so inside the signature: page 1 and size 20 give
        // "/corp/reimbursable/travel/approval/list/1/20".
        String deafultPerson = "/corp/reimbursable/travel/approval/list/" + pageIndex + "/" + pageSize;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        AirListBeanString httpairports = new AirListBeanString(DataBinding.getUUid(view.mContext),
                ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = deafultPerson + JsonUtil.bean2json(httpairports);
        // The digest covers that path followed by the JSON of device id, app type, version, token
        // and timestamp, while the URL sent is the service base plus the same path.
        sign = MD5.toMD5String(deafultPerson + JsonUtil.bean2json(httpairports));
        getHttpString(view.mContext, ConfigInterFace.Service + deafultPerson, sign, commonResponseListener);
    }
}
