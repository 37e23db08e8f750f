/*
 * Loads one tab of the order list (all, to pay, completed, cancelled) into a pager fragment.
 * prepareListListener passes param and Id to the model with a listener bound to the tab index and
 * isStream. onResponse treats "[]" or "" as no data; otherwise parseJson decodes the array and, as
 * a side effect, stores the last row's creation time in view.orderTime. The rows are then added to
 * view.beens and to the tab's adapter, replaced or appended according to isStream, and that
 * adapter is attached to list_all on a replace. getCurrentTime formats the current clock as a
 * date-time string and does not take part in loading.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderListPagerFragment;
import com.dorravo.feiba.fragment.model.OrderListModel;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * 订单列表presenter
 */

public class OrderPagerListPresenter {

    public OrderListPagerFragment view;
    /**
     * The enclosing list fragment, passed in or taken from the pager fragment's parent.
     */
    public OrderListFragment commonView;
    private OrderListModel model;


    public OrderPagerListPresenter(OrderListPagerFragment view,OrderListFragment commonView){
        this.view = view;
        this.commonView = commonView;
        model = new OrderListModel(view);
    }

    public OrderPagerListPresenter(OrderListPagerFragment view){
        this.view = view;
        // The cast throws ClassCastException if the parent is not an OrderListFragment.
        this.commonView = (OrderListFragment) view.getParentFragment();
        model = new OrderListModel(view);
    }

    /**
     * @param which         列表类型 0：全部 1：待支付 2：已完成 3：已取消
     */
    public void prepareListListener(String param,int which,String Id,boolean isStream){
        // Id goes to the model unchanged after param; which and isStream stay in the listener
        // only.
        model.getList(getListListener(which,isStream),param,Id);
    }

    private CommonResponseLogoListener getListListener(int which,boolean isStream){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {

                    // Set on every response before any parsing, so it holds even when parsing
                    // fails.
                    view.isNetFinish = 1;
                    // Both an empty array text and an empty string skip parsing and go to the
                    // no-data branch.
                    if(!response.equals("[]") && !response.equals("")){
                        // parseJson returns null on a parse error, which makes the next line throw
                        // into the catch.
                        List<OrderListResponseBean> beens = parseJson(response);
                        view.beens.addAll(beens);
                        // A parsed but empty list skips the adapters and then runs the same
                        // success calls as a full page.
                        if(beens.size()>0){
                        // For example which = 3 with isStream true appends to adapterCancel
                        // without changing list_all's adapter; a value outside 0 to 3 touches no
                        // adapter.
                        switch (which) {
                            case 0: {

                                //全部
                                if (!isStream) {
                                    view.adapterAll.setDatas(beens);
                                    view.list_all.setAdapter(view.adapterAll);
                                } else {
                                    view.adapterAll.addDatas(beens);
                                }
                                break;
                            }
                            case 1: {

                                /**
                                 * 待支付
                                 */
                                if (!isStream) {
                                    view.adapterPay.setDatas(beens);
                                    view.list_all.setAdapter(view.adapterPay);
                                } else {
                                    view.adapterPay.addDatas(beens);
                                }
                                break;
                            }
                            case 2: {

                                /**
                                 * 已完成
                                 */
                                if (!isStream) {
                                    view.adapterComplete.setDatas(beens);
                                    view.list_all.setAdapter(view.adapterComplete);
                                } else {
                                    view.adapterComplete.addDatas(beens);
                                }

                                break;
                            }

                            case 3: {

                                /**
                                 * 已取消
                                 */
                                if (!isStream) {
                                    view.adapterCancel.setDatas(beens);
                                    view.list_all.setAdapter(view.adapterCancel);
                                } else {
                                    view.adapterCancel.addDatas(beens);
                                }

                                break;
                            }

                        }
                            view.isNetError(1,true);
                            view.initLayListEndsLoading(1,false,false,false);
                        }else{
                            view.isNetError(1,true);
                            view.initLayListEndsLoading(1,false,false,false);
                        }

                    }else{
                        // No data after earlier rows means the end of the list: a toast, and
                        // loading stops. With no rows yet the empty state is shown instead.
                        if(view.beens != null && view.beens.size()!=0){
                            ToastUtils.showToast(view.mContext,"没有更多数据");
                            view.isLoading(false);
                        }else{
                            view.initLayListEndsLoading(2,false,false,true);
                        }
                    }
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                    // A parse failure shows the empty state and keeps isNetFinish at 1.
                    view.initLayListEndsLoading(2,false,false,true);
                    view.isNetFinish = 1;
                }
            }

            @Override
            public void onFailure(String response) {
                FeibaLog.e(response);
            }

            @Override
            public void onError(String response) {
                FeibaLog.e(response);
                // Unlike the empty-state calls, this passes true as the second argument and false
                // as the last.
                view.initLayListEndsLoading(2,true,false,false);
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView){
        try {
            Context context = view.mContext;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Dividers use the footer content margin and the background colour.
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,margin, context.getResources().getColor(R.color.background)));

        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public List<OrderListResponseBean> parseJson(String response){
        List<OrderListResponseBean> OrderListResponses = null;
        try {
            Type listType = new TypeToken<List<OrderListResponseBean>>(){}.getType();
            OrderListResponses = new Gson().fromJson(response, listType);
            // The last row's createTime, converted by TimeUtils.mills2data, is saved in
            // view.orderTime. For an empty list get(-1) throws, the error is logged, and the
            // already parsed empty list is still returned.
            view.orderTime = TimeUtils.mills2data(OrderListResponses.get(OrderListResponses.size()-1).getCreateTime());
        }catch (Exception e){
            FeibaLog.e(e.getMessage(),e);
        }
        return OrderListResponses;
    }

    /**
     * Builds "year-month-day hour:minute:second" from the device clock; only minutes and seconds
     * are padded to two digits. For example, month 3, day 5, 9 h, 7 min and 4 s gives a string
     * ending in "-3-5 9:07:04".
     */
    public String getCurrentTime(){
        Calendar ca = Calendar.getInstance();
        int mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
        int mMonth = ca.get(Calendar.MONTH)+1;
        int mYear = ca.get(Calendar.YEAR);
        int minHour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);
        String minString;
        String mintueString;
        String secondString;
        if ((String.valueOf(min)).length() == 1) {
            minString = "0" + min ;
        }
        // A single-digit minute such as 7 becomes "07"; a two-digit minute is used as is.
        if ((String.valueOf(min)).length() == 1) {
            mintueString = "0" + min ;
        } else {
            mintueString = String.valueOf(min) ;
        }

        int second = ca.get(Calendar.SECOND);
        // Seconds are padded the same way, so 4 becomes "04".
        if ((String.valueOf(second)).length() == 1) {
            secondString = "0" + second ;
        } else {
            secondString = String.valueOf(second);
        }

        // Month, day and hour are not padded, so their width varies between one and two digits.
        return mYear + "-" + mMonth + "-" + mDay + " " + minHour + ":" + mintueString + ":" +secondString ;
    }
}
