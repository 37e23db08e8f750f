/*
 * Loads the country and area list for CountryFragment through CountryModel, stores it on the
 * fragment and drives a search box that filters it by Chinese name. The response listener keeps
 * the parsed list in view.countryList, and the text watcher later filters that same list. Touch
 * state flags on the fragment (OnTouch, OnScreenTouch) decide whether the dark overlay returns
 * when the search text is cleared.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.dorravo.feiba.fragment.CountryFragment;
import com.dorravo.feiba.fragment.model.CountryModel;
import com.dorravo.feiba.fragment.model.bean.CountryAreaResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.adapter.CountryAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountryPresenter {
	private CountryModel model;
	private CountryFragment view;
	public CountryPresenter(CountryFragment countryFragment) {
		this.view = countryFragment;
		model = new CountryModel(view);
	}
	public void getCountryList(){
		model.getList(getCountryListener());
	}

	private CommonResponseLogoListener getCountryListener() {
		return new CommonResponseLogoListener() {
							
							@Override
							public void onResponse(String response) {
								try {
										Gson g = new Gson();
										Type type = new TypeToken<List<CountryAreaResponse>>() {
										}.getType();
										// Stored on the fragment so the search filter in
										// initViewCity can read it; a parse error leaves the
										// previous value and is only logged.
										view.countryList = g.fromJson(response,type);
										setdata(view.countryList);
										view.isLoading(false);
								} catch (Exception e) {
									FeibaLog.e(e.getMessage());
								}
							}
							
							@Override
							public void onError(String error) {
								FeibaLog.e(error);
								view.initLayListEndsLoading(2, true, false, false);
							}
							
							@Override
							public void onFailure(String failure) {
								FeibaLog.e(failure);
								// Only a "404" failure switches the layout to its error state; any
								// other failure is just logged.
								if(failure.equals("404")){
									view.initLayListEndsLoading(2, true, false, false);
								}
							}
						};
	}
	/**
	 * Builds a new CountryAdapter on each call, replacing the one on the list view, and shows the
	 * list container.
	 */
	public void setdata(List<CountryAreaResponse> countryList) {
		view.mCityAdapter = new CountryAdapter(view.mContext, countryList,view);
		view.mListView.setAdapter(view.mCityAdapter);
		view.isLoading(false);
		view.citylist_content.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化搜索框
	 */
	public void initViewCity() {
		view.managerincl.edit_input.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void afterTextChanged(Editable s) {
				String content = s.toString();
				// Clearing the text hides the search results and the empty view and brings back
				// the full list.
				if (TextUtils.isEmpty(content)) {
					view.emptyView.setVisibility(View.GONE);
					view.mResultListView.setVisibility(View.GONE);
					view.citylist_content.setVisibility(View.VISIBLE);
					// The overlay returns only when the field was touched while empty (OnTouch 1)
					// and OnScreenTouch is still 0; OnScreenTouch is then reset to 0 for the next
					// round.
					if(view.OnTouch==1&& view.OnScreenTouch ==0){
							view.citylist_darks.setVisibility(View.VISIBLE);
					}
					view.OnScreenTouch = 0;
				} else {
					view.citylist_darks.setVisibility(View.GONE);
					// If the country list has not loaded yet or is empty, any typed text shows
					// only the empty view.
					if (view.countryList == null || view.countryList.size() == 0) {
						view.emptyView.setVisibility(View.VISIBLE);
						view.mResultListView.setVisibility(View.GONE);
						view.citylist_content.setVisibility(View.GONE);
					} else {
						view.emptyView.setVisibility(View.GONE);
						view.mResultListView.setVisibility(View.VISIBLE);
						view.citylist_content.setVisibility(View.VISIBLE);
						List<CountryAreaResponse> cm = new ArrayList<>();
						for (int i = 0; i < view.countryList.size(); i++) {
							// A plain case-sensitive substring match on the Chinese name; a null
							// name would throw here.
							if (view.countryList.get(i).getNameCn().contains(content)) {
								cm.add(view.countryList.get(i));
							}
						}
						// mResultAdapter must already exist on the fragment, because the filtered
						// list is handed to it directly.
						view.mResultAdapter.changeData(cm);

					}
				}
			}
		});
		view.managerincl.edit_input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only a touch on an empty field records OnTouch and calls editTouch.
				if (view.managerincl.edit_input.getText().toString().length()==0) {
						view.OnTouch = 1;
						view.editTouch();
				}
				// Returning false lets the EditText still handle the touch normally, such as
				// taking focus.
				return false;
			}
		});
	}

}
