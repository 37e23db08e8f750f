/*
 * Supplies the passenger pager with two fixed in-memory lists and two signed GET requests for
 * employee and passenger lists. The list builders return a new ArrayList on every call. Each
 * request method first loads the common parameters and reads the token from preferences. It then
 * hashes the path plus the AirListBeanString JSON with MD5 and sends the result through
 * getHttpString with the full service URL. The sign and token fields are overwritten on every
 * request.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.SelectPassPagerFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectPassPagerModel extends BaseModle {
    private SelectPassPagerFragment view;
    String sign="";
    String token="";
    public SelectPassPagerModel(SelectPassPagerFragment view){
        this.view = view;
    }
    /*座位请求*/
    public   List<SeatsRespone.DataBean>   initData() {
        // A SeatsRespone is filled with the list but never returned; only the three-entry list A,
        // L, Z is returned, in that order.
        SeatsRespone respone=new SeatsRespone();
        List<SeatsRespone.DataBean> beepList=new ArrayList<>();
        SeatsRespone.DataBean beep1=new SeatsRespone.DataBean("A");
        beepList.add(beep1);
        beep1=new SeatsRespone.DataBean("L");
        beepList.add(beep1);
        beep1=new SeatsRespone.DataBean("Z");
        beepList.add(beep1);
        respone.setData(beepList);
        return beepList;
    }
    /*访问联系人*/
    public   List<SeatsRespone.DataBean>  initDataTwo() {
        // Same shape as initData, with three fixed name entries; callers get a fresh mutable list
        // each time.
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


    /*常旅客*/
    public void listPassengerEmplist(CommonResponseLogoListener listener) {
        String Resurl = "/user/emplist";
        getCommonPar(view.mContext);
        // The token is read again from preferences on every call rather than kept from an earlier
        // request.
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }
    /*乘机人*/
    public void listPassenger(CommonResponseLogoListener listener) {
        // Differs from listPassengerEmplist only in the path, so the signed text differs too:
        // "/user/passenger/list" followed by the bean JSON.
        String Resurl = "/user/passenger/list";
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token,nowTimeStr);
        sign = Resurl+JsonUtil.bean2json(airListString);
        sign = MD5.toMD5String(Resurl+JsonUtil.bean2json(airListString));
        getHttpString(view.mContext, ConfigInterFace.Service + Resurl, sign, listener);
    }
}
