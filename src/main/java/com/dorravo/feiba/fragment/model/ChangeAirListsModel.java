/*
 * Drives the flight-change list screen through network calls and a date strip. changeOrderPost and
 * getList stamp the caller's request bean with common parameters, sign the path plus JSON, and
 * post through postHttpString. initData builds the strip of selectable dates around a target day
 * with getSevendateNew, which turns each day offset into a DataLists entry via dataLists.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeOrderBeanString;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 改签航班列表页
 */
public class ChangeAirListsModel extends BaseModle {
    private ChangeAirlistFrament view;

    public ChangeAirListsModel(ChangeAirlistFrament viewIn) {
        view = viewIn;
    }
    String sign = "";
    String token = "";

    /**
     * Submits the change order; setCommonParament runs after the token read so that the signed
     * JSON includes it.
     */
    public void changeOrderPost(String type, CommonResponseLogoListener listener, ChangeOrderBeanString bean) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommonParament(bean);
        sign = "/order/flight/change" + JsonUtil.bean2jsonnew(bean);
        sign = MD5.toMD5String("/order/flight/change" + JsonUtil.bean2jsonnew(bean));//生成签名
        String url = ConfigInterFace.Service + "/order/flight/change";
        postHttpString(view.mContext, url, sign, listener, type);
    }

    private void setCommonParament(ChangeOrderBeanString bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
    /**
     * Searches change flights with the same order of steps as changeOrderPost, but stamps the
     * request with setCommon for the ChangeAirlistRequest type.
     */
    public void getList(String type, CommonResponseLogoListener listener, ChangeAirlistRequest bean) {
        getCommonPar(view.mContext);// 获取公共参数
        token = SharedPreferencesUtils.getUserLogoData(view.mContext, "token");
        setCommon(bean);
            sign =  "/search/change/flight/list" + JsonUtil.bean2jsonnew(bean);
            sign = MD5.toMD5String("/search/change/flight/list" + JsonUtil.bean2jsonnew(bean));//生成签名
        String url = ConfigInterFace.Service + "/search/change/flight/list";
        postHttpString(view.mContext, url, sign, listener, type);
    }

    /**
     * Delegates to getSevendateNew with no further processing.
     */
    public List<DataLists> initData(String day) {
        List<DataLists> list = getSevendateNew(day);
        return list;
    }

    /**
     * Counts whole days from today to day, both parsed as yyyy-MM-dd. If day is more than 7 days
     * out, the strip starts 7 days before it and has 16 entries: a day 10 days ahead gives offsets
     * 3 to 18 and sits at index 7. Otherwise, including past days, 15 entries from today are
     * returned. A parse failure is logged and yields an empty list.
     */
    public List<DataLists> getSevendateNew(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<DataLists> list = new ArrayList<>();
        try {
            long starttime;
            long endtime;
            String startday;
            endtime = format.parse(day).getTime();
            startday = TimeUtil.getNowDate();
            starttime = format.parse(startday).getTime();
            // Integer division drops partial days. The value goes through String and parseInt, so
            // a difference outside the int range throws and lands in the catch.
            int number = Integer.parseInt(String.valueOf((endtime - starttime) / (1000 * 60 * 60 * 24)));
            if (number > 7) {
                number = number - 7;//数值差的天数
                int sum = number + 16;// 要输出的天数
                for (int i = number; i < sum; i++) {
                    list.add(dataLists(i));
                }
            } else {
                for (int i = 0; i < 15; i++) {
                    list.add(dataLists(i));
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        return list;
    }
    /**
     * Builds the entry n days from now: full date, weekday from DateUtils.getWeek, and a short day
     * label. The label is "今" when the date equals TimeUtil.getNowDate(); otherwise it is the day
     * of month with a leading zero dropped, so "05" becomes "5" while "15" stays.
     */
    private DataLists dataLists(int n) {
        DataLists mdatalist = new DataLists();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatss = new SimpleDateFormat("dd");
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, n);
        String week = DateUtils.getWeek(format.format(instance.getTime()));
        mdatalist.setDataall(format.format(instance.getTime()));
        mdatalist.setDatasweek(week);
        if (format.format(instance.getTime()).equals(TimeUtil.getNowDate())) {
            mdatalist.setDatasday("今");
        } else {
            if (formatss.format(instance.getTime()).substring(0, 1).contains("0")) {
                mdatalist.setDatasday(formatss.format(instance.getTime()).substring(1, formatss.format(instance.getTime()).length()));
            } else {
                mdatalist.setDatasday(formatss.format(instance.getTime()));
            }
        }
        return mdatalist;
    }

    /**
     * Sets the same five fields as setCommonParament, for the ChangeAirlistRequest type used by
     * getList.
     */
    private void setCommon(ChangeAirlistRequest bean) {
        bean.setToken(token);
        bean.setTs(nowTimeStr);
        bean.setAppId(DataBinding.getUUid(view.mContext));
        bean.setAppType(ConfigInterFace.appType);
        bean.setAppVersion(VersionName);
    }
}
