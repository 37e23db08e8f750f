/*
 * Shows a dialog listing travel-info entries for a flight before the booking moves to its next
 * step. Callers must set the flight response and the entry list through the setters before the
 * dialog is shown, since onCreate reads both. The first entry becomes infoRequest. The enter
 * button hands infoRequest to the hosting BranchActivity and calls AirDetailAdapter.enterNext with
 * the flight response and its channel id. When employeeAttributes is "2" or isFreeTrial is "1",
 * the cancel button turns into a skip that clears the selection and still proceeds, and a close
 * area appears; otherwise cancel only dismisses.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.adapter.AirDetailTravelAdapter;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class AirDetailTravelDialog extends Dialog {

	public Context context;
	private AirDetailFragment fragment;
	private AirDetailsPagerResponse airDetailsPagerResponse;
	/**
	 * Current choice: onCreate sets it to the first entry, and skip sets it to null before moving
	 * on.
	 */
	private TravelInfoRequest infoRequest;
	private List<TravelInfoRequest> infoRequestList;
	private AirDetailAdapter airDetailAdapter;
	private AirDetailTravelAdapter travelAdapter;

	public AirDetailsPagerResponse getAirDetailsPagerResponse() {
		return airDetailsPagerResponse;
	}

	public void setAirDetailsPagerResponse(AirDetailsPagerResponse airDetailsPagerResponse) {
		this.airDetailsPagerResponse = airDetailsPagerResponse;
	}

	public TravelInfoRequest getInfoRequest() {
		return infoRequest;
	}

	public void setInfoRequest(TravelInfoRequest infoRequest) {
		this.infoRequest = infoRequest;
	}

	public List<TravelInfoRequest> getInfoRequestList() {
		return infoRequestList;
	}

	public void setInfoRequestList(List<TravelInfoRequest> infoRequestList) {
		this.infoRequestList = infoRequestList;
	}

	public AirDetailTravelDialog(Context context, AirDetailFragment fragment) {
		// Outside touches do not close it, so the user has to leave through one of the buttons.
		super(context, R.style.updateWindowStyle);
		this.context = context;
		this.fragment = fragment;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.dialog_air_detail_travel);
		Window window = this.getWindow();
		setCanceledOnTouchOutside(false);
		
		RecyclerView recycler_travel = (RecyclerView) window.findViewById(R.id.recycler_travel);
		initRecyclerView(recycler_travel);

		// Built from the fragment so the button handlers can call enterNext.
		airDetailAdapter=new AirDetailAdapter(fragment);
		travelAdapter=new AirDetailTravelAdapter(this);

		for (int i=0;i<infoRequestList.size();i++){
			infoRequestList.get(0).setSelected(true);
		}

		travelAdapter.setDatas(infoRequestList);
		recycler_travel.setAdapter(travelAdapter);

		// This default means enter uses the first entry unless another is chosen; onCreate needs
		// the list to be non-empty here.
		setInfoRequest(infoRequestList.get(0));

		TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
		TextView tvEnter = (TextView) window.findViewById(R.id.tv_enter);
		LinearLayout llClose= (LinearLayout) window.findViewById(R.id.ll_close);
		// Both strings are compared with equals called on them, so the fragment must hold non-null
		// values.
		if(fragment.employeeAttributes.equals("2") || fragment.isFreeTrial.equals("1")){
			llClose.setVisibility(View.VISIBLE);
			tvCancel.setText("跳过");
			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the selection lets skip proceed without a travel entry, unlike
					// enter, which gives one to BranchActivity.
					setInfoRequest(null);
					airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
					dismiss();
				}
			});

			llClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}else {
			llClose.setVisibility(View.GONE);
			tvCancel.setText("取消");
			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}


		// The cast requires the dialog's context to be a BranchActivity; the selection is stored
		// there before enterNext runs.
		tvEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BranchActivity) context).setInfoRequest(infoRequest);
				airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
				dismiss();
			}
		});
	}


	public void initRecyclerView(RecyclerView recyclerView) {
		// A one-pixel line in the separator colour is drawn between rows through the vertical
		// DividerItemDecoration below.
		int divider = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(
				new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, divider, context.getResources().getColor(R.color.addshipdist_lines)));
	}

}
