/*
 * Loads the invoice list for InvoiceInfoFragment through a signed GET. getInvoiceList refreshes
 * the common parameters, reads the saved token and packs device id, app type, version, token and
 * timestamp into an AirListBeanString. It sends the MD5 of "/corp/invoice/list" plus that bean's
 * JSON as the sign, together with the full service URL.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InvoiceInfoFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InvoiceInfoModel extends BaseModle {
    private InvoiceInfoFragment view;
    private  String token = "";
    private  String sign = "";

    public InvoiceInfoModel(InvoiceInfoFragment view){
        this.view = view;
    }

    public void getInvoiceList(CommonResponseLogoListener listener){
        // Runs first, before the inherited nowTimeStr and VersionName are copied into the bean.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString com = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = "/corp/invoice/list"+JsonUtil.bean2json(com);
        sign = MD5.toMD5String("/corp/invoice/list"+JsonUtil.bean2json(com));
        getHttpString(view.mContext, ConfigInterFace.Service+"/corp/invoice/list",sign,listener);
    }
}
