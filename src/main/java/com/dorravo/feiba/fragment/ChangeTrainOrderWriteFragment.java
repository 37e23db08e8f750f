/*
 * Runs the screen that confirms a train ticket change, comparing the original trip with the newly
 * chosen train and collecting the options needed to submit it. The new train comes from a JSON
 * string under the "trainResponse" preference key, while the original order, chosen ticket type
 * and result intent go through the host BranchActivity. newInstance must be used so the presenter
 * exists before initView calls it; stepView then fills the views, prices the passengers and wires
 * the clicks. The public fields hold the shared state the presenter and adapters are built around,
 * and onClick turns taps into presenter calls.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.ChangeTrainOrderWriteDetailAdapter;
import com.dorravo.feiba.adapter.ChangeTrainOrderWriteInfoAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.ChangeTrainOrderWritePresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own click listener, so every view registered in stepView is handled by the
 * single switch in onClick.
 */
public class ChangeTrainOrderWriteFragment extends BaseFragment implements View.OnClickListener {
    public RelativeLayout rl_content;
    public LinearLayout ll_approval;
    public RelativeLayout orderwrite_footlay;
    public TextView tv_yuan_time_city;
    public TextView tv_yuan_time;
    public TextView tv_endorse_time_city;
    public TextView tv_endorse_time;
    public TextView tv_endorse_ticket_price;
    public TextView tv_endorse_jijian_price;
    public TextView tv_endorse_detail;
    public TextView tv_original_ticket_fee;
    public LinearLayout ll_detail_popup;
    public RecyclerView orderwrite_infor;
    public RecyclerView recycler_train_detail;
    /*行程月日*/
    public String goTime;
    /*选择坐席数据*/
    public RelativeLayout rl_remind_user;
    public GridView gridview_select_seat;
    public TextView tv_no_seat_desc;
    public TextView tv_go_city;
    public RelativeLayout rl_agree_noseat;
    public TextView tv_serial_number;
    public TextView tv_arrive_city;
    public TextView tv_go_time;
    public TextView tv_arrive_time;
    public TextView tv_go_date;
    public TextView tv_interval;
    public TextView tv_arrive_date;
    public TextView tv_agree_noseat;
    public ImageView image_agree_noseat;
    public ImageView iv_timetable;
    /*支付界面区域*/
    public TextView orderwrite_allpays;
    public Button orderwrite_pays;
    public RelativeLayout orderwrite_resultchose_lays;
    public RelativeLayout orderwrite_paystxts_rel;
    public LinearLayout orderwrite_details_dialogs;
    public TextView tv_is_lower_ticket;
    public ImageView orderwrite_paysicon;
    /*车票详情弹窗*/
    public TextView tv_piao_money;
    public TextView tv_details_code;
    public TextView tv_details_seat;
    public TextView tv_details_train_service_money;
    public TextView tv_details_service_number;
    /*成本中心数据*/
    public RelativeLayout rl_feiyong_content;
    public LinearLayout ll_cost_department;
    public TextView tv_cost_dep_name;
    public TextView meorder_paytype;
    public TextView tv_cost_type;
    public RelativeLayout rl_line_spacing_msg;
    /*开支标准结果*/
    public LinearLayout orderwrite_layspolic;
    public TextView orderwrite_resultchose;
    /*申请单*/
    public RecyclerView recycler_apply;

    /**
     * Must be set before initView runs, because initView calls initRecyclerView on it; newInstance
     * guarantees that.
     */
    public ChangeTrainOrderWritePresenter presenter;

    /**
     * Builds the fragment and a presenter that holds a reference back to it, so the two share
     * state through this fragment's public fields.
     */
    public static ChangeTrainOrderWriteFragment newInstance() {
        ChangeTrainOrderWriteFragment fragmentMain = new ChangeTrainOrderWriteFragment();
        fragmentMain.setPresenter(new ChangeTrainOrderWritePresenter(fragmentMain));
        return fragmentMain;
    }

