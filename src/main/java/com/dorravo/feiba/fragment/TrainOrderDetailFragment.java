/*
 * Shows the details of one train ticket order and routes the user's actions on it. When the view
 * is set up, the fragment picks an order id from whichever source the hosting BranchActivity
 * holds, falling back to the launching intent, and asks the presenter to load that order. Buttons
 * are dispatched in onClick, often by the text currently shown on them, to payment, change,
 * refund, cancel or info dialogs. Moving to another screen means storing shared data on
 * BranchActivity or in SharedPreferencesUtils first and then calling sendGoBroadcast with a
 * BranchActivity constant.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.PoLicyPersonAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetInsurAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailCoactAdapter;
import com.dorravo.feiba.adapter.TrainOrderDetailInfoSurAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainOrderDetailPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.SlowScrollView;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

/**
 * All screen routing goes through the BranchActivity host: mContext is cast to it throughout, so
 * this fragment only works inside that activity.
 */
public class TrainOrderDetailFragment extends BaseFragment implements View.OnClickListener {
    public TrainOrderDetailPresenter presenter;
    public RecyclerView recycler_train_detail, recycler_insur, order_details_insur,orderwrite_coact;
    public SlowScrollView orderwrite_scro;
    public ImageView iv_timetable, meorderdet_not_pay_iv, image_card, image_order_fail_info;
    public TextView tv_first_name, tv_second_name, tv_cost_center_name, meorderdet_state_pay_time, meorderdet_allpays, meorderdet_insurtxts, meorderdet_backstxts, meorderdet_order_number, meorderdet_state, meorderdet_train_order_number, tv_feiba, tv_consulting_phone, tv_complaints_phone, meorderdet_create_time, tv_contact_name, tv_contact_phone, tv_pay_type, tv_is_lower_ticket, tv_details_code, tv_details_service_number, tv_details_train_service_money;
    public TextView tv_details_train_money, tv_details_seat, tv_details_person_number, tv_go_time, tv_go_date, tv_arrive_time, tv_arrive_date,
            tv_go_city, tv_arrive_city, tv_serial_number, tv_cost_dep_name, tv_cost_type, tv_interval, tv_back_to_change;
    private Button btn_cancel_change;
    public RelativeLayout rl_first, rl_second, rl_price_detail, rl_line_spacing_msg, foot_meorderdet_policy_rl,
            rl_ins_detail, rl_feiyong_content, rl_pay_change, ll_change_bottom, rl_back_to_change;
    public LinearLayout orderwrite_details_dialogs, ll_ins_detail, ll_travel_irregularities, ll_cost_department, ll_pay_time, ll_pay_type;
    public TextView meorderdet_not_pay_price, meorderdet_not_pay_cancel, meorderdet_not_pay_pay;
    public LinearLayout ll_policy, meorderdet_change_ll, ll_insurance_detail;
    public TextView meorderdet_policy_reson;
    public RecyclerView meorderdet_policy_name;
    public TrainOrderDetailCoactAdapter meOrderDetCoactAdapter;
    public TrainOrderDetailAdapter trainOrderDetailAdapter;
    public TrainOrderDetInsurAdapter detInsurAdapter;
    public TrainOrderDetailInfoSurAdapter detailInfoSurAdapter;
    public PoLicyPersonAdapter meorderdet_policy_adapter;
    /**
     * Order details used by the timetable, pay, change-pay and failure-info clicks; those handlers
     * read it directly, so they depend on it having been assigned once the details have loaded.
     */
    public TrainOrderDetailsResponse response;
    public List<TrainOrderPassengerResponse> orderPassengerList;
    /**
     * Starts empty and is set once in stepView; the cancel-order and cancel-change calls reuse
     * this same value.
     */
    public String orderId = "";
    public TrainOrderListResponseBean data;
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public OrderListHomeResponse orderListHomeResponse;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    public String tmcTel = "";
    /**
     * Shared by both change-time warning dialogs in onClick, so it holds whichever one was shown
     * last.
     */
    public NotCancelDialog dialog;
    public TrainOrderDetailFragment() {
    }

    /**
     * Builds the fragment and a presenter constructed with it, so presenter is non-null before any
     * view callback runs.
     */
    public static TrainOrderDetailFragment newInstance() {
        TrainOrderDetailFragment trainOrderDetailFragment = new TrainOrderDetailFragment();
        TrainOrderDetailPresenter trainOrderDetailPresenter = new TrainOrderDetailPresenter(trainOrderDetailFragment);
        trainOrderDetailFragment.setPresenter(trainOrderDetailPresenter);
        return trainOrderDetailFragment;
    }

