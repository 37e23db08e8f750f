/*
 * Lets the user pick which passengers of an order to change or refund and, for a change, a new
 * date, then hands the choice to the hosting BranchActivity. initView takes the order from the
 * activity and fills a three-column passenger grid. stepView reads the request type from the
 * activity's intent and fills route, date and labels, so it depends on detailBean already being
 * set. Selections are tracked through adapter callbacks in count, nameList and passengersList, and
 * the confirm button checks them before storing results on the activity and broadcasting the next
 * screen. A date picked on another screen comes back through shared preferences when the fragment
 * is shown again.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AppalyupAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.OrderWriteArgueDialog;
import com.dorravo.feiba.dialog.QunarChangeDialog;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.AppalyUpPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：申请改签的规则选择
 *
 */
public class AppalyUpFrament extends BaseFragment implements View.OnClickListener {
    private AppalyUpPresenter presenter;
    private RecyclerView mRecyclerView;
    public RelativeLayout applyup_choose_date_rl;
    private TextView appaly_from, appaly_to, dateTv, appalyup_appaly;
    Button appalyup_chosebtn;
    private AppalyupAdapter adapter;
    LinearLayout appaly_data_lays;
    private RelativeLayout orderwrite_costcenterlay;
    RelativeLayout apply_rl;
    private RelativeLayout rl_choose_reasons_resign;
    /**
     * Read from the activity intent in stepView; "0" selects the change flow and any other
     * non-empty value selects the refund flow.
     */
    public String appalyuptype = "";//0改签 1 退票
    public OrderDetailBeanResponse detailBean;
    /**
     * Number of passengers currently selected in the grid; the confirm button requires it to be
     * non-zero, and deselecting clamps it so it never drops below zero.
     */
    private int count = 0;
    public TextView tv_gaiqian, tv_refund_reason;
    private String date;
    private List<String> nameList;//添加退票成员的姓名集合
    private List<OrderDetailBeanResponse.Passengers> passengersList;//退票成员集合
    private QunarChangeDialog qunarChangeDialog;
    public String value = "";
    public String showMsg = "";
    public AppalyUpFrament() {
    }

    /**
     * Wires a new presenter to the fragment before returning it; initAdapter passes this presenter
     * on to the passenger adapter, so the factory is the path that gives the adapter a presenter.
     */
    public static AppalyUpFrament newInstance() {
        AppalyUpFrament fragment = new AppalyUpFrament();
        fragment.setPresenter(new AppalyUpPresenter(fragment));
        return fragment;
    }

    public void setPresenter(AppalyUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        register();
        appalyuptype = ((BranchActivity) mContext).getmIntent().getStringExtra("appalyuptype");
        initTitleManager();
        qunarChangeDialog = new QunarChangeDialog(mContext, this);
        appaly_from.setText(detailBean.getDepartureCityName());
        appaly_to.setText(detailBean.getDestinationCityName());
        // The current time as a string is compared lexicographically with the departure time; if
        // now sorts after departure, today's date is shown instead, so the default date is not
        // earlier than now. This ordering only holds when both strings share the same digit
        // layout.
        if (String.valueOf(TimeUtils.getNowDates()).compareTo(detailBean.getDepartureTime()) > 0) {
            dateTv.setText(TimeUtils.subdate("" + TimeUtils.getNowDates()));
        } else {
            dateTv.setText(TimeUtils.subdate(detailBean.getDepartureTime()));
        }
    }

    /**
     * Sets title and labels for the chosen flow and does nothing when the type is empty. In the
     * change flow, orderwrite_costcenterlay is shown only for channel id "1020", matching the
     * reason check on confirm. In the refund flow, the date section is hidden and the confirm
     * button is relabelled.
     */
    private void initTitleManager() {
        if (!TextUtils.isEmpty(appalyuptype)) {
            if (appalyuptype.equals("0")) {
                appalyup_appaly.setText("查看改签规则");
                tv_gaiqian.setText("改签原因");
                tv_refund_reason.setText("请选择改签原因");
                initTitleManagerBaseFrament("申请改签");
                showMsg = "暂不支持儿童票改签,请联系代理人";
                if (!TextUtils.isEmpty(detailBean.getChannelId())&&detailBean.getChannelId().equals("1020")) {
                    orderwrite_costcenterlay.setVisibility(View.VISIBLE);
                } else {
                    orderwrite_costcenterlay.setVisibility(View.GONE);
                }
            } else {
                initTitleManagerBaseFrament("申请退票");
                appalyup_appaly.setText("查看退票规则");
                showMsg = "暂不支持儿童票退票,请联系代理人";
                appaly_data_lays.setVisibility(View.GONE);
                appalyup_chosebtn.setText("确定");
            }
        }
    }

