/*
 * Loads pages of hotel orders for one tab of a pager fragment and routes each page to that tab's
 * adapter. prepareListListener passes the record range to the model with a listener bound to the
 * tab index (which) and to isStream. A non-stream response replaces the tab adapter's rows and
 * attaches that adapter to the shared list_all view, while a stream response appends to the
 * adapter already attached. Each parsed page's rows are also accumulated in the fragment's
 * rowsBeanList, which later decides between a "no more data" toast and the empty state.
 * isNetFinish becomes 1 after a page with rows and 0 when nothing came back or parsing failed.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderHodelListPagerFragment;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.model.OrderHotelListModel;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseBean;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

/**
 * 酒店订单列表presenter
 */

public class OrderHotelListPresenter {

    public OrderHodelListPagerFragment view;
    public OrderHotelListModel model;
    /**
     * The enclosing list fragment, passed in or taken from the pager fragment's parent.
     */
    public OrderHotelListFragment commonView;

    public OrderHotelListPresenter(OrderHodelListPagerFragment view,OrderHotelListFragment commonView){
        this.view = view;
        this.commonView = commonView;
        model = new OrderHotelListModel(view);
    }

    public OrderHotelListPresenter(OrderHodelListPagerFragment view){
        this.view = view;
        // The cast throws ClassCastException if the pager fragment's parent is not an
        // OrderHotelListFragment.
        this.commonView = (OrderHotelListFragment) view.getParentFragment();
        model = new OrderHotelListModel(view);
    }
    /**
     * @param which         列表类型 0：全部 1：待支付 2：已完成
     */
    public void prepareListListener(String param,int which,boolean isStream,int star,int end){
        // star and end go to the model unchanged as the requested record range.
        model.getList(getListListener(which,isStream),param,star,end);
    }

    private CommonResponseLogoListener getListListener(int which,boolean isStream){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    OrderHotelResponseBean bean = new Gson().fromJson(response,OrderHotelResponseBean.class);

                    // countPage comes from the total page string; a non-numeric value throws and
                    // ends in the catch with the empty state.
                    view.countPage = Integer.parseInt(bean.getTotalPage());

                    List<OrderHotelResponseRowsBean> commonFlightsBeen = bean.getRows();
                    // Rows are appended before any branch below, so rowsBeanList already contains
                    // this page when the empty check runs.
                    view.rowsBeanList.addAll(commonFlightsBeen);

                    if(response.equals("")){
                        view.initLayListEndsLoading(2,false,false,true);
                        view.isNetFinish = 1;
                    }else if(commonFlightsBeen != null && commonFlightsBeen.size() != 0){
                        view.isNetFinish = 1;
                        view.initLayListEndsLoading(1,true,false,false);
                        switch (which) {
                            case 0:{

                                //全部
                                if(!isStream){
                                    view.adapterAll.setDatas(commonFlightsBeen);
                                    view.list_all.setAdapter(view.adapterAll);
                                }else{
                                    view.adapterAll.addDatas(commonFlightsBeen);
                                }
                                break;
                            }
                            case 1:{

                                /**
                                 * 待支付
                                 */
                                if(!isStream){
                                    view.adapterPay.setDatas(commonFlightsBeen);
                                    view.list_all.setAdapter(view.adapterPay);
                                }else{
                                    view.adapterPay.addDatas(commonFlightsBeen);
                                }
                                break;
                            }
                            case 2:{

                                /**
                                 * 已完成
                                 */
                                if(!isStream){
                                    view.adapterComplete.setDatas(commonFlightsBeen);
                                    view.list_all.setAdapter(view.adapterComplete);
                                }else{
                                    view.adapterComplete.addDatas(commonFlightsBeen);
                                }

                                break;
                            }

                        }
                        // Reported only after a page with rows.
                        view.isNetError(1,true);
                    }else{
                        // An empty page after earlier rows marks the end of the list and only
                        // shows a toast; with no rows received yet the empty state is shown
                        // instead.
                        if(view.rowsBeanList != null && view.rowsBeanList.size()!=0){
                            ToastUtils.showToast(view.mContext,"没有更多数据");
                        }else{
                            view.initLayListEndsLoading(1,false,false,true);
                        }
                        view.isNetFinish = 0;
                    }
                }catch (Exception e){
                    // A parse failure clears isNetFinish and shows the empty state, like an empty
                    // first page.
                    view.isNetFinish = 0;
                    view.initLayListEndsLoading(2,false,false,true);
                }
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                // An error ends loading without the empty flag; failures above are only logged.
                view.initLayListEndsLoading(2,false,false,false);
            }
        };
    }


    public void initRecyclerView(RecyclerView recyclerView){
        try {
            Context context = view.mContext;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            // The anonymous layout manager gives each new item view full width and content height
            // as its default layout params.
            recyclerView.setLayoutManager(new LinearLayoutManager(context){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            });
            // Dividers use the footer content margin and the background colour.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,margin, context.getResources().getColor(R.color.background)));

        }catch (Exception e){
            // Any error while reading resources or configuring the list is only logged, so the
            // list may be left partly configured.
            FeibaLog.e("酒店订单列表：" + e.getMessage());
        }
    }
}
