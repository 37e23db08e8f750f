/*
 * Fetches a flight list through the model, turns the JSON reply into flight records with Gson and
 * shows them earliest-first through the fragment's adapter. The presenter works directly on the
 * fragment's public state: its date strings, flight lists, adapter, labels, icons and flags.
 * Stepping a day saves the new date and weekday in shared preferences, then calls the fragment's
 * setData to reload. Sorting reorders the fragment's chosen list in place, and filtering rebuilds
 * it from the full list. Both then push the result back into the adapter.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReturnAirListAdapter;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.model.ReturnAirListsModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReturnAirListPresenter {

    /**
     * The fragment this presenter drives. Most methods read and overwrite its public fields
     * instead of going through callbacks.
     */
    public ReturnAirListFrament view;
    private ReturnAirListsModel model;
    public Date mDateStart = null;// 当前日期
    public Date mDateNew = null;// 调整后的日期
    /**
     * Parses and formats the fragment's startdata string, which is expected as year-month-day,
     * when stepping a day back or forward.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Collects flights that fall inside the chosen departure window in initTimes. It is cleared at
     * the start of every initSortList run.
     */
    private List<AirListResponseString> newgetArraylist = new ArrayList<>();
    /**
     * Filled by initSeats with one entry per matching ticket, so one flight can appear more than
     * once.
     */
    private List<AirListResponseString> newSeatsgetArraylist = new ArrayList<>(); // 舱等
    /**
     * Filled by initAirlines. It is cleared together with the seat list at the start of
     * initSortList.
     */
    private List<AirListResponseString> newAirlinesgetArraylist = new ArrayList<>(); // 航空公司
    /**
     * Working result of the filters. It can be reassigned to the very same object as
     * newgetArraylist, so clearing either list then empties both.
     */
    public List<AirListResponseString> getArraylist = new ArrayList<>();

    /**
     * Flights from the latest reply that leave at least two hours after the stored outbound
     * arrival. It is refilled on every non-empty reply.
     */
    private List<AirListResponseString> serialDetailsSelect = new ArrayList<>();

    public ReturnAirListPresenter(ReturnAirListFrament returnAirListFrament) {
        this.view = returnAirListFrament;
        // The model receives the same fragment, and its replies come back through the listener
        // built in getListListener.
        model = new ReturnAirListsModel(view);
    }

    /**
     * The parameter shadows the field named view, so the fragment's context is reached through
     * this.view. Uses a vertical linear layout and a divider built from the base-margin dimension
     * and background colour.
     */
    public void initRecyclerView(RecyclerView view) {
        int marign = this.view.mContext.getResources().getDimensionPixelSize(
                R.dimen.orderdet_basemargain);
        Context context = this.view.mContext;
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, marign, context.getResources()
                .getColor(R.color.background)));
    }

    /**
     * Same setup as initRecyclerView but with the add-person line dimension and colour, for the
     * selection list.
     */
    public void initRecyclerSelectView(RecyclerView view) {
        int marign = this.view.mContext.getResources().getDimensionPixelSize(
                R.dimen.add_person_line);
        Context context = this.view.mContext;
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, marign, context.getResources()
                .getColor(R.color.add_person_view)));
    }

    /**
     * Times arrive as four-digit hour-minute strings: a departure of "0835" is shown as "08:35".
     * The price is stripped of trailing zeros and printed without exponent, so 560.00 shows as
     * "560".
     */
    public void initAirlistItem(ReturnAirListAdapter.MyHolder myHolder,
                                AirListResponseString mAirListResponseString) {

        myHolder.airlist_starttime.setText(
                mAirListResponseString.getDepartureTime().substring(0, 2) + ":"
                        + mAirListResponseString.getDepartureTime().substring(2, 4));
        myHolder.airlist_endtime.setText(
                mAirListResponseString.getDestinationTime().substring(0, 2) + ":"
                        + mAirListResponseString.getDestinationTime().substring(2, 4));
        myHolder.airlist_prizes.setText(mAirListResponseString.getMinPrice()
                .stripTrailingZeros().toPlainString());

        myHolder.airlist_planeType.setText(mAirListResponseString.getPlaneType());
        // A meal type of "0" shows the no-meal text. Every other value shows the has-meal text.
        if (mAirListResponseString.getMealType().equals("0")) {
            myHolder.airlist_eats.setText("无餐食");
        } else {
            myHolder.airlist_eats.setText("有餐食");
        }

        initdaylongs(myHolder, mAirListResponseString);
    }

    /**
     * Shows the day marker unless the arrival hour is greater than the departure hour. For
     * departure "2310" and arrival "0105", 1 - 23 = -22, so the marker is visible. Any parse or
     * format exception is logged, and the fields already set stay as they are.
     */
    private void initdaylongs(ReturnAirListAdapter.MyHolder myHolder,
                              AirListResponseString mAirListResponseString) {

        try {
            // 计算时间天
            if (Integer.parseInt(mAirListResponseString.getDestinationTime()
                    .substring(0, 2))
                    - Integer.parseInt(mAirListResponseString.getDepartureTime()
                    .substring(0, 2)) > 0) {
                myHolder.airlist_days.setVisibility(View.GONE);
            } else {
                myHolder.airlist_days.setVisibility(View.VISIBLE);
            }
            // A flying time of "2:15" becomes "2小时15分钟". A value without a colon is shown as
            // received.
            if (mAirListResponseString.getFlyingTime().contains(":")) {
                String[] strdata = mAirListResponseString.getFlyingTime().split(
                        ":");
                myHolder.airlist_timeall.setText(strdata[0] + "小时" + strdata[1]
                        + "分钟");
            } else {
                myHolder.airlist_timeall.setText(mAirListResponseString
                        .getFlyingTime());
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(),e);
        }
    }

    /*
    * 请求航班列表
    * */
    public void prepareListListener(String origin, String destination, String beginDate) {
        // Each request gets a new listener from getListListener, which fills the fragment's lists
        // when the reply arrives.
        model.getList(getListListener(), origin, destination, beginDate);
    }

    /*
    * 请求公务航班列表
    * */
    public void governmentList(String origin, String destination, String beginingDate) {
        // Shares the same response handling as prepareListListener, so both lists are parsed,
        // filtered and shown the same way.
        model.getGovernmentList(getListListener(), origin, destination, beginingDate);
    }


    /**
     * Hides the list and shows loading first, so stale rows are not visible while setData reloads.
     * The new date is saved under "dataend" and its weekday under "endweeks". If parsing fails,
     * the error is logged and setData is not reached.
     */
    public void beforeDay() {
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(view.startdata);
            // 86400000 is one day in milliseconds. TimeUtils.subdate receives the result as a
            // millisecond string and returns the formatted date.
            long l = mDateStart.getTime() - 86400000;// 减一天
            view.startdata = TimeUtils.subdate(l + "");
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "dataend", view.startdata);
            mDateNew = sdf.parse(view.startdata);
            view.startweek = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "endweeks", view.startweek);
            view.setData();
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Mirror of beforeDay that moves forward one day and saves under the same keys before
     * reloading through setData.
     */
    public void nextDay() {
        view.mRecyclerView.setVisibility(View.GONE);
        view.initLayListEndsLoading(1, false, true, false);
        try {
            mDateStart = sdf.parse(view.startdata);
            long l = mDateStart.getTime() + 86400000;// 加一天
            view.startdata = TimeUtils.subdate(l + "");
            SharedPreferencesUtils.putOrderData(view.mContext,
                    "dataend", view.startdata);
            mDateNew = sdf.parse(view.startdata);
            view.startweek = TimeUtils.getWeekOfDate(mDateNew);
            SharedPreferencesUtils.putOrderData(view.mContext, "endweeks", view.startweek);
            view.setData();
        } catch (Exception e) {
            FeibaLog.e( e.getMessage());
        }
    }

    /**
     * The label text doubles as the sort state. Only "时间早到晚" switches to late-to-early
     * (dataSort(1)). Any other text, including "时间排序" set by sortPrizeView, sorts early-to-late.
     * The price label is reset to "价格排序", so the next price tap sorts low-to-high.
     */
    public void sortTimeView() {
        view.image_price
                .setBackgroundResource(R.mipmap.price_ordering2_gray);
        view.image_dressing
                .setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources()
                .getColor(R.color.approval_fly));
        view.tv_the_price.setTextColor(view.mContext.getResources()
                .getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources()
                .getColor(R.color.title_gray));
        view.tv_the_price.setText("价格排序");

        if (view.tv_list_time.getText().toString().equals("时间早到晚")) {
            view.image_time
                    .setBackgroundResource(R.mipmap.time_ordering2);
            view.tv_list_time.setText("时间晚到早");
            view.mRecyclerView.setVisibility(View.GONE);
            view.isLoading(true);
            dataSort(1);
        } else {
            view.tv_list_time.setText("时间早到晚");
            view.image_time
                    .setBackgroundResource(R.mipmap.time_ordering1);
            view.mRecyclerView.setVisibility(View.GONE);
            view.isLoading(true);
            dataSort(0);
        }
    }

    /**
     * Resets icons, colours and labels to the default time-ascending look without re-sorting any
     * list.
     */
    public void sortStyleNormal() {
        view.image_time
                .setBackgroundResource(R.mipmap.time_ordering1);
        view.image_price
                .setBackgroundResource(R.mipmap.price_ordering2_gray);
        view.image_dressing
                .setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources()
                .getColor(R.color.approval_fly));
        view.tv_the_price.setTextColor(view.mContext.getResources()
                .getColor(R.color.title_gray));
        view.tv_the_screen.setTextColor(view.mContext.getResources()
                .getColor(R.color.title_gray));

        view.tv_list_time.setText("时间早到晚");
        view.tv_the_price.setText("价格排序");

    }

    /**
     * 时间日期排序
     *
     * @param index
     *            0 :早到晚,1 晚到早
     */
    private void dataSort(int index) {
        // Sorts the fragment's getArraylistChose in place. That list may be the same object as
        // getArraylist or the filter result, so those see the new order too.
        if (index == 0) {
            Collections.sort(view.getArraylistChose,
                    new AirlistDataEarly());
        } else {
            Collections.sort(view.getArraylistChose,
                    new AirlistDataLater());
        }
        // The adapter is given the sorted list, the request flag is set, and the fragment rebuilds
        // its adapter display.
        view.adapter.setDatas(view.getArraylistChose);
        view.isNetFinish = 1;// 关闭接口正在请求
        view.initAdapter();
    }

    /**
     * 价格排序
     *
     * @param index
     *            0 : 高到低,1 低到高
     */
    private void prizeSort(int index) {
        // Sorts in place like dataSort, so the fragment's chosen list keeps the new order for
        // later taps.
        if (index == 0) {
            Collections.sort(view.getArraylistChose, new AirlistPrizeHigh());

        } else {
            Collections.sort(view.getArraylistChose, new AirlistPrizeLows());
        }
        view.adapter.setDatas(view.getArraylistChose);
        view.isNetFinish = 1;// 关闭接口正在请求
        view.initAdapter();
    }

    /**
     * The toggle is driven by the price label: only "价格低到高" flips to high-to-low (prizeSort(0)).
     * Any other text, such as "价格排序", gives low-to-high. The time label becomes "时间排序", so the
     * next time tap sorts early-to-late.
     */
    public void sortPrizeView() {
        view.image_price
                .setBackgroundResource(R.mipmap.price_ordering2);
        view.image_time
                .setBackgroundResource(R.mipmap.time_ordering2_gray);
        view.image_dressing
                .setBackgroundResource(R.mipmap.filter2_gray);
        view.tv_list_time.setTextColor(view.mContext.getResources()
                .getColor(R.color.title_gray));
        view.tv_the_price.setTextColor(view.mContext.getResources()
                .getColor(R.color.approval_fly));
        view.tv_the_screen.setTextColor(view.mContext.getResources()
                .getColor(R.color.title_gray));

        view.tv_list_time.setText("时间排序");

        if (view.tv_the_price.getText().toString().equals("价格低到高")) {
            view.tv_the_price.setText("价格高到低");
            view.mRecyclerView.setVisibility(View.GONE);
            view.isLoading(true);
            prizeSort(0);
        } else {
            view.tv_the_price.setText("价格低到高");
            view.mRecyclerView.setVisibility(View.GONE);
            view.isLoading(true);
            prizeSort(1);
        }
    }

    /**
     * 航空公司筛选去重
     */
    public List<AirLineList> removeOrder(List<AirLineList> tempData) {
        // Removes later entries whose airline name equals an earlier one, keeping the first. The
        // inner loop walks from the end down to i + 1, so removing index j never shifts an index
        // still to be checked. For example, [A, B, A, C, B] becomes [A, B, C]. The caller's list
        // is changed in place and also returned.
        for (int i = 0; i < tempData.size() - 1; i++) {
            for (int j = tempData.size() - 1; j > i; j--) {
                if (tempData.get(j).getAirlineName()
                        .equals(tempData.get(i).getAirlineName())) {
                    tempData.remove(j);
                }
            }
        }
        return tempData;
    }

    /**
     * 筛选舱等
     */
    private void initSeats(String condSeats) {
        // An empty code skips the filter. Otherwise the code goes through switchSeats: 1 gives
        // economy and 2 gives first class. A non-numeric code throws NumberFormatException from
        // parseInt.
        if (condSeats.length() != 0) {
            String condSeatCts = switchSeats(Integer.parseInt(condSeats));

            // Stays empty unless first class was chosen. In that case tickets of business class
            // ("公务舱") also match.
            String condSeatCtsStr = "";
            if (condSeatCts.equals("头等舱")) {
                condSeatCtsStr = "公务舱";
            }

            // A flight is added once for every matching ticket, so duplicates are possible.
            // removeList later drops repeated references to the same flight.
            for (AirListResponseString mAirListResponseString : getArraylist) {
                for (AirListResponseString.Tickets mTickets : mAirListResponseString.getTickets()) {
                    if (mTickets.getMainClassName().equals(condSeatCts)) {
                        newSeatsgetArraylist.add(mAirListResponseString);
                    }

                    if (mTickets.getMainClassName().equals(condSeatCtsStr)) {
                        newSeatsgetArraylist.add(mAirListResponseString);
                    }
                }
            }
            getArraylist.clear();
            getArraylist.addAll(newSeatsgetArraylist);
        }
    }

    /**
     * 筛选航空公司
     */
    private void initAirlines(List<AirLineList> airlines) {
        // A flight is added once per matching airline entry. initSortList runs removeOrder on the
        // airline list beforehand, so equal names cannot add a flight twice.
        if (airlines.size() != 0) {
            for (AirListResponseString mAirListResponseString : getArraylist) {
                for (AirLineList mAirLineList : airlines) {
                    if (mAirListResponseString.getAirlineShortName()
                            .equals(mAirLineList.getAirlineName())) {
                        newAirlinesgetArraylist.add(mAirListResponseString);
                    }
                }
            }
            getArraylist.clear();
            getArraylist.addAll(newAirlinesgetArraylist);
        }
    }

    /**
     * 筛选时间段
     */
    private void initTimes(String condTimes) {
        // condTimes is a window such as "06:00-12:00", split on "-". The bounds and every
        // departure time get the same fixed day prefix, so only the clock times are compared.
        // Exceptions are caught without logging.
        try {
            Date nowTime = new Date();
            Date beginTime = new Date();
            Date endTime = new Date();
            Long minus1 = 0L;
            DateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm");// 设置日期格式
            String[] str = condTimes.split("-", 0);
            beginTime = df.parse("2016-08-21" + str[0]);
            endTime = df.parse("2016-08-21" + str[1]);

            // Reads the fragment's full, unfiltered list, not this presenter's working list. This
            // makes the time window the first filter in initSortList.
            for (AirListResponseString getGeneratePlaneDetails : view.getArraylist) {
                nowTime = df.parse("2016-08-21"
                        + getGeneratePlaneDetails.getDepartureTime().substring(0,
                        2) + ":"
                        + getGeneratePlaneDetails.getDepartureTime()
                        .substring(2, 4));
                minus1 = nowTime.getTime() - beginTime.getTime();

                // Both bounds are inclusive. A departure of "1200" falls into "06:00-12:00" and
                // also into "12:00-18:00".
                if (nowTime.getTime() - beginTime.getTime() >= 0) {
                    if (endTime.getTime() - nowTime.getTime() >= 0) {
                        newgetArraylist.add(getGeneratePlaneDetails);
                    }
                }
            }
            // From here getArraylist and newgetArraylist are the same object.
            getArraylist = newgetArraylist;
        } catch (Exception e) {
        }
    }

    /**
     * 列表去重
     */
    public List<AirListResponseString> removeList(
            List<AirListResponseString> tempData) {
        // Same in-place, first-wins removal as removeOrder, but keyed on the flight object itself.
        for (int i = 0; i < tempData.size() - 1; i++) {
            for (int j = tempData.size() - 1; j > i; j--) {
                // Uses reference comparison, so only the same flight object added twice is
                // dropped. Distinct objects with equal content are all kept.
                if (tempData.get(j) == tempData.get(i)) {
                    tempData.remove(j);
                }
            }
        }
        return tempData;
    }

    /**
     * Filters run in a fixed order: clear the collectors, remove duplicate airline names, apply
     * the time window, apply the airline filter, then show an empty state or the results.
     * initTimes is a numeric string, and a non-numeric value throws from parseInt.
     */
    public void initSortList(String initTimes, List<AirLineList> airlineList) {

        newAirlinesgetArraylist.clear();
        newSeatsgetArraylist.clear();

        // 航空公司短名去重
        airlineList = removeOrder(airlineList);

        // 筛选时间
        newgetArraylist.clear();
        getArraylist.clear();
        String initTimesStr = switchTimes(Integer.parseInt(initTimes));
        // Code "0" means no time filter, so the fragment's full list is copied into the working
        // list.
        if (!initTimes.equals("0")) {
            initTimes(initTimesStr);
        } else {
            getArraylist.clear();
            getArraylist.addAll(view.getArraylist);
        }
        // Codes 1 to 4 produce a non-empty window, so the working list becomes the collected
        // window matches. Any other non-zero code gives an empty window, which initTimes cannot
        // split into two bounds. The working list then stays cleared, and the empty layout is
        // shown.
        if (initTimesStr.length() != 0) {
            getArraylist = newgetArraylist;
        }

        // 筛选航空公司
        if (airlineList.size() != 0) {
            initAirlines(airlineList);
        }

        // An empty result switches the fragment to its no-data layout instead of building an
        // adapter.
        if (getArraylist.size() == 0) {
            view.isNetError(1,false);
            view.isLoading(false);
            view.ifLoadNullLay(true);

        } else {
            view.isNetError(1,true);
            view.isLoading(true);
            view.ifLoadNullLay(false);
            // A new adapter is created on every filter run, bound to the fragment's presenter.
            view.adapter = new ReturnAirListAdapter(view.presenter);

            // 去重复
            getArraylist = removeList(getArraylist);

            // Later time or price sorts work on this filtered list, because they sort
            // getArraylistChose.
            view.getArraylistChose = getArraylist;
            view.adapter.setDatas(getArraylist);
            view.initAdapter();
        }
    }

    /**
     * 响应
     */
    private CommonResponseLogoListener getListListener(){
        // Each reply rebuilds the airline name list, passes it to the hosting activity after
        // removing duplicates, and replaces the fragment's flight lists.
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {

                ((BranchActivity) view.mContext).ReturnAirListShortName = null;

                // "不限" is added first, so removeOrder keeps it at the head of the airline list.
                view.airlineShortName.clear();
                AirLineList managed = new AirLineList();
                managed.setAirlineName("不限");
                view.airlineShortName.add(managed);

                // Only the exact text "[]" takes the empty path. Any other reply goes to Gson, and
                // malformed JSON would throw from fromJson here.
                if (response.equals("[]")) {
                    view.getArraylist = new ArrayList<AirListResponseString>();
                    view.getArraylistChose = view.getArraylist;
                    view.initLayListEndsLoading(2, false, false,
                            true);
                    view.isNetFinish = 1;

                    ((BranchActivity) view.mContext)
                            .setReturnAirListShortName(removeOrder(
                                    view.airlineShortName));

                } else {
                    serialDetailsSelect.clear();
                    Type type = new TypeToken<List<AirListResponseString>>() {
                    }.getType();

                    List<AirListResponseString> result = new Gson()
                            .fromJson(
                                    response, type);
                    for (AirListResponseString mAirListResponseString : result) {

                        AirLineList mAirLineList = new AirLineList();
                        mAirLineList.setAirlineName(mAirListResponseString
                                .getAirlineShortName());

                        // The connection check applies only when the stored "datastart" and
                        // "dataend" dates are equal, meaning both legs fall on the same day.
                        if (SharedPreferencesUtils.getOrderData(
                                view.mContext,
                                "datastart")
                                .equals(SharedPreferencesUtils.getOrderData(
                                                view.mContext,
                                                "dataend"))) {

                            AirListResponseString serialDetails = ((BranchActivity) view.mContext)
                                    .getAirListResponseDetails();
                            // The outbound arrival, for example "1430", becomes "14:30".
                            String destinationTime = serialDetails
                                    .getDestinationTime().substring(
                                            0, 2)
                                    + ":"
                                    + serialDetails
                                    .getDestinationTime().substring(
                                            2, 4);

                            try {
                                DateFormat df = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss");// 设置日期格式
                                Date nowTime = df.parse(SharedPreferencesUtils
                                        .getOrderData(view.mContext,
                                                "datastart")
                                        + " " + destinationTime + ":30");
                                // Two hours are taken from the departure hour, so "1645" becomes
                                // "14:45". Both parsed times get ":30" seconds, which cancel out
                                // in the difference.
                                String departureTime = (Integer.parseInt(mAirListResponseString
                                        .getDepartureTime().substring(
                                                0, 2)) - 2)
                                        + ":"
                                        + mAirListResponseString
                                        .getDepartureTime().substring(
                                                2, 4);
                                Date beginTime = df
                                        .parse(SharedPreferencesUtils
                                                .getOrderData(view.mContext,
                                                        "datastart") + " " + departureTime + ":30");
                                Long minus = nowTime.getTime()
                                        - beginTime.getTime();
                                // With an arrival of 14:30, a departure of 16:45 gives 14:30 -
                                // 14:45 = -15 minutes, so the flight is kept. A departure of 16:00
                                // gives +30 minutes, so it is dropped.
                                if (minus <= 0) {
                                    serialDetailsSelect
                                            .add(mAirListResponseString);
                                }
                            } catch (Exception e1) {
                                FeibaLog.e( e1.getMessage(),e1);
                            }
                        }
                        // Every flight adds its airline name, whether or not it passed the
                        // connection check.
                        view.airlineShortName.add(mAirLineList);
                    }
                    // If no flight passes the check, the full reply is kept instead of an empty
                    // list.
                    if (serialDetailsSelect.size() != 0) {
                        result = serialDetailsSelect;
                    }
                    ((BranchActivity) view.mContext)
                            .setReturnAirListShortName(removeOrder(
                                    view.airlineShortName));
                    // Both fragment lists refer to the same object as result, so the sort below
                    // orders them as well.
                    view.getArraylist = result;
                    view.getArraylistChose = result;

                    view.mRecyclerView.setHasFixedSize(true);
                    view.mRecyclerView.setLayoutManager(new LinearLayoutManager(
                            view.mContext));

                    // 默认顺序是时间从早到晚
                    Collections.sort(result, new AirlistDataEarly());
                    // The adapter receives the earliest-first list, matching the default time
                    // label.
                    view.adapter.setDatas(result);
                    view.initAdapter();

                    view.isNetFinish = 1;
                    view.mRefreshLayout.finishRefresh();
                    view.mRefreshLayout.resetNoMoreData(); //设置上拉加载更多为可用

                    // This differs from the empty-reply call only in its last argument.
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The refresh spinner is stopped in every failure case, so pull-to-refresh can be
                // used again.
                FeibaLog.e(errorMsg);
                view.mRefreshLayout.finishRefresh();

                // A "404" message shows the error layout; other failures end the loading state.
                if (errorMsg.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                } else {
                    view.initLayListEndsLoading(2, false, false, false);
                }
            }

            @Override
            public void onError(String erroCode) {
                // Unlike onFailure, this path logs nothing and always ends in the non-error
                // loading state.
                view.mRefreshLayout.finishRefresh();
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
    }

    /**
     * 获取航空公司筛选列表
     */
    public List<AirLineList> initTimeDate() {
        // Passes the request straight to the model and returns its list unchanged.
        return model.initTimeDate();
    }

    /**
     * 转换成舱位
     */
    private String switchSeats(int instr) {
        // Code 0 and any unknown code both return an empty string. An empty string matches only
        // tickets whose class name is empty.
        String tempSeats = "";
        switch (instr) {
            case 0:
                tempSeats = "";
                break;
            case 1:
                tempSeats = "经济舱";
                break;
            case 2:
                tempSeats = "头等舱";
                break;
            default:
                break;
        }
        return tempSeats;
    }

    /**
     * 转换成时间段
     */
    private String switchTimes(int instr) {
        // Returns an "HH:mm-HH:mm" window; for example, 2 gives "06:00-12:00". initTimes splits it
        // on "-". Code 0 and any unknown code return an empty string.
        String tempTime = "";
        switch (instr) {
            case 0:
                tempTime = "";
                break;
            case 1:
                tempTime = "00:00-06:00";
                break;
            case 2:
                tempTime = "06:00-12:00";
                break;
            case 3:
                tempTime = "12:00-18:00";
                break;
            case 4:
                tempTime = "18:00-24:00";
                break;
            default:
                break;
        }
        return tempTime;
    }


}