    public void setPresenter(TrainOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament();
        // These listeners are bound to views found in initView, so stepView relies on initView
        // having run before it.
        orderwrite_details_dialogs.setOnClickListener(this);
        iv_timetable.setOnClickListener(this);
        rl_back_to_change.setOnClickListener(this);
        rl_first.setOnClickListener(this);
        rl_second.setOnClickListener(this);
        rl_price_detail.setOnClickListener(this);
        ll_travel_irregularities.setOnClickListener(this);
        ll_ins_detail.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
        image_order_fail_info.setOnClickListener(this);
        btn_cancel_change.setOnClickListener(this);
        rl_pay_change.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        //接收火车数据
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        data = ((BranchActivity) mContext).getTrainOrderListResponseBean();
        orderListHomeResponse = ((BranchActivity) mContext).getOrderListHomeResponse();
        approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
        // Each of the first three branches needs exactly one of the three list sources to be
        // present. For example, if both data and sheduleResponse are set, all three fail and the
        // approval source or the intent extra decides the id instead.
        if (data != null && sheduleResponse == null && orderListHomeResponse == null) {
            orderId = data.getOrderId();
        } else if (sheduleResponse != null && data == null && orderListHomeResponse == null) {
            orderId = sheduleResponse.getOrderId();
        } else if (orderListHomeResponse != null && sheduleResponse ==null && data == null){
            orderId = orderListHomeResponse.getOrderId();
        } else if (approvalListDetailsResponse != null) {
            //审批传递过来的订单Id
            orderId = approvalListDetailsResponse.getBusinessOrderId();
        }else {
            // Last fallback when no host source matches; the id comes from the intent extra
            // "orderId" and may be null if the extra is absent.
            orderId = mContext.getIntent().getStringExtra("orderId");
        }
        // Loading starts only after orderId is resolved, because the same id is later used for
        // cancel and cancel-change requests.
        presenter.getOrderDetails(orderId);
        // Turning off focus on the contact list keeps it from pulling the scroll position when it
        // is filled.
        orderwrite_coact.setFocusable(false);
        orderwrite_scro.smoothScrollTo(0, 20);
    }

    /**
     * Creates the five adapters in one place. The contact adapter receives the presenter and the
     * insurance adapter receives this fragment, so their callbacks can reach back into this
     * screen.
     */
    private void initAdapter() {
        meOrderDetCoactAdapter = new TrainOrderDetailCoactAdapter(presenter);
        trainOrderDetailAdapter = new TrainOrderDetailAdapter();
        detInsurAdapter = new TrainOrderDetInsurAdapter(this);
        detailInfoSurAdapter = new TrainOrderDetailInfoSurAdapter();
        meorderdet_policy_adapter = new PoLicyPersonAdapter(mContext);
    }

