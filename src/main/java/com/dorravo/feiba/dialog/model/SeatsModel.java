/*
 * Supplies the fixed option lists for the seats dialog and requests the policy reason list from
 * the server. Both option builders return a new list on each call. The reason request signs its
 * path plus a JSON header bean with MD5 and hands the reply to the caller's listener.
 */
package com.dorravo.feiba.dialog.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class SeatsModel extends BaseModle {
    public SeatsDialog view;

    String sign="";


    public SeatsModel(SeatsDialog view) {
        this.view = view;

    }


    /**
     * Five delivery options in display order; each call builds a new list, so a caller may change
     * it without affecting later calls.
     */
    public List<SeatsRespone.DataBean> initData() {
        SeatsRespone model = new SeatsRespone();
        List<SeatsRespone.DataBean> datas = new ArrayList<>();
        datas.add(new SeatsRespone.DataBean("不需要配送"));
        datas.add(new SeatsRespone.DataBean("快递"));
        datas.add(new SeatsRespone.DataBean("机场自取"));
        datas.add(new SeatsRespone.DataBean("票务公司自取"));
        datas.add(new SeatsRespone.DataBean("企业统一配送"));
        model.setData(datas);
        return datas;
    }
    /**
     * Six reason labels in display order, the last being the catch-all entry.
     */
    public List<SeatsRespone.DataBean> initDataPolicReult() {
        SeatsRespone model = new SeatsRespone();
        List<SeatsRespone.DataBean> datas = new ArrayList<>();
        datas.add(new SeatsRespone.DataBean("陪同领导或客户"));
        datas.add(new SeatsRespone.DataBean("机场选择"));
        datas.add(new SeatsRespone.DataBean("航空公司偏好"));
        datas.add(new SeatsRespone.DataBean("改签或退票因素"));
        datas.add(new SeatsRespone.DataBean("起飞或到达时间不合适"));
        datas.add(new SeatsRespone.DataBean("其他"));

        model.setData(datas);
        return datas;
    }

    public void getReasonList(CommonResponseLogoListener listener) {
        // getCommonPar runs first, before the inherited VersionName and nowTimeStr are read. token
        // is the stored user value under the key "token".
        getCommonPar(view.context);
        token = SharedPreferencesUtils.getUserLogoData(view.context,
                "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.context), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        //接口加密
        sign = "/passenger/policy/reason" + JsonUtil.bean2json(airListBeanString);
        // The fixed path is written twice, once in the signed text and once in the URL, so change
        // both together.
        sign = MD5.toMD5String("/passenger/policy/reason" + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.context, ConfigInterFace.Service + "/passenger/policy/reason", sign, listener);
    }



}
