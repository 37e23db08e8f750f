/*
 * Shows a scrollable calendar for picking a date and writes the chosen day back into the shared
 * order preferences. stepView reads the stored "dataType" mode to choose a title and the day to
 * highlight, then fills the list from the presenter's date list. When a day is tapped,
 * onDaySelectListener ignores days before today. Depending on the same mode, it then stores the
 * day as a start, end or train date, or hands it to BranchActivity in a new Intent, and
 * sendBackBroadcast leaves the screen. The dataType field carries the start/end choice from
 * stepView to the tap handler.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.DataListOrderSearchPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.datas.DatasAdapter;
import com.dorravo.feiba.widget.datas.MyCalendar;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataListOrderSearchFrament extends BaseFragment implements DatasAdapter.OnDaySelectListener {


    DataListOrderSearchPresenter presenter;
    public SimpleDateFormat simpleDateFormat;
    private ListView ll;
    private MyCalendar c1;

    /**
     * 0 stores a tapped day as the start date and 1 as the end date. Only the "end" mode sets 1,
     * so every other mode that reaches initOksSearchData is handled as a start date.
     */
    int dataType = 0;
    /**
     * Today as yyyy-MM-dd, fixed when initView runs; onDaySelectListener parses it back to compare
     * it with the tapped day.
     */
    String nowday;
    public SimpleDateFormat formatDay;
    public SimpleDateFormat formatYear;
    public SharedPreferences sp;
    /**
     * The day the adapter shows as already chosen; it stays empty in the "addperson" mode because
     * that branch reads no stored date.
     */
    public String sp_inday = "";

    public static DataListOrderSearchFrament newInstance() {
        DataListOrderSearchFrament fragment = new DataListOrderSearchFrament();
        // The presenter is attached before the fragment is returned, so initView can call it
        // without a null check.
        DataListOrderSearchPresenter presenter = new DataListOrderSearchPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(DataListOrderSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {

        // In the start and end modes the previously stored start or end date also becomes the day
        // to highlight.
        if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("start")) {
            initTitleManagerBaseFrament("出发日期");

            sp_inday= SharedPreferencesUtils.getOrderData(mContext,"datastart");
            dataType = 0;

        } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("end")) {
            initTitleManagerBaseFrament("返回日期");

            sp_inday=SharedPreferencesUtils.getOrderData(mContext,"dataend");

            dataType = 1;
        } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("addperson")) {
            initTitleManagerBaseFrament("日期选择");
        } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("trainDataStart")) {
            initTitleManagerBaseFrament("日期选择");

            sp_inday=SharedPreferencesUtils.getOrderData(mContext,"trainDate");
        } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("trafficTool")) {
            initTitleManagerBaseFrament("日期选择");

            sp_inday=SharedPreferencesUtils.getOrderData(mContext,"trainDate");
        } else {
            // Any other mode casts the host to BranchActivity and reads the day from its intent,
            // the same extra that the last branch of onDaySelectListener writes back.
            sp_inday = ((BranchActivity) mContext).getmIntent().getStringExtra("appaly_change_date");
        }

        initData();
    }

    private void initData() {
        // Needs ll from initView; the adapter is given the highlighted day and this fragment as
        // its day-tap listener.
        DatasAdapter adapter = new DatasAdapter(mContext, presenter.getDateList(), sp_inday, this);
        ll.setAdapter(adapter);
        isLoading(false);
    }

    @Override
    protected void initView(View view) {
        presenter.initBackTopStyle();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowday = simpleDateFormat.format(new Date());
        formatYear = new SimpleDateFormat("yyyy");
        formatDay = new SimpleDateFormat("dd");
        ll = (ListView) view.findViewById(R.id.ll);

    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_data, null, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 出发地择达数据确认
     */
    private void setDataOks() {
        // Moves the airMark step from 1 to 2 or from 3 to 4; with any other value it switches the
        // stored mode to "changeflight" instead.
        if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("1")) {
            SharedPreferencesUtils.putOrderData(mContext, "airMark", "2");
        } else if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("3")) {
            SharedPreferencesUtils.putOrderData(mContext, "airMark", "4");
        } else {
            SharedPreferencesUtils.putOrderData(mContext, "dataType", "changeflight");
        }
    }

    /**
     * 选择日期返回当前页面
     * @param dateOks 返回的选择的日期
     */
    private void initOksSearchData(String dateOks) {

        // The weekday label is stored only when the chosen day is not today; otherwise the today
        // text is stored in its place.
        String  weeksOks = "周"+DateUtils.getWeek(dateOks);
        SharedPreferencesUtils.putOrderData(mContext,"trainDate",dateOks);
        if (dataType == 0) {
            SharedPreferencesUtils.putOrderData(mContext, "datastart", dateOks);
            if (!TimeUtil.getNowDate().equals(dateOks)){
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", weeksOks);
            }else{
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", "今天");
            }
            // When the presenter's check on the stored start and end pair returns false, the end
            // date becomes the day after the new start, with its own weekday label.
            if (!presenter.getwayData(SharedPreferencesUtils.getOrderData(mContext, "datastart"), SharedPreferencesUtils.getOrderData(mContext, "dataend"))) {
                String nextDate = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
                String weeksTwo = DateUtils.getWeekTwos(nextDate);
                SharedPreferencesUtils.putOrderData(mContext, "dataend", nextDate);
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", weeksTwo);
            }
            setDataOks();
        } else {
            SharedPreferencesUtils.putOrderData(mContext, "dataend", dateOks);
            if (!TimeUtil.getNowDate().equals(dateOks)){
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", weeksOks);
            }else{
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", "今天");
            }
            setDataOks();
        }
        // Reset to start mode, so a later pick begins from 0 again.
        dataType = 0;
        sendBackBroadcast();

    }

    @Override
    public void onDaySelectListener(View view, String dateOks) {
        try {
            // Both strings are parsed with the same yyyy-MM-dd pattern and so both fall at
            // midnight. Today itself passes the check, and only earlier days return without
            // effect.
            Date data_now_param = simpleDateFormat.parse(dateOks);
            Date data_new_param = simpleDateFormat.parse(nowday);
            long data_now_time = data_now_param.getTime();
            long data_new_time = data_new_param.getTime();
            if (data_now_time < data_new_time) {
                return;
            }
            // These four modes share initOksSearchData, which chooses between start and end from
            // the dataType field.
            if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("start")
                    || SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("end")
                    || SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("addperson")
                    || SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("trainDataStart")
                    ) {
                initOksSearchData(dateOks);
            } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("trafficTool")) {
            // trafficTool stores only trainDate and the start weekday label; datastart, dataend
            // and airMark keep their values.
            String  weeksOks = "周"+DateUtils.getWeek(dateOks);
            SharedPreferencesUtils.putOrderData(mContext, "trainDate",dateOks);
            if (!TimeUtil.getNowDate().equals(dateOks)){
                SharedPreferencesUtils.putOrderData(mContext, "startweeks",weeksOks);
            }else{
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", "今天");
            }
            dataType = 0;
            sendBackBroadcast();
        } else {
            // The day goes back through a new Intent set on BranchActivity, which replaces the one
            // stepView read its highlighted day from.
            setDataOks();
        ((BranchActivity) mContext).clearInternet();
        Intent intents = new Intent();
        intents.putExtra("appaly_change_date", dateOks);
        ((BranchActivity) mContext).setmIntent(intents);
        sendBackBroadcast();
        }
        } catch (Exception e) {
            // A parse failure or a host that is not a BranchActivity ends up here: the error is
            // logged and no day is stored or sent back.
            FeibaLog.e(e.getMessage());
        }
    }
     
}