    public void setPresenter(ChangeTrainOrderWritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills every view from stored and host-supplied data, sets the new prices on each passenger
     * and ends with an initial presenter request; it relies on initView having already bound all
     * views.
     */
    @Override
    protected void stepView() {
        try {
            // Parses the selected train back from JSON; if the key holds nothing, response ends up
            // null and the first dereference below throws into the catch block.
            String strData = SharedPreferencesUtils.getOrderData(mContext, "trainResponse");
            Type type = new TypeToken<TrainListResponse>() {
            }.getType();
            response = new Gson().fromJson(strData, type);

            // The ticket type in use is the one the host activity chose, not an entry picked from
            // ticketTypeList.
            ticketTypeList = response.getTicketType();
            ticketType = ((BranchActivity) mContext).getTicketType();

            // addAll copies references, so both lists share the same passenger objects and the
            // seat and price setters further down also change the entries of oldPassengerList.
            oldPassengerList = SharedPreferencesUtils.getTrainPassengerList(mContext, TrainOrderPassengerResponse.class, "trainOrderPassengerList");
            passengersList.addAll(oldPassengerList);

            detailBean = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
            // Pay types "1" and "3" label the button "去支付"; any other value labels it "提交改签", and
            // that label later decides whether onClick shows a progress dialog.
            if (detailBean.getOrderPayType().equals("1")
                    || detailBean.getOrderPayType().equals("3")) {
                orderwrite_pays.setText("去支付");
            } else {
                orderwrite_pays.setText("提交改签");
            }

            //改签手续费
            trainChangeFee = new BigDecimal(SharedPreferencesUtils.getUserLogoData(mContext, "trainChangeFee"));
            // Each passenger adds its original order price plus one change fee to the running
            // total, e.g. prices 100 and 120 with a fee of 5 give 0+100+5 = 105, then 105+120+5 =
            // 230; the fee parse above throws if the stored string is not a number.
            for (int i = 0; i < oldPassengerList.size(); i++) {
                oldTotalPrice = oldTotalPrice.add(new BigDecimal(oldPassengerList.get(i).getOrderPrice())).add(trainChangeFee);
            }

            // The note explains that when second class or hard seat tickets run out, a standing
            // ticket is issued, and that refusing this means the fare is refunded.
            tv_no_seat_desc.setText("二等座和硬座无票时,自动转无座出票" + "\n" +
                    "若不接受无座，无票时票款将原路退回");

            SeatType = ticketType.getSeatType();
            // The reminder row is shown only for seat codes 4, 5, 6, 20, 21 and 22; every other
            // code hides it.
            if (!(SeatType.equals("4") || SeatType.equals("5") || SeatType.equals("6") || SeatType.equals("20") || SeatType.equals("21") || SeatType.equals("22"))) {
                rl_remind_user.setVisibility(View.GONE);
            } else {
                rl_remind_user.setVisibility(View.VISIBLE);
            }

            // The accept-no-seat row appears only for seat codes 3 and 8, so isNoSeat can only be
            // toggled for those.
            if (SeatType.equals("3") || SeatType.equals("8")) {
                rl_agree_noseat.setVisibility(View.VISIBLE);
            } else {
                rl_agree_noseat.setVisibility(View.GONE);
            }

            // Splits the formatted departure date on "-" and takes parts 1 and 2 as month and day,
            // so the formatted string needs at least three dash-separated parts or indexing fails.
            strTime = TimeUtils.subdate(response.getFromTime()).split("-");
            goTime = strTime[1] + "月" + strTime[2] + "日";
            // The original trip line is built from the stored order, while the new trip line below
            // is built from the selected train and the goTime computed above.
            tv_yuan_time_city.setText(TimeUtils.mMonthDay(detailBean.getFromTime()) + "  "
                    + detailBean.getFromStation() + " → " + detailBean.getToStation());
            tv_yuan_time.setText(TimeUtils.msToTime(detailBean.getFromTime()) + " - "
                    + TimeUtils.msToTime(detailBean.getToTime()));

            tv_endorse_time_city.setText(goTime + "  "
                    + response.getFromStation() + " → " + response.getArriveStation());
            tv_endorse_time.setText(TimeUtils.msToTime(response.getFromTime()) + " - "
                    + TimeUtils.msToTime(response.getArriveTime()));
            tv_endorse_ticket_price.setText(response.getTrainCode());
            // stripTrailingZeros with toPlainString shows amounts without a redundant ".00" or
            // exponent notation.
            tv_endorse_jijian_price.setText(ticketType.getLowestPrice().stripTrailingZeros().toPlainString());

            // An empty private flag and the value "1" both hide the cost section; only other
            // non-empty values show it.
            if (!TextUtils.isEmpty(detailBean.getIsPrivate())) {

                if (detailBean.getIsPrivate().equals("1")) {//隐私模式
                    rl_feiyong_content.setVisibility(View.GONE);
                } else {//其它模式
                    rl_feiyong_content.setVisibility(View.VISIBLE);
                    // When the cost type is empty the section stays visible but none of its child
                    // rows change visibility, so they keep their layout defaults.
                    if (!TextUtils.isEmpty(detailBean.getCostType())) {
                        if (detailBean.getCostType().equals("1")) {
                            meorder_paytype.setText("成本中心:  " + detailBean.getCostCenterName());
                            if (!TextUtils.isEmpty(detailBean.getDepartmentName())) {
                                tv_cost_dep_name.setText("费用承担部门:  " + detailBean.getDepartmentName());
                            } else {
                                tv_cost_dep_name.setText("费用承担部门:  " + "-");
                            }
                            ll_cost_department.setVisibility(View.VISIBLE);
                            tv_cost_type.setVisibility(View.GONE);
                            rl_line_spacing_msg.setVisibility(View.GONE);
                        } else {
                            tv_cost_type.setText("乘机人分摊");
                            ll_cost_department.setVisibility(View.GONE);
                            tv_cost_type.setVisibility(View.VISIBLE);
                            rl_line_spacing_msg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                rl_feiyong_content.setVisibility(View.GONE);
            }


            // The seat text in the price popup is cleared, and the service fee line shows the raw
            // stored fee times the passenger count.
            tv_details_code.setText(response.getTrainCode());
            tv_details_seat.setText("");
            tv_details_train_service_money.setText("¥" + SharedPreferencesUtils.getUserLogoData(mContext, "trainChangeFee"));
            tv_details_service_number.setText("x" + passengersList.size());

            // Stores the train code under "TrainCode"; the timetable click writes it again along
            // with the serialized train before opening that screen.
            SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());

            // Listeners are attached only if every earlier step succeeded; an exception above
            // skips them and all later setup.
            iv_timetable.setOnClickListener(this);
            orderwrite_paystxts_rel.setOnClickListener(this);
            orderwrite_details_dialogs.setOnClickListener(this);
            rl_agree_noseat.setOnClickListener(this);
            orderwrite_resultchose_lays.setOnClickListener(this);
            tv_endorse_detail.setOnClickListener(this);
            ll_detail_popup.setOnClickListener(this);
            orderwrite_pays.setOnClickListener(this);

            changeTrainOrderWriteDetailAdapter = new ChangeTrainOrderWriteDetailAdapter(this);
            applyApproverAdapter = new BusinessTripApplyApproverAdapter();
            mOrderWriteInfoAdapter = new ChangeTrainOrderWriteInfoAdapter(presenter, mContext);
            //添加改签价格
            for (int i = 0; i < passengersList.size(); i++) {
                // Each passenger is given the ticket's seat code, its lowest price as the unit
                // price and its highest price as the change price before sumPrice and setDatas
                // run, so both see the new values.
                passengersList.get(i).setSeatType(ticketType.getSeatType());
                passengersList.get(i).setUnitPrice(ticketType.getLowestPrice().stripTrailingZeros().toPlainString());
                passengersList.get(i).setChangeOrderPrice(ticketType.getHighestPrice().stripTrailingZeros().toPlainString());
            }
            presenter.sumPrice(passengersList);
            mOrderWriteInfoAdapter.setDatas(passengersList);
            orderwrite_infor.setAdapter(mOrderWriteInfoAdapter);

            // Closing the title bar hands the new train's departure and arrival stations to the
            // host activity in an intent, then broadcasts the back action.
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("train_apply_fromCity", response.getFromStation());
                    intent.putExtra("train_appaly_up_city", response.getArriveStation());
                    ((BranchActivity) mContext).setTrainIntent(intent);
                    sendBackBroadcast();
                }
            });
            // Mode 1 is sent during setup; onClick uses 0 for a direct change and 2 for an
            // approval submission.
            presenter.initPostSignBase(1);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    public String[] arrTime = null;
    Date mDateStart = null, mDateNew = null;
    public String week = "";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Binds every view by id, then sets up the two passenger lists through the presenter and the
     * apply list locally.
     */
    @Override
    protected void initView(View view) {
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        ll_approval = (LinearLayout) view.findViewById(R.id.ll_approval);
        orderwrite_footlay = (RelativeLayout) view.findViewById(R.id.orderwrite_footlay);
        tv_yuan_time_city = (TextView) view.findViewById(R.id.tv_yuan_time_city);
        tv_yuan_time = (TextView) view.findViewById(R.id.tv_yuan_time);
        tv_endorse_time_city = (TextView) view.findViewById(R.id.tv_endorse_time_city);
        tv_endorse_time = (TextView) view.findViewById(R.id.tv_endorse_time);
        tv_endorse_ticket_price = (TextView) view.findViewById(R.id.tv_endorse_ticket_price);
        tv_endorse_jijian_price = (TextView) view.findViewById(R.id.tv_endorse_jijian_price);
        tv_endorse_detail = (TextView) view.findViewById(R.id.tv_endorse_detail);
        tv_original_ticket_fee = (TextView) view.findViewById(R.id.tv_original_ticket_fee);
        ll_detail_popup = (LinearLayout) view.findViewById(R.id.ll_detail_popup);

        orderwrite_infor = (RecyclerView) view.findViewById(R.id.orderwrite_infor);
        recycler_train_detail = (RecyclerView) view.findViewById(R.id.recycler_train_detail);

        rl_remind_user = (RelativeLayout) view.findViewById(R.id.rl_remind_user);
        gridview_select_seat = (GridView) view.findViewById(R.id.gridview_select_seat);
        tv_no_seat_desc = (TextView) view.findViewById(R.id.tv_no_seat_desc);
        tv_go_city = (TextView) view.findViewById(R.id.tv_go_city);
        rl_agree_noseat = (RelativeLayout) view.findViewById(R.id.rl_agree_noseat);
        tv_serial_number = (TextView) view.findViewById(R.id.tv_serial_number);
        tv_arrive_city = (TextView) view.findViewById(R.id.tv_arrive_city);
        tv_go_time = (TextView) view.findViewById(R.id.tv_go_time);
        tv_arrive_time = (TextView) view.findViewById(R.id.tv_arrive_time);
        tv_go_date = (TextView) view.findViewById(R.id.tv_go_date);
        tv_interval = (TextView) view.findViewById(R.id.tv_interval);
        tv_arrive_date = (TextView) view.findViewById(R.id.tv_arrive_date);
        tv_agree_noseat = (TextView) view.findViewById(R.id.tv_agree_noseat);
        image_agree_noseat = (ImageView) view.findViewById(R.id.image_agree_noseat);
        iv_timetable = (ImageView) view.findViewById(R.id.iv_timetable);
        /*支付区域*/
        orderwrite_allpays = (TextView) view.findViewById(R.id.orderwrite_allpays);
        orderwrite_pays = (Button) view.findViewById(R.id.orderwrite_pays);
        orderwrite_resultchose_lays = (RelativeLayout) view.findViewById(R.id.orderwrite_resultchose_lays);
        orderwrite_paystxts_rel = (RelativeLayout) view.findViewById(R.id.orderwrite_paystxts_rel);
        orderwrite_details_dialogs = (LinearLayout) view.findViewById(R.id.orderwrite_details_dialogs);
        tv_is_lower_ticket = (TextView) view.findViewById(R.id.tv_is_lower_ticket);
        orderwrite_paysicon = (ImageView) view.findViewById(R.id.orderwrite_paysicon);
        /*车票详情弹窗*/
        tv_piao_money = (TextView) view.findViewById(R.id.tv_piao_money);
        tv_details_code = (TextView) view.findViewById(R.id.tv_details_code);
        tv_details_seat = (TextView) view.findViewById(R.id.tv_details_seat);
        tv_details_train_service_money = (TextView) view.findViewById(R.id.tv_details_train_service_money);
        tv_details_service_number = (TextView) view.findViewById(R.id.tv_details_service_number);
        /*成本中心数据*/
        rl_feiyong_content = (RelativeLayout) view.findViewById(R.id.rl_feiyong_content);
        ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
        tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
        meorder_paytype = (TextView) view.findViewById(R.id.meorder_paytype);
        tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
        rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        orderwrite_layspolic = (LinearLayout) view.findViewById(R.id.orderwrite_layspolic);
        orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);
        recycler_apply = (RecyclerView) view.findViewById(R.id.recycler_apply);
        // These calls are the reason the presenter has to exist before the view is created.
        presenter.initRecyclerView(orderwrite_infor);
        presenter.initRecyclerView(recycler_train_detail);
        recycler_apply.setHasFixedSize(true);
        recycler_apply.setNestedScrollingEnabled(false);
        // A four-column grid that refuses vertical scrolling, together with nested scrolling
        // turned off, lets the list lay out its full height inside its parent.
        recycler_apply.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_train_order_write, container, false);
    }

