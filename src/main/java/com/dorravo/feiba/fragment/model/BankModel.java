/*
 * Fetches the issuing-bank list for BankFragment: getIssuingBank signs the fixed path
 * "/app/issuing/bank" together with the JSON of a common-parameter bean, then passes that
 * signature and the full URL to the inherited getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.BankFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class BankModel extends BaseModle {
    private BankFragment view;

    public BankModel(BankFragment viewIn) {
        view = viewIn;
    }
    private String sign="";
    private String token="";
    public void getIssuingBank(CommonResponseLogoListener listener){
        // Runs before the inherited VersionName and nowTimeStr are read into the bean below.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");

        AirListBeanString airListBean = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName,token,nowTimeStr);
        sign = "/app/issuing/bank"+ JsonUtil.bean2json(airListBean);
        sign = MD5.toMD5String("/app/issuing/bank"+JsonUtil.bean2json(airListBean));//生成签名
        // The signature covers only the path and the bean JSON; the ConfigInterFace.Service prefix
        // is added to the URL but is not part of what is signed.
        String url = ConfigInterFace.Service + "/app/issuing/bank";
        getHttpString(view.mContext, url, sign, listener);
    }
}
