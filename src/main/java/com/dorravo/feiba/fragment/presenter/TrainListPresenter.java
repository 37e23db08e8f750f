/*
 * Loads and shows the train timetable for one date. getTrainList asks the model, and the response
 * is parsed into beans and handed to BranchActivity. It is then filtered, either to codes
 * containing G or D when GDisChecked is "1", or through the filter dialog's four checks, and bound
 * to the fragment's adapter. After a non-empty load, it asks for the cheapest flight for the same
 * date and cities held in shared preferences and shows it as a banner. beforeDay and nextDay move
 * the stored "trainDate" by 24 hours, update the header and hand the request bean to the
 * fragment's getResult. The two sort methods reorder the fragment's current trainListResponseList
 * in place and bind it again. All state is shared through public fragment fields and this
 * presenter's newList and flag fields.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.TrainListFragment;
import com.dorravo.feiba.fragment.model.TrainListModel;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TrainListPresenter {
    /**
     * beforeDay and nextDay update the date on this bean. The parameter of the same name in
     * getTrainList shadows it, so that call uses whatever bean is passed in.
     */
    public TrainListRequest requestBean = new TrainListRequest();
     public TrainListModel model;
     public TrainListFragment view;

     public TrainListPresenter(TrainListFragment view) {
     this.view = view;
     model = new TrainListModel(view);

     }

     public void getTrainList(String startDate, TrainListRequest requestBean){
         // Hides the flight banner while the list loads, so an earlier result is not shown for a
         // new search. Only getLowPriceListener shows it again.
         view.ll_preferential_ticket.setVisibility(View.GONE);
         model.getList(startDate,getListener(),requestBean);
     }

     private CommonResponseLogoListener getListener() {
         return new CommonResponseLogoListener() {
             @Override
             public void onResponse(String response) {
                 try {
                     // A body of "[]" or "" counts as no trains. isNetFinish 0 marks that no list
                     // was loaded, and it is set to 1 only after a non-empty list is bound.
                     if (response.equals("[]")||response.equals("")) {
                         view.initLayListEndsLoading(2, false, false, true);
                         view.isNetFinish = 0;
                     } else {
                         Type type = new TypeToken<List<TrainListResponse>>()
                         {
                         }.getType();

                         List<TrainListResponse> list = new Gson().fromJson(response, type);
                         // Both fields start on the same parsed list. Later, trainListResponseList
                         // is pointed at a filtered list, so allTrainList keeps the full,
                         // unfiltered result.
                         view.trainListResponseList = list;
                         view.allTrainList = list;
                         if (list.size() == 0) {
                             view.initLayListEndsLoading(2, false, false, true);
                             view.isNetFinish = 0;
                         } else {
                             BranchActivity mActivity = (BranchActivity) view.mContext;
                             mActivity.setTrainListResponseList(list);
                             view.listview_train.setVisibility(View.VISIBLE);
                             // Both collections are cleared so that items from the previous load
                             // or date do not carry over into this filter pass.
                             view.getArraylistChose.clear();
                             newList.clear();
                             // The G/D filter uses contains, so a code with G or D anywhere
                             // passes. For example, "G101" and "D302" are kept and "K1234" is
                             // dropped. In this branch the dialog's type, time and station checks
                             // are not applied.
                             if (view.GDisChecked.equals("1")) {
                                 for (TrainListResponse bean : list) {
                                     if (bean.getTrainCode().contains("G") || bean.getTrainCode().contains("D")) {
                                         view.getArraylistChose.add(bean);
                                         newList.add(bean);
                                     }
                                 }
                                 // This assignment is replaced at the newList step below, because
                                 // newList holds the same G/D items and becomes the bound list.
                                 view.trainListResponseList = view.getArraylistChose;
                                 view.head_item_unread.setVisibility(View.VISIBLE);
                                 view.image_dressing.setBackgroundResource(R.mipmap.filter_blue);
                                 view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
                             } else {
                                 // A train is kept only when all four dialog checks pass. The flag
                                 // fields just carry each check's result within one loop pass.
                                 for (TrainListResponse bean : list) {
                                     trainCodeFlag = view.dialog.checkTrainType(
                                             view.dialog.needTrainType, bean.getTrainCode());
                                     trainTimeFlag = view.dialog.checkTrainTime(
                                             view.dialog.needTrainTime, bean.getFromTime());
                                     trainFromStation = view.dialog.checkTrainStation(
                                             view.dialog.needTrainFromStation, bean.getFromStation());
                                     trainArriveStation = view.dialog.checkTrainStation(
                                             view.dialog.needTrainArriveStation,
                                             bean.getArriveStation());
                                     if (trainCodeFlag && trainTimeFlag && trainFromStation && trainArriveStation) {
                                         newList.add(bean);
                                     }
                                 }
                             }
                             // When nothing passes, the adapter keeps its previous data and is not
                             // given the new list. The list is hidden and the no-content view is
                             // shown instead, and trainListResponseList stays on the unfiltered or
                             // G/D list.
                             if (newList.size() != 0) {
                                 view.ll_nocontent.setVisibility(View.GONE);
                                 view.trainListResponseList = newList;
                                 view.adapter.setData(view.trainListResponseList);
                             } else {
                                 view.listview_train.setVisibility(View.GONE);
                                 view.ll_nocontent.setVisibility(View.VISIBLE);
                             }
                             view.listview_train.setAdapter(view.adapter);
                             view.adapter.notifyDataSetChanged();
                             view.isNetFinish = 1;
                             view.mRefreshLayout.finishRefresh();
                             view.mRefreshLayout.resetNoMoreData();
                             // The flight lookup reads date and cities from shared preferences,
                             // not from the request bean. So it follows the date that beforeDay or
                             // nextDay stored.
                             getLowPrice(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"),
                                     SharedPreferencesUtils.getOrderData(view.mContext, "trainCityStart"),
                                     SharedPreferencesUtils.getOrderData(view.mContext, "trainCityEnd"));
                             // Only the filtered list is saved under "trainListResponse", so the
                             // full list is not kept in preferences.
                             SharedPreferencesUtils.setDataList(view.mContext, "trainListResponse", view.trainListResponseList);
                             view.initLayListEndsLoading(2, false, false, false);
                         }
                     }
                 } catch (Exception e) {
                     // Any exception while parsing or binding is logged and ends loading. Views
                     // already changed before the throw stay as they are.
                     FeibaLog.e(e.getMessage());
                     view.isNetFinish = 0;
                     view.initLayListEndsLoading(2, false, false, false);
                 }
             }

             @Override
             public void onFailure(String error) {
                 // onFailure logs and then ends the loading state the same way as onError.
                 FeibaLog.e(error);
                 view.isNetFinish = 0;
                 view.mRefreshLayout.finishRefresh();
                 view.initLayListEndsLoading(2, false, false, true);
             }

             @Override
             public void onError(String error) {
                 // Same handling as onFailure, without the log line.
                 view.isNetFinish = 0;
                 view.mRefreshLayout.finishRefresh();
                 view.initLayListEndsLoading(2, false, false, true);
             }
         };
     }

    /**
     * task:获取航班低价
     */
    public void getLowPrice(String startDate,String startCode,String endCode){
        model.getFlightTicket(getLowPriceListener(),startDate,startCode,endCode);
    }

    private CommonResponseLogoListener getLowPriceListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any exception from Gson, the field reads or the BigDecimal conversion goes
                    // to the catch, which hides the banner.
                    FlightTicketLowPriceResponse bean = new Gson().fromJson(response, FlightTicketLowPriceResponse.class);
                    if (bean != null) {
                        view.lowPriceResponse = new FlightTicketLowPriceResponse();
                        view.lowPriceResponse = bean;
                        view.ll_preferential_ticket.setVisibility(View.VISIBLE);
                        view.tv_fly_from_city.setText(bean.getDepartureCityName());
                        view.tv_fly_arrive_city.setText(bean.getDestinationCityName());
                        view.tv_fly_cost_time.setText(bean.getFlyingTime());
                        BigDecimal amountBD = new BigDecimal(bean.getMinPrice());
                        // stripTrailingZeros plus toPlainString drops useless decimals without
                        // switching to exponent form. For example, 560.00 shows as "560" and
                        // 560.50 as "560.5".
                        view.tv_fly_piice.setText(amountBD.stripTrailingZeros().toPlainString());
                    } else {
                        view.ll_preferential_ticket.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    view.ll_preferential_ticket.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                // Unlike onError, this does not touch the banner, so it keeps the visibility it
                // had, which is hidden after getTrainList.
                FeibaLog.e(error);
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.ll_preferential_ticket.setVisibility(View.GONE);
            }
        };
    }

    /**
     * These fields are scratch values shared by beforeDay and nextDay. goTime and week hold the
     * header text from the most recent day change. sdf expects the yyyy-MM-dd form that the stored
     * date uses.
     */
    String[] strTime = null;
    public String goTime;
    Date mDateStart = null;
    Date mDateNew = null;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public String week;

    /**
     * task:前一天
     */
    public void beforeDay() {

        view.listview_train.setVisibility(View.GONE);
        view.ll_nocontent.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // If the stored date is missing or does not parse, the catch only logs. The list stays
            // hidden with the loading state that was set just above, and nothing is stored or
            // requested.
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // 1000 * 60 * 60 * 24 = 86,400,000 ms. The cast to long makes the product long
            // arithmetic.
            long adayTime = (long) 1000 * 60 * 60 * 24;
            long time = (mDateStart.getTime() - adayTime);
            String subDate = TimeUtils.subdate(time + "");
            // The new date is saved before the request. A second tap therefore steps from it, and
            // the flight lookup after the load uses it too.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", subDate);
            // 开始时间处理
            strTime = TimeUtils.subdate(time + "").split("-");
            // After splitting on "-", index 1 is the month and index 2 is the day, so the header
            // reads month月day号 followed by the weekday.
            goTime = strTime[1] + "月" + strTime[2] + "号";

            mDateNew = sdf.parse(TimeUtils.subdate(time + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            requestBean.setTrainDate(TimeUtils.subdate(time + ""));

            // The fragment receives the bean carrying the shifted date, and the result comes back
            // through getTrainList's callbacks.
            view.getResult(requestBean);

            // 改变时间控件颜色
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * Mirrors beforeDay but adds one day. It uses the same preference keys, header format and
     * request path.
     */
    public void nextDay() {
        view.listview_train.setVisibility(View.GONE);
        view.ll_nocontent.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            long adayTime = (long) 1000 * 60 * 60 * 24;
            long time = (mDateStart.getTime() + adayTime);
            String subDate = TimeUtils.subdate(time + "");
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", subDate);
            // 开始时间处理
            strTime = TimeUtils.subdate(time + "").split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";

            mDateNew = sdf.parse(TimeUtils.subdate(time + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            requestBean.setTrainDate(TimeUtils.subdate(time + ""));


            view.getResult(requestBean);

            // 改变时间控件颜色
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /*********************时间排序*******************/
    private boolean trainCodeFlag = false;
    private boolean trainTimeFlag = false;
    private boolean trainFromStation = false;
    private boolean trainArriveStation = false;
    /**
     * Holds the filtered trains of the latest load. After a successful filter,
     * trainListResponseList points at it, so both sorts reorder this list.
     */
    List<TrainListResponse> newList = new ArrayList<TrainListResponse>();
    public void sortTimeView() {
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        try {
            // Only rows currently attached as children are recolored. A child that is not a
            // RelativeLayout throws, and the catch ends the loop while the sort below still runs.
            for (int i = 0; i < view.listview_train.getChildCount(); i++) {
                RelativeLayout item = (RelativeLayout) view.listview_train.getChildAt(i);
                TextView durationText = (TextView) item.findViewById(R.id.tv_interval);
                TextView departureText = (TextView) item.findViewById(R.id.tv_go_time);
                TextView boardingText = (TextView) item.findViewById(R.id.tv_arrive_time);
                durationText.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                departureText.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                boardingText.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        // The label is used as the toggle. "时间早到晚" switches to "时间晚到早" and sorts descending (flag
        // 1). Any other text, including "时间排序" set by the cost sort, switches to ascending (flag
        // 0).
        if (view.tv_train_list_time.getText().toString().equals("时间早到晚")) {
            view.image_time.setBackgroundResource(R.mipmap.time_ordering2);
            view.tv_train_list_time.setText("时间晚到早");
            dataSort(1);
        } else {
            view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
            view.tv_train_list_time.setText("时间早到晚");
            dataSort(0);
        }
    }

    /**
     * task:数据排序
     */
    private void dataSort(int flag) {
        // 时间排序
        if (view.trainListResponseList.size() >= 2) {
            // Lists with fewer than two items are not sorted but are still rebound below. Flag 0
            // orders by fromTime ascending and any other flag descending, using fromTime's own
            // compareTo.
            if (flag == 0) {
                Collections.sort(view.trainListResponseList,
                        new Comparator<TrainListResponse>() {
                            public int compare(TrainListResponse arg0, TrainListResponse arg1) {
                                return arg0.getFromTime().compareTo(arg1.getFromTime());
                            }
                        });
            } else {
                Collections.sort(view.trainListResponseList,
                        new Comparator<TrainListResponse>() {
                            public int compare(TrainListResponse arg0, TrainListResponse arg1) {
                                return arg1.getFromTime().compareTo(arg0.getFromTime());
                            }
                        });
            }
        }
        // The time sort passes 1 to the adapter and the cost sort passes 2. The adapter is then
        // rebound with the reordered list.
        view.adapter.setmCurrentItem(1);
        view.adapter.setData(view.trainListResponseList);
        view.listview_train.setAdapter(view.adapter);
    }
    /*********************时间排序函数加载结束*******************/

    /*********************耗时排序*******************/
    public void sortConsumingView() {
        // The time label is reset to "时间排序", so the next time-sort tap starts ascending. This
        // method always sorts duration ascending.
        view.image_time.setBackgroundResource(R.mipmap.time_ordering3);
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend_blue);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_train_list_time.setText("时间排序");
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        costTimeSort(0);

    }

    /**
     * task:数据排序
     */
    private void costTimeSort(int flag) {
        if (view.trainListResponseList.size() >= 2) {
            if (flag == 0) {
                Collections.sort(view.trainListResponseList,
                        new Comparator<TrainListResponse>() {
                            public int compare(TrainListResponse arg0, TrainListResponse arg1) {
                                // Durations are compared as BigDecimal numbers, so 95 sorts before
                                // 120. A value BigDecimal cannot take throws out of
                                // Collections.sort, and nothing here catches it.
                                BigDecimal decimalarg0 = new BigDecimal(arg0.getCostTime());
                                BigDecimal decimalarg1 = new BigDecimal(arg1.getCostTime());
                                int result = decimalarg0.compareTo(decimalarg1);
                                return result;
                            }
                        });
            } else {
                Collections.sort(view.trainListResponseList,
                        new Comparator<TrainListResponse>() {
                            public int compare(TrainListResponse arg0, TrainListResponse arg1) {
                                return arg1.getCostTime().compareTo(arg0.getCostTime());
                            }
                        });
            }
        }
        // The value 2 tells the adapter that the duration sort is active, as opposed to 1 for the
        // time sort.
        view.adapter.setmCurrentItem(2);
        view.adapter.setData(view.trainListResponseList);
        view.listview_train.setAdapter(view.adapter);
    }
    /*********************耗时排序函数加载结束*******************/

    /**
         * task:初始化列表view
         * */
        public void initRecyclerView(RecyclerView mRecyclerView) {
            final Context context = view.mContext;
            // Unlike the city list, the divider here is vertical and uses the meorder_linesheight
            // dimension in the background color.
            int heights = view.mContext.getResources().getDimensionPixelSize(R.dimen.meorder_linesheight);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, heights,
                    context.getResources().getColor(R.color.background));
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

}
