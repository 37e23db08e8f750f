/*
 * Drives the seat selection screen for one train: it loads seat types for a date, moves that date
 * one day back or forward, and checks the travel policy before booking. Loaded data and UI changes
 * go straight into the fragment's public fields. The chosen date lives in order SharedPreferences
 * under trainDate; beforeDay and nextDay read it, shift it, write it back and then refetch. The
 * policy check either shows a policy dialog, offers a business-trip application, or broadcasts the
 * order-write navigation code. Requests are asynchronous, and each listener settles the loading UI
 * itself.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.TrainDetailTravelDialog;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.TrainSeatSelectModel;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUserBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrainSeatSelectPresenter {

    public TrainSeatSelectFragment view;
    public TrainSeatSelectModel model;

    /**
     * Month-day label built by the last beforeDay or nextDay call.
     */
    public String goTime;
    /**
     * Weekday of that date, which is also saved under startweeks.
     */
    public String week;
    public String arriveDate;

    public TrainSeatSelectPresenter(TrainSeatSelectFragment view) {
        this.view = view;
        model = new TrainSeatSelectModel(view);

    }

    /**
     * Results arrive in getTrainInfoListener; this call returns at once.
     */
    public void getTrainInfo(String trainCode, String depDate, String fromStation, String arrivalStation) {
        model.getTrainInfo(getTrainInfoListener(), trainCode, depDate, fromStation, arrivalStation);
    }

    private CommonResponseLogoListener getTrainInfoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {
                try {
                    // Gson returns null for an empty body, so the next line throws and falls into
                    // the catch, which shows the no-ticket view.
                    TrainListResponse secResponse = new Gson().fromJson(json, TrainListResponse.class);
                    if (secResponse.getTicketType() != null && secResponse.getTicketType().size() > 0) {
                        view.recycler_seat_list.setVisibility(View.VISIBLE);
                        view.ll_nocontent_tops.setVisibility(View.GONE);
                        // The adapter is fed from the fragment's getTicketType field rather than
                        // from secResponse, and this happens after showView(secResponse) has run.
                        view.showView(secResponse);
                        view.adapter.setDatas(view.getTicketType);
                        view.recycler_seat_list.setAdapter(view.adapter);
                    } else {
                        // With no seat types, the header falls back to the fragment's existing
                        // response while the no-ticket view is shown.
                        view.showView(view.response);
                        view.recycler_seat_list.setVisibility(View.GONE);// 显示无票
                        view.ll_nocontent_tops.setVisibility(View.VISIBLE);// 显示无票
                    }
                    view.rl_content.setVisibility(View.VISIBLE);
                    view.initLayListEndsLoading(2, false, false, false);
                    // The raw JSON is cached under trainResponse only when parsing and the UI
                    // update succeed; the catch path stores nothing.
                    SharedPreferencesUtils.putOrderData(view.mContext, "trainResponse", json);
                } catch (Exception e) {
                    // The catch does not call showView, so the header keeps whatever it showed
                    // before.
                    view.rl_content.setVisibility(View.VISIBLE);
                    view.recycler_seat_list.setVisibility(View.GONE);// 显示无票
                    view.ll_nocontent_tops.setVisibility(View.VISIBLE);// 显示无票
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                // Errors redraw the header from the fragment's existing response, not from new
                // data.
                view.showView(view.response);
                view.rl_content.setVisibility(View.VISIBLE);
                view.recycler_seat_list.setVisibility(View.GONE);// 显示无票
                view.ll_nocontent_tops.setVisibility(View.VISIBLE);// 显示无票
                view.initLayListEndsLoading(2, false, false, false);

            }

            @Override
            public void onFailure(String result) {
                // onFailure logs and shows the no-ticket view, as onError does.
                onError(result);
            }
        };
    }

    /**
     * Holds the year, month and day pieces of the last shifted date; beforeDay and nextDay
     * overwrite it on every call.
     */
    String[] strTime = null;
    String[] arrTime = null;
    Date mDateStart = null;
    Date mDateNew = null;
    /**
     * Stored trainDate values and TimeUtils.subdate results are both parsed with this yyyy-MM-dd
     * pattern. Both must be in that form, or the day shift ends in the catch.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The content is hidden and loading is shown before the shift; the request's listener brings
     * them back.
     */
    public void beforeDay() {
        view.rl_content.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            // 前一天
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms, subtracted from midnight of the
            // stored date.
            long beforeDate = mDateStart.getTime() - Long.valueOf(24L * 60L * 60L * 1000);// 获取前一天时间;
            String beforeDates = TimeUtils.subdate(beforeDate + "");
            // The new date is written back before the request, so a repeated tap shifts again from
            // it.
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", beforeDates);// 保存选择的日期

            strTime = TimeUtils.subdate(beforeDate + "").split("-");
            // Index 1 is the month and index 2 the day of the yyyy-MM-dd string, joined with 月 and
            // 号.
            goTime = strTime[1] + "月" + strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate(beforeDate + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);// 保存显示日期
            view.tv_train_list_date.setText(goTime + " " + week);
            // Train code and both stations come from view.response, so only the date changes
            // between requests.
            getTrainInfo(view.response.getTrainCode(), TimeUtils.subdate(beforeDate + ""), view.response.getFromStation(), view.response.getArriveStation());
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    public void nextDay() {
        view.rl_content.setVisibility(View.GONE);// 隐藏列表
        view.initLayListEndsLoading(1, false, true, false);

        try {
            // 后一天
            mDateStart = sdf.parse(SharedPreferencesUtils.getOrderData(view.mContext, "trainDate"));
            // Same steps as beforeDay, with 86,400,000 ms added instead of subtracted.
            long onDate = mDateStart.getTime() + Long.valueOf(24L * 60L * 60L * 1000);// 获得后一天时间
            SharedPreferencesUtils.putOrderData(view.mContext, "trainDate", TimeUtils.subdate(onDate + ""));// 保存请求日期

            strTime = TimeUtils.subdate(onDate + "").split("-");
            goTime = strTime[1] + "月" + strTime[2] + "号";
            mDateNew = sdf.parse(TimeUtils.subdate(onDate + ""));
            week = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);// 保存显示日期
            view.tv_train_list_date.setText(goTime + " " + week);
            getTrainInfo(view.response.getTrainCode(), TimeUtils.subdate(onDate + ""), view.response.getFromStation(), view.response.getArriveStation());
            view.isEnabled();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }


    /**
     * 请求差标
     */
    public void travelByUser(String orderType, TravelByUseRequest travelByUseRequest, TrainListResponse.TicketType ticketType) {

        model.travelByUser(travelByUserListener(ticketType), orderType, travelByUseRequest);
    }

    private CommonResponseLogoListener travelByUserListener(TrainListResponse.TicketType ticketType) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String json) {

                // The progress dialog closes first, even when the body is empty.
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(json)) {
                    TravelByUserBean userBean = new Gson().fromJson(json, TravelByUserBean.class);
                    String type = userBean.getType();
                    // Type 0 shows the policy dialog when the server sent configs. With an empty
                    // or missing list nothing happens, and the user stays on this screen.
                    if (type.equals("0")) {


                        List<TravelInfoRequest> list = userBean.getCorpAuditingConfigDatas();
                        if (list != null && list.size() > 0) {
                            TrainDetailTravelDialog detailTravelDialog = new TrainDetailTravelDialog(view.mContext, view);
                            detailTravelDialog.setInfoRequestList(list);
                            detailTravelDialog.show();

                        }

                    } else if (!view.employeeAttributes.equals("2") && !view.isFreeTrial.equals("1")) {
                        // Reached only when employeeAttributes is not 2 and isFreeTrial is not 1;
                        // a type other than 1 or 2 then does nothing.
                        if (type.equals("1")) {
                            goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？", "重新申请");

                        } else if (type.equals("2")) {
                            goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！", "申请出差");

                        }
                    } else {
                        // Reached for any type other than 0 when employeeAttributes is 2 or
                        // isFreeTrial is 1. For example, type 1 with employeeAttributes 2 goes
                        // straight to order writing with no dialog.
                        view.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);

                    }

                }

            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(result);
            }
        };
    }


    /**
     * Passes 不用了 and the given label as the two button texts. Only a confirming result broadcasts
     * the trip-application code; any other result does nothing here.
     */
    private void goTravelDialog(String message, String confirm) {

        PublicDialog publicDialog = new PublicDialog(view.mContext, "提示", message,
                null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {

                // Inside the callback, confirm is the boolean result, which shadows the method's
                // confirm string.
                if (confirm) {
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", confirm);
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }


    /**
     * Passed to DividerItemDecoration as its second argument.
     */
    private static final int ITEMSPAN = 1;

    // adapter
    public void initRecyclerView(RecyclerView view) {

        // The parameter shadows the presenter's view field, so the fragment is reached through
        // this.view. Any failure, such as a missing resource, is only logged and may leave the
        // list without a layout manager or divider.
        try {
            Context context = this.view.mContext;
            int margin = this.view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.addItemDecoration(new DividerItemDecoration(context, ITEMSPAN, margin, context.getResources().getColor(R.color.addshipdist_lines)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

}
