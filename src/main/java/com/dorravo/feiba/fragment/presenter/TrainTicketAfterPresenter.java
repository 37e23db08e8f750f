/*
 * Fetches a train list through the model and draws it in the fragment's expandable list, with one
 * expanded group per train and that train's getList() as its children. The listener from
 * getTrainListener parses the JSON reply into view.serialDetails and rebuilds view.childList and
 * view.afterAdapter. beforeDay and nextDay move the date stored under "trainDate" in shared
 * preferences by one day and request again. The two sort methods and the D/G/C filter reorder or
 * narrow the list on show. Each of these paths rebuilds childList and builds a new adapter, so
 * group i stays paired with child list i; all shared state lives on the fragment fields this class
 * writes.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TrainTicketAfterAdapter;
import com.dorravo.feiba.fragment.TrainTicketAfterFragment;
import com.dorravo.feiba.fragment.model.TrainTicketAfterModel;
import com.dorravo.feiba.fragment.model.bean.TrainListRequest;
import com.dorravo.feiba.fragment.model.bean.TrainTicketAfterResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TrainTicketAfterPresenter {
    /** 视图层对象 */
    public TrainTicketAfterFragment view;
    /** 数据层对象 */
    public TrainTicketAfterModel model;

    public TrainTicketAfterPresenter(TrainTicketAfterFragment view) {
        this.view = view;
        model = new TrainTicketAfterModel(this.view);
    }

    /**
     * The reply reaches the listener from getTrainListener, which redraws the whole list from it.
     */
    public void postTrainList(String url,TrainListRequest requestBean) {
        model.postTrainList(url,getTrainListener(),requestBean);
    }

    /**
     * 搜索返回结果
     *
     * @return
     */
    private CommonResponseLogoListener getTrainListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String result) {
                try {
                    // An empty body or an empty JSON array means no trains, so the loading state
                    // ends with its last flag true and isNetFinish is set to 0. Any other body
                    // sets isNetFinish to 1, even if it parses to no trains.
                    if (result.equals("[]")|| result.equals("")) {
                        view.initLayListEndsLoading(2,false,false,true);
                        view.isNetFinish = 0;

                    }else {
                        Type type = new TypeToken<List<TrainTicketAfterResponse>>() {
                        }.getType();
                        // Replaces the fragment's list wholesale; the filter below reads this
                        // field and the sorts the adapter's list set from it, so they only see the
                        // latest response.
                        view.serialDetails = new Gson().fromJson(result, type);
                        // Cleared before refilling so that childList holds exactly one entry per
                        // train in serialDetails, in the same order.
                        view.childList.clear();
                        view.isNetFinish = 1;
                        if (view.serialDetails != null && view.serialDetails.size() > 0) {
                            for (TrainTicketAfterResponse response : view.serialDetails) {
                                view.childList.add(response.getList());
                            }
                            view.expandableListView.setVisibility(View.VISIBLE);
                            // A new adapter is built for each reply rather than updating the old
                            // one, so it is bound to the fresh group list and childList.
                            view.afterAdapter = new TrainTicketAfterAdapter(view,view.serialDetails, view.childList);
                            view.expandableListView.setAdapter(view.afterAdapter);
                            if (view.childList.size() > 0) {
                                // Every group is expanded so each train's child rows show without
                                // a tap.
                                for (int i = 0; i < view.childList.size(); i++) {
                                    view.expandableListView.expandGroup(i);
                                }
                            }
                            // The last flag is false only on this path, where trains are shown;
                            // every empty or error path in this listener passes true.
                            view.initLayListEndsLoading(2,false,false,false);
                        } else {
                            view.initLayListEndsLoading(2,false,false,true);
                        }
                    }
                } catch (Exception e) {
                    // Parse or view errors are only logged here, and the loading state is left as
                    // it was.
                    FeibaLog.e(e.getMessage());
                }
            }


            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.initLayListEndsLoading(2,false,false,true);
            }

            @Override
            public void onFailure(String failure) {
                // onFailure logs and ends the loading state the same way onError does.
                FeibaLog.e(failure);
                view.initLayListEndsLoading(2,false,false,true);
            }
        };
    }

    /**
     * Scratch dates shared by beforeDay and nextDay; each call overwrites them.
     */
    Date mDateStart = null;
    Date mDateNew = null;
    /**
     * Parses the stored "trainDate" value, so that value must be in yyyy-MM-dd form or the day
     * step fails and is only logged.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Weekday text of the most recently chosen day, which is also saved under "startweeks".
     */
    public String week;

    /**
     * 前一天
     */
    public void beforeDay() {
        // The list is hidden and the loading state is shown before the try block. If the date step
        // then fails, these stay in place and no request is sent.
        view.expandableListView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1,false,true,false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext,"trainDate"));
            long mTimeStart = mDateStart.getTime();
            // sdf parses the stored day to local midnight. Subtracting 86,400,000 ms (24 × 3600 ×
            // 1000, which fits in an int) gives the previous day's midnight, so day d at 00:00
            // becomes day d−1 at 00:00.
            long mTimeNew = mTimeStart - 24 * 3600 * 1000; // 一天前凌晨
            String date = TimeUtils.subdate(mTimeNew + "");

            // The new day is stored first, so the next tap steps from it rather than from the old
            // day.
            SharedPreferencesUtils.putOrderData(view.mContext,"trainDate",date);
            // The result of TimeUtils.subdate is split on "-", with index 1 used as the month and
            // index 2 as the day. It must therefore come back in the same yyyy-MM-dd form that sdf
            // parses; goTime then reads as month + 月 + day + 号.
            view.strTime = TimeUtils.subdate(mTimeNew + "").split("-");
            view.goTime = view.strTime[1] + "月" + view.strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate(mTimeNew + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext,"startweeks",week);
            view.tv_train_list_date.setText(view.goTime+" "+week);
            // The request bean carries the new date before getResult sends it, so the reply
            // matches the label just set.
            view.requestBean.setTrainDate(TimeUtils.subdate(mTimeNew + ""));
            view.getResult(view.requestBean);
            view.isEnabled();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 后一天
     */
    public void nextDay() {
        view.expandableListView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1,false,true,false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext,"trainDate"));
            long mTimeStart = mDateStart.getTime();
            // Same steps as beforeDay, but 86,400,000 ms is added to reach the next day's
            // midnight.
            long mTimeNew = mTimeStart + 24 * 3600 * 1000;
            SharedPreferencesUtils.putOrderData(view.mContext,"trainDate",TimeUtils.subdate(mTimeNew + ""));
            view.strTime = TimeUtils.subdate(mTimeNew + "").split("-");
            view.goTime = view.strTime[1] + "月" + view.strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate(mTimeNew + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext,"startweeks",week);
            view.tv_train_list_date.setText(view.goTime+" "+week);
            view.requestBean.setTrainDate(TimeUtils.subdate(mTimeNew + ""));
            view.getResult(view.requestBean);
            view.isEnabled();
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }

    public void sortTimeView(){
        // Marks departure time as the active sort: the time icon and label turn blue and the
        // duration icon and label turn gray. sortConsumingView sets the reverse.
        view.image_time.setImageResource(R.mipmap.time_blue);
        view.image_consuming.setImageResource(R.mipmap.time_consuming_annulus_gray);
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.train_order_reminder));
        //排序
        dataSort(0);
    }

    /**
     * Sorts the list on show (serialDetails, or bolletOnlyList once filtered) in place by departure
     * time string when flag is 0, then rebuilds childList and the adapter so groups and children
     * stay aligned. Lists of 0 or 1 item are not sorted but still redrawn.
     */
    private void dataSort(int flag) {
        List<TrainTicketAfterResponse> shown = view.afterAdapter.groupList;
        /** 排序方式 0升序 */
        if (shown.size() >= 2 && flag == 0) {
            Collections.sort(shown, new Comparator<TrainTicketAfterResponse>() {
                @Override
                public int compare(TrainTicketAfterResponse left, TrainTicketAfterResponse right) {
                    // Departure times are compared as strings, character by character. Zero-padded
                    // values such as "08:05" and "10:00" therefore sort in clock order, while
                    // "9:00" would sort after "10:00".
                    return left.getFromTime().compareTo(right.getFromTime());
                }
            });
        }
        view.childList.clear();
        for (TrainTicketAfterResponse response : shown) {
            view.childList.add(response.getList());
        }
        // The new adapter wraps the same list object that was just sorted, so the sorted order is
        // what gets drawn.
        view.afterAdapter = new TrainTicketAfterAdapter(view, shown, view.childList);
        view.expandableListView.setAdapter(view.afterAdapter);
        if (view.childList.size() > 0) {
            for (int i = 0; i < view.childList.size(); i++) {
                view.expandableListView.expandGroup(i);
            }
        }
    }

    public void sortConsumingView() {
        view.image_time.setImageResource(R.mipmap.time_gray);
        view.image_consuming.setImageResource(R.mipmap.time_consuming_annulus_blue);
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.train_order_reminder));
        costTimeSort(0);
    }

    /** 耗时 */
    private void costTimeSort(int flag) {
        // Works on whatever list the current adapter holds, so after the filter only the D/G/C
        // trains are reordered.
        List<TrainTicketAfterResponse> shown = view.afterAdapter.groupList;
        /** 排序方式 0升序 */
        if (shown.size() >= 2 && flag == 0) {
            Collections.sort(shown, new Comparator<TrainTicketAfterResponse>() {
                @Override
                public int compare(TrainTicketAfterResponse left, TrainTicketAfterResponse right) {
                    // Durations are compared as integers, so "95" sorts before "120", which a
                    // string compare would reverse. getCostTime must hold a decimal integer, or
                    // Integer.valueOf throws during the sort.
                    return Integer.valueOf(left.getCostTime()).compareTo(Integer.valueOf(right.getCostTime()));
                }
            });
        }
        // Rebuilt after the sort so that child list i again belongs to group i.
        view.childList.clear();
        for (TrainTicketAfterResponse response : shown) {
            view.childList.add(response.getList());
        }
        view.afterAdapter = new TrainTicketAfterAdapter(view, shown, view.childList);
        view.expandableListView.setAdapter(view.afterAdapter);
        if (view.childList.size() > 0) {
            for (int i = 0; i < view.childList.size(); i++) {
                view.expandableListView.expandGroup(i);
            }
        }
    }

    /**
     * Keeps only trains whose code contains D, G or C and shows them. bolletOnlyList is refilled
     * from the latest serialDetails on each call.
     */
    public void getBolletOnlyList() {
        view.bolletOnlyList.clear();
        for (int i = 0; i < view.serialDetails.size(); i++) {
            // The letter can appear anywhere in the code and the match is case-sensitive. "G101"
            // and "D2205" stay, while "K123" and "Z9" are dropped.
            if (view.serialDetails.get(i).getTrainCode().contains("D") || view.serialDetails.get(i).getTrainCode().contains("G")||
                    view.serialDetails.get(i).getTrainCode().contains("C")) {
                view.bolletOnlyList.add(view.serialDetails.get(i));
            }
        }
        // childList is rebuilt from the filtered trains so the children follow the smaller group
        // list.
        view.childList.clear();
        for (TrainTicketAfterResponse response : view.bolletOnlyList) {
            view.childList.add(response.getList());
        }
        // The adapter is given bolletOnlyList, so later sorts act on this filtered list.
        view.afterAdapter = new TrainTicketAfterAdapter(view,view.bolletOnlyList, view.childList);
        view.expandableListView.setAdapter(view.afterAdapter);
        // Every group of the filtered list is expanded, as on the first load.
        if (view.childList.size() > 0) {
            for (int i = 0; i < view.childList.size(); i++) {
                view.expandableListView.expandGroup(i);
            }
        }
    }
}
