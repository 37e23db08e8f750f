/*
 * Fetches one page of international flight applications for InternationOrderListFragment with a
 * signed GET. getList puts page and size into the path and builds a common-parameter bean holding
 * the device id, app type, version, saved token and timestamp. It then MD5-hashes the path plus
 * that bean's JSON.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

public class InternationOrderListModel extends BaseModle {
    public InternationOrderListFragment view;
    public String sign ="",token = "";

    public InternationOrderListModel(InternationOrderListFragment view){
        this.view = view;
    }

    public void getList(CommonResponseLogoListener listener,int page,int size){
        // The page values are part of the signed string; for page 2 and size 20 it hashes
        // "/flight/intl/apply/list/2/20" followed by the JSON.
        String url = "/flight/intl/apply/list/"+page+"/"+size;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString bean = new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign = url+JsonUtil.bean2json(bean);
        sign = MD5.toMD5String(url+JsonUtil.bean2json(bean));
        getHttpString(view.mContext, ConfigInterFace.Service+"/flight/intl/apply/list/"+page+"/"+size,sign,listener);
    }
}
