/*
 * Lists the flights available on a chosen date for changing an existing ticket. stepView takes the
 * cities, the date and the order id from the order detail when BranchActivity has one, or else
 * from the approval's flight, and then sets the title and calls setData. setData shows the date,
 * switches the layout to loading and sends a ChangeAirlistRequest through the presenter. Picking a
 * new date goes through SharedPreferences flags: the date button writes "airMark" "1" before
 * opening the date screen, and onHiddenChanged reloads only when it reads "2". The previous-day
 * control is disabled whenever the shown date equals today's date string.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ChangeAirListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.garnovan.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ChangeAirlistFrament extends BaseFragment implements View.OnClickListener {

    public RelativeLayout rl_train_list_date, rl_train_list_before, rl_train_list_next;
    public TextView tv_train_list_date, tv_before_day;
    private TextView tv_government_adopt;
    public ChangeAirListPresenter presenter;
    /**
     * The "-"-split parts of startdata; setData uses parts 1 and 2 as month and day.
     */
    public String date[] = null;
    public RecyclerView mRecyclerView;
    public String startweek;
    public List<AirListResponseString> getArraylist = new ArrayList<AirListResponseString>();
    public List<AirListResponseString> getArraylistChose = new ArrayList<AirListResponseString>();
    public String startdata;
    public ImageView image_before;
    public ChangeAirListAdapter adapter;
    public List<AirLineList> airlineShortName = new ArrayList<AirLineList>();

    public NotCancelDialog notCancelDialog;
    public String airStartcityOne, airStartcityTwo;
    public List<OrderDetailBeanResponse.Passengers> passengers;
    public OrderDetailBeanResponse orderDetailBean;
    public ChangeAirlistRequest request;
    public ApprovalListDetailsResponse.FlightDetail.Flight flight;
    public ApprovalListDetailsResponse detailsResponse;
    public LinearLayout ll_train_ticket;

    /**
     * The presenter must exist before initView, which builds ChangeAirListAdapter with it.
     */
    public static ChangeAirlistFrament newInstance() {
        ChangeAirlistFrament changeAirlistFrament = new ChangeAirlistFrament();
        changeAirlistFrament.setPresenter(new ChangeAirListPresenter(changeAirlistFrament));
        return changeAirlistFrament;
    }


    public void setPresenter(ChangeAirListPresenter presenter) {
        this.presenter = presenter;
    }

    public int isNetFinish = 0;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_airlist, null, false);
    }

    public int isSave = 0;

    /**
     * rl_train_list_before is not wired here; setData's isEnabled attaches or removes its listener
     * depending on the date.
     */
    @Override
    protected void stepView() {
        //获取上个页面传递过来的数据

        rl_train_list_date.setOnClickListener(this);
        rl_train_list_next.setOnClickListener(this);

        request = new ChangeAirlistRequest();
        passengers = ((BranchActivity) mContext).getPassengers();
        orderDetailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        flight = ((BranchActivity) mContext).getFlightResponse();
        detailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        // The order branch takes the date from the activity intent extra "appaly_up_date". The
        // approval branch converts the flight's millisecond date with TimeUtils, so flight and
        // detailsResponse must be non-null there.
        if (orderDetailBean != null) {
            airStartcityOne = orderDetailBean.getDepartureCityName();
            airStartcityTwo = orderDetailBean.getDestinationCityName();
            startdata = ((BranchActivity) mContext).getmIntent().getStringExtra("appaly_up_date");
            orderId = orderDetailBean.getOrderId();
        } else {
            airStartcityOne = flight.getDepartureCityName();
            airStartcityTwo = flight.getDestinationCityName();
            startdata = TimeUtils.dateMsToDate(flight.getFlightDate());
            orderId = detailsResponse.getBusinessOrderId();
        }

        initTitleManager();

        // Computed after startdata is known; setData shows it next to the month and day.
        startweek = "周" + DateUtils.getWeek(startdata);

        initNetworkManager();
        presenter.initRecyclerView(mRecyclerView);

        setData();

    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        tv_government_adopt = (TextView) view.findViewById(R.id.tv_government_adopt);
        tv_train_list_date = (TextView) view.findViewById(R.id.tv_train_list_date);
        rl_train_list_date = (RelativeLayout) view.findViewById(R.id.rl_train_list_date);
        rl_train_list_before = (RelativeLayout) view.findViewById(R.id.rl_train_list_before);
        rl_train_list_next = (RelativeLayout) view.findViewById(R.id.rl_train_list_next);
        tv_before_day = (TextView) view.findViewById(R.id.tv_before_day);
        image_before = (ImageView) view.findViewById(R.id.image_before);
        ll_train_ticket = (LinearLayout) view.findViewById(R.id.ll_train_ticket);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        adapter = new ChangeAirListAdapter(presenter);

    }

    /**
     * Replaces the adapter's data, shows the list and ends the loading state.
     */
    public void initAdapter(List<AirListResponseString> getArraylist) {
        adapter.setDatas(getArraylist);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        isLoading(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //选择时间
            case R.id.rl_train_list_date:
                // "airMark" "1" marks that the date screen was opened from here, and
                // onHiddenChanged later reacts only to "2".
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "1");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;

            //前一天
            case R.id.rl_train_list_before:
                presenter.beforeDay();
                break;

            //后一天
            case R.id.rl_train_list_next:
                presenter.nextDay();
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        if (!hidden) {
            initTitleManager();

            // Resets isNetFinish through the presenter's view and sets "airMark" back to "0", so
            // one date choice triggers one reload. It then takes the new date and weekday from
            // "datastart" and "startweeks".
            if (SharedPreferencesUtils.getOrderData(mContext, "airMark").equals("2")) {
                presenter.view.isNetFinish = 0;
                SharedPreferencesUtils.putOrderData(mContext, "airMark", "0");

                startdata = SharedPreferencesUtils.getOrderData(mContext, "datastart");
                startweek = SharedPreferencesUtils.getOrderData(mContext, "startweeks");

                setData();
            }


            ((BranchActivity) mContext).AirListResponseDetails = null;
            ((BranchActivity) mContext).setAirlistData = null;

        }
        super.onHiddenChanged(hidden);

    }

    private void initTitleManager() {
        ifLoadNullLay(false);
        ifVisableNet = true;
        managerincl.setTitleAirlistName(airStartcityOne, airStartcityTwo, (""));
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }


    //获取数据（刷新）
    public void setData() {
        // Each reload checks the date against today's date first, so moving off today re-enables
        // the previous-day control.
        isEnabled();
        date = startdata.split("-");
        tv_train_list_date.setText(date[1] + "月" + date[2] + "日 " + startweek);

        Intent intent = new Intent();
        ((BranchActivity) mContext).setmIntentSelect(intent);

        // Hides the list and shows loading until the presenter answers; initAdapter shows the list
        // again.
        mRecyclerView.setVisibility(View.GONE);
        initLayListEndsLoading(1, false, true, false);

        request.setOrderId(orderId);
        // The passenger count comes from the order's passengers when present, else from the
        // approval's flight passengers, and is sent as a string such as "3".
        if (passengers != null) {
            request.setChangePassengerNo("" + passengers.size());
        } else {
            request.setChangePassengerNo("" + detailsResponse.getFlightDetail().getPassengers().size());
        }
        request.setFlightDate(startdata);
        if (orderDetailBean != null) {
            //改签标识
            if (!TextUtils.isEmpty(orderDetailBean.getQunarCode())) {
                request.setCode(orderDetailBean.getQunarCode());
            }
        }
        presenter.prepareListListener(GsonTools.createGsonString(request), request);

    }

    /**
     * The check is an exact string match against TimeUtil.getNowDate(), so both must use the same
     * format. On today, the click listener is removed and the label and arrow are dimmed to alpha
     * 100 of 255; on any other date both go back to full opacity.
     */
    public void isEnabled() {
        if (startdata.equals(TimeUtil.getNowDate())) {
            rl_train_list_before.setOnClickListener(null);
            tv_before_day.setTextColor(Color.argb(100, 0, 0, 0));
            image_before.getBackground().setAlpha(100);
        } else {
            rl_train_list_before.setOnClickListener(this);
            tv_before_day.setTextColor(Color.argb(255, 255, 255, 255));
            image_before.getBackground().setAlpha(255);
        }
    }

    /**
     * A retry sends the unchanged last request again after the loading state is restored.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

            @Override
            public void onTitleManagerButonClick() {
                //网络异常 重新获取
                initLayListEndsLoading(1, true, true, false);
                presenter.prepareListListener(GsonTools.createGsonString(request), request);
            }
        });
    }


    /**
     * Hands the activity an intent with "appalyuptype" set to "0", then goes back.
     */
    public void onBackActivityResult() {

        Intent intents = new Intent();
        intents.putExtra("appalyuptype", "0");
        ((BranchActivity) mContext).setmIntent(intents);

        sendBackBroadcast();
    }

    /**
     * Set in stepView from the order id or the approval's business order id, and copied into each
     * request by setData.
     */
    public String orderId = "";

    /**
     * Shows the given message in a dialog that stays open on outside taps and has one confirm
     * button; its result callback does nothing.
     */
    public void showDialog(String path) {
        notCancelDialog = new NotCancelDialog(mContext, "温馨提示",
                path, null, new NotCancelDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean ifNoClickNotCancel, Bundle bundle) {


            }
        }, true, "确定");
        notCancelDialog.setCanceledOnTouchOutside(false);
        notCancelDialog.show();
    }
}
