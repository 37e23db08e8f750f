/*
 * Picks a day from a calendar for departure, return or a flight change. The mode comes from the
 * shared-preference "dataType": "start" or "end", and any other value means a flight change whose
 * current date arrives in the "appaly_change_date" intent extra. setData gives DatasAdapter the
 * presenter's date list and the stored date, and a tap arrives at onDaySelectListener. Days before
 * today are ignored. A departure or return pick writes the date and a weekday label to shared
 * preferences, while a change pick returns the date through the activity intent. Each path that
 * accepts a pick ends with sendBackBroadcast.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.DataListPresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.datas.DatasAdapter;
import com.dorravo.feiba.widget.datas.MyCalendar;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataListFrament extends BaseFragment implements DatasAdapter.OnDaySelectListener {


    public SharedPreferences sp;
    public String sp_inday;
    public String sp_outday;

    private TextView cancel;
    public SimpleDateFormat simpleDateFormat;
    String nowday;
    public String inday;
    public String outday;
    public SimpleDateFormat formatDay;
    public SimpleDateFormat formatYear;
    public SharedPreferences.Editor editor;
    private ListView ll;
    private MyCalendar c1;
    private TextView toast;

    DataListPresenter presenter;
    /**
     * 1000*24*60*60 = 86,400,000. It is computed in int arithmetic, which fits below
     * Integer.MAX_VALUE before widening to long.
     */
    long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
    /**
     * stepView sets this to 0 or 1 for departure or return and leaves it alone for a change.
     * initOksSearchData sets it back to 0 after saving.
     */
    int dataType = 0; // 1为返回时间


    public static DataListFrament newInstance() {
        DataListFrament fragment = new DataListFrament();
        fragment.setPresenter(new DataListPresenter(fragment));
        return fragment;
    }
    public  void setPresenter(DataListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each branch reads "dataType" with equals, so the stored value has to be non-null for this
     * method to pick a mode.
     */
    @Override
    protected void stepView() {
        if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("start")) {
            initTitleManagerBaseFrament("出发日期");
            sp_inday = SharedPreferencesUtils.getOrderData(mContext, "datastart");
            dataType = 0;
        } else if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("end")) {
            initTitleManagerBaseFrament("返回日期");
            sp_inday = SharedPreferencesUtils.getOrderData(mContext, "dataend");
            dataType = 1;
        } else {
            initChangeManagerBaseFrament("改签日期");
            sp_inday = ((BranchActivity)(mContext)).getmIntent().getStringExtra("appaly_change_date");
        }
        setData();
    }


    private void setData() {
        DatasAdapter adapters_one = new DatasAdapter(mContext,
                presenter.getDateList(), sp_inday, DataListFrament.this);
        ll.setAdapter(adapters_one);
        isLoading(false);

    }



    /* 初始化视图 */
    @Override
    protected void initView(View view) {
        // nowday holds today's date as "yyyy-MM-dd" text, fixed when the view is built. Parsing it
        // back gives midnight of that day for the past-date check.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowday = simpleDateFormat.format( new Date());
        formatYear = new SimpleDateFormat("yyyy");
        formatDay = new SimpleDateFormat("dd");
        ll = view.findViewById(R.id.ll);
        toast = view.findViewById(R.id.choose_toast);
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root element's layout parameters are not applied against
        // a container.
        return inflater.inflate(R.layout.fragment_data, null, false);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * Moves the "airMark" flag one step, "1" to "2" or "3" to "4". For any other value it writes
     * "changeflight" to "dataType", which sends the next stepView into the change-date branch.
     */
    private void setDataOks() {
        if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("1")) {
            SharedPreferencesUtils.putOrderData(mContext, "airMark", "2");
        } else if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("3")) {
            SharedPreferencesUtils.putOrderData(mContext, "airMark", "4");
        } else {
            SharedPreferencesUtils.putOrderData(mContext, "dataType", "changeflight");
        }
    }


    /**
     * 保存所选日期及星期并返回
     */
    private void initOksSearchData(String status) {
        // The label is the weekday of the picked date, or the text for "today" when it equals
        // TimeUtil.getNowDate().
        String dayOfWeek = "周" + DateUtils.getWeek(status);
        if (dataType == 0) {// 0为离开时间
            SharedPreferencesUtils.putOrderData(mContext, "datastart", status);
            if (!TimeUtil.getNowDate().equals(status)) {
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", dayOfWeek);
            } else {
                SharedPreferencesUtils.putOrderData(mContext, "startweeks", "今天");
            }
            // When presenter.getwayData rejects the stored start/end pair, the return date is
            // moved to the day after the new departure and labelled with DateUtils.getWeekTwos.
            if (!presenter.getwayData(
                    SharedPreferencesUtils.getOrderData(mContext, "datastart"),
                    SharedPreferencesUtils.getOrderData(mContext, "dataend"))) {
                String nextDay = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext, "datastart"));
                String dayOfWeekone = DateUtils.getWeekTwos(nextDay);
                SharedPreferencesUtils.putOrderData(mContext, "dataend", nextDay);
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", dayOfWeekone);
            }
            setDataOks();
        } else {
            SharedPreferencesUtils.putOrderData(mContext, "dataend", status);
            if (!TimeUtil.getNowDate().equals(status)) {
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", dayOfWeek);
            } else {
                SharedPreferencesUtils.putOrderData(mContext, "endweeks", "今天");
            }
            setDataOks();
        }
        // Resets the mode before returning, so a stale return mode does not carry into the next
        // pick.
        dataType=0;
        sendBackBroadcast();
    }

    /**
     * 日历点击实现方法
     */
    @Override
    public void onDaySelectListener(View view, String status) {

        Date parse = null;
        Date parse1 = null;
        try {
            parse = simpleDateFormat.parse(status);
            parse1 = simpleDateFormat.parse(nowday);
            if (parse.getTime() >= parse1.getTime()) {
                // In change mode, airMark is advanced first, then the date goes back with
                // appalyuptype "0" on the activity intent instead of being saved to preferences.
                if (SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("start") || SharedPreferencesUtils.getOrderData(mContext, "dataType").equals("end")) {
                    initOksSearchData(status);
                } else {
                    setDataOks();
                    Intent intent = new Intent();
                    intent.putExtra("appaly_change_date",status);
                    intent.putExtra("appalyuptype", "0");
                    ((BranchActivity)mContext).setmIntent(intent);
                    sendBackBroadcast();
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns with appalyuptype "0" and no date, the same intent the change-mode close button
     * builds.
     */
    public void onBackActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("appalyuptype", "0");
        ((BranchActivity)mContext).setmIntent(intent);
        sendBackBroadcast();
    }



    /**
     * 改签
     */
    public void initChangeManagerBaseFrament(String titles) {
        // Used only in change mode. It clears the right-hand text and makes the close button
        // return with appalyuptype "0" and no date, instead of the default title behaviour.
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("appalyuptype", "0");
                ((BranchActivity)mContext).setmIntent(intent);
                sendBackBroadcast();
            }
        });

    }

}