    @Override
    protected void initView(View fragmentView) {
        applyup_choose_date_rl = fragmentView
                .findViewById(R.id.applyup_choose_date_rl);

        mRecyclerView = fragmentView.findViewById(R.id.appaly_list);
        appalyup_chosebtn = fragmentView.findViewById(R.id.appalyup_chosebtn);
        appaly_data_lays = fragmentView.findViewById(R.id.appaly_data_lays);
        apply_rl = fragmentView.findViewById(R.id.applyup_appaly_rl);
        appalyup_appaly = fragmentView.findViewById(R.id.appalyup_appaly);

        appaly_from = fragmentView.findViewById(R.id.appalyup_cityone);
        appaly_to = fragmentView.findViewById(R.id.appalyup_citytwo);
        dateTv = fragmentView.findViewById(R.id.appalyup_data);
        appalyup_appaly = fragmentView.findViewById(R.id.appalyup_appaly);
        tv_gaiqian = fragmentView.findViewById(R.id.tv_gaiqian);
        tv_refund_reason = fragmentView.findViewById(R.id.tv_refund_reason);
        orderwrite_costcenterlay = fragmentView.findViewById(R.id.orderwrite_costcenterlay);
        rl_choose_reasons_resign = fragmentView.findViewById(R.id.rl_choose_reasons_resign);

        // The order is taken from the host activity here, before initAdapter needs its passengers
        // and before stepView reads its cities and times.
        detailBean = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        nameList = new ArrayList<>();
        passengersList = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        List<OrderDetailBeanResponse.Passengers> list = new ArrayList<>();
        adapter = new AppalyupAdapter(presenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Only passengers whose ticket status is "1", "10", "11", "12" or "13" are offered; an
        // order with none of these shows an empty grid and can never pass the confirm check.
        for (int i = 0; i < detailBean.getPassengers().size(); i++) {
            String ticketStatus = detailBean.getPassengers().get(i).getTicketStatus();
            if (ticketStatus.equals("1") || ticketStatus.equals("10") || ticketStatus.equals("11")||ticketStatus.equals("12")||ticketStatus.equals("13")) {
                list.add(detailBean.getPassengers().get(i));
            }
        }

        adapter.setDatas(list);
        adapter.setClickListener(new AppalyupAdapter.ItemClickListener() {
            @Override
            public void onClickNormal(int position, final OrderDetailBeanResponse.Passengers bean) {
                // Selecting appends the passenger's name and bean to the two lists and increments
                // count.
                count++;
                nameList.add(bean.getName());
                passengersList.add(bean);
            }

            @Override
            public void onClickSelected(int position, OrderDetailBeanResponse.Passengers bean) {
                // Deselecting removes the first entry with the same name and the first equal bean;
                // with two passengers of the same name, the name removed may belong to the other
                // one, though the list sizes still match.
                count--;
                nameList.remove(bean.getName());
                passengersList.remove(bean);
                if (count < 0) {
                    count = 0;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_applyup, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyup_choose_date_rl:
                //选择改签日期
                SharedPreferencesUtils.putOrderData(mContext, "dataType", "start");
                sendGoBroadcast(BranchActivity.DATALISTMAIN);
                break;
            case R.id.appalyup_chosebtn:
                //申请改签的判断  包括日期和乘客是否选择正确
                if (appalyuptype.equals("0")) {
                    if (count != 0) {
                        // For channel "1020" a change reason is mandatory: while the label still
                        // shows the placeholder text, the submit stops with a toast.
                        if(!TextUtils.isEmpty(detailBean.getChannelId())&&detailBean.getChannelId().equals("1020")){
                            //没有选改签原因时终止
                            if (tv_refund_reason.getText().equals("请选择改签原因")){
                                ToastUtils.show("请选择改签原因");
                                return;
                            }
                        }

                        ((BranchActivity) mContext).clearInternet();
                        // Results travel through an intent set on the activity. For example, with
                        // three selected passengers it carries appaly_up_count "3", the shown
                        // date, and names under appaly_up_name0, appaly_up_name1 and
                        // appaly_up_name2.
                        Intent intent = new Intent();
                        intent.putExtra("appaly_up_count", String.valueOf(nameList.size()));
                        intent.putExtra("appaly_up_date", dateTv.getText().toString());
                        for (int i = 0; i < nameList.size(); i++) {
                            intent.putExtra("appaly_up_name"+i, nameList.get(i));
                        }
                        ((BranchActivity) mContext).setPassengers(passengersList);
                        ((BranchActivity) mContext).setmIntent(intent);
                        ((BranchActivity) mContext).setOrderDetailBeanResponse(detailBean);
                        // Passengers, intent and order are all stored on the activity before this
                        // broadcast is sent.
                        sendGoBroadcast(BranchActivity.CHANGEAIRLIST);
                    } else {
                        ToastUtils.show("请至少选择一名乘客");
                    }
                } else {
                    //代表申请退票
                    if (count != 0) {
                        ((BranchActivity) mContext).setPassengers(passengersList);
                        ((BranchActivity) mContext).setOrderDetailBeanResponse(detailBean);
                        // The refund flow stores only the passengers and order; no date or intent
                        // is set.
                        sendGoBroadcast(BranchActivity.REFUNDAIR);
                    } else {
                        ToastUtils.show("请至少选择一名乘客");
                    }
                }
                break;
            case R.id.applyup_appaly_rl:
                // Shows the rules dialog for this order; its result callback is empty, so closing
                // the dialog changes nothing in this fragment.
                OrderWriteArgueDialog dialog = new OrderWriteArgueDialog(mContext,
                        new OrderWriteArgueDialog.AlertDialogUser() {
                            @Override
                            public void onResult(Integer version_state) {
                            }
                        }, true);
                dialog.setOrderDetailBean(detailBean);
                dialog.show();
                break;
            case R.id.rl_choose_reasons_resign://选择改签原因
                qunarChangeDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * Must run after initView, because it attaches listeners to the views found there; stepView
     * calls it first.
     */
    public void register() {
        apply_rl.setOnClickListener(this);
        appalyup_chosebtn.setOnClickListener(this);
        applyup_choose_date_rl.setOnClickListener(this);
        rl_choose_reasons_resign.setOnClickListener(this);//改签原因
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, it reapplies the title and labels. If a date was
        // saved under "datastart", that date replaces the shown one; an empty value keeps the
        // current date.
        if (!hidden) {
            initTitleManager();
            //取回选择的日期
            date = SharedPreferencesUtils.getOrderData(mContext, "datastart");
            if (!TextUtils.isEmpty(date)) {
                dateTv.setText(date);
            }
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String name) {
        managerincl.setRightTxt("");
        managerincl.setTitleName(name);
        managerincl.setFinish(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
        managerincl.image_service_phone.setVisibility(View.GONE);
    }

}