    /*下级界面返回数据处理*/
    public void onBackActivityResult() {
        // Called when a child screen returns; all handling of the returned data is left to the
        // presenter.
        presenter.initBackDialogs();
    }

    /**
     * Filled in stepView from the "trainResponse" preference and read again when the timetable
     * opens or the title bar closes.
     */
    public TrainListResponse response;
    public List<TrainListResponse.TicketType> ticketTypeList;
    public TrainOrderDetailsResponse detailBean;
    public TrainListResponse.TicketType ticketType;
    /**
     * Rebuilt from oldPassengerList in stepView and then given the new seat and prices; a second
     * call to stepView would append the passengers again.
     */
    public List<TrainOrderPassengerResponse> passengersList = new ArrayList<>();
    public List<TrainOrderPassengerResponse> oldPassengerList = new ArrayList<>();
    public ChangeTrainOrderWriteInfoAdapter mOrderWriteInfoAdapter;
    public ChangeTrainOrderWriteDetailAdapter changeTrainOrderWriteDetailAdapter;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;
    public List<SelectApprovalResponse> approvalList = new ArrayList<>();
    public String[] strTime;
    public List<Resons> getResonsList = new ArrayList<>();

    /*旧金额、新金额*/
    public BigDecimal oldTotalPrice = BigDecimal.ZERO;
    public BigDecimal totalPrice;
    /**
     * Parsed from the stored fee string and added once per passenger to oldTotalPrice.
     */
    public BigDecimal trainChangeFee;
    /*原票单价*/
    public BigDecimal oldUnitPrice;
    public String arriveDate;
    /**
     * Read from the ticket type in stepView and compared against the fixed seat codes that decide
     * which seat rows are visible.
     */
    public String SeatType = "";

