/*
 * Supplies the options for the flight filter screen: fixed local lists of time ranges, cabin
 * classes, airports and airlines, plus a signed GET request that fetches the airline list from the
 * server. The request follows the shared pattern: getCommonPar, stored token, MD5 of the path plus
 * the JSON of an AirListBeanString, then getHttpString.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;

import java.util.ArrayList;
import java.util.List;

public class SelectModel extends BaseModle {
    private SelectFragment view;

    public SelectModel(SelectFragment view) {
        this.view = view;
    }

    /*时间*/
    private List<AirLineList> timeList = new ArrayList<>();
    /*航空公司*/
    private List<AirLineList> airList = new ArrayList<>();
    /*航空公司*/
    private List<AirLineList> companyList = new ArrayList<>();
    /*仓位*/
    private List<AirLineList> seatList = new ArrayList<>();
    String sign="",token="";

    /**
     * Returns the field list itself; initTimeDate builds a separate local list and does not fill
     * it.
     */
    public List<AirLineList> getTimeList() {
        return timeList;
    }

    public List<AirLineList> getAirList() {
        return airList;
    }

    public List<AirLineList> getSeatList() {
        return seatList;
    }

    public List<AirLineList> getCompanyList() {
        return companyList;
    }

    /**
     * Each call returns a new list: no limit, then four six-hour ranges with empty codes.
     */
    public List<AirLineList> initTimeDate() {
        List<AirLineList> timeList = new ArrayList<>();
        timeList.add(new AirLineList("", "不限"));
        timeList.add(new AirLineList("", "00:00-06:00"));
        timeList.add(new AirLineList("", "06:00-12:00"));
        timeList.add(new AirLineList("", "12:00-18:00"));
        timeList.add(new AirLineList("", "18:00-24:00"));
        return timeList;
    }

    /**
     * Three cabin options with empty codes, the first being no limit.
     */
    public List<AirLineList> initSeatDate() {
        List<AirLineList> seatList = new ArrayList<>();
        seatList.add(new AirLineList("", "不限"));
        seatList.add(new AirLineList("", "经济舱"));
        seatList.add(new AirLineList("", "公务/头等舱"));
        return seatList;
    }

    /*机场*/
    private List<AirLineList> airportList;

    /*初始化固定的机场列表*/
    public List<AirLineList> initAirDate() {
        // Replaced on each call, so getAirportList returns null until initAirDate has run once.
        airportList = new ArrayList<>();
        airportList.add(new AirLineList("", "不限"));
        airportList.add(new AirLineList("", "南苑"));
        airportList.add(new AirLineList("", "首都"));
        airportList.add(new AirLineList("", "不限"));
        airportList.add(new AirLineList("", "虹桥"));
        airportList.add(new AirLineList("", "浦东"));
        return airportList;
    }

    /**
     * Returns the list stored by the last initAirDate call, or null before it.
     */
    public List<AirLineList> getAirportList() {
        return airportList;
    }

    /**
     * Builds a new local list with a no-limit option and five airline names; it does not fill the
     * companyList field.
     */
    public List<AirLineList> initCompanyDate() {
        List<AirLineList> companyList = new ArrayList<>();
        companyList.add(new AirLineList("", "不限"));
        companyList.add(new AirLineList("", "国航"));
        companyList.add(new AirLineList("", "南航"));
        companyList.add(new AirLineList("", "东航"));
        companyList.add(new AirLineList("", "海航"));
        companyList.add(new AirLineList("", "厦航"));
        return companyList;

    }
    /*获取航空公司列表*/
    public void getAirLineList(CommonResponseLogoListener commonResponseLogoListener) {
        // Takes no parameters, so the signature depends only on the fixed path and the common
        // fields.
        String httpflights="/app/airline";
        getCommonPar(view.mContext);
        token= SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBeanString=new AirListBeanString(DataBinding.getUUid(view.mContext),ConfigInterFace.appType,VersionName,token,nowTimeStr);
        sign=httpflights+JsonUtil.bean2json(airListBeanString);
        sign=MD5.toMD5String(httpflights+JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service+"/app/airline",
                sign, commonResponseLogoListener);
    }

}
