/*
 * Loads the user's trip list page by page and drives the schedule fragment's list, year headers
 * and empty view from the result. getMyTrip asks the model for a page, and the listener it builds
 * parses the JSON reply and writes straight into the fragment's public fields (rows,
 * sheduleResponseList, yearName, adapter, isNetFinish). The year-header decoration added in
 * initRecyclerView reads yearName by adapter position, so the listener must rebuild yearName every
 * time the list changes. removeOrder marks which rows show their date before the rows reach the
 * adapter.
 */
package com.dorravo.feiba.fragment.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ScheduleFragment;
import com.dorravo.feiba.fragment.model.ScheduleModel;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.widget.ItemDecoration.NormalDecoration;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class SchedulePresenter {
	public ScheduleFragment view;
	private ScheduleModel model;

	public SchedulePresenter(ScheduleFragment view) {
		this.view = view;
		model = new ScheduleModel(this.view);
	}

	/**
	 * isDown picks how the page is merged: true replaces the shown list, as on pull-to-refresh,
	 * and false appends it, as on load-more.
	 */
	public void getMyTrip(int pageNo, int pageSize, String timeType,
			boolean isDown) {
		model.getMyNewTrip(getMyTripListener(isDown), pageNo, pageSize,
				timeType);
	}

	private CommonResponseLogoListener getMyTripListener(final boolean isDown) {
		return new CommonResponseLogoListener() {

			@Override
			public void onResponse(String responses) {
				if (!TextUtils.isEmpty(responses)) {
					try {
						Gson gson = new Gson();
						ScheduleBeanString mScheduleResponse = gson.fromJson(
								responses, ScheduleBeanString.class);
						// totalPage arrives as a string, so a non-numeric value throws here and
						// the generic catch below ends loading with state 2.
						view.countPage = Integer.parseInt(mScheduleResponse
								.getTotalPage());
						view.rows = removeOrder(mScheduleResponse.getRows());

						if (view.rows != null && view.rows.size() != 0) {
							if (isDown) {
								view.sheduleResponseList.clear();
								view.sheduleResponseList.addAll(view.rows);
							} else {
								view.sheduleResponseList.addAll(view.rows);
							}
							// yearName is rebuilt over the whole accumulated list, not just this
							// page, so entry n is always the header for adapter position n. For
							// example, a row whose departure date starts with "2020-" gets the
							// header "- 2020年的行程 -".
							view.yearName.clear();
							for (int index = 0; index < view.sheduleResponseList
									.size(); index++) {
								String nowTime = view.sheduleResponseList.get(
										index).getDepartureDate();
								String[] strTime = nowTime.split("-");
								String title = "- " + strTime[0]
										+ "年的行程 -";
								view.yearName.add(title);
							}
							if (isDown) {
								view.adapter.setDatas(view.rows);
							} else {
								view.adapter.addDatas(view.rows);
							}
							view.isNetFinish = 1;
							view.schedule_layscontent.setVisibility(View.VISIBLE);
							view.noContentManager.nocontent_updates
									.setVisibility(View.GONE);
							view.initLayListEndsLoading(1, false, false, false);
						} else {
							view.isNetFinish = 1;
							// An empty page only shows the empty view when nothing is left on
							// screen: on a refresh, or on a load-more with no earlier rows.
							boolean none = isDown || view.sheduleResponseList.isEmpty();
							if (none) {
								view.schedule_layscontent.setVisibility(View.GONE);
								view.noContentManager.nocontent_updates
										.setVisibility(View.VISIBLE);
							}
							view.initLayListEndsLoading(1, false, false, none);
						}
					} catch (Exception e) {
						view.initLayListEndsLoading(2, false, false, false);
					}

				} else {
					view.refreshManager.loadMore = false;
					view.refreshManager.adapter.setLoadMore(false);
					view.isNetFinish = 0;
				}
			}

			@Override
			public void onFailure(String statusCode) {
				view.initLayListEndsLoading(2, true, false, false);
			}

			@Override
			public void onError(String error) {
				view.initLayListEndsLoading(2, true, false, false);
			}

		};
	}

	/**
	 * The header decoration goes on the fragment's recyclerView field, while the layout manager
	 * goes on the argument. Each item defaults to full width and wrapped height.
	 */
	public void initRecyclerView(RecyclerView recyclerView) {
		final Activity mContext = view.mContext;
		NormalDecoration mGroupDecoration = new NormalDecoration(mContext) {

			@Override
			public String getHeaderName(int pos) {
				return view.yearName.get(pos);
			}
		};
		view.recyclerView.addItemDecoration(mGroupDecoration);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
	}

	/**
	 * Same layout manager as initRecyclerView, but with a zero-height line-colored divider instead
	 * of year headers.
	 */
	public void initRecycler(RecyclerView recyclerView) {
		final Context mContext = view.mContext;
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
		recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
				LinearLayoutManager.VERTICAL, 0, mContext
						.getResources().getColor(R.color.color_line)));
	}

	/**
	 * Works in place on the given list and returns it. Every row starts with isShow "1". Then, for
	 * each pair i < j with equal departure dates, the later one is set to "0". Dates A, B, A give
	 * "1", "1", "0". The comparison only sees this page's rows.
	 */
	public List<ScheduleBeanString.SheduleResponse> removeOrder(List<ScheduleBeanString.SheduleResponse> rows) {
		for (int index = 0; index < rows.size(); index++) {
			rows.get(index).setIsShow("1");
		}
		// later entries sharing a departure date with an earlier one are hidden
		for (int i = 0; i < rows.size(); i++) {
			for (int j = rows.size() - 1; j > i; j--) {
				if (rows.get(j).getDepartureDate()
						.equals(rows.get(i).getDepartureDate())) {
					rows.get(j).setIsShow("0");
				}
			}
		}
		return rows;
	}
}
