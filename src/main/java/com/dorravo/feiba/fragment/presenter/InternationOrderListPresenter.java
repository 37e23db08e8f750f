/*
 * Loads pages of international flight orders through the model and fills the fragment's list
 * adapter from each JSON response. getInterOrderList stores the refresh flag and starts the
 * request. The anonymous listener reads that flag when the reply arrives: true replaces the
 * adapter's rows and false appends them. The listener writes straight into the fragment's public
 * fields, so the fragment must have its adapter, list and no-content views built before any reply
 * comes back. initRecyclerView is separate and sets up the list's layout and dividers.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InternationOrderListFragment;
import com.dorravo.feiba.fragment.model.InternationOrderListModel;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.model.bean.InternationOrderListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

/**
 * 国际机票订单列表
 */
public class InternationOrderListPresenter {
    /**
     * Fragment whose public widgets and adapter the response callbacks update directly.
     */
    public InternationOrderListFragment view;
    public InternationOrderListModel model;
    /**
     * Shared between the request and its callback: the callback uses whatever value the latest
     * getInterOrderList call stored, not a value captured with its own request.
     */
    private boolean isRefresh;

    public InternationOrderListPresenter(InternationOrderListFragment view) {
        this.view = view;
        model = new InternationOrderListModel(view);
    }

    public void getInterOrderList(int pageNum, int pagesize, boolean isRefresh) {
        this.isRefresh = isRefresh;
        // pageNum and pagesize go to the model unchanged; paging is decided by the caller.
        model.getList(getInterOrderListener(), pageNum, pagesize);
    }

    private CommonResponseLogoListener getInterOrderListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        // The body is parsed as an InternationOrderListResponse and only its rows
                        // are used; a malformed body throws and ends in the catch block.
                        List<InternationAirResponse> orders = new Gson().fromJson(response, InternationOrderListResponse.class).getRows();
                        // A null or zero-length rows list leaves the adapter untouched and ends
                        // loading with the last flag true, the same as an empty body.
                        if (null != orders && !(0 == orders.size())) {
                            // For example, page 1 with isRefresh true swaps in the new rows, and
                            // page 2 with isRefresh false adds its rows after page 1.
                            if (isRefresh) {
                                view.adapter.setDatas(orders);
                            } else {
                                view.adapter.addDatas(orders);
                            }
                            // The adapter is attached again on every successful page, then the
                            // content is shown and the no-content view hidden.
                            view.inter_fly_order_list.setAdapter(view.adapter);
                            view.isLoading(false);
                            view.inter_layscontent.setVisibility(View.VISIBLE);
                            view.noContentManager.nocontent_updates.setVisibility(View.GONE);
                            view.initLayListEndsLoading(2, false, false, false);
                        } else {
                            view.initLayListEndsLoading(2, false, false, true);
                        }
                    } else {
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                    // A parse failure ends loading with the last flag false, as onError does, not
                    // true as the empty cases do.
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String e) {//网络请求报错回调
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String error) {
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness in pixels comes from a dimension resource; the colour comes from a
        // colour resource.
        int dividerHeight = view.mContext.getResources().getDimensionPixelSize(R.dimen.meorder_linesheight);
        Context context = view.mContext;
        // Declares that adapter changes do not change the RecyclerView's own size, so it need not
        // re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, dividerHeight,
                context.getResources().getColor(R.color.hotel_list_rr)));
    }
}