    @Override
    protected void initView(View view) {
        orderwrite_scro = (SlowScrollView) view.findViewById(R.id.orderwrite_scro);
        image_card = (ImageView) view.findViewById(R.id.image_card);
        ll_insurance_detail = (LinearLayout) view.findViewById(R.id.ll_insurance_detail);
        iv_timetable = (ImageView) view.findViewById(R.id.iv_timetable);
        orderwrite_coact = (RecyclerView) view.findViewById(R.id.orderwrite_coact);
        order_details_insur = (RecyclerView) view.findViewById(R.id.orderwrite_details_insur);
        rl_price_detail = (RelativeLayout) view.findViewById(R.id.rl_price_detail);
        tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
        tv_serial_number = (TextView) view.findViewById(R.id.tv_serial_number);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
        tv_go_time = (TextView) view.findViewById(R.id.tv_go_time);
        tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        tv_go_date = (TextView) view.findViewById(R.id.tv_go_date);
        tv_interval = (TextView) view.findViewById(R.id.tv_interval);
        tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
        tv_back_to_change = (TextView) view.findViewById(R.id.tv_back_to_change);
        rl_back_to_change = (RelativeLayout) view.findViewById(R.id.rl_back_to_change);
        meorderdet_change_ll = (LinearLayout) view.findViewById(R.id.meorderdet_change_ll);
        meorderdet_order_number = (TextView) view.findViewById(R.id.meorderdet_order_number);
        meorderdet_train_order_number = (TextView) view.findViewById(R.id.meorderdet_train_order_number);
        meorderdet_state = (TextView) view.findViewById(R.id.meorderdet_state);
        image_order_fail_info = (ImageView) view.findViewById(R.id.image_order_fail_info);
        rl_first = (RelativeLayout) view.findViewById(R.id.rl_first);
        rl_second = (RelativeLayout) view.findViewById(R.id.rl_second);
        tv_first_name = (TextView) view.findViewById(R.id.tv_first_name);
        tv_second_name = (TextView) view.findViewById(R.id.tv_second_name);
        ll_pay_time = (LinearLayout) view.findViewById(R.id.ll_pay_time);
        meorderdet_create_time = (TextView) view.findViewById(R.id.meorderdet_create_time);
        tv_contact_name = (TextView) view.findViewById(R.id.tv_contact_name);
        tv_contact_phone = (TextView) view.findViewById(R.id.tv_contact_phone);
        ll_pay_type = (LinearLayout) view.findViewById(R.id.ll_pay_type);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        ll_change_bottom = (RelativeLayout) view.findViewById(R.id.ll_change_bottom);
        btn_cancel_change = (Button) view.findViewById(R.id.btn_cancel_change);
        rl_pay_change = (RelativeLayout) view.findViewById(R.id.rl_pay_change);
        rl_feiyong_content = (RelativeLayout) view.findViewById(R.id.rl_feiyong_content);
        ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
        tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
        tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        tv_cost_center_name = (TextView) view.findViewById(R.id.tv_cost_center_name);
        meorderdet_state_pay_time = (TextView) view.findViewById(R.id.meorderdet_state_pay_time);
        foot_meorderdet_policy_rl = (RelativeLayout) view.findViewById(R.id.foot_meorderdet_policy_rl);
        rl_ins_detail = (RelativeLayout) view.findViewById(R.id.rl_ins_detail);
        ll_ins_detail = (LinearLayout) view.findViewById(R.id.ll_ins_detail);
        ll_travel_irregularities = (LinearLayout) view.findViewById(R.id.ll_travel_irregularities);
        orderwrite_details_dialogs = (LinearLayout) view.findViewById(R.id.orderwrite_details_dialogs);
        recycler_train_detail = (RecyclerView) view.findViewById(R.id.recycler_train_detail);
        tv_is_lower_ticket = (TextView) view.findViewById(R.id.tv_is_lower_ticket);
        meorderdet_allpays = (TextView) view.findViewById(R.id.meorderdet_allpays);
        tv_details_code = (TextView) view.findViewById(R.id.tv_details_code);
        tv_details_seat = (TextView) view.findViewById(R.id.tv_details_seat);
        tv_details_train_service_money = (TextView) view.findViewById(R.id.tv_details_train_service_money);
        tv_details_service_number = (TextView) view.findViewById(R.id.tv_details_service_number);
        tv_feiba = (TextView) view.findViewById(R.id.tv_feiba);
        tv_consulting_phone = (TextView) view.findViewById(R.id.tv_consulting_phone);
        tv_complaints_phone = (TextView) view.findViewById(R.id.tv_complaints_phone);
        meorderdet_not_pay_iv = (ImageView) view.findViewById(R.id.meorderdet_not_pay_iv);

        recycler_insur = (RecyclerView) view.findViewById(R.id.recycler_train_detail_insur);

        ll_policy = (LinearLayout) view.findViewById(R.id.ll_policy);
        meorderdet_policy_reson = (TextView) view.findViewById(R.id.meorderdet_policy_reson);
        meorderdet_policy_name = (RecyclerView) view.findViewById(R.id.meorderdet_policy_rv);
        // Nested scrolling is turned off so the list scrolls with the outer SlowScrollView instead
        // of on its own.
        orderwrite_coact.setNestedScrollingEnabled(false);
        // The presenter sets up layout and behaviour for each list; the same setup is applied to
        // both the contact list and the insurance list.
        presenter.initRecyclerView(orderwrite_coact);
        presenter.initRecyclerView(recycler_insur);
        presenter.initPolicyRecyclerView(meorderdet_policy_name);
        presenter.initDetailRecycler(recycler_train_detail);
        presenter.initRecyclerViewDetails(order_details_insur);
        // Adapters are created after the lists are configured, at the end of view binding.
        initAdapter();
    }

    public void onBackActivityResult() {
        initback();
    }

