/*
 * Requests the one-way flight list for a route and day, and builds the local data for the date
 * strip and the departure-time filter. Both list requests follow the shared pattern: getCommonPar,
 * read the stored token, sign the MD5 of the relative path plus the JSON of an AirListBeanString,
 * then call getHttpString with the listener. initData turns a start date into 16 consecutive day
 * entries counted from today. initTimeDate returns fixed time ranges.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.model.bean.AirListBeanString;
import com.dorravo.feiba.fragment.model.bean.DataLists;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.JsonUtil;
import com.dorravo.feiba.utils.MD5;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

public class ReturnAirListsModel extends BaseModle {
    private final OkHttpClient client = new OkHttpClient();
    private ReturnAirListFrament view;

    public ReturnAirListsModel(ReturnAirListFrament view) {
        this.view = view;
    }

    String sign = "";
    String token="";
    /*方法（get）请求报文*/
    public void getList(CommonResponseLogoListener commonResponseLogoListener, String flyFrom, String flyAt, String timestampDay) {
        // From, to and day are appended as given, e.g. PEK, SHA and a day value give
        // /v2/flight/ticket/PEK/SHA/<day>.
        String httpflights = "/v2/flight/ticket/" + flyFrom + "/" + flyAt + "/" + timestampDay;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = httpflights + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(httpflights + JsonUtil.bean2json(airListBeanString));
        getHttpString(view.mContext, ConfigInterFace.Service + httpflights,
                sign, commonResponseLogoListener);
    }

    /*方法（get）单程因公因私信息查询*/
    public void getGovernmentList(CommonResponseLogoListener commonResponseLogoListener, String flyFrom, String flyAt, String timestampDay) {
        String httpflights = "/flight/government/ticket/" + flyFrom + "/" + flyAt + "/" + timestampDay;
        getCommonPar(view.mContext);
        token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
        AirListBeanString airListBeanString = new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType, VersionName, token, nowTimeStr);
        sign = httpflights + JsonUtil.bean2json(airListBeanString);
        sign = MD5.toMD5String(httpflights + JsonUtil.bean2json(airListBeanString));
        // The URL is rebuilt from the same pieces, so it equals ConfigInterFace.Service +
        // httpflights and matches the signed path.
        getHttpString(view.mContext, ConfigInterFace.Service + "/flight/government/ticket/" + flyFrom + "/" + flyAt + "/" + timestampDay,
                sign, commonResponseLogoListener);
    }

    /*获取从指定日期起16天的数据（数据布局）*/
    public List<DataLists> initData(String s) {
        return getSevendateNew(s);

    }

    /**
     * Works out how many whole days the yyyy-MM-dd date lies after today, then builds 16 entries
     * from that offset; e.g. a date three days ahead gives days = 3 and entries for offsets 3
     * through 18.
     */
    public List<DataLists> getSevendateNew(String data) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<DataLists> list = new ArrayList<DataLists>();
        try {
            // Both dates are parsed to midnight; a past date gives a negative difference. An
            // unparseable or null date throws here, before anything is added, so the catch returns
            // an empty list.
            long ts = sdf.parse(data).getTime() - sdf.parse(TimeUtil.getNowDate()).getTime();

            // Integer division truncates toward zero, giving a whole-day offset.
            int days = Integer.parseInt(String.valueOf(ts / (1000 * 60 * 60 * 24)));
            if (days > 7) {
                for (int i = 0 + days; i < days + 16; i++) {
                    list.add(dataLists(i));
                }
            } else {
                for (int i = 0 + days; i < days + 16; i++) {
                    list.add(dataLists(i));
                }
            }
        } catch (Exception e) {
            return list;
        }
        return list;
    }


    /**
     * Builds the entry for today plus i days: full date, weekday from DateUtils.getWeek, and a
     * short day label.
     */
    private DataLists dataLists(int i) {
        DataLists dataLists = new DataLists();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, i);
        String week = DateUtils.getWeek(sdf.format(calendar.getTime()));

        dataLists.setDataall(sdf.format(calendar.getTime()));
        dataLists.setDatasweek(week);
        // Today's entry gets a fixed label instead of a number.
        if (sdf.format(calendar.getTime()).equals(TimeUtil.getNowDate())) {
            dataLists.setDatasday("今");
        } else {
            // Drops a leading zero from the two-digit day, so "05" becomes "5" while "15" stays
            // "15".
            if (sdf1.format(calendar.getTime()).substring(0, 1).contains("0")) {
                dataLists.setDatasday(sdf1.format(calendar.getTime()).substring(1, sdf1.format(calendar.getTime()).length()));
            } else {
                dataLists.setDatasday(sdf1.format(calendar.getTime()));
            }
        }
        return dataLists;
    }

    /**
     * Five fixed options: no limit, then four six-hour ranges that cover the whole day; every code
     * is empty.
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
}
