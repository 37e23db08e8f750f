/*
 * Shows the detail page of one flight order hosted in BranchActivity. stepView works out the order
 * id from whichever source object the host holds and asks MeOrderDetPresenter to load the detail.
 * initState then maps the status code to a label, a colour, two bottom-button texts and an
 * optional extra action button. onClick chooses its action by comparing those same button texts,
 * so the strings set in initState and the strings tested in onClick must stay identical. Every
 * other page is reached by storing the needed object on BranchActivity and then calling
 * sendGoBroadcast. mContext is cast to BranchActivity throughout, so the fragment only works
 * inside that activity.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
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
import com.dorravo.feiba.adapter.MeOrderDetCoactAdapter;
import com.dorravo.feiba.adapter.MeOrderDetInsurAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.MeOrderDetPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WidgetOrderWriteDetailsView;

import java.util.List;

/**
 * 机票订单详情（branchType 20）：订单来自国内机票订单列表、订单首页、行程或审批详情（订单 id 取自 BranchActivity 上对应的数据）。
 * 按订单状态提供取消/去支付、改签/退票、确认、补款、删除，另有航班动态、保险、违规、费用分摊、价格明细入口。
 */
public class MeOrderDetFrament extends BaseFragment implements View.OnClickListener {

    /**
     * Set by newInstance before the fragment is shown. initView and stepView call it directly, so
     * a fragment built with the plain constructor fails there.
     */
    public MeOrderDetPresenter presenter;
    /**
     * The loaded order, null until it is assigned. The cancel, pay and top-up branches of onClick
     * read it without a null check, so those actions assume the detail has arrived;
     * onHiddenChanged does check it.
     */
    public OrderDetailBeanResponse orderDetailBeanResponse;
    /**
     * Flight-status result for the order. The flight-status row does nothing while this is null.
     */
    public FlightDynamicBean dynamicBean;
    public List<OrderDetailBeanResponse.Insurances> insurancesList;
    /**
     * Both adapters take the presenter so their rows can call back into it. initView only creates
     * them; it does not attach them to the lists.
     */
    public MeOrderDetCoactAdapter meOrderDetCoactAdapter;
    public MeOrderDetInsurAdapter meorder_buttom_insu_adapter;
    public WidgetOrderWriteDetailsView detailsView;

    /**
     * Starts as an empty string and is replaced in stepView by getOrderIdFromHost. It can become
     * null when the host holds no source object and the Intent has no "orderId" extra.
     */
    public String orderId = "";
    public String orderNumber = "";
    public String groupOrderNumber = "";
    public String tmcTel = "";
    /** 1：详情已加载 */
    public int isNetFinish = 0;
    public int phoneType = 0;

    public TextView meorderdet_allpays, meorderdet_createtime, meorderdet_ordernumber, meorderdet_flight_number,
            tv_meorder_big_customer, airdetail_timestart, airdetail_timend, meorderdet_seat_type, share_to_company,
            tv_authentication_method, meorderdet_space_start, airdetail_spacend, airdetail_longsday, tv_pay_type,
            tv_order_note, meorderdet_write_data, meorderdet_plane_type, tv_feiba, meorderdet_limit_time,
            meorderdet_state, tv_first_name, tv_second_name, meorderdet_type, meorderdet_phone, meorderdet_name,
            meorderdet_send_adress, meorderdet_send_name, tv_weigui_msg, meorder_costcentcell, tv_cost_dep_name,
            tv_cost_type, meorderdet_not_pay_pay, meorderdet_fly_dynamic, meorderdet_argue;
    public ImageView image_fly_sign, image_main_fly_sign, image_vipcode, head_airdetail_stop_icon;
    public RelativeLayout rl_ins_detail, rl_first, rl_second, me_order_delivery_rl, foot_meorderdet_policy_rl,
            rl_feiyong_content, rl_line_spacing_msg, rl_fly_dynamic, meorder_not_pay_details, airdetail_midlay,
            meorderdet_paystxts_rel;
    public LinearLayout ll_normal, ll_import_head, ll_meorder_big_customer, orderwrite_share_ll, ll_zhengcai_type,
            ll_pay_type, ll_order_note, ll_cost_department, ll_meorder_bottom;
    public RecyclerView recycler_import, meorderdet_coact, meorder_details_insur;

    /**
     * Use this instead of the constructor: it creates a presenter holding a reference back to this
     * fragment, which later lifecycle steps require.
     */
    public static MeOrderDetFrament newInstance() {
        MeOrderDetFrament fragment = new MeOrderDetFrament();
        fragment.setPresenter(new MeOrderDetPresenter(fragment));
        return fragment;
    }

