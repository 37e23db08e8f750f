/*
 * Fetches flight lists for AirListFrament and builds the data behind its date strip and
 * departure-time filter. The two list methods sign the request path plus the JSON of an
 * AirListBeanString holding appId, appType, version, token and timestamp, then send a GET.
 * getSevendateNew turns a chosen departure date into a window of consecutive days counted from
 * today, with each day built by dataLists. initTimeDate returns the fixed time-of-day choices.
 */
package com.dorravo.feiba.fragment.model;

import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.AirListFrament;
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

public class AirListsModel extends BaseModle {
	private AirListFrament view;
	String sign = "";
	String token = "";

	public AirListsModel(AirListFrament view) {
		this.view = view;
	}
	
	
	public void getList(CommonResponseLogoListener onLoginListener,
			String otherFlag, String departDate, String arriveDate) {
		// otherFlag, departDate and arriveDate become path segments in that order; an empty value
		// leaves a double slash in both the signed path and the requested path.
		String path="/v2/flight/ticket/"+otherFlag+"/"+departDate+"/"+arriveDate;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,
				"token");
		AirListBeanString airListBean=new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType,VersionName,token,nowTimeStr);
		sign = path+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		getHttpString(view.mContext,ConfigInterFace.Service+path, sign,onLoginListener);
	}

	public void getGovernmentList(CommonResponseLogoListener onLoginListener,
			String serviceClass, String fromCity, String toCity) {
		String path="/flight/government/ticket/"+serviceClass+"/" + fromCity+"/"+ toCity;
		getCommonPar(view.mContext);
		token = SharedPreferencesUtils.getUserLogoData(view.mContext,"token");
		AirListBeanString airListBean=new AirListBeanString(DataBinding.getUUid(view.mContext), ConfigInterFace.appType,VersionName,token,nowTimeStr);
		sign = path+ JsonUtil.bean2json(airListBean);
		sign = MD5.toMD5String(path + JsonUtil.bean2json(airListBean));
		// Requests the same URL as path above, rebuilt inline, while the signature was computed
		// over path.
		getHttpString(view.mContext,ConfigInterFace.Service+"/flight/government/ticket/"+serviceClass+"/" + fromCity+"/"+ toCity, sign,onLoginListener);
	}


	/**
	 * 获取日期列表
	 */
	public List<DataLists> initData(String depDate){
		return getSevendateNew(depDate);
	}

	public List<DataLists> getSevendateNew(String startTime) {


		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		List<DataLists> beanlists=new ArrayList<>();
		try {
			// Both dates are parsed as yyyy-MM-dd midnights; if parsing fails, control jumps to
			// the empty catch and the list returned is still empty.
			long now = mSimpleDateFormat.parse(startTime).getTime();
			long month = mSimpleDateFormat.parse(TimeUtil.getNowDate()).getTime();
			// 获取天数
			String day = String.valueOf((now - month) / (1000 * 60 * 60 * 24));
			int daysx = Integer.parseInt(day);

			// More than a week ahead, the window runs from 7 days before to 8 days after the
			// chosen date, 16 entries; e.g. daysx 10 gives offsets 3 to 18, putting the chosen day
			// at index 7. Otherwise 15 days starting today are shown.
			if (daysx >7) {
				for (int i = daysx-7; i < (daysx + 9); i++) {
					beanlists.add(dataLists(i));
				}
			}else {
				for (int i = 0; i < 15; i++) {
					beanlists.add(dataLists(i));
				}
			}
		} catch (Exception e) {

		}
		return beanlists;

	}

	/**
	 * Builds one strip entry for today plus i days: the full date, the weekday from
	 * DateUtils.getWeek, and a short day label.
	 */
	private DataLists dataLists(int i){
		DataLists beanlist=new DataLists();
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		SimpleDateFormat dataformat = new SimpleDateFormat("dd");
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.add(Calendar.DATE, i);
		String dayweek = DateUtils.getWeek(mSimpleDateFormat.format(mCalendar
				.getTime()));
		beanlist.setDataall(mSimpleDateFormat.format(mCalendar.getTime()));
		beanlist.setDatasweek(dayweek);
		// Today's entry shows 今 instead of a number; the match needs TimeUtil.getNowDate to return
		// the same yyyy-MM-dd text.
		if (mSimpleDateFormat.format(mCalendar.getTime()).equals(TimeUtil.getNowDate())){
			beanlist.setDatasday("今");
		}else {
			String day = dataformat.format(mCalendar.getTime());
			String day1 = day.substring(0, 1);
			// Strips a leading zero: day 05 shows as 5, while 10, 20 and 30 start with a nonzero
			// digit and stay unchanged.
			if (day1.contains("0")) {
				beanlist.setDatasday(dataformat.format(mCalendar.getTime()).substring(1, dataformat.format(mCalendar.getTime()).length()));
			} else {
				beanlist.setDatasday(dataformat.format(mCalendar.getTime()));
			}
		}
		return beanlist;
	}

	public List<AirLineList> initTimeDate(){
		List<AirLineList> lhlists=new ArrayList<>();
		// The first entry, 不限, means no time restriction; the next four split the day into
		// six-hour ranges, and every first argument is empty.
		lhlists.add(new AirLineList("","不限"));
		lhlists.add(new AirLineList("","00:00-06:00"));
		lhlists.add(new AirLineList("","06:00-12:00"));
		lhlists.add(new AirLineList("","12:00-18:00"));
		lhlists.add(new AirLineList("","18:00-24:00"));
		return lhlists;
	}
	
	

}
