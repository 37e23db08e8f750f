/*
 * Posts a signed request for the reimbursable order list shown by ImportOrderListPageFragment.
 * importOrderList refreshes the inherited common parameters, reads the saved token and copies
 * token, timestamp, device id, app type and version into the caller's ImportOrderListRequest. It
 * signs "/corp/reimbursable/order/list" followed by that bean's JSON with MD5 before calling
 * postHttpString with the TAG.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ImportOrderListPageFragment;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class ImportOrderListModel extends BaseModle {


    private ImportOrderListPageFragment view;
    /**
     * Both fields are rewritten on every call, so they hold only the last request's values.
     */
    private  String token = "";
    private  String sign = "";

    public ImportOrderListModel(ImportOrderListPageFragment view){
        this.view = view;
    }

    public void importOrderList(String TAG,CommonResponseLogoListener listener,ImportOrderListRequest bean){
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        // Must precede the signing so the hash includes the common fields; the caller's bean is
        // changed in place, so a reused request object keeps the latest token and ts.
        setCommon(bean);
        sign = "/corp/reimbursable/order/list"+JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/corp/reimbursable/order/list"+JsonUtil.bean2jsonnew(bean));
        postHttpString(view.mContext,ConfigInterFace.Service+"/corp/reimbursable/order/list",sign,listener,TAG);
    }

    private void setCommon(ImportOrderListRequest bean){
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
