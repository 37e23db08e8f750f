/*
 * Loads two hotel lists for the payment-result screen, a history list and a recommendation list,
 * and shows them together in one list. Each request's response is parsed into HotelData objects,
 * and each object is tagged with its origin. The results are stored directly in fields of the
 * PayStateFrament view. A shared countdown, waitCont, lets the list be built only after both
 * responses have been handled, whichever arrives first. Error callbacks only hide the loading
 * indicator.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.model.FlightPayStateModel;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FlightPayStatePresenter {
	public PayStateFrament view;
	/**
	 * Counts outstanding list responses: one for history and one for recommendations. Each handled
	 * response decrements it, and the one that reaches 0 calls loadData.
	 */
	public int waitCont=2;
	public FlightPayStateModel model;
	public FlightPayStatePresenter(PayStateFrament l){
		this.view=l;
		model=new FlightPayStateModel(view);
	}
	public void getHotelHistoryList(String cooperation, String project){
		model.getHotelHistoryList(getHotelHistoryListener(), cooperation, project);
	}
	private CommonResponseLogoListener getHotelHistoryListener() {
		return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String result) {
				try {
					// A literal "[]" skips parsing and leaves hotelHistoryList as it was, but the
					// response still counts toward waitCont below.
					if (!result.equals("[]")) {
						Type type4 = new TypeToken<List<HotelData>>() {
						}.getType();
						view.hotelHistoryList=new Gson().fromJson(
								result, type4);
						if (view.hotelHistoryList!=null && view.hotelHistoryList.size()>0){
							view.ll_hotel_recommend.setVisibility(View.VISIBLE);
							for (HotelData dao:view.hotelHistoryList){
								// History entries are tagged "1" and recommendations "2", so each
								// item keeps its origin after the two lists are merged in
								// loadData.
								dao.setRecommendType("1");
							}
						}
					}
					// The decrement sits after parsing inside the try, so a parse exception skips
					// it and loadData does not run for this round.
					waitCont--;
					if (waitCont==0)
						loadData();
				} catch (Exception e) {
					FeibaLog.e(e.getMessage());
				}
			}

			@Override
			public void onFailure(String error) {
			}

			// Neither failure path touches waitCont, so loadData is not reached after a failed
			// request.
			@Override
			public void onError(String msg) {
				view.ll_loading.setVisibility(View.GONE);
			}
		};
	}
	
	public void getHotelList(String cooperation, String project){
		model.getRecommendList(getRecommendListener(), cooperation, project);
	}
	
	private CommonResponseLogoListener getRecommendListener() {
		return new CommonResponseLogoListener() {
			
			@Override
			public void onResponse(String result) {
				Type type5 = new TypeToken<List<HotelData>>() {
				}.getType();
				view.hotelDataList=new Gson().fromJson(result,
						type5);
				if (view.hotelDataList!=null && view.hotelDataList.size()>0){
					for (HotelData dao:view.hotelDataList){
						dao.setRecommendType("2");
					}
				}
				waitCont--;
				if (waitCont==0)
					loadData();
			}

			@Override
			public void onFailure(String error) {
			}

			@Override
			public void onError(String msg) {
				view.ll_loading.setVisibility(View.GONE);
			}
		};
	}
	
	private void loadData(){
		view.ll_loading.setVisibility(View.GONE);
		view.lv_hotel_list.setVisibility(View.VISIBLE);
		// The merged order is all history entries first, then the recommendations. The adapter
		// receives hotelHistoryList itself, now holding both lists.
		view.hotelHistoryList.addAll(view.hotelDataList);
		view.adapter.setData(view.hotelHistoryList);
		view.lv_hotel_list.setAdapter(view.adapter);
	}
}
