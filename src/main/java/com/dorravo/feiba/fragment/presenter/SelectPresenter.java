/*
 * Supplies the flight-filter fragment with its option lists and airline data. The four init*Date
 * methods return lists straight from the model. getList fetches the airline list from the network,
 * and its listener stores the parsed airlines through AirLineListDaoImpl, then replaces the
 * fragment's getCompanyList and rebuilds the company adapter. initRecyclerView sets up a vertical
 * list with a one-dp divider.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.model.SelectModel;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.dorravo.feiba.utils.sqlite.dao.impl.AirLineListDaoImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectPresenter {
	public SelectFragment view;
	private SelectModel model;
	private List<Integer> timePositions = new ArrayList<Integer>();
	private List<Integer> companyPositions = new ArrayList<Integer>();
	private List<Integer> seatPositions = new ArrayList<Integer>();
	private List<Integer> airPositions = new ArrayList<Integer>();
	public static final int TIME = 19;
	public static final int AIRPORT = 17;
	public static final int COMPANY = 18;
	public static final int SEAT = 20;
	private static final int ITEMSPAN = 1;

	public SelectPresenter(SelectFragment view) {
		this.view = view;
		model = new SelectModel(this.view);
	}

	public List<AirLineList> initTimeDate() {
		return model.initTimeDate();
	}

	public List<AirLineList> initAirDate() {
		return model.initAirDate();
	}

	public List<AirLineList> initCompanyDate() {
		return model.initCompanyDate();
	}

	public List<AirLineList> initSeatDate() {
		return model.initSeatDate();
	}

	public void initRecyclerView(RecyclerView mRecyclerView) {
		final Context mContext = view.mContext;
		mRecyclerView.setHasFixedSize(false);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
				LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext,
						ITEMSPAN), mContext.getResources().getColor(
						R.color.color_line)));
	}

	public void getList() {
		model.getAirLineList(getListListener());
	}

	/**
	 * Network failures and errors are ignored, so the fragment keeps whatever company list it
	 * already had.
	 */
	private CommonResponseLogoListener getListListener() {

		CommonResponseLogoListener listener = new CommonResponseLogoListener() {

			@Override
			public void onResponse(String result) {
				Type listType = new TypeToken<List<AirLineList>>() {
				}.getType();
				List<AirLineList> list = new Gson().fromJson(result, listType);
				// The list is written to local storage before the adapter is rebuilt.
				new AirLineListDaoImpl(view.mContext).insert(list);
				// The old list is emptied before the field is pointed at the new one, so any other
				// holder of the old list sees it cleared.
				view.getCompanyList.clear();
				view.getCompanyList = list;
				view.initCompanyAdapter(list);
			}

			@Override
			public void onFailure(String statusCode) {
			}

			@Override
			public void onError(String error) {
			}

		};
		return listener;
	}

	public Context getContext() {
		return view.mContext;
	}

}
