/*
 * Drives the hotel list fragment. It requests hotel lists, map areas, brands and services through
 * HotelListModel, then pushes the parsed results into the fragment's public fields and into the
 * BranchActivity that view.mContext is cast to. The list callback ends the progress and refresh
 * states first. It then replaces getArraylist with the deduplicated page, shares it with the
 * activity, and picks between the list, an empty message or the map layout by page and mapType.
 * The file also sets up the RecyclerView and compares two date strings.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.HotelListFragment;
import com.dorravo.feiba.fragment.model.HotelListModel;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelListBean;
import com.dorravo.feiba.fragment.model.bean.HotelListRequestBean;
import com.dorravo.feiba.fragment.model.bean.HotelServiceBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HotelListPresenter {
	public HotelListFragment view;
	public HotelListModel model;
	public HotelListPresenter(HotelListFragment activity) {
		this.view = activity;
		model = new HotelListModel(activity);
	}
	/**
	 * The flag is stored in isRefresh before the request starts; url and bean go to the model
	 * unchanged.
	 */
	public void getListListListener(String url, HotelListRequestBean bean, boolean is) {
		isRefresh = is;
		model.getListDaoLv(url,getListListener(),bean);
	}

	private boolean isRefresh;
	private CommonResponseLogoListener getListListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String obj) {
				// The dialog and the refresh and load-more indicators are stopped before any
				// parsing, so they end whichever branch follows. resetNoMoreData clears an earlier
				// no-more-data mark, which a later empty page may set again.
				DialogProgress.getInstance().unRegistDialogProgress();
				view.mRefreshLayout.finishRefresh();
				view.mRefreshLayout.resetNoMoreData();
				view.mRefreshLayout.finishLoadMore();
				// A body of "[]" or "" skips parsing and takes the empty branch below.
				if(!obj.equals("[]") && !obj.equals("")){
					try {
						HotelListBean hotelListBean = new Gson().fromJson(obj,HotelListBean.class);
						if (hotelListBean!= null){
							String countPage = hotelListBean.getCountPage();
							if (!TextUtils.isEmpty(countPage)) {
								// countPage is parsed only when present. A non-numeric value
								// throws here and lands in the catch block.
								view.countPage = Integer.parseInt(countPage);
							}
							List<HotelData> mapDatalist = hotelListBean.getHotelData();
							// getArraylist holds only the latest page, not all pages. removeOrder
							// edits it in place, and the activity and the map get this
							// deduplicated copy.
							view.getArraylist.clear();
							view.getArraylist.addAll(mapDatalist);
							view.getArraylist = removeOrder(view.getArraylist);
							((BranchActivity)view.mContext).setHotelDatas(view.getArraylist);
							view.isNetFinish = 1;
							view.setUpMap();
							// An empty first page shows the no-content text when mapType is "0",
							// or switches to the map layout otherwise. An empty later page shows a
							// toast and marks that no more data exists.
							if(mapDatalist.size() == 0){
								if (view.page == 1) {
									if (view.mapType.equals("0")) {
										view.noContentManager.initNoContentTxt("无相关酒店数据");
										view.initLayListEndsLoading(1,false,false,true);
									}else {
										view.ll_refresh_layout.setVisibility(View.GONE);
										view.rl_map.setVisibility(View.VISIBLE);
										view.initLayListEndsLoading(1,false,false,false);
									}
								} else {
									ToastUtils.showToast(view.mContext, "没有更多数据");
									view.mRefreshLayout.finishLoadMoreWithNoMoreData();
								}
							}else {
                                view.rl_error.setVisibility(View.GONE);
                                view.ll_content.setVisibility(View.VISIBLE);
								view.mRecyclerView.setVisibility(View.VISIBLE);
								if (view.page == 1) {
									// The adapter gets mapDatalist as parsed, not the deduplicated
									// copy. Page 1 replaces its data and later pages append.
									view.adapter.setDatas(mapDatalist);
								} else {
									view.adapter.addDatas(mapDatalist);
								}
								view.initLayListEndsLoading(1,true,false,false);
							}

						}
					} catch (Exception e) {
						// Any parse or cast error is logged, then the loading state ends with the
						// same arguments as a successful load.
						FeibaLog.e(e.getMessage());
						view.initLayListEndsLoading(1,true,false,false);
					}
				}else{
					// Unlike the parsed-empty case, this branch does not check the page.
					// getArraylist keeps the previous results and is passed to the activity again.
					if (view.mapType.equals("0")){
						view.initLayListEndsLoading(1,false,false,true);
					}else {
						view.initLayListEndsLoading(1,false,false,false);
						view.ll_refresh_layout.setVisibility(View.GONE);
						view.rl_map.setVisibility(View.VISIBLE);
					}
					view.isNetFinish = 1;
					((BranchActivity)view.mContext).setHotelDatas(view.getArraylist);
				}
			}

			@Override
			public void onError(String obj) {
				// onError sets isNetFinish and ends both indicators, then passes code 2 where a
				// response passes 1.
				view.isNetFinish = 1;
				DialogProgress.getInstance().unRegistDialogProgress();
				view.mRefreshLayout.finishRefresh();
				view.mRefreshLayout.finishLoadMore();
				view.initLayListEndsLoading(2,true,false,false);
			}

			@Override
			public void onFailure(String obj) {
				FeibaLog.e(obj);
				DialogProgress.getInstance().unRegistDialogProgress();
				// Any failure ends the loading state and finishes the refresh layout.
				view.isNetFinish = 1;
				view.mRefreshLayout.finishRefresh();
				view.mRefreshLayout.finishLoadMore();
				view.initLayListEndsLoading(2,true, false, false);
			}
		};
	}

	/**
	 * 获取地图位置
	 * @param id
	 */
	public void getGEOListListener(String id) {
		model.getGEO(getListener() ,id);
	}

	private CommonResponseLogoListener getListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String obj) {
				try {
					// Each area list reaches the activity only when it is non-null and non-empty;
					// otherwise its setter is not called.
					if(!obj.equals("")){
						HotelGEOBean hotelGEOBean = new Gson().fromJson(obj, HotelGEOBean.class);
						if (hotelGEOBean.getDistrictData()!= null &&hotelGEOBean.getDistrictData().size()>0){
							List<HotelGEOBean.DistrictData> districts = hotelGEOBean.getDistrictData();
							((BranchActivity)view.mContext).setDistrictDataList(districts);
						}
						if (hotelGEOBean.getBusinessData()!= null &&hotelGEOBean.getBusinessData().size()>0){
							List<HotelGEOBean.BusinessData> businessDatas = hotelGEOBean.getBusinessData();
							((BranchActivity)view.mContext).setBusinessDataList(businessDatas);
						}
						if (hotelGEOBean.getBuildingData()!= null &&hotelGEOBean.getBuildingData().size()>0){
							List<HotelGEOBean.BuildingData> buildingDatas = hotelGEOBean.getBuildingData();
							((BranchActivity)view.mContext).setBuildingDataList(buildingDatas);
						}
					}
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onError(String obj) {
				FeibaLog.e(obj);
			}

			@Override
			public void onFailure(String obj) {
				FeibaLog.e(obj);
			}
		};
	}



	public void getBrandList(){
		model.getBrand(getBrandListener());
	}

	private CommonResponseLogoListener getBrandListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String obj) {
			// The TypeToken keeps the generic element type for Gson. No exception handling wraps
			// this parse, unlike the list and area callbacks.
			Type type = new TypeToken<List<HotelBrandBean>>(){}.getType();
			List<HotelBrandBean>	hotelBrandBeanList = new Gson().fromJson(obj, type);
			((BranchActivity)view.mContext).setHotelBrandBeanList(hotelBrandBeanList);
			}

			@Override
			public void onError(String obj) {
				FeibaLog.e(obj);
			}

			@Override
			public void onFailure(String obj) {
				FeibaLog.e(obj);
			}
		};
	}

	public void getHotelService(){
		model.getService(getServiceListener());
	}

	private CommonResponseLogoListener getServiceListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String obj) {
				Type type = new TypeToken<List<HotelServiceBean>>(){}.getType();
				List<HotelServiceBean>	hotelServiceBeanList = new Gson().fromJson(obj, type);
				((BranchActivity)view.mContext).setHotelServiceBeanList(hotelServiceBeanList);
			}

			// Errors and failures from the service request are ignored, with no log.
			@Override
			public void onError(String obj) {

			}

			@Override
			public void onFailure(String obj) {

			}
		};
	}
	/**
	 * 初始化列表控件
	 */
	public void initRecyclerView(RecyclerView mRecyclerView) {
		// This is a pixel size read from common_marg_onepx, not a color. It is passed with
		// color_line to the divider decoration.
		int colorResource = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context = view.mContext;
		// setHasFixedSize tells the RecyclerView that adapter content changes do not change its
		// own size.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL,colorResource,context.getResources().getColor(R.color.color_line)));
	}

	/**
	 * 去除同名酒店
	 * @param getArraylist
	 * @return
	 */
	public List<HotelData> removeOrder(List<HotelData> getArraylist) {
		// For each i, later entries with the same hotel name are removed, walking j down from the
		// end so that removal does not shift indexes still to visit. The first occurrence and the
		// order are kept. For example, [A,B,A,C,B] becomes [A,B,C,B] at i=0 and [A,B,C] at i=1. An
		// empty or one-item list skips the loop.
		for (int i = 0; i < getArraylist.size() - 1; i++) {
			for (int j = getArraylist.size() - 1; j > i; j--) {
				if (getArraylist.get(j).getHotelName().equals(getArraylist.get(i).getHotelName())) {
					getArraylist.remove(j);
				}
			}
		}
		return getArraylist;
	}

	/**
	 * 比较两个日期的大小
	 * @return
	 */
	public boolean  wayData(String startTime,String endTime){//格式2013-10-24
		// The result is true only when the start date is strictly before the end date. Both
		// strings are parsed as yyyy-MM-dd at GMT+8. For example, "2013-10-24" then "2013-10-25"
		// gives true, while equal dates or an unparseable string give false.
		boolean flags = false;
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		try {
			s.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			Date dt1 = s.parse(startTime);
			Date dt2 = s.parse(endTime);
			if (dt1.compareTo(dt2)<0) {
				flags = true;
			}
		} catch (ParseException e2) {
		}
		return flags;
	}
}