    public void setPresenter(MeOrderDetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meorderdet, container, false);
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        meorderdet_allpays = (TextView) view.findViewById(R.id.meorderdet_allpays);
        meorderdet_createtime = (TextView) view.findViewById(R.id.meorderdet_createtime);
        meorderdet_ordernumber = (TextView) view.findViewById(R.id.meorderdet_ordernumber);
        meorderdet_flight_number = (TextView) view.findViewById(R.id.meorderdet_flight_number);
        tv_meorder_big_customer = (TextView) view.findViewById(R.id.tv_meorder_big_customer);
        airdetail_timestart = (TextView) view.findViewById(R.id.airdetail_timestart);
        airdetail_timend = (TextView) view.findViewById(R.id.airdetail_timend);
        meorderdet_seat_type = (TextView) view.findViewById(R.id.meorderdet_seat_type);
        share_to_company = (TextView) view.findViewById(R.id.share_to_company);
        tv_authentication_method = (TextView) view.findViewById(R.id.tv_authentication_method);
        meorderdet_space_start = (TextView) view.findViewById(R.id.meorderdet_space_start);
        airdetail_spacend = (TextView) view.findViewById(R.id.airdetail_spacend);
        airdetail_longsday = (TextView) view.findViewById(R.id.airdetail_longsday);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        tv_order_note = (TextView) view.findViewById(R.id.tv_order_note);
        meorderdet_write_data = (TextView) view.findViewById(R.id.meorderdet_write_data);
        meorderdet_plane_type = (TextView) view.findViewById(R.id.meorderdet_plane_type);
        tv_feiba = (TextView) view.findViewById(R.id.tv_feiba);
        meorderdet_limit_time = (TextView) view.findViewById(R.id.meorderdet_limit_time);
        meorderdet_state = (TextView) view.findViewById(R.id.meorderdet_state);
        tv_first_name = (TextView) view.findViewById(R.id.tv_first_name);
        tv_second_name = (TextView) view.findViewById(R.id.tv_second_name);
        meorderdet_type = (TextView) view.findViewById(R.id.meorderdet_type);
        meorderdet_phone = (TextView) view.findViewById(R.id.meorderdet_phone);
        meorderdet_name = (TextView) view.findViewById(R.id.meorderdet_name);
        meorderdet_send_adress = (TextView) view.findViewById(R.id.meorderdet_send_adress);
        meorderdet_send_name = (TextView) view.findViewById(R.id.meorderdet_send_name);
        tv_weigui_msg = (TextView) view.findViewById(R.id.tv_weigui_msg);
        meorder_costcentcell = (TextView) view.findViewById(R.id.meorder_costcentcell);
        tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
        tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
        meorderdet_not_pay_pay = (TextView) view.findViewById(R.id.meorderdet_not_pay_pay);
        meorderdet_fly_dynamic = (TextView) view.findViewById(R.id.meorderdet_fly_dynamic);
        meorderdet_argue = (TextView) view.findViewById(R.id.meorderdet_argue);
        image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);
        image_main_fly_sign = (ImageView) view.findViewById(R.id.image_main_fly_sign);
        image_vipcode = (ImageView) view.findViewById(R.id.image_vipcode);
        head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        rl_ins_detail = (RelativeLayout) view.findViewById(R.id.rl_ins_detail);
        rl_first = (RelativeLayout) view.findViewById(R.id.rl_first);
        rl_second = (RelativeLayout) view.findViewById(R.id.rl_second);
        me_order_delivery_rl = (RelativeLayout) view.findViewById(R.id.me_order_delivery_rl);
        foot_meorderdet_policy_rl = (RelativeLayout) view.findViewById(R.id.foot_meorderdet_policy_rl);
        rl_feiyong_content = (RelativeLayout) view.findViewById(R.id.rl_feiyong_content);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        rl_fly_dynamic = (RelativeLayout) view.findViewById(R.id.rl_fly_dynamic);
        meorder_not_pay_details = (RelativeLayout) view.findViewById(R.id.meorder_not_pay_details);
        airdetail_midlay = (RelativeLayout) view.findViewById(R.id.airdetail_midlay);
        meorderdet_paystxts_rel = (RelativeLayout) view.findViewById(R.id.meorderdet_paystxts_rel);
        ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
        ll_import_head = (LinearLayout) view.findViewById(R.id.ll_import_head);
        ll_meorder_big_customer = (LinearLayout) view.findViewById(R.id.ll_meorder_big_customer);
        orderwrite_share_ll = (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);
        ll_zhengcai_type = (LinearLayout) view.findViewById(R.id.ll_zhengcai_type);
        ll_pay_type = (LinearLayout) view.findViewById(R.id.ll_pay_type);
        ll_order_note = (LinearLayout) view.findViewById(R.id.ll_order_note);
        ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
        ll_meorder_bottom = (LinearLayout) view.findViewById(R.id.ll_meorder_bottom);
        recycler_import = (RecyclerView) view.findViewById(R.id.recycler_import);
        meorderdet_coact = (RecyclerView) view.findViewById(R.id.meorderdet_coact);
        meorder_details_insur = (RecyclerView) view.findViewById(R.id.meorder_details_insur);
        detailsView = (WidgetOrderWriteDetailsView) view.findViewById(R.id.meorder_details_view);

        // Turns off nested scrolling for the passenger list, so it does not take part in nested
        // scrolling with the scrolling parent.
        meorderdet_coact.setNestedScrollingEnabled(false);
        // The presenter prepares the passenger and insurance lists before the adapters are created
        // below.
        presenter.initRecyclerView(meorderdet_coact);
        presenter.initInsuDetailRecyclerView(meorder_details_insur);
        meOrderDetCoactAdapter = new MeOrderDetCoactAdapter(presenter);
        meorder_buttom_insu_adapter = new MeOrderDetInsurAdapter(presenter);
    }

    @Override
    protected void stepView() {
        // Starts with a generic title. initOrderListHomeManager may later replace it with the city
        // pair of a single-leg order.
        initTitleManagerBaseFrament("订单详情");
        initBackTitle();
        rl_ins_detail.setOnClickListener(this);
        foot_meorderdet_policy_rl.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        rl_fly_dynamic.setOnClickListener(this);
        meorderdet_paystxts_rel.setOnClickListener(this);
        meorderdet_not_pay_pay.setOnClickListener(this);
        meorderdet_argue.setOnClickListener(this);
        // Optional rows start hidden so none of them show before the detail arrives. initState
        // makes the extra action row visible for status "15", status "8", or a pending
        // flight-change confirmation.
        meorder_not_pay_details.setVisibility(View.GONE);
        rl_fly_dynamic.setVisibility(View.GONE);
        rl_ins_detail.setVisibility(View.GONE);
        foot_meorderdet_policy_rl.setVisibility(View.GONE);
        // The id must be resolved before the detail request two lines below uses it.
        orderId = getOrderIdFromHost();
        initLayListEndsLoading(1, true, true, false);
        // Requests the detail for the resolved id. initState and the title methods run on the
        // loaded OrderDetailBeanResponse.
        presenter.prepareDetailListener(orderId);
    }

    /** 订单 id：按打开本页的来源取 */
    private String getOrderIdFromHost() {
        // The host's stored beans are checked in a fixed order: order list, schedule, order home,
        // approval detail. The first non-null one wins even if others are also set; for example,
        // when both a list bean and an approval bean are held, the list bean's id is used. If all
        // four are null, the Intent's "orderId" extra is used, and it may be null.
        BranchActivity activity = (BranchActivity) mContext;
        OrderListResponseBean listBean = activity.getOrderListResponseBeanDetails();
        ScheduleBeanString.SheduleResponse sheduleResponse = activity.getSheduleResponse();
        OrderListHomeResponse orderListHomeResponse = activity.getOrderListHomeResponse();
        ApprovalListDetailsResponse approvalListDetailsResponse = activity.getApprovalListDetailsResponse();
        if (listBean != null) {
            return listBean.getOrderId();
        } else if (sheduleResponse != null) {
            return sheduleResponse.getOrderId();
        } else if (orderListHomeResponse != null) {
            return orderListHomeResponse.getOrderId();
        } else if (approvalListDetailsResponse != null) {
            // For an approval source, the id is the business order id, not the approval's own id.
            return approvalListDetailsResponse.getBusinessOrderId();
        }
        return mContext.getIntent().getStringExtra("orderId");
    }

    /**
     * Clears the right-hand text, shows the service-phone icon (a tap asks the presenter for the
     * phone number), and makes the back control send the back broadcast. It runs after every title
     * change in this class, so these settings are applied again each time.
     */
    private void initBackTitle() {
        managerincl.setRightTxt("");
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTmcPhone();
            }
        });
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    /**
     * 单航段订单的标题：出发城市 - 到达城市
     */
    public void initOrderListHomeManager(OrderDetailBeanResponse bean) {
        // Used when the order has at most one transfer segment. For example, departure "A" and
        // destination "B" give the title "A - B".
        initTitleManagerBaseFrament(bean.getDepartureCityName() + " - " + bean.getDestinationCityName());
        initBackTitle();
    }

    /**
     * 按订单状态显示状态文字和底部操作（initValue 随后按按钮文字决定是否可点）
     */
    public void initState(OrderDetailBeanResponse bean) {
        // A null status becomes "", which matches no case and so falls to the default label "出票中".
        String state = bean.getOrderStatus() == null ? "" : bean.getOrderStatus();
        String stateText = "";
        // approval_fly is the colour unless a case overrides it. Orange marks states that need
        // user action (0, 8, 15), and meorderdet_txts marks finished states.
        int color = R.color.approval_fly;
        String first = "";
        String second = "";
        // The limit-time text is hidden on every call. It is shown again only for status "0" when
        // getPayLimitTime is non-empty; status "5" shows the same buttons but never the limit
        // time.
        meorderdet_limit_time.setVisibility(View.GONE);
        // The delete icon is cleared first, so running this again for a status that is not
        // finished leaves no stale delete action.
        managerincl.setImageDeleteGone();
        switch (state) {
            case "0":
                stateText = "待支付";
                color = R.color.orange;
                first = "取消订单";
                second = "去支付";
                if (!TextUtils.isEmpty(bean.getPayLimitTime())) {
                    meorderdet_limit_time.setVisibility(View.VISIBLE);
                }
                break;
            case "5":
                stateText = "预留中";
                first = "取消订单";
                second = "去支付";
                break;
            case "3":
                stateText = "已完成";
                // Statuses "3", "2", "18"–"21" and "13" all offer change and refund. Only these
                // statuses make the second button "退票", which also triggers the flight-status
                // lookup at the end.
                first = "改签";
                second = "退票";
                break;
            case "2":
            case "18":
            case "19":
            case "20":
            case "21":
                stateText = "退改签";
                first = "改签";
                second = "退票";
                break;
            case "13":
                stateText = "退票失败";
                first = "改签";
                second = "退票";
                break;
            // These cases set no button texts, so the bottom bar is hidden for them.
            case "4":
                stateText = "已取消";
                color = R.color.meorderdet_txts;
                break;
            case "14":
                stateText = "退票成功";
                color = R.color.meorderdet_txts;
                break;
            case "1":
            case "11":
            case "23":
            case "27":
                stateText = "出票失败";
                color = R.color.meorderdet_txts;
                break;
            case "8":
                stateText = "需要补款";
                color = R.color.orange;
                break;
            case "12":
                stateText = "退票中";
                break;
            case "15":
                stateText = "待确认";
                color = R.color.orange;
                break;
            case "6":
            case "9":
            case "16":
                stateText = "等待出票";
                break;
            case "24":
                stateText = "预订中";
                break;
            // Covers every unlisted code, including the "" produced from a null status.
            default:
                stateText = "出票中";
                break;
        }
        meorderdet_state.setText(stateText);
        meorderdet_state.setTextColor(mContext.getResources().getColor(color));
        tv_first_name.setText(first);
        tv_second_name.setText(second);
        // The bottom bar is visible only when a first-button label was set, that is, for statuses
        // 0, 5, 3, 2, 18–21 and 13. Every other status, including the default, hides it.
        ll_meorder_bottom.setVisibility(TextUtils.isEmpty(first) ? View.GONE : View.VISIBLE);
        // 待确认（政采占座）确认订单；需要补款去补款
        if (state.equals("15")) {
            meorderdet_not_pay_pay.setText("确认订单");
            meorder_not_pay_details.setVisibility(View.VISIBLE);
        } else if (state.equals("8")) {
            meorderdet_not_pay_pay.setText("去补款");
            meorder_not_pay_details.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.getFlightChangeConfirm())) {
            // 航班时刻变更，乘客确认新的时刻
            meorderdet_not_pay_pay.setText("确认航变");
            meorder_not_pay_details.setVisibility(View.VISIBLE);
        } else {
            meorderdet_not_pay_pay.setText("去补款");
            meorder_not_pay_details.setVisibility(View.GONE);
        }
        // 已结束的订单可以删除
        if (state.equals("4") || state.equals("14") || state.equals("1") || state.equals("11")
                || state.equals("23") || state.equals("27")) {
            managerincl.setOrderDelete(R.drawable.image_order_delete);
            managerincl.setImageDelateClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showDialog(orderId);
                }
            });
        }
        // 已出票的订单查询航班动态
        if (!TextUtils.isEmpty(second) && second.equals("退票")) {
            presenter.getDynamicInfo(orderId);
        }
    }

    @Override
    public void onClick(View v) {
        // The bottom and extra buttons branch on their current label text, so their behaviour
        // always follows whatever initState last set.
        switch (v.getId()) {
            case R.id.rl_first:
                if (tv_first_name.getText().toString().equals("取消订单")) {
                    // Asks for confirmation first. On confirm, a progress dialog is shown, then
                    // the order is cancelled through the government endpoint when
                    // getIsGovernmentOrder is "1", otherwise through the regular one. Declining
                    // does nothing.
                    new PublicDialog(mContext, "提示", "是否取消订单?", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            if (confirm) {
                                DialogProgress.getInstance().registDialogProgress(mContext);
                                if ("1".equals(orderDetailBeanResponse.getIsGovernmentOrder())) {
                                    presenter.orderCancelGovernment(orderId);
                                } else {
                                    presenter.prepareOrderCancel(orderId);
                                }
                            }
                        }
                    }, true, "取消", "确定").show();
                } else if (tv_first_name.getText().toString().equals("改签")) {
                    // 0：改签 1：退票
                    Intent intent = new Intent();
                    // The extra is stored on the host with setmIntent before the broadcast, so it
                    // is in place when the change/refund page is requested.
                    intent.putExtra("appalyuptype", "0");
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.APPALYUP);
                }
                break;
            case R.id.rl_second:
                if (tv_second_name.getText().toString().equals("去支付")) {
                    // Before the checkstand broadcast, writes "jumpType" = "1" and the "departure
                    // - destination" text into order SharedPreferences and hands the order to the
                    // host.
                    SharedPreferencesUtils.putOrderData(mContext, "jumpType", "1");
                    SharedPreferencesUtils.putOrderData(mContext, "departure_city",
                            orderDetailBeanResponse.getDepartureCityName() + " - " + orderDetailBeanResponse.getDestinationCityName());
                    ((BranchActivity) mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);
                    sendGoBroadcast(BranchActivity.CHECKSTAND);
                } else if (tv_second_name.getText().toString().equals("退票")) {
                    Intent intent = new Intent();
                    intent.putExtra("appalyuptype", "1");
                    ((BranchActivity) mContext).setmIntent(intent);
                    sendGoBroadcast(BranchActivity.APPALYUP);
                }
                break;
            case R.id.meorderdet_not_pay_pay:
                // Order confirmation shows a progress dialog. Flight-change confirmation passes
                // "1" to getConfirmed and shows no progress dialog.
                if (meorderdet_not_pay_pay.getText().toString().equals("确认订单")) {
                    DialogProgress.getInstance().registDialogProgress(mContext);
                    presenter.getConfirm(orderId);
                } else if (meorderdet_not_pay_pay.getText().toString().equals("确认航变")) {
                    presenter.getConfirmed(orderId, "1");
                } else if (meorderdet_not_pay_pay.getText().toString().equals("去补款")) {
                    ((BranchActivity) mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);
                    // Only the first passenger is handed over. With a null or empty passenger
                    // list, the host's selected passenger is left untouched.
                    if (orderDetailBeanResponse.getPassengers() != null && orderDetailBeanResponse.getPassengers().size() != 0) {
                        ((BranchActivity) mContext).setOnclickPassenger(orderDetailBeanResponse.getPassengers().get(0));
                    }
                    sendGoBroadcast(BranchActivity.ENDORSEDSUPPLEMENT);
                }
                break;
            case R.id.rl_ins_detail:
                sendGoBroadcast(BranchActivity.INSDETAIL);
                break;
            case R.id.foot_meorderdet_policy_rl:
                sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
                break;
            case R.id.rl_line_spacing_msg:
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            case R.id.meorderdet_paystxts_rel:
                sendGoBroadcast(BranchActivity.PRICEDETAIL);
                break;
            case R.id.meorderdet_argue:
                presenter.initArgue();
                break;
            case R.id.rl_fly_dynamic:
                // Tapping before the flight-status result has arrived is silently ignored.
                if (dynamicBean != null) {
                    ((BranchActivity) mContext).setFlightDynamicBean(dynamicBean);
                    sendGoBroadcast(BranchActivity.FLIGHTDYNAMICDETAIL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (orderDetailBeanResponse != null) {
                ((BranchActivity) mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);
                if (orderDetailBeanResponse.getOrderFlightTransferModelList() != null
                        && orderDetailBeanResponse.getOrderFlightTransferModelList().size() > 1) {
                    initTitleManagerBaseFrament("订单详情");
                    initBackTitle();
                } else {
                    initOrderListHomeManager(orderDetailBeanResponse);
                }
            } else {
                initTitleManagerBaseFrament("订单详情");
                initBackTitle();
            }
        }
    }
}
