/*
 * Loads imported orders one page at a time through ImportOrderListModel and shows them in the
 * fragment's single recycler. The fragment's which field (0 flight, 1 train, 2 hotel, 3 car) picks
 * which list and adapter receive the parsed rows. Its page field decides whether the rows replace
 * that list (page 1) or are appended to it. Both fields must be set before getOrderList is called,
 * because the listener reads them only when the response arrives. An empty result on page 1 swaps
 * the list for the no-message view.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.fragment.ImportOrderListPageFragment;
import com.dorravo.feiba.fragment.model.ImportOrderListModel;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListBean;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;

import java.util.List;

public class ImportOrderListPresenter {

    private ImportOrderListPageFragment view;
    private ImportOrderListModel model;

    public ImportOrderListPresenter(ImportOrderListPageFragment ticketImportOrderListLayoutFragment) {
        this.view = ticketImportOrderListLayoutFragment;
        model = new ImportOrderListModel(view);
    }

    public void getOrderList(String url, ImportOrderListRequest mImportOrderListRequest) {
        model.importOrderList(url,orderListener(),mImportOrderListRequest);
    }

    private CommonResponseLogoListener orderListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String object) {
                // The refresh is finished and the no-more-data state cleared before parsing, so
                // the spinner stops even if parsing fails.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                try {
                    // An empty body changes nothing, and the empty-message view is not shown
                    // either.
                    if (!TextUtils.isEmpty(object)){
                        ImportOrderListBean importOrderListBean = new Gson().fromJson(object, ImportOrderListBean.class);
                        if (importOrderListBean!=null){
                            List<ImportOrderListResponse> list = importOrderListBean.getRows();
                            if (list!=null&&list.size()>0){
                                view.recycler_order.setVisibility(View.VISIBLE);
								view.tv_no_msg.setVisibility(View.GONE);
								// A which value outside 0–3 still makes the list visible, but no
								// data is bound.
								switch (view.which) {
									case 0:
										// On page 1 the list is cleared and the adapter set again,
										// which also resets the scroll position. Later pages
										// append to the same list and only notify the adapter.
										if (view.page == 1) {
											//刷新
											view.flyResponseList.clear();
											view.flyResponseList.addAll(list);
											view.flyAdapter.setDatas(view.flyResponseList);
											view.recycler_order.setAdapter(view.flyAdapter);
										}else {
											view.flyResponseList.addAll(list);
											view.flyAdapter.notifyDataSetChanged();
										}
										break;
									case 1:
										if (view.page == 1) {
											//刷新
											view.trainResponseList.clear();
											view.trainResponseList.addAll(list);
											view.trainAdapter.setDatas(view.trainResponseList);
											view.recycler_order.setAdapter(view.trainAdapter);
										}else {
											view.trainResponseList.addAll(list);
											view.trainAdapter.notifyDataSetChanged();
										}
										break;
									case 2:
										if (view.page == 1) {
											//刷新
											view.hotelResponseList.clear();
											view.hotelResponseList.addAll(list);
											view.hotelAdapter.setDatas(view.hotelResponseList);
											view.recycler_order.setAdapter(view.hotelAdapter);
										}else {
											view.hotelResponseList.addAll(list);
											view.hotelAdapter.notifyDataSetChanged();
										}
										break;
									case 3:
										if (view.page == 1) {
											//刷新
											view.carResponseList.clear();
											view.carResponseList.addAll(list);
											view.carAdapter.setDatas(view.carResponseList);
											view.recycler_order.setAdapter(view.carAdapter);
										}else {
											view.carResponseList.addAll(list);
											view.carAdapter.notifyDataSetChanged();
										}
										break;
								}
                            }else {
                                noMsg();
                            }
                        }else {
                            noMsg();
                        }
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String object) {
                // Dismisses the progress dialog and finishes the refresh layout.
                DialogProgress.getInstance().unRegistDialogProgress();
                view.mRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String object) {
                DialogProgress.getInstance().unRegistDialogProgress();
                view.mRefreshLayout.finishRefresh();
            }
        };
    }

    /**
     * Only page 1 shows the empty state, so an empty later page leaves the rows already loaded on
     * screen.
     */
    private void noMsg() {
        if (view.page==1) {
            view.recycler_order.setVisibility(View.GONE);
            view.tv_no_msg.setVisibility(View.VISIBLE);
        }
    }
}
