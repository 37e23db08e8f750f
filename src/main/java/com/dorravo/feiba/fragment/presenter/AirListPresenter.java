/*
 * Drives a flight search result list for an AirListFrament: it sets up the RecyclerViews, binds
 * each flight row, asks AirListsModel for flights and turns the JSON reply into the fragment's
 * lists. The shared response listener stores the parsed flights in both view.getArraylist and
 * view.getArraylistChose, rebuilds the airline filter list and sorts by view.selectType. The sort
 * toggles reorder view.getArraylistChose in place and hand it back to view.adapter. The filter
 * path builds its result in this presenter's own lists and then points view.getArraylistChose at
 * them. The day-switch methods store the new date and weekday in shared preferences and then call
 * view.setData().
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirListAdapter;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.model.AirListsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sorts.AirlistDataEarly;
import com.dorravo.feiba.utils.sorts.AirlistDataLater;
import com.dorravo.feiba.utils.sorts.AirlistPrizeHigh;
import com.dorravo.feiba.utils.sorts.AirlistPrizeLows;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AirListPresenter {
    public AirListFrament view;
    /**
     * Last dates parsed by beforeDay or nextDay; they are only read inside those methods.
     */
    Date mDateStart = null;
    Date mDateNew = null;
    /**
     * "yyyy-MM-dd" format used to parse view.startdata and the date returned by TimeUtils.subdate.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private AirListsModel model;
    /**
     * Working lists for the filters: newgetArraylist gathers time-window matches,
     * newSeatsgetArraylist gathers seat-class matches, newAirlinesgetArraylist gathers airline
     * matches, and getArraylist holds the current filter result. After initTimes or initSortList,
     * getArraylist and newgetArraylist can be the same object, so clearing one also empties the
     * other.
     */
    private List<AirListResponseString> newgetArraylist = new ArrayList<AirListResponseString>();
    private List<AirListResponseString> newSeatsgetArraylist = new ArrayList<AirListResponseString>();
    private List<AirListResponseString> newAirlinesgetArraylist = new ArrayList<AirListResponseString>();
    private List<AirListResponseString> getArraylist = new ArrayList<AirListResponseString>();

    /**
     * The model is built on the same fragment, and its replies come back through getListListener.
     */
    public AirListPresenter(AirListFrament airListFrament) {
        view = airListFrament;
        model = new AirListsModel(view);
    }

    /**
     * The list never scrolls by itself, because canScrollVertically returns false and nested
     * scrolling is off. Any failure, such as a missing resource, is only logged and leaves the
     * list partly configured.
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        try {
            int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.orderdet_basemargain);
            Context context = view.mContext;
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Dividers are orderdet_basemargain pixels thick and drawn in the background color.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, spacingInPixels, context.getResources().getColor(R.color.background)));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Fills one row from a flight. Times arrive as "HHmm" strings, for example "0835", which is
     * shown as "08:35". A non-empty time shorter than four characters throws here, because this
     * method has no catch.
     */
    public void initAirlistItem(AirListAdapter.MyHolder myHolder, AirListResponseString data) {
        if (!TextUtils.isEmpty(data.getDepartureTime())) {
            myHolder.airlist_starttime.setText(data.getDepartureTime().substring(0, 2) + ":" + data.getDepartureTime().substring(2, 4));
        }
        if (!TextUtils.isEmpty(data.getDestinationTime())) {
            myHolder.airlist_endtime.setText(data.getDestinationTime().substring(0, 2) + ":" + data.getDestinationTime().substring(2, 4));
        }
        // getMinPrice must not be null. Trailing zeros are dropped and scientific notation
        // avoided, so 1280.00 shows as "1280" and 0.50 shows as "0.5".
        BigDecimal bigDecimal_minPirce = data.getMinPrice();
        myHolder.airlist_prizes.setText(bigDecimal_minPirce.stripTrailingZeros().toPlainString());
        //机型信息
        if (TextUtils.isEmpty(data.getPlaneType())) {
            // Both the plane-type text and its container layout_ww are hidden together, so no
            // empty block is left.
            myHolder.airlist_planeType.setVisibility(View.GONE);
            myHolder.layout_ww.setVisibility(View.GONE);
        } else {
            myHolder.airlist_planeType.setVisibility(View.VISIBLE);
            myHolder.layout_ww.setVisibility(View.VISIBLE);
            myHolder.airlist_planeType.setText(data.getPlaneType());
        }
        initdaylongs(myHolder, data);

    }

    /**
     * 飞行天数与飞行时间的安排
     *
     * @param myHolder 列表项视图
     * @param airData  填充数据
     */
    private void initdaylongs(AirListAdapter.MyHolder myHolder, AirListResponseString airData) {
        try {
            int day_long = 0;
            if (!TextUtils.isEmpty(airData.getDestinationTime()) && !TextUtils.isEmpty(airData.getDepartureTime())) {
                day_long = Integer.parseInt(airData.getDestinationTime().substring(0, 2)) - Integer.parseInt(airData.getDepartureTime().substring(0, 2));
            }
            if (day_long > 0) {
                myHolder.airlist_days.setVisibility(View.GONE);
            } else {
                myHolder.airlist_days.setVisibility(View.VISIBLE);
            }
            // A flying time of "2:35" becomes "2小时35分钟". A value such as "2:" splits to a single
            // element, so flytimes[1] throws and is logged, leaving the text unchanged. Values
            // without a colon are shown as they are.
            if (!TextUtils.isEmpty(airData.getFlyingTime()) && airData.getFlyingTime().contains(":")) {
                String[] flytimes = airData.getFlyingTime().split(":");
                myHolder.airlist_timeall.setText(flytimes[0] + "小时" + flytimes[1] + "分钟");
            } else {
                myHolder.airlist_timeall.setText(airData.getFlyingTime());
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }

    /**
     * Passes the route codes and date to the model with a fresh listener, and the flights arrive
     * in that listener's onResponse.
     */
    public void prepareListListener(String departureCode, String arrivalCode, String start_dete) {
        model.getList(getListListener(), departureCode, arrivalCode, start_dete);
    }

    /**
     * 政府集采接口
     *
     * @param departureCode
     * @param arrivalCode
     * @param start_dete
     */
    public void governmentList(String departureCode, String arrivalCode, String start_dete) {
        // Uses the same listener as prepareListListener, so both endpoints fill the list in the
        // same way.
        model.getGovernmentList(getListListener(), departureCode, arrivalCode, start_dete);
    }

    /**
     * 切换到前一天
     */
    public void beforeDay() {
        // Hides the list and switches to the loading state before the date changes.
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        String def = null, bringTime = "";
        try {
            mDateStart = sdf.parse(view.startdata);
            // Subtracts 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, from midnight
            // of the parsed date.
            long mDatebefore = mDateStart.getTime() - 24 * 60 * 60 * 1000;
            bringTime = mDatebefore + "";
            // TimeUtils.subdate receives the epoch milliseconds as a decimal string. Its result
            // must be in "yyyy-MM-dd" form, because it is parsed again below; otherwise the
            // exception skips the weekday update and view.setData().
            def = TimeUtils.subdate(bringTime);
            view.startdata = def;

            // The new date is saved under "datastart" and its weekday under "startweeks" so other
            // screens read the same values.
            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", def);
            String week = "";

            mDateNew = sdf.parse(def);
            week = TimeUtils.getWeekOfDate(mDateNew);
            view.startweek = week;

            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.setData();
        } catch (Exception e) {
            // On failure, steps already done stay in place. For example, view.startdata may be
            // updated while the preferences are not.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * 切换到后一天
     */
    public void nextDay() {
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        String def = null, bringTime = "";
        try {
            mDateStart = sdf.parse(view.startdata);
            // Same as beforeDay, but adds one day of 86,400,000 ms.
            long mDatebefore = mDateStart.getTime() + 24 * 60 * 60 * 1000;
            bringTime = mDatebefore + "";
            def = TimeUtils.subdate(bringTime);

            view.startdata = def;

            SharedPreferencesUtils.putOrderData(view.mContext, "datastart", def);
            String week = "";
            mDateNew = sdf.parse(def);
            week = TimeUtils.getWeekOfDate(mDateNew);

            view.startweek = week;
            SharedPreferencesUtils.putOrderData(view.mContext, "startweeks", week);
            view.setData();
               /*判断出发日期返回不可超过目的地日期*/
            String val = SharedPreferencesUtils.getOrderData(view.mContext, "wayMark");
            // Only when "wayMark" is "1" is the stored "dataend" checked against the new start
            // date. If the start date now falls after it, the end date becomes the day after the
            // start and "endweeks" is recomputed. Because getwayData also returns false when
            // either date fails to parse, an unparsable end date is rewritten the same way.
            if (val.equals("1")) {
                if (!getwayData(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"), SharedPreferencesUtils.getOrderData(view.mContext, "dataend"))) {
                    String after = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(view.mContext, "datastart"));
                    week = DateUtils.getWeekTwos(after);
                    SharedPreferencesUtils.putOrderData(view.mContext, "dataend", after);
                    SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", week);
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Toggles the time sort and resets the price and filter headers to gray.
     */
    public void sortTimeView() {
        view.image_price.setBackgroundResource(R.mipmap.price_ordering2_gray);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_price.setText("价格排序");
        // The label text itself holds the sort state, so these strings must match the ones set
        // below. If it reads "时间早到晚", a tap switches to late-to-early (selectType 1); otherwise it
        // switches to early-to-late (selectType 2). After a price sort the label reads "时间排序", so
        // the next time tap always gives early-to-late.
        if (view.tv_list_time.getText().toString().equals("时间早到晚")) {
            //当前按时间早到晚排序
            view.selectType = 1;
            view.image_time.setBackgroundResource(R.mipmap.time_ordering2);
            view.tv_list_time.setText("时间晚到早");
            dataSort(1);
        } else {
            //当前按时间晚到早排序
            view.selectType = 2;
            view.tv_list_time.setText("时间早到晚");
            view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
            dataSort(0);
        }
    }

    /**
     * Restores the default early-to-late header look only; it changes neither selectType nor the
     * data order.
     */
    public void sortStyleNormal() {
        view.image_time.setBackgroundResource(R.mipmap.time_ordering1);
        view.image_price.setBackgroundResource(R.mipmap.price_ordering2_gray);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_list_time.setText("时间早到晚");
        view.tv_the_price.setText("价格排序");
    }

    /**
     * Sorts view.getArraylistChose in place: 0 uses AirlistDataEarly and any other value uses
     * AirlistDataLater. When that list is the same object as view.getArraylist, as after
     * onResponse, both are reordered.
     */
    private void dataSort(int type) {
        if (type == 0) {
            //时间早到晚
            Collections.sort(view.getArraylistChose, new AirlistDataEarly());
            view.adapter.setDatas(view.getArraylistChose);
        } else {
            //时间晚到早
            Collections.sort(view.getArraylistChose, new AirlistDataLater());
            view.adapter.setDatas(view.getArraylistChose);
        }
        // isNetFinish is set to 1 before initAdapter runs.
        view.isNetFinish = 1;
        view.initAdapter();
    }

    /**
     * 0 uses AirlistPrizeHigh and any other value uses AirlistPrizeLows, sorting
     * view.getArraylistChose in place.
     */
    private void prizeSort(int type) {
        if (type == 0) {
            //价格高到低
            Collections.sort(view.getArraylistChose, new AirlistPrizeHigh());
            view.adapter.setDatas(view.getArraylistChose);
        } else {
            //价格低到高
            Collections.sort(view.getArraylistChose, new AirlistPrizeLows());
            view.adapter.setDatas(view.getArraylistChose);
        }
        view.isNetFinish = 1;
        view.initAdapter();
    }

    /**
     * Toggles the price sort using the same label-as-state pattern as sortTimeView.
     */
    public void sortPrizeView() {
        view.image_time.setBackgroundResource(R.mipmap.time_ordering3);
        view.image_dressing.setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_the_price.setTextColor(view.mContext.getResources().getColor(R.color.approval_fly));
        view.tv_the_screen.setTextColor(view.mContext.getResources().getColor(R.color.title_gray));
        view.tv_list_time.setText("时间排序");
        // After a time sort the label reads "价格排序", which is not "价格低到高", so the first price tap
        // always gives low-to-high (selectType 4). The next tap gives high-to-low (selectType 3).
        if (view.tv_the_price.getText().toString().equals("价格低到高")) {
            //当前按价格低到高排序
            view.selectType = 3;
            view.tv_the_price.setText("价格高到低");
            view.image_price.setBackgroundResource(R.mipmap.time_ordering2);
            prizeSort(0);
        } else {
            //当前按价格高到低排序
            view.selectType = 4;
            view.tv_the_price.setText("价格低到高");
            view.image_price.setBackgroundResource(R.mipmap.time_ordering1);
            prizeSort(1);
        }
    }

    /**
     * Builds the callback shared by both list requests. view.mContext must be a BranchActivity, or
     * the casts inside throw.
     */
    private CommonResponseLogoListener getListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                //初始化机票搜索的时候使用刷选的值
                ((BranchActivity) view.mContext).AirListShortName = null;
                // The airline filter list is rebuilt with "不限" first. removeOrder keeps the first
                // occurrence of each name, so that entry stays at the top.
                view.airlineShortName.clear();
                AirLineList airLineList = new AirLineList();
                airLineList.setAirlineName("不限");
                view.airlineShortName.add(airLineList);
                // Both "[]" and "" count as a successful reply with no flights.
                if (!response.equals("[]") && !response.equals("")) {
                    Type listType = new TypeToken<List<AirListResponseString>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<AirListResponseString> result = gson.fromJson(response, listType);
                    //初始化航空公司进行赋值操作
                    for (AirListResponseString air : result) {
                        AirLineList airline = new AirLineList();
                        airline.setAirlineName(air.getAirlineShortName());
                        view.airlineShortName.add(airline);
                    }
                    //排出数组重复值并赋值
                    ((BranchActivity) view.mContext).setAirListShortName(removeOrder(view.airlineShortName));
                    // Both fields refer to one list, so later sorts of getArraylistChose also
                    // reorder getArraylist.
                    view.getArraylist = result;
                    view.getArraylistChose = result;
                    view.mRecyclerView.setHasFixedSize(true);
                    // This plain LinearLayoutManager replaces the non-scrolling one set in
                    // initRecyclerView.
                    view.mRecyclerView.setLayoutManager(new LinearLayoutManager(view.mContext));
                    // selectType 0 means no user choice yet, so the default is early-to-late.
                    // Other values repeat the last chosen sort. dataSort and prizeSort read
                    // view.getArraylistChose, so the assignments above must come first.
                    if (view.selectType == 0) {
                        //默认的时间早到晚
                        Collections.sort(result, new AirlistDataEarly());
                        view.adapter.setDatas(result);
                        view.initAdapter();
                    } else if (view.selectType == 1) {
                        //时间晚到早
                        dataSort(1);
                    } else if (view.selectType == 2) {
                        //时间早到晚
                        dataSort(0);
                    } else if (view.selectType == 3) {
                        //价格高到低
                        prizeSort(0);
                    } else if (view.selectType == 4) {
                        //价格低到高
                        prizeSort(1);
                    }
                    if (view.head_item_unread.getVisibility() == View.VISIBLE) {
                        view.dialog.saveIntent();
                    }
                    view.isNetFinish = 1;
                    view.mRefreshLayout.finishRefresh();
                    view.mRefreshLayout.resetNoMoreData();
                    view.initLayListEndsLoading(2, false, false, false);
                } else {
                    //请求数据成功但是返回数据为空
                    view.getArraylist = new ArrayList<AirListResponseString>();
                    view.getArraylistChose = view.getArraylist;
                    view.initLayListEndsLoading(2, false, false, true);
                    view.isNetFinish = 1;
                    ((BranchActivity) view.mContext).setAirListShortName(removeOrder(view.airlineShortName));
                }
            }

            @Override
            public void onFailure(String error) {
                // Any failure code switches to the error layout and stops the refresh spinner.
                view.initLayListEndsLoading(2, true, false, false);
                view.mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                // Handled exactly like onFailure.
                view.initLayListEndsLoading(2, true, false, false);
                view.mRefreshLayout.finishRefresh();
            }
        };
    }

    /*去除重复数值*/
    public List<AirLineList> removeOrder(List<AirLineList> lists) {
        //先用两层循环找出重复的字段
        for (int i = 0; i < lists.size() - 1; i++) {
            // For each entry i, scans from the end down to i + 1 and removes later entries with
            // the same name. The first occurrence survives and the surviving order is kept. For
            // example, [不限, A, B, A, A] becomes [不限, A, B]. Lists with zero or one entry come back
            // unchanged.
            for (int j = lists.size() - 1; j > i; j--) {
                //递减（因为remove后面数据会向前补齐）-->防止符合条件的连起来的元素无法删除
                if (lists.get(j).getAirlineName().equals(lists.get(i).getAirlineName())) {
                    lists.remove(j);
                }
            }
        }
        // Returns the same list object it was given, now modified.
        return lists;
    }

    /**
     * 初始化的时候dataList  判断mainClassName的条件值
     * 子字符串查找indexOf(字符串)不可以
     * 此条件主要用来查询 头等舱与 公务舱
     *
     * @param serverKey
     */
    private void initSeats(String serverKey) {
        String result = "";
        // An empty key leaves getArraylist untouched. A non-numeric key makes parseInt throw to
        // the caller.
        if (serverKey.length() == 0) {
            return;
        }
        result = switchSeats(Integer.parseInt(serverKey));
        String result1 = "";
        // Key 1 maps to "经济舱" and key 2 to "头等舱". A "头等舱" search also matches "公务舱".
        if (result.equals("头等舱")) {
            //头等舱与公务舱按同一舱等搜索
            result1 = "公务舱";
        }
        // A flight is added once for every matching ticket, so a flight with two matching tickets
        // appears twice.
        for (AirListResponseString airdata : getArraylist) {
            for (AirListResponseString.Tickets airclass : airdata.getTickets()) {
                if (airclass.getMainClassName().equals(result)) {
                    newSeatsgetArraylist.add(airdata);
                }
                if (airclass.getMainClassName().equals(result1)) {
                    newSeatsgetArraylist.add(airdata);
                }
            }
        }
        // The current result is replaced by the seat matches.
        getArraylist.clear();
        getArraylist.addAll(newSeatsgetArraylist);
    }

    /**
     * 初始化航空公司的
     *
     * @param airLineLinsts
     */
    private void initAirlines(List<AirLineList> airLineLinsts) {
        // With no airlines selected, the current result is kept as it is.
        if (airLineLinsts.size() == 0) {
            return;
        }
        // Keeps flights whose airline short name equals a selected name. initSortList passes a
        // deduplicated list, so each flight is added at most once.
        for (AirListResponseString airdata : getArraylist) {
            for (AirLineList list : airLineLinsts) {
                if (airdata.getAirlineShortName().equals(list.getAirlineName())) {
                    newAirlinesgetArraylist.add(airdata);
                }
            }
        }
        // If getArraylist is the same object as newgetArraylist, this clear empties that shared
        // list before it is refilled.
        getArraylist.clear();
        getArraylist.addAll(newAirlinesgetArraylist);
    }

    private void initTimes(String result) {
        try {
            // result is a window such as "06:00-12:00". Both bounds take the date of the first
            // flight in view.getArraylist. Lenient parsing turns "24:00" into 00:00 of the next
            // day, so "18:00-24:00" reaches midnight.
            String[] time = result.split("-", 0);
            String NowTime = "";
            SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // An empty view.getArraylist, or a window without "-", throws here. The silent catch
            // then leaves newgetArraylist empty.
            NowTime = view.getArraylist.get(0).getFlightDate() + " " + time[0];
            String nowTime = view.getArraylist.get(0).getFlightDate() + " " + time[1];
            long beginTime = myFmt1.parse(NowTime).getTime();
            long longTime = myFmt1.parse(nowTime).getTime();
            for (AirListResponseString data : view.getArraylist) {
                Date date1;
                date1 = myFmt1.parse(data.getFlightDate() + " " + data.getDepartureTime().substring(0, 2) + ":" + data.getDepartureTime().substring(2, 4));
                // Both bounds are inclusive, so a 06:00 departure matches both "00:00-06:00" and
                // "06:00-12:00".
                if (date1.getTime() >= beginTime && date1.getTime() <= longTime) {
                    //满足条件的结果
                    newgetArraylist.add(data);
                }
            }
            // From here on, getArraylist and newgetArraylist are the same list.
            getArraylist = newgetArraylist;
        } catch (Exception PE) {
        }
    }

    /**
     * 初始化搜索条件筛选出来的结果
     *
     * @param dataTime
     * @param dataList
     */
    public void initSortList(String dataTime, List<AirLineList> dataList) {
        // dataTime is a window index from "0" to "4", and dataList holds the chosen airlines.
        newAirlinesgetArraylist.clear();
        // removeOrder also removes duplicates from the caller's dataList in place.
        List<AirLineList> copyDatalsit=removeOrder(dataList);
        newgetArraylist.clear();
        getArraylist.clear();
        // A non-numeric dataTime throws here. Indexes outside 1 to 4 map to "", the same as 0.
        String startTime = switchTimes(Integer.parseInt(dataTime));
        //数组初始化
        if (!dataTime.equals("0")) {
            initTimes(startTime);
        } else {
            getArraylist.clear();
            getArraylist.addAll(view.getArraylist);
        }
        // Points getArraylist at the time-window matches. This also covers the case where
        // initTimes threw before its own reassignment.
        if (startTime.length() != 0) {
            getArraylist = newgetArraylist;
        }
        // The airline filter runs after the time filter and narrows its result.
        if (copyDatalsit.size() != 0) {
            initAirlines(copyDatalsit);
        }
        // An empty result shows the empty layout. Otherwise a new adapter is built, and
        // view.getArraylistChose now shares this presenter's list, so later sorts reorder it and
        // the next initSortList clears it.
        if (getArraylist.size() == 0) {
            view.isNetError(1, false);
            view.isLoading(false);
            view.ifLoadNullLay(true);
        } else {
            view.isNetError(1, true);
            view.isLoading(true);
            view.ifLoadNullLay(false);
            view.adapter = new AirListAdapter(view.presenter);
            view.getArraylistChose = getArraylist;
            view.adapter.setDatas(view.getArraylistChose);
            view.initAdapter();
        }
    }

    /**
     * Delegates to the model.
     */
    public List<AirLineList> initTimeDate() {
        return model.initTimeDate();
    }

    /**
     * Unlike initRecyclerView, this list can scroll and has no catch. Its dividers are
     * add_person_line pixels thick in the add_person_view color.
     */
    public void initRecyclerSelectView(RecyclerView mRecyclerView) {
        int spacingInPixels = view.mContext.getResources().getDimensionPixelSize(R.dimen.add_person_line);
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, spacingInPixels, context.getResources().getColor(R.color.add_person_view)));
    }

    /*判断出发日期不能大于返回日期*/
    private boolean getwayData(String startdata, String enddata) {
        boolean val = false;
        // This local format shadows the sdf field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // compareTo <= 0 means a start date equal to the end date counts as valid. A parse
            // failure leaves the result false.
            if (sdf.parse(startdata).compareTo(sdf.parse(enddata)) <= 0) {
                //满足格式
                val = true;
            }
        } catch (ParseException pex) {
        }
        return val;
    }

    /**
     * 1 maps to "经济舱" and 2 to "头等舱"; 0 and any other number give "".
     */
    private String switchSeats(int count) {
        String result = "";
        switch (count) {
            case 0:
                result = "";
                break;
            case 1:
                result = "经济舱";
                break;
            case 2:
                result = "头等舱";
                break;
        }
        return result;
    }

    /**
     * Maps indexes 1 to 4 to six-hour departure windows; 0 and any other number give "".
     */
    private String switchTimes(int count) {
        String result = "";
        switch (count) {
            case 0:
                result = "";
                break;
            case 1:
                result = "00:00-06:00";
                break;
            case 2:
                result = "06:00-12:00";
                break;
            case 3:
                result = "12:00-18:00";
                break;
            case 4:
                result = "18:00-24:00";
                break;
        }
        return result;
    }
}
