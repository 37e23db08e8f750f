/*
 * Loads one page of approval items, filters it and shows it in ApprovalPagerListFragment through
 * one of four adapters. getPagerListener hands the paging and filter arguments to the model. It
 * builds a listener bound to the order type and to whether this call loads more. That listener
 * writes shared state back onto the fragment: the accumulated responseList, countPage and
 * isNetFinish. It drives the fragment's loading, empty and error layouts through
 * initLayListEndsLoading. initRecyclerView separately gives a list its linear layout and divider.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalPagerListFragment;
import com.dorravo.feiba.fragment.model.ApprovalPagerListModel;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.ApprovalPagerListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApprovalPagerListPresenter {
    public ApprovalPagerListFragment view;
    public ApprovalPagerListModel model;

    public ApprovalPagerListPresenter(ApprovalPagerListFragment view) {
        this.view = view;
        model = new ApprovalPagerListModel(this.view);
    }

    /**
     * ordertype picks the adapter (0 all, 1 pending, 2 approved, 3 not passed, per the case
     * labels). isMore true appends to that adapter instead of replacing its data.
     */
    public void getPagerListener(int ordertype, int page, String keyWord, int status, int pageSize, boolean isMore) {
        model.getApprovalList(getListener(ordertype, isMore), page, keyWord, status, pageSize);
    }

    private CommonResponseLogoListener getListener(int ordertype, boolean isMore) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String branchs) {
                try {
                    // The loading indicator is cleared first, so it ends on every branch,
                    // including the empty answer.
                    view.isLoading(false);

                    // An empty body means no rows. If rows are already on screen, only a "no more
                    // data" toast appears; otherwise the empty layout is shown. Both paths reset
                    // isNetFinish to 0.
                    if (branchs.equals("")) {

                        if (view.responseList != null && view.responseList.size() != 0) {
                            ToastUtils.showToast(view.mContext, "没有更多数据");
                            view.isLoading(false);
                        } else {
                            view.initLayListEndsLoading(2, false, false, true);

                        }
                        view.isNetFinish = 0;
                    } else {
                        //  解析数据
                        Type listType = new TypeToken<ApprovalPagerListResponse>() {
                        }.getType();
                        Gson gson = new Gson();
                        ApprovalPagerListResponse listResponse = gson.fromJson(branchs, listType);
                        //  总页数
                        view.countPage = Integer.parseInt(listResponse.getTotalPage());

                        List<ApprovalListResponse> dataListTem = listResponse.getRows();

                        List<ApprovalListResponse> dataList = new ArrayList<ApprovalListResponse>();

                        // Rows whose businessType is "5" are dropped, so rows typed 1, 5, 2 leave
                        // two items. A row with a null businessType throws and ends in the catch
                        // block.
                        for (int i = 0; i < dataListTem.size(); i++) {
                            //  跳过业务类型为 5 的数据
                            if (!dataListTem.get(i).getBusinessType().equals("5")) {
                                dataList.add(dataListTem.get(i));
                            }
                        }

                        //  先将数据添加到控制器中
                        view.responseList.addAll(dataList);

                        if (dataList.size() != 0) {

                            view.list_all.setVisibility(View.VISIBLE);
                            // An ordertype outside 0–3 updates no adapter, but the list is still
                            // made visible and loading still ends normally.
                            switch (ordertype) {

                                //  全部
                                case 0:

                                    // A first load replaces the adapter's data and attaches that
                                    // adapter to list_all, which swaps adapters when the tab
                                    // changes; a load-more only appends.
                                    if (!isMore) {
                                        view.adapterAll.setDatas(dataList);
                                        view.list_all.setAdapter(view.adapterAll);
                                    } else {
                                        view.adapterAll.addDatas(dataList);
                                    }
                                    break;
                                //  待审批
                                case 1:

                                    if (!isMore) {
                                        view.adapterApproval.setDatas(dataList);
                                        view.list_all.setAdapter(view.adapterApproval);
                                    } else {
                                        view.adapterApproval.addDatas(dataList);
                                    }
                                    break;
                                //  审批通过
                                case 2:
                                    if (!isMore) {
                                        view.adapterPass.setDatas(dataList);
                                        view.list_all.setAdapter(view.adapterPass);

                                    } else {
                                        view.adapterPass.addDatas(dataList);
                                    }
                                    break;
                                //  未通过
                                case 3:
                                    if (!isMore) {
                                        view.adapterNotPass.setDatas(dataList);
                                        view.list_all.setAdapter(view.adapterNotPass);
                                    } else {
                                        view.adapterNotPass.addDatas(dataList);
                                    }
                                    break;
                            }
                            view.initLayListEndsLoading(2, false, false, false);
                        } else {
                            // A page left empty by the filter shows the empty layout only on page
                            // 1; later pages keep what is already displayed.
                            if (view.page == 1) {
                                view.initLayListEndsLoading(2, false, false, true);
                            }
                        }


                    }
                } catch (Exception e) {
                    // Any exception during parsing or binding resets isNetFinish and shows the
                    // layout with the first argument 1.
                    view.isNetFinish = 0;
                    view.initLayListEndsLoading(1, true, false, true);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // A server error keeps the shown rows and switches to the error layout.
                view.initLayListEndsLoading(2, true, false, false);

            }

            @Override
            public void onFailure(String error) {

                FeibaLog.e(error);
                // Only a "404" failure changes the layout; any other failure string is just
                // logged, and the screen stays as it was.
                if (error.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }
        };
    }


    public void initRecyclerView(RecyclerView list) {
        try {

            Context mcontext = view.mContext;
            // The divider thickness reuses the header subtitle dimension in pixels. Any setup
            // exception is logged, which can leave the list only partly configured.
            int space = mcontext.getResources().getDimensionPixelSize(R.dimen.rll_header_subtitle_size);
            list.setHasFixedSize(true);
            list.setLayoutManager(new LinearLayoutManager(mcontext));
            list.addItemDecoration(new DividerItemDecoration(mcontext,
                    LinearLayoutManager.VERTICAL, space, mcontext.getResources().getColor(R.color.background)));

        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
}
