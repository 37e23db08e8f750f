/*
 * Provides the delivery-address screen with a fixed sample list, a signed address-list GET and a
 * signed address DELETE. Each request loads the common parameters and reads the saved token. It
 * hashes the final path plus the AirListBeanString JSON with MD5, then sends it through the
 * BaseModle helpers with the listener.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ShipAddressFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

/***
 * 配送地址
 */
public class ShipAddressModel extends BaseModle {
    private ShipAddressFrament view;
    String sign="";
    String token="";
    public ShipAddressModel(ShipAddressFrament view){
        this.view = view;
    }


    /*模拟数据*/
    public   List<SeatsRespone.DataBean>  initData() {
       // Returns a new list of three fixed name entries; the SeatsRespone holding it is never
       // returned.
       SeatsRespone respone=new SeatsRespone();
       List<SeatsRespone.DataBean> beepList=new ArrayList<>();
        SeatsRespone.DataBean beep1=new SeatsRespone.DataBean("张三");
        beepList.add(beep1);
        beep1=new SeatsRespone.DataBean("李四");
        beepList.add(beep1);
        beep1=new SeatsRespone.DataBean("小明");
        beepList.add(beep1);
        respone.setData(beepList);
        return beepList;
    }

    /*地址列表*/
    public void listAddress(CommonResponseLogoListener listener,int type) {
        String Resurl;
        // A type of 1 selects "/passenger/corp/express"; any other value, including 0 or a
        // negative, falls through to "/user/address/list".
        if (type==1){
            Resurl = "/passenger/corp/express";
        }else {
            Resurl = "/user/address/list";
        }

        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }


    /*删除地址*/
    public void deleteAddress(CommonResponseLogoListener listener,String id) {
        // The id is joined into the path before signing, so the sign covers it. For example, id
        // "12" gives "/user/address/12" both in the hashed text and after ConfigInterFace.Service
        // in the URL. A null id becomes "null" in both.
        String Resurl = "/user/address/"+id;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        // Uses getdeleteString rather than getHttpString, so this request goes out as a delete.
        getdeleteString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }
}
