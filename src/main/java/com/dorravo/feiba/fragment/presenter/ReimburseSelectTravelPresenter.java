/*
 * Loads pages of travel approval records for selection and fills the fragment's list. A response
 * for page 1 replaces responseList and rebinds the adapter, and later pages append to it and
 * notify the adapter. Each response first ends pull-to-refresh and hides the no-message panel,
 * which is shown again for an empty first page or on a server error.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.model.ReimburseSelectTravelModel;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListBean;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;

import java.util.List;

public class ReimburseSelectTravelPresenter {

    private ReimburseSelectTravelFragment view;
    private ReimburseSelectTravelModel model;

    public ReimburseSelectTravelPresenter(ReimburseSelectTravelFragment view) {
        this.view = view;
        model = new ReimburseSelectTravelModel(view);
    }

    public void travelApprovalList(final int page, int pageSize){
        // The page number is captured by the listener to choose between replacing and appending.
        model.getTravelApprovalList(travelApprovalListener(page),page,pageSize);
    }
    private CommonResponseLogoListener travelApprovalListener(final int page){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                view.ll_no_msg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    TravelApprovalListBean approvalListBean = gson.fromJson(response,TravelApprovalListBean.class);
                    // totalPage is updated from every non-empty response, including pages that
                    // have no rows.
                    view.totalPage = approvalListBean.getTotalPage();
                    List<TravelApprovalListResponse> list = approvalListBean.getRows();
                    if (list != null && list.size() > 0) {
                        // Page 1 clears responseList, refills it and hands it to the adapter; page
                        // 2 adds to the same list and calls notifyDataSetChanged.
                        if (page == 1) {
                            view.responseList.clear();
                            view.responseList.addAll(list);
                            view.travelAdapter.setRows(view.responseList);
                            view.listView.setAdapter(view.travelAdapter);
                        } else {
                            view.responseList.addAll(list);
                            view.travelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Empty rows on a later page change nothing, so the rows already loaded
                        // stay visible.
                        if (page == 1) {
                            view.ll_no_msg.setVisibility(View.VISIBLE);
                        }

                    }
                }else{
                    if (page == 1) {
                        view.ll_no_msg.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                // A server error shows the no-message panel whatever the page, without clearing
                // the list.
                view.ll_no_msg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
                // A failure only stops the refresh, leaving the list and the panel as they were.
                view.mRefreshLayout.finishRefresh();
            }
        };
    }
}
