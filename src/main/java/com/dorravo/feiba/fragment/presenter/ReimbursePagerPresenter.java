/*
 * Loads pages of reimbursement records and shows them in the fragment's list. getPagerListener
 * passes status, isHandle and the page number to the model, with a listener that captures type and
 * status. On a response, the listener first ends pull-to-refresh, then parses the JSON, records
 * totalPage, and either replaces the fragment's allResponseList (type 0) or appends to it. An
 * empty result is handled by the fragment's page field rather than by type: on page 1 it clears
 * the list and shows no-content text that depends on status, and on a later page it only shows a
 * toast. Errors and failures end the refresh and show the error layout.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;

import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.model.ReimbursePagerModel;
import com.dorravo.feiba.fragment.model.bean.ReimbursableListResponse;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 描述：报销单列表 presenter
 */
public class ReimbursePagerPresenter {

    /**
     * Shared state lives on the fragment: allResponseList, pagerAdapter, page, totalPage and the
     * refresh layout.
     */
    private ReimbursPagerFragment view;
    private ReimbursePagerModel model;


    public ReimbursePagerPresenter(ReimbursPagerFragment context) {
        view = context;
        model = new ReimbursePagerModel(context);
    }

    /**
     * @param status 为 0 时无数据提示填写报销单
     * @param type   为 0 时重新加载列表，否则追加到列表
     */
    public void getPagerListener(final int status, final int isHandle, int pageNum, final int type) {

        // Only type and status reach the listener; isHandle and pageNum are used only by the
        // request.
        model.getReimburseList(reimburseListener(type, status), status, isHandle, pageNum);

    }

    private CommonResponseLogoListener reimburseListener(final int type,
                                                         final int status) {

        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String response) {
                // The refresh is finished and the no-more-data flag is reset before any branch
                // runs, so the indicator stops whatever the outcome.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();

                        ReimbursableListResponse reimbursableListResponse = gson.fromJson(response, ReimbursableListResponse.class);
                        if (reimbursableListResponse != null) {
                            //总页数
                            view.totalPage = reimbursableListResponse.getTotalPage();

                            if (reimbursableListResponse.getRows() != null && reimbursableListResponse.getRows().size() > 0) { //rows

                                List<ReimbursableResponse> reimburseList = reimbursableListResponse.getRows();
                                if (reimburseList != null && reimburseList.size() > 0) {
                                    // On type 0 allResponseList is refilled with the new page and
                                    // handed to the adapter, so later appends to it reach the
                                    // adapter.
                                    if (type == 0) {
                                        view.allResponseList.clear();
                                        view.allResponseList.addAll(reimburseList);
                                        view.pagerAdapter.setResponseList(view.allResponseList);
                                        view.listView.setAdapter(view.pagerAdapter);

                                    } else {
                                        view.allResponseList.addAll(reimburseList);
                                        view.pagerAdapter.notifyDataSetChanged();
                                    }
                                }

                                // Any non-empty page moves the loading layout to its content
                                // state.
                                view.initLayListEndsLoading(2, false, false, false);

                            } else {
                                // For an empty page 1 with status 0 the text asks the user to fill
                                // in a travel reimbursement form; any other status shows a generic
                                // no-records text. The last flag is true only in these empty-state
                                // calls.
                                if (view.page == 1) {
                                    view.allResponseList.clear();
                                    view.pagerAdapter.setResponseList(view.allResponseList);
                                    view.listView.setAdapter(view.pagerAdapter);
                                    view.pagerAdapter.notifyDataSetChanged();
                                    String noContextTxt = status != 0 ? "暂时还没有记录哦~" : "暂无待报销事项，请先填写差旅报销单";
                                    view.noContentManager.initNoContentTxt(noContextTxt);
                                    view.initLayListEndsLoading(2, false, false, true);

                                } else {
                                    // An empty later page leaves the list as it is and shows the
                                    // toast only if items are already listed.
                                    if (view.allResponseList != null && view.allResponseList.size() > 0) {
                                        ToastUtils.show("没有更多数据");
                                    }
                                }
                            }

                        } else {
                            // A null parse result is handled like an empty row list.
                            if (view.page == 1) {
                                view.allResponseList.clear();
                                view.pagerAdapter.setResponseList(view.allResponseList);
                                view.listView.setAdapter(view.pagerAdapter);
                                view.pagerAdapter.notifyDataSetChanged();
                                String noContextTxt = status != 0 ? "暂时还没有记录哦~" : "暂无待报销事项，请先填写差旅报销单";
                                view.noContentManager.initNoContentTxt(noContextTxt);
                                view.initLayListEndsLoading(2, false, false, true);

                            } else {
                                if (view.allResponseList != null && view.allResponseList.size() > 0) {
                                    ToastUtils.show("没有更多数据");
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A parse exception empties the list and rebinds the adapter, but leaves
                        // the loading layout and the no-content text unchanged.
                        view.allResponseList.clear();
                        view.pagerAdapter.setResponseList(view.allResponseList);
                        view.listView.setAdapter(view.pagerAdapter);
                        view.pagerAdapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty response body gets the same empty-page handling as an empty row
                    // list.
                    if (view.page == 1) {
                        view.allResponseList.clear();
                        view.pagerAdapter.setResponseList(view.allResponseList);
                        view.listView.setAdapter(view.pagerAdapter);
                        view.pagerAdapter.notifyDataSetChanged();
                        String noContextTxt = status != 0 ? "暂时还没有记录哦~" : "暂无待报销事项，请先填写差旅报销单";
                        view.noContentManager.initNoContentTxt(noContextTxt);
                        view.initLayListEndsLoading(2, false, false, true);

                    } else {
                        if (view.allResponseList != null && view.allResponseList.size() > 0) {
                            ToastUtils.show("没有更多数据");
                        }
                    }
                }
            }

            @Override
            public void onError(String json) {
                FeibaLog.e(json);
                view.mRefreshLayout.finishRefresh();
                // The refresh is finished and the error state is shown; the no-more-data flag is
                // not reset here.
                view.initLayListEndsLoading(2, true, false, false);

            }

            @Override
            public void onFailure(String message) {
                FeibaLog.e(message);
                // Every failure, "404" or otherwise, stops the refresh and shows the error state.
                view.mRefreshLayout.finishRefresh();
                view.mRefreshLayout.resetNoMoreData();
                view.initLayListEndsLoading(2, true, false, false);

            }
        };
    }

}