    /*是否无坐*/
    public String isNoSeat = "0";

    /**
     * Dispatches each tap by view id; only the pay button can return early, when the spend policy
     * choice is -1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_timetable:
                // Writes the train code and the current train as JSON before opening the timetable
                // screen, so those preference keys hold this train.
                SharedPreferencesUtils.putOrderData(mContext, "TrainCode", response.getTrainCode());
                String trainResponse = new Gson().toJson(response);
                SharedPreferencesUtils.putOrderData(mContext, "trainResponse", trainResponse);
                openActivityResult(BranchActivity.class, "branchType", BranchActivity.TRAINTIMETABLE, BaseActivity.ANIM_WX);
                break;
            case R.id.rl_agree_noseat:
                // isNoSeat flips between "0" and "1", and the text colour and check image are
                // switched to match the new state.
                if (isNoSeat.equals("1")) {
                    tv_agree_noseat.setTextColor(mContext.getResources().getColor(R.color.train_list_black));
                    image_agree_noseat.setBackgroundResource(R.mipmap.select_no);
                    isNoSeat = "0";
                } else {
                    isNoSeat = "1";
                    tv_agree_noseat.setTextColor(mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                    image_agree_noseat.setBackgroundResource(R.mipmap.select_yes);
                }
                break;
            // Passes the current policy choice to the presenter so its result view can reflect it.
            case R.id.orderwrite_resultchose_lays:
                //点击开支标准
                presenter.initPolicResult(markPostResult);
                break;
            case R.id.tv_endorse_detail:
                //点击改签说明
                presenter.initArgue();
                break;
            /*点击价格下箭头*/
            case R.id.ll_detail_popup:
                // Each branch that opens or closes the price details hides the soft keyboard
                // first.
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                presenter.showPopup();
                break;
            // Tapping the expanded details collapses them, resets the arrow image and tells the
            // title bar the details are closed.
            case R.id.orderwrite_details_dialogs:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(orderwrite_paysicon, R.drawable.orderwrite_arrowfoot_height, mContext);
                managerincl.setTitleOrderWriteLay(false);
                break;
            case R.id.orderwrite_pays:
                SoftWordGone.getInstance().initSoftWordGone(mContext);
                orderwrite_details_dialogs.setVisibility(View.GONE);
                managerincl.setTitleOrderWriteLay(false);
                // Only -1 blocks submission; the default of 0 lets it through.
                if(markPostResult==-1){
                    ToastUtils.show("请选择违规原因");
                    return;
                }
                // orderType 0 asks to confirm a one-time change and sends mode 0; any other value
                // asks to confirm an approval request and sends mode 2.
                if (orderType == 0) {
                    PublicDialog payPublicDialog = new PublicDialog(mContext, "提示", "每张票只允许改签一次,确定改签吗", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle mBundle) {
                            if (confirm) {
                                // The progress dialog appears only when the button does not read
                                // "去支付", so the pay path starts without it.
                                if (!orderwrite_pays.getText().equals("去支付")) {
                                    DialogProgress.getInstance().registDialogProgress(mContext);
                                }
                                presenter.initPostSignBase(0);
                            }
                        }
                    }, true, "取消", "确定");
                    // Touching outside the dialog does not dismiss it; it closes only through its
                    // buttons.
                    payPublicDialog.setCanceledOnTouchOutside(false);
                    payPublicDialog.show();
                } else {
                    PublicDialog payPublicDialog = new PublicDialog(mContext, "提示", "是否确认提交改签审批？", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle mBundle) {
                            if (confirm) {
                                // The approval path always shows the progress dialog before
                                // sending mode 2.
                                DialogProgress.getInstance().registDialogProgress(mContext);
                                presenter.initPostSignBase(2);
                            }
                        }
                    }, true, "取消", "确定");
                    payPublicDialog.setCanceledOnTouchOutside(false);
                    payPublicDialog.show();
                }
                break;
            // Taps on any other registered view are ignored.
            default:
        }
    }

    /*提交改签类型*/
    public int orderType = 0;
    /*选择开支标准类型*/
    public int markPostResult = 0;
    public String trainReasonInfo = "";
}
