/*
 * Drives a train-list screen through the fragment's public fields. It asks the model for the
 * trains on a date, parses the JSON reply into the fragment's full list and fills the adapter. It
 * also moves the stored travel date one day back or forward, and re-sorts the list by departure or
 * travel time. trainListResponseList always holds the full list. When the stored "GDisChecked"
 * value is "1", getArraylistChose holds the subset whose code contains G or D. The "trainDate"
 * preference, in yyyy-MM-dd form, is both read and written by day navigation, so each step starts
 * from the last saved date.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.model.ChangeTrainListModel;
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
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChangeTrainListPresenter {
    public ChangeTrainListFragment view;
    public ChangeTrainListModel model;
    /**
     * Reused across day changes; only its train date is changed in this class.
     */
    public TrainListRequest requestBean = new TrainListRequest();
    String[] strTime = null;
    Date mDateStart = null, mDateNew = null;
    /**
     * Parses both the stored "trainDate" and the output of TimeUtils.subdate, so both must be in
     * yyyy-MM-dd form.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public String week, goTime;// 星期，显示日期

    public ChangeTrainListPresenter(ChangeTrainListFragment view) {
        this.view = view;
        this.model = new ChangeTrainListModel(view);
    }

    public void getTrainList(String trainListUrl, TrainListRequest bean) {
        // A new listener is built for each request.
        model.getList(trainListUrl, getListener(), bean);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                // An empty string or an empty JSON array counts as no trains: loading ends with
                // the same arguments as error and failure, and isNetFinish drops to 0.
                if (result.equals("[]") || result.equals("")) {
                    view.initLayListEndsLoading(2, false, false, true);
                    view.isNetFinish = 0;
                } else {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<TrainListResponse>>() {
                        }.getType();
                        // A parse failure goes to the catch below, where it is only logged; the UI
                        // keeps its current state.
                        List<TrainListResponse> traninlist = gson.fromJson(result, type);
                        view.trainListResponseList = traninlist;
                        // JSON that is not empty text but yields zero items is handled the same
                        // way as "[]".
                        if (view.trainListResponseList.size() == 0) {
                            view.initLayListEndsLoading(2, false, false, true);
                            view.isNetFinish = 0;
                        } else {
                            ((BranchActivity) view.mContext).setTrainListResponseList(traninlist);
                            view.listview_train.setVisibility(View.VISIBLE);
                            // Cleared before refilling, so repeated responses do not pile up in
                            // the filtered list.
                            view.getArraylistChose.clear();
                            if (SharedPreferencesUtils.getOrderData(view.mContext, "GDisChecked").equals("1")) {
                                for (TrainListResponse trainListResponse : traninlist) {
                                    // This is a substring test, not a prefix test: "G12" and
                                    // "D305" pass, "K1234" does not, and any code with G or D
                                    // anywhere also passes.
                                    if (trainListResponse.getTrainCode().contains("G")
                                            || trainListResponse.getTrainCode().contains("D")) {
                                        view.getArraylistChose.add(trainListResponse);
                                    }
                                }
                                view.adapter.setData(view.getArraylistChose);
                            } else {
                                view.adapter.setData(traninlist);
                            }
                            view.listview_train.setAdapter(view.adapter);
                            view.adapter.notifyDataSetChanged();
                            // The full unfiltered list is saved even when the G/D filter is on.
                            SharedPreferencesUtils.setDataList(view.mContext, "trainListResponse", view.trainListResponseList);
                            // Set to 1 on a filled list and 0 on an empty one.
                            view.isNetFinish = 1;
                            view.initLayListEndsLoading(2, false, false, false);
                        }
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Unlike an empty reply, errors leave isNetFinish at its previous value.
                view.initLayListEndsLoading(2, false, false, true);
            }

            // Network failures end the loading state the same way as onError.
            @Override
            public void onFailure(String msg) {
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
    }

    /**
     * 前一天
     */
    public void beforeDay() {
        // Hides the list and switches to the loading layout before any date work, so the old
        // results are not shown for the new date.
        view.listview_train.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // 当前时间减一天
            long newtime = mDateStart.getTime() - (long) (1000 * 60 * 60 * 24);
            // One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int, so the product does
            // not overflow before the cast. The new date is saved first, and the next call reads
            // it back, so repeated taps move one day at a time.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate",
                    TimeUtils.subdate(newtime + ""));
            // Because the same string is parsed with yyyy-MM-dd, split gives [year, month, day].
            // The label keeps any leading zeros, since the parts are never turned into numbers.
            strTime = TimeUtils.subdate(newtime + "").split("-");
            goTime = strTime[1] + "月" + strTime[2]
                    + "号";
            mDateNew = sdf.parse(TimeUtils.subdate(newtime + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            // The weekday is stored under "startweeks" next to the new date.
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            // Only the date in the shared request bean changes; the fragment's getResult receives
            // the whole bean.
            requestBean.setTrainDate(TimeUtils.subdate(newtime + ""));
            view.getResult(requestBean);
            view.isEnabled();
        } catch (Exception e) {
            // Any failure, such as an unparsable stored date, is only logged, and the list stays
            // hidden.
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * 后一天
     */
    public void nextDay() {
        view.listview_train.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // Same steps as beforeDay, except that one day is added.
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // 当前时间加一天
            long newtime = mDateStart.getTime() + (long) (1000 * 60 * 60 * 24);
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate",
                    TimeUtils.subdate(newtime + ""));
            strTime = TimeUtils.subdate(newtime + "").split("-");
            goTime = strTime[1] + "月" + strTime[2]
                    + "号";
            mDateNew = sdf.parse(TimeUtils.subdate(newtime + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.tv_train_list_date.setText(goTime + " " + week);
            requestBean.setTrainDate(TimeUtils.subdate(newtime + ""));
            view.getResult(requestBean);
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 点击时间视图
     */
    public void sortTimeView() {
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);

        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        try {
            // getChildCount covers only the row views currently attached, not every item. A row
            // whose root is not a RelativeLayout throws, the catch logs it, and the remaining rows
            // are skipped.
            for (int i = 0; i < view.listview_train.getChildCount(); i++) {
                RelativeLayout item = (RelativeLayout) view.listview_train.getChildAt(i);
                TextView tv_interval = (TextView) item.findViewById(R.id.tv_interval);
                TextView tv_go_time = (TextView) item.findViewById(R.id.tv_go_time);
                TextView tv_arrive_time = (TextView) item.findViewById(R.id.tv_arrive_time);
                tv_interval.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                tv_go_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                tv_arrive_time.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        // The sort direction toggles on the label text. Any label other than "时间早到晚", including
        // "时间排序" left by sortConsumingView, gives earliest-first order. So the first tap after a
        // cost sort is ascending, and the next tap is descending.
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
     * 时间排序
     *
     * @param i 0 从早排到晚，1 从晚排到早
     */
    private void dataSort(final int i) {
        // With fewer than two trains nothing is sorted, but the adapter is still reset below.
        if (view.trainListResponseList.size() >= 2) {
            if (i == 0) {
                // Collections.sort is stable, so trains with equal departure times keep their
                // previous relative order.
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return lhs.getFromTime().compareTo(rhs.getFromTime());
                    }
                });
            } else {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return rhs.getFromTime().compareTo(lhs.getFromTime());
                    }
                });
            }
        }
        // This passes 1 here, while costTimeSort passes 2.
        view.adapter.setmCurrentItem(1);
        // The filter is applied after sorting, so the G/D subset follows the sorted order.
        view.adapter.setData(shownList());
        view.listview_train.setAdapter(view.adapter);
    }

    /**
     * 点击耗时视图
     */
    public void sortConsumingView() {
        view.image_time.setBackgroundResource(R.mipmap.time_ordering3);
        view.image_consuming.setBackgroundResource(R.mipmap.time_expend_blue);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_train_list_time.setText("时间排序");
        view.tv_train_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_business.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        // Always passes 0, so repeated taps keep shortest-first order instead of toggling like
        // sortTimeView.
        costTimeSort(0);
    }

    /**
     * 耗时排序
     *
     * @param i 0 从短到长，其他 从长到短
     */
    private void costTimeSort(final int i) {
        if (view.trainListResponseList.size() >= 2) {
            if (i == 0) {

                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {
                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return lhs.getCostTime().compareTo(rhs.getCostTime());
                    }
                });
            } else {
                Collections.sort(view.trainListResponseList, new Comparator<TrainListResponse>() {

                    @Override
                    public int compare(TrainListResponse lhs, TrainListResponse rhs) {
                        return rhs.getCostTime().compareTo(lhs.getCostTime());
                    }
                });

            }
        }
        view.adapter.setmCurrentItem(2);
        view.adapter.setData(shownList());
        view.listview_train.setAdapter(view.adapter);
    }

    /**
     * Without the filter, this returns the fragment's own full list, so the adapter and the
     * fragment share one list. With the filter, the subset is rebuilt from the full list on each
     * call, using the same G/D substring rule as onResponse.
     */
    private List<TrainListResponse> shownList() {
        if (!SharedPreferencesUtils.getOrderData(view.mContext, "GDisChecked").equals("1")) {
            return view.trainListResponseList;
        }
        view.getArraylistChose.clear();
        for (TrainListResponse trainListResponse : view.trainListResponseList) {
            if (trainListResponse.getTrainCode().contains("G")
                    || trainListResponse.getTrainCode().contains("D")) {
                view.getArraylistChose.add(trainListResponse);
            }
        }
        return view.getArraylistChose;
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        Resources res = view.mContext.getResources();
        // The divider thickness is the common_marg_onepx dimension converted to whole pixels,
        // drawn in color_line under each vertical item.
        int width = res.getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        // This tells the RecyclerView that content changes do not alter its own size, so it can
        // skip relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                context, LinearLayoutManager.VERTICAL, width, context.getResources().getColor(R.color.color_line));
        recyclerView.addItemDecoration(itemDecoration);
    }
}
