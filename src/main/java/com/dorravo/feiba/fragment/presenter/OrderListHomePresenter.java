/*
 * Loads the home screen's business order list for one tab (which) and fills that tab's adapter in
 * the pager fragment. businessList forwards the query to the model with a listener that captures
 * which, isStream and isLaoding. Both onResponse and onError first dismiss the shared progress
 * dialog. The response is a JSON array parsed by parseJson. A literal "[]" is treated as no data,
 * and isLaoding then decides between keeping the list visible with a "no more data" toast and
 * hiding it for the empty state. Non-empty pages go into the fragment's beens list and then into
 * the tab's adapter, replacing or appending by isStream. initRecyclerView and importRecyclerView
 * set up the same vertical list and differ only in divider colour.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderListHomeFragment;
import com.dorravo.feiba.fragment.OrderListHomePagerFragment;
import com.dorravo.feiba.fragment.model.OrderListHomeModel;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeRequest;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 主界面全部订单列表presenter
 */

public class OrderListHomePresenter {

    public OrderListHomePagerFragment view;
    public OrderListHomeFragment pagerView;
    public OrderListHomeModel model;

    public OrderListHomePresenter(OrderListHomePagerFragment view){
        this.view = view;
        // The parent is read once at construction and cast; the cast throws if the pager is hosted
        // by another fragment type.
        pagerView = (OrderListHomeFragment) this.view.getParentFragment();
        model = new OrderListHomeModel(view);
    }

    /**
     * @param isStream      是否是流加载
     * @param which         0：全部 1：进行中 2：已完成
     */
    public void businessList(String param, OrderListHomeRequest request, boolean isStream, boolean isLaoding, int which){
        // The model takes its arguments in a different order: param, then the listener, then the
        // request.
        model.businessList(param,businessListener(which,isStream,isLaoding),request);
    }

    private CommonResponseLogoListener businessListener(int which,boolean isStream,boolean isLaoding){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the steps below throw.
                DialogProgress.getInstance().unRegistDialogProgress();
                try {
                    // Set on every response, whether it is empty, full or fails to parse.
                    view.isNetFinish = 1;
                    // Only the exact text "[]" counts as empty here; any other text, even an empty
                    // array with spaces, goes through parseJson.
                    if(response.equals("[]")){
                        // With isLaoding true the rows already shown stay visible and a toast
                        // reports the end; otherwise the list is hidden and the empty state shown.
                        if(isLaoding){
                            view.orderlist_laysall.setVisibility(View.VISIBLE);
                            ToastUtils.showToast(view.mContext,"没有更多数据");
                            view.isLoading(false);
                        }else{
                            view.orderlist_laysall.setVisibility(View.GONE);
                            view.initLayListEndsLoading(2,false,false,true);
                        }
                    }else{
                        // parseJson logs parse errors and returns null, which makes the following
                        // lines throw into the catch below.
                        List<OrderListHomeResponse> beens = parseJson(response);
                        view.beens.addAll(beens);
                        view.orderlist_laysall.setVisibility(View.VISIBLE);
                        // A parsed but empty list skips the adapters yet still runs the success
                        // calls after the switch.
                        if(beens.size()>0){
                            // For example which = 2 with isStream true appends to completedAdapter
                            // and leaves list_all's adapter unchanged; a value other than 0, 1 or
                            // 2 touches no adapter.
                            switch (which) {
                                case 0: {

                                    //全部
                                    if (!isStream) {
                                        view.allAdapter.setDatas(beens);
                                        view.list_all.setAdapter(view.allAdapter);
                                    } else {
                                        view.allAdapter.addDatas(beens);
                                    }
                                    break;
                                }
                                case 1: {

                                    /**
                                     * 进行中
                                     */
                                    if (!isStream) {
                                        view.processingAdapter.setDatas(beens);
                                        view.list_all.setAdapter(view.processingAdapter);
                                    } else {
                                        view.processingAdapter.addDatas(beens);
                                    }
                                    break;
                                }
                                case 2: {

                                    /**
                                     * 已完成
                                     */
                                    if (!isStream) {
                                        view.completedAdapter.setDatas(beens);
                                        view.list_all.setAdapter(view.completedAdapter);
                                    } else {
                                        view.completedAdapter.addDatas(beens);
                                    }
                                    break;
                                }
                            }
                        }

                        // Run for every parsed response, including one with zero rows.
                        view.isNetError(1,true);
                        view.initLayListEndsLoading(1,false,false,false);
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                    // A parse failure shows the empty state and still marks the request as
                    // finished.
                    view.initLayListEndsLoading(2,false,false,true);
                    view.isNetFinish = 1;
                }
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                DialogProgress.getInstance().unRegistDialogProgress();
                // Unlike the empty-state calls, this passes true as the second argument and false
                // as the last.
                view.initLayListEndsLoading(2,true,false,false);
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }
        };
    }


    public void initRecyclerView(RecyclerView recyclerView){
        try {
            Context context = view.mContext;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            // Plain linear layout manager, unlike the hotel list, which overrides default item
            // layout params.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,margin, context.getResources().getColor(R.color.background)));

        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * Same setup as initRecyclerView except that dividers are drawn in white instead of the
     * background colour.
     */
    public void importRecyclerView(RecyclerView recyclerView){
        try {
            Context context = view.mContext;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,margin, context.getResources().getColor(R.color.white)));

        }catch (Exception e){
            // Errors are only logged, leaving the list possibly without a layout manager or
            // dividers.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Parses a JSON array into rows; errors are logged and null is returned instead of throwing.
     */
    public List<OrderListHomeResponse> parseJson(String response){
        List<OrderListHomeResponse> OrderListHomeResponses = null;
        try {
            // The TypeToken subclass keeps the List element type that erasure would otherwise
            // drop, so Gson builds OrderListHomeResponse objects and not maps.
            Type listType = new TypeToken<List<OrderListHomeResponse>>(){}.getType();
            OrderListHomeResponses = new Gson().fromJson(response, listType);
        }catch (Exception e){
            FeibaLog.e(e.getMessage(),e);
        }
        return OrderListHomeResponses;
    }
}
