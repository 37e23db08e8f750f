/*
 * Shows a pending train ticket change and its per-passenger prices, then sends the user on to
 * payment. stepView reads the change data that BranchActivity already holds, fills the route, time
 * and date labels, and sums the passengers' change prices for the total. Confirming stores the
 * total and a jump marker in SharedPreferencesUtils, hands the same data back to the activity, and
 * broadcasts to the checkout page. The timetable icon stores the train number and opens the
 * timetable page.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainChangePayAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderChangeData;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainChangePayPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 火车票改签支付页
 * 展示改签信息、乘车人改签价格，用户确认后跳转到支付
 */
public class TrainChangePayFragment extends BaseFragment implements View.OnClickListener{

    public static TrainChangePayFragment newInstance(){
        TrainChangePayFragment fragment = new TrainChangePayFragment();
        fragment.setPresenter(new TrainChangePayPresenter(fragment));
        return fragment;
    }

    private TrainChangePayPresenter presenter;

    public void setPresenter(TrainChangePayPresenter presenter) {
        this.presenter = presenter;
    }

    //控件
    public TextView
            tv_go_city,//出发城市名
            tv_serial_number,
            tv_arrive_city,//到达城市名
            tv_go_time,//出发时间
            tv_arrive_time,//到达时间
            tv_go_date,//出发时间 包含 日期 星期
            tv_interval,//时间间隔
            tv_arrive_date,//到达时间 包含 日期 星期
    orderwrite_allpays,tv_num;//改签总价、人数
    private RelativeLayout rl_back_to_change;
    private Button btn_confirm_change;
    private RecyclerView recycler_passengers;//旅客列表
    private TrainChangePayAdapter payAdapter;
    private ImageView iv_timetable;//时刻表
    /**
     * Owned by BranchActivity; it is read once in stepView and must be non-null with a non-null
     * passenger list by then.
     */
    private TrainOrderChangeData trainOrderChangeData;

    @Override
    protected void stepView() {
        rl_back_to_change.setOnClickListener(this);
        btn_confirm_change.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
        // The adapter is created here, but it receives its data and is attached only at the end of
        // the method, after initRecycler has run.
        payAdapter = new TrainChangePayAdapter();
        trainOrderChangeData = ((BranchActivity)mContext).getTrainOrderChangeData();
        presenter.initRecycler(recycler_passengers);
        tv_go_city.setText(trainOrderChangeData.getFromStation());
        tv_serial_number.setText(trainOrderChangeData.getTrainNumber());
        // The train number is stored under TrainCode here and again on the timetable click, so the
        // timetable page finds it either way.
        SharedPreferencesUtils.putOrderData(mContext, "TrainCode",trainOrderChangeData.getTrainNumber());
        tv_arrive_city.setText(trainOrderChangeData.getToStation());
        tv_go_time.setText(TimeUtils.msToTime(trainOrderChangeData.getFromTime()));
        tv_arrive_time.setText(TimeUtils.msToTime(trainOrderChangeData.getToTime()));
        // Both times are millisecond strings; a non-numeric value makes Long.parseLong throw, and
        // the page then fails to set up.
        long timeGo = Long.parseLong(trainOrderChangeData.getFromTime());
        long timeArrive = Long.parseLong(trainOrderChangeData.getToTime());
        Date dateGo = new Date(timeGo);
        Date dateArrive = new Date(timeArrive);
        tv_go_date.setText(TimeUtils.mMonthDay(trainOrderChangeData.getFromTime()) + " " + TimeUtils.getWeekOfDate(dateGo));
        tv_interval.setText(trainOrderChangeData.getCostTime());
        tv_arrive_date.setText(TimeUtils.mMonthDay(trainOrderChangeData.getToTime()) + " " + TimeUtils.getWeekOfDate(dateArrive));
        // Adds each passenger's change price using BigDecimal from its string, which avoids binary
        // rounding. For example, "120.50" plus "80.00" gives 200.50, which is shown as "200.5". An
        // empty list shows "0", and a null or non-numeric price throws.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        for (int i = 0; i < trainOrderChangeData.getPassengerList().size(); i++) {
            bigDecimal = bigDecimal.add(new BigDecimal(trainOrderChangeData.getPassengerList().get(i).getChangeOrderPrice()));
        }
        // stripTrailingZeros alone can give 2E+2 for 200.00; toPlainString turns that back into
        // "200".
        orderwrite_allpays.setText(bigDecimal.stripTrailingZeros().toPlainString());
        tv_num.setText("(共" + trainOrderChangeData.getPassengerList().size() + "人)");
        payAdapter.setDatas(trainOrderChangeData.getPassengerList());
        recycler_passengers.setAdapter(payAdapter);

    }

    @Override
    protected void initView(View view) {
        tv_go_city = view.findViewById(R.id.tv_go_city);
        tv_serial_number = view.findViewById(R.id.tv_serial_number);
        tv_arrive_city = view.findViewById(R.id.tv_arrive_city);
        tv_go_time = view.findViewById(R.id.tv_go_time);
        tv_arrive_time = view.findViewById(R.id.tv_arrive_time);
        tv_go_date = view.findViewById(R.id.tv_go_date);
        tv_interval = view.findViewById(R.id.tv_interval);
        tv_arrive_date = view.findViewById(R.id.tv_arrive_date);
        orderwrite_allpays = view.findViewById(R.id.orderwrite_allpays);
        recycler_passengers = view.findViewById(R.id.recycler_passengers);
        iv_timetable = view.findViewById(R.id.iv_timetable);
        tv_num = view.findViewById(R.id.tv_num);
        btn_confirm_change = view.findViewById(R.id.btn_confirm_change);
        rl_back_to_change = view.findViewById(R.id.rl_back_to_change);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_train_change_pay,container,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back_to_change:
                presenter.initArgue();
                break;
            case R.id.btn_confirm_change:
                SharedPreferencesUtils.putOrderData(mContext,"jumpType", "9");
                // The stored price is the displayed text, so it carries the trailing zeros already
                // stripped above.
                SharedPreferencesUtils.putOrderData(mContext, "change_pay_price",  orderwrite_allpays.getText().toString());
                ((BranchActivity)mContext).setTrainOrderChangeData(trainOrderChangeData);
                sendGoBroadcast(BranchActivity.CHECKSTAND);
                break;
            case R.id.iv_timetable://时刻表
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", trainOrderChangeData.getTrainNumber());
                sendGoBroadcast(BranchActivity.TRAINTIMETABLE);
                break;
        }
    }

}