    /**
     * Back handling has two steps. If the details overlay is open, the first back press only
     * closes it, restores the upward arrow icon and resets the title bar. Only when the overlay is
     * already hidden does back leave the screen through sendBackBroadcast.
     */
    private void initback() {
        if (orderwrite_details_dialogs.getVisibility() == View.VISIBLE) {
            orderwrite_details_dialogs.setVisibility(View.GONE);
            DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
            managerincl.setTitleOrderWriteLay(false);
        } else {
            sendBackBroadcast();
        }
    }

    /**
     * Called from stepView and again each time the fragment is shown, because the shared title bar
     * may have been changed by other screens in the same activity.
     */
    public void initTitleManagerBaseFrament() {
        //显示右边电话，隐藏编辑/新建
        managerincl.setRightTxt("");
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTmcPhone();
            }
        });
        // The title bar back button uses the same two-step logic as onBackActivityResult, so both
        // back paths behave the same.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initback();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again, only the train list bean is re-read from the host; orderId and the
        // loaded details stay as they were from stepView.
        if (!hidden) {
            data = ((BranchActivity) mContext).getTrainOrderListResponseBean();
            initTitleManagerBaseFrament();
            ((BranchActivity) mContext).clearInternet();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Fills the two bottom buttons. The text written here also decides what a tap does, because
     * onClick compares tv_first_name and tv_second_name with exact labels. For example, setting
     * first to the pay label sends a tap on rl_first to the checkout screen. The two int colour
     * arguments are colour resource ids, resolved here through getResources.
     */
    public void setBackgroundName(String first, String second, int background, int second_background, int color_text, int txt_id) {
        tv_first_name.setText(first);
        tv_first_name.setTextColor(mContext.getResources().getColor(color_text));
        tv_second_name.setText(second);
        tv_second_name.setTextColor(mContext.getResources().getColor(txt_id));
        rl_first.setBackgroundResource(background);
        rl_second.setBackgroundResource(second_background);
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train_order_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        // Most cases hand off to another screen with sendGoBroadcast; the rest open dialogs or
        // call the presenter.
        switch (v.getId()) {
            //机票和火车的弹出框
            case R.id.orderwrite_details_dialogs:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            // This case toggles the overlay: a hidden overlay is shown with the downward arrow,
            // and a visible one is hidden with the upward arrow. The title bar layout is switched
            // to match each time.
            case R.id.meorderdet_not_pay_detial_click:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                if (orderwrite_details_dialogs.getVisibility() == View.GONE) {
                    orderwrite_details_dialogs.setVisibility(View.VISIBLE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_down, mContext);
                    managerincl.setTitleOrderWriteLay(true);
                } else {
                    orderwrite_details_dialogs.setVisibility(View.GONE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
                    managerincl.setTitleOrderWriteLay(false);
                }
                break;
            case R.id.meorderdet_paystxts_rel:
                if (orderwrite_details_dialogs.getVisibility() == View.GONE) {
                    orderwrite_details_dialogs.setVisibility(View.VISIBLE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_down, mContext);
                    managerincl.setTitleOrderWriteLay(true);
                } else {
                    orderwrite_details_dialogs.setVisibility(View.GONE);
                    DataBinding.loadImageUrl(meorderdet_not_pay_iv, R.drawable.orderwrite_arrowfoot_height, mContext);
                    managerincl.setTitleOrderWriteLay(false);
                }
                break;
            case R.id.iv_timetable:
                // The train number is stored under "TrainCode" before routing, so the timetable
                // screen can read it from preferences.
                SharedPreferencesUtils.putOrderData(mContext,"TrainCode",response.getTrainNumber());
                sendGoBroadcast(BranchActivity.TRAINTIMETABLE);
                break;
            case R.id.rl_price_detail:
                sendGoBroadcast(BranchActivity.PRICEDETAIL);
                break;
            case R.id.rl_first:
                //去付款
                if (tv_first_name.getText().toString().equals("去付款")) {
                    orderwrite_details_dialogs.setVisibility(View.GONE);
                    managerincl.setTitleOrderWriteLay(false);
                    SharedPreferencesUtils.putOrderData(mContext, "jumpType", "3");
                    SharedPreferencesUtils.putOrderData(mContext, "departure_city", response.getFromCity() + " - " + response.getToCity());
                    SharedPreferencesUtils.putOrderData(mContext, "reach_city", response.getTrainNumber() + "   " + TimeUtils.msTodate(response.getFromTime()));
                    ((BranchActivity) mContext).setTrainOrderDetailsResponse(response);
                    sendGoBroadcast(BranchActivity.CHECKSTAND);
                } else if (tv_first_name.getText().toString().equals("改签")) {
                    // Changes are allowed only while departure is more than 30 minutes away. The
                    // interval is 30 * 60 * 1000 = 1,800,000, matching the millisecond scale of
                    // the two times. For example, with now = 1,000,000 and fromTime = 2,000,000,
                    // departure is in the future but 2,000,000 < 2,800,000, so the station-counter
                    // warning is shown. A fromTime equal to now counts as already departed.
                    long mWhole = TimeUtils.getNowDates();
                    long mTravel = Long.parseLong(response.getFromTime());
                    if (mTravel > mWhole) {
                        long mIntervalTime = 30 * 60 * 1000;
                        if (mTravel < (mWhole+mIntervalTime)) {//出行时间-系统时间<30分钟
                            dialog = new NotCancelDialog(mContext, "提示", "该车次距离发车时间已不足30分钟，请至车站柜台办理退改签", null, new NotCancelDialog.AlertDialogUser() {
                                @Override
                                public void onResult(boolean ok, Bundle bundle) {
                                }
                            }, true, "知道了");
                            // The dialog cannot be dismissed by touching outside it, so the user
                            // has to press its single button.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            //0：线上订单改签申请  1：线上订单退票申请
                            Intent intent = new Intent();
                            intent.putExtra("trainAppalyuptype","0");
                            ((BranchActivity) mContext).setTrainIntent(intent);
                            sendGoBroadcast(BranchActivity.TRAINREFUNDENDORSE);
                        }
                    } else {
                        dialog = new NotCancelDialog(mContext, "提示", "该列车已发车,请至车站柜台办理退改签", null,new NotCancelDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean ok, Bundle bundle) {
                            }
                        }, true, "确定");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
            case R.id.rl_second:
                // The second button either cancels the order after a confirmation or starts a
                // refund, depending on its current label. Any other label makes a tap do nothing.
                if (tv_second_name.getText().toString().equals("取消订单")) {
                    PublicDialog dialog = new PublicDialog(mContext, "提示", "是否取消订单?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean ok, Bundle bundle) {
                            // The cancel request runs only if the user confirms. It is sent for
                            // the orderId resolved in stepView.
                            if (ok) {
                                presenter.prepareOrderCancel(orderId);
                            }
                        }
                    }, true, "取消", "确定");
                    dialog.show();
                } else if (tv_second_name.getText().toString().equals("退票")) {
                    //0：线上订单改签申请  1：线上订单退票申请
                    Intent intent = new Intent();
                    // This is the refund variant of the same handoff used for changes, with type
                    // "1" read by the refund/endorse screen.
                    intent.putExtra("trainAppalyuptype","1");
                    ((BranchActivity) mContext).setTrainIntent(intent);
                    sendGoBroadcast(BranchActivity.TRAINREFUNDENDORSE);
                }
                break;
            case R.id.rl_back_to_change:
                // The presenter handles this tap on its own; the fragment passes no data.
                presenter.initArgue();
                break;
            case R.id.ll_travel_irregularities:
                sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
                break;
            case R.id.ll_ins_detail:
                sendGoBroadcast(BranchActivity.INSDETAIL);
                break;
            // The consulting phone text and the title bar phone icon call the same presenter
            // method.
            case R.id.tv_consulting_phone:
                presenter.getTmcPhone();
                break;
            case R.id.btn_cancel_change:
                PublicDialog dialog = new PublicDialog(mContext, "提示", "是否确认取消改签?", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean ok, Bundle bundle) {
                        if (ok) {
                            // The progress dialog is shown before the request is sent. It is not
                            // closed here, so dismissing it is left to whatever handles the
                            // cancel-change result.
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            presenter.cancelChange(orderId);
                        }
                    }
                }, true, "取消", "确定");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.rl_line_spacing_msg:
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            case R.id.rl_pay_change:
                ((BranchActivity) mContext).setTrainOrderChangeData(response.getTrainOrderChangeData());
                sendGoBroadcast(BranchActivity.TRAINCHANGEPAY);
                break;
            case R.id.image_order_fail_info:
                // The failure reason from the loaded order is shown as the dialog message; the
                // dialog's result callback does nothing.
                NotCancelDialog dialog1 = new NotCancelDialog(mContext, "提示", response.getFailReason(), null, new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean ok, Bundle bundle) {
                    }
                }, true, "确定");
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                break;
        }
    }
}
