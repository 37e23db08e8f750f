/*
 * Supplies data for the add-passenger form: it builds the list of travel document types shown in
 * the picker and requests a person's ID card details from the server. The request path is built
 * from the document type and code. It is signed with an MD5 digest of that path plus a JSON header
 * bean, then sent through the inherited getHttpString. The reply reaches the caller only through
 * the listener passed in.
 */
package com.dorravo.feiba.dialog.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.AddPersonPopResponse;
import com.dorravo.feiba.fragment.AddPersonFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class AddPersonPopModel extends BaseModle {

    private AddPersonFragment view;

    private String sign = "";
    private String token = "";

    public AddPersonPopModel(AddPersonFragment view) {
        this.view = view;
    }


    /**
     * type and code are placed straight into the path, so type 1 and code X give /user/idcard/1/X.
     * The same urlPar string is both signed and requested, so keep the signed path and the
     * requested path identical.
     */
    public void getIdcard(CommonResponseLogoListener listener,
                          String type, String code) {
        String urlPar = "";
        urlPar = "/user/idcard/" + type + "/" + code;
        // getCommonPar runs first, before the inherited VersionName and nowTimeStr are read into
        // the header bean.
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,
                "token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        //接口加密
        sign = urlPar + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(urlPar + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + urlPar,
                sign, listener);
    }

    /**
     * Entries appear in the order added, and each pairs a label with its code from the comment
     * below. When the stored OrderWrite value is "2", codes 3 and 6 are left out, giving seven
     * entries instead of nine.
     */
    public List<AddPersonPopResponse.DataBean> initData() {
        AddPersonPopResponse model = new AddPersonPopResponse();
        List<AddPersonPopResponse.DataBean> datas = new ArrayList<>();
        //1-保险中身份证；2-保险中护照；3-保险中军官证 4-保险中港澳通行证；5-保险中台湾居民来往大陆通行证 6-其他
        // 7-保险中港澳台居民居住证; 8-保险中外国人永久居留身份证 9-保险中港澳居民来往内地通行证
        datas.add(new AddPersonPopResponse.DataBean("身份证", "1"));
        datas.add(new AddPersonPopResponse.DataBean("护照", "2"));
        if (!SharedPreferencesUtils.getOrderData(view.mContext,
                "OrderWrite").equals("2")) {
            datas.add(new AddPersonPopResponse.DataBean("军官证", "3"));
        }
        datas.add(new AddPersonPopResponse.DataBean("港澳通行证", "4"));
        datas.add(new AddPersonPopResponse.DataBean("台湾居民来往大陆通行证", "5"));
        datas.add(new AddPersonPopResponse.DataBean("港澳台居民居住证", "7"));
        datas.add(new AddPersonPopResponse.DataBean("外国人永久居留身份证", "8"));
        datas.add(new AddPersonPopResponse.DataBean("港澳居民来往内地通行证", "9"));
        if (!SharedPreferencesUtils.getOrderData(view.mContext,
                "OrderWrite").equals("2")) {
            datas.add(new AddPersonPopResponse.DataBean("其他", "6"));
        }
        model.setData(datas);
        return datas;
    }

}
