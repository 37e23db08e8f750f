/*
 * Drives the screen that confirms a flight change for an existing booking, from loading data
 * through to submission. stepView pulls the original order (or, when there is no order, an
 * approval record) and the chosen new flight from the hosting BranchActivity. It then fills the
 * views bound in initView and asks ChangeAirOrderPresenter for change fees. The confirm button
 * leads to changeFlightOrder, which builds a ChangeAirlistRequest from the selected change reason
 * and asks the user to confirm. It then compresses any attached photos with Luban before handing
 * the request to the presenter. Most later steps branch on whether orderDetailBean or
 * approvalListDetailsResponse is non-null, and the order is checked first.
 */
package com.dorravo.feiba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.BusinessTripApplyApproverAdapter;
import com.dorravo.feiba.adapter.ChangeAirOrderWriteAdapter;
import com.dorravo.feiba.adapter.ChangeAirOrderWriteInsAdapter;
import com.dorravo.feiba.adapter.PhotoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ChangeAirOrderDialog;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.EndorseRefundDetailDialog;
import com.dorravo.feiba.dialog.FlightDetailDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.model.bean.ApplyChangeChannelParams;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirOrderFeeResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.ChangeInsurInfoRequest;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.QunarApplyChangeParams;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.ChangeAirOrderPresenter;
import com.dorravo.feiba.listener.RecyclerItemClickListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.utils.common.SoftWordGone;
import com.dorravo.feiba.utils.databinding.DataBinding;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.PhotoPicker;
import com.dorravo.feiba.widget.PhotoPreview;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The fragment is its own View.OnClickListener, so the single onClick switch handles every view
 * registered in initOnclick. The presenter, ChangeAirOrderDialog and ChangeAirOrderWriteAdapter
 * are all constructed with this fragment, which is why most view and data fields are public rather
 * than private.
 */
public class ChangeAirOrderWriteFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The two request codes accepted by onActivityResult; a result with any other code is ignored
     * there.
     */
    private static final int REQUEST_CAMERA_CODE = 666;
    private static final int REQUEST_CODE = 233;
    /**
     * The new flight as listed. It is the source of the flight date, the HHmm departure and
     * arrival times, airports, flight number and flying time used by stepView, insChangeInfo and
     * changeFlightOrder.
     */
    public AirListResponseString airListResponseString;
    public TextView airplane_end;
    public TextView airplane_start;
    public BusinessTripApplyApproverAdapter applyApproverAdapter;
    public ApprovalListDetailsResponse approvalListDetailsResponse;
    public ChangeAirOrderFeeResponse changeAirOrderFeeResponse;
    public RelativeLayout choose_reasons;
    public Button confirm_change;
    /**
     * Fare details of the new flight: ticket price, build and oil fees, flight and ticket ids,
     * channel ids and change-fee info.
     */
    public AirDetailsPagerResponse detailResponse;
    public RelativeLayout detail_content;
    public ImageView detail_icon;
    public LinearLayout details_dialogs;
    public TextView details_endorse_count;
    public TextView details_endorse_prize;
    public TextView details_service_fee;
    public TextView details_service_num;
    public TextView details_upgrades_fee;
    public TextView details_upgrades_num;
    public ChangeAirOrderDialog dialog;
    public EditText edit_change_explain;
    public BigDecimal endorsePay;
    public TextView endorse_back;
    public TextView endorse_pays;
    public TextView endorse_reason;
    private FlightDetailDialog flightDetailDialog;
    public TextView flight_number;
    public TextView fly_dates;
    private ImageView head_airdetail_stop_icon;
    public ImageView image_fly_sign;
    private ImageView image_main_fly_sign;
    public ChangeAirOrderWriteInsAdapter insAdapter;
    public LinearLayout ll_approval;
    public LinearLayout ll_call_baoxian;
    public LinearLayout ll_cost_department;
    private LinearLayout ll_endorse_detail;
    public LinearLayout ll_feiziyuan;
    public LinearLayout ll_ins;
    public LinearLayout ll_ins_change;
    public LinearLayout ll_waicai;
    private LinearLayout ll_yuan_detail;
    public TextView meal_type;
    public TextView meorder_paytype;
    /**
     * The flight being changed on the approval path; stepView sets it only when
     * approvalListDetailsResponse is used. changeFlightOrder and the original-flight detail dialog
     * read it on that path.
     */
    public ApprovalListDetailsResponse.FlightDetail.Flight oldFlight;
    /**
     * The original order from BranchActivity. When it is non-null it takes precedence over
     * approvalListDetailsResponse in every branch below.
     */
    public OrderDetailBeanResponse orderDetailBean;
    public RelativeLayout orderwrite_change;
    private ImageView orderwrite_costcenterxit;
    public RelativeLayout orderwrite_footlay;
    public LinearLayout orderwrite_layspolic;
    public TextView orderwrite_oilprize;
    public TextView orderwrite_prize;
    public TextView orderwrite_resultchose;
    /**
     * The activity's passenger list as received. passengersList below gets the same entries copied
     * in by stepView, and the order passenger ids sent with the requests are joined from that
     * second list.
     */
    public List<OrderDetailBeanResponse.Passengers> passengers;
    public PhotoAdapter photoAdapter;
    public TextView plane_type;
    public ChangeAirOrderPresenter presenter;
    public RecyclerView recycler_apply;
    public RecyclerView recycler_ins;
    public RecyclerView recycler_passenger;
    public RecyclerView recycler_view_photo;
    /**
     * The fee-lookup request built in stepView; changeFlightOrder builds its own local
     * ChangeAirlistRequest instead of reusing this one.
     */
    public ChangeAirlistRequest request;
    private RelativeLayout rl_call_phone;
    public RelativeLayout rl_content;
    private RelativeLayout rl_feiyong_content;
    private RelativeLayout rl_line_spacing_msg;
    public ScrollView scroll_content;
    public TextView seat_type;
    public AirlistDataString setAirlistDataString;
    public LinearLayout share_ll;
    public TextView share_to_company;
    public ImageView stop_icon;
    public TextView stop_space;
    public TextView time_cost;
    public TextView time_end;
    public TextView time_start;
    public TextView tv_cost_dep_name;
    public TextView tv_cost_type;
    public TextView tv_endorse_detail;
    public TextView tv_endorse_jijian_price;
    public TextView tv_endorse_ticket_price;
    public TextView tv_endorse_time;
    public TextView tv_endorse_time_city;
    public TextView tv_err_msg;
    public TextView tv_ins_money;
    public TextView tv_num;
    public TextView tv_tuikuan;
    public TextView tv_waicai;
    public TextView tv_yuan_time;
    public TextView tv_yuan_time_city;
    public ChangeAirOrderWriteAdapter writeAdapter;
    public List<OrderDetailBeanResponse.Passengers> passengersList = new ArrayList();
    /**
     * File paths of attached photos. The picker caps the selection at 4, and onActivityResult
     * replaces the contents.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    public List<SelectApprovalResponse> approvalList = new ArrayList();
    public List<Resons> getResonsList = new ArrayList();
    public String tmcTel = "";
    public String reason = "";
    public String violationsGo = "";
    /**
     * A value of -1 makes the confirm button stop with a prompt to pick a violation reason. The
     * field starts at 0 and is also passed to initPolicResult when the policy row is tapped.
     */
    public int markPostResult = 0;
    /**
     * Receives the files Luban outputs for the selected photos; it is cleared before each
     * compression run so results from earlier attempts don't count.
     */
    public List<File> listFile = new ArrayList();
    /**
     * 0 sends the confirm button straight to changeFlightOrder; any other value asks for
     * confirmation and then calls presenter.isNeedAudit(1).
     */
    public int orderType = 0;

    /**
     * Creates the fragment already paired with its presenter. A fragment built any other way has a
     * null presenter until setPresenter is called, and stepView would fail on its first presenter
     * call.
     */
    public static ChangeAirOrderWriteFragment newInstance() {
        ChangeAirOrderWriteFragment fragment = new ChangeAirOrderWriteFragment();
        fragment.setPresenter(new ChangeAirOrderPresenter(fragment));
        return fragment;
    }

    public void setPresenter(ChangeAirOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // The fee-breakdown overlay starts hidden; tapping it in onClick hides it again and
        // restores the footer.
        this.details_dialogs.setVisibility(View.GONE);
        initOnclick();
        this.managerincl.setTitleOrderWriteName("改签确认", this.mContext);
        this.managerincl.setRightTxt("");
        // The title bar's back action goes through the presenter's back dialog, the same path as
        // onBackActivityResult, rather than closing the screen directly.
        this.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeAirOrderWriteFragment.this.presenter.initBackDialogs();
            }
        });
        // Resets the stored "wayMark" order value to "0" every time this screen is set up.
        SharedPreferencesUtils.putOrderData(this.mContext, "wayMark", "0");
        // Built once here and reused each time the change-reason row is tapped.
        this.dialog = new ChangeAirOrderDialog(this.mContext, this);
        // Any exception below is logged and ends the rest of the setup, so views after the failing
        // step keep their layout defaults.
        try {
            this.writeAdapter = new ChangeAirOrderWriteAdapter(this);
            this.insAdapter = new ChangeAirOrderWriteInsAdapter();
            this.applyApproverAdapter = new BusinessTripApplyApproverAdapter();
            // These casts assume the host activity is a BranchActivity that already holds the
            // order, approval, passenger and flight data.
            this.orderDetailBean = ((BranchActivity) this.mContext).getOrderDetailBeanResponse();
            this.approvalListDetailsResponse = ((BranchActivity) this.mContext).getApprovalListDetailsResponse();
            if (this.orderDetailBean != null) {
                // An order with a non-empty qunar code gets a fixed reason text here.
                // changeFlightOrder later maps that text back to a change way and reason, so the
                // strings must match there exactly. Only code "3" shows ll_feiziyuan.
                if (!TextUtils.isEmpty(this.orderDetailBean.getQunarCode())) {
                    if (this.orderDetailBean.getQunarCode().equals("1")) {
                        this.endorse_reason.setText("我要改变行程、我要改航班");
                        this.ll_feiziyuan.setVisibility(View.GONE);
                    } else if (this.orderDetailBean.getQunarCode().equals("2")) {
                        this.endorse_reason.setText("选错日期、选错航班");
                        this.ll_feiziyuan.setVisibility(View.GONE);
                    } else if (this.orderDetailBean.getQunarCode().equals("3")) {
                        this.endorse_reason.setText("航班延误或取消、航班时刻变更");
                        this.ll_feiziyuan.setVisibility(View.VISIBLE);
                    }
                    // Hidden for any non-empty qunar code, including values other than "1" to "3"
                    // that set no reason text.
                    this.orderwrite_costcenterxit.setVisibility(View.GONE);
                }
                // The original flight's day and route, then its departure and arrival times,
                // formatted by TimeUtils from the order's time strings.
                this.tv_yuan_time_city.setText(TimeUtils.mMonthDay(this.orderDetailBean.getDepartureTime()) + "  " + this.orderDetailBean.getDepartureCityName() + " → " + this.orderDetailBean.getDestinationCityName());
                this.tv_yuan_time.setText(TimeUtils.gtmTime(this.orderDetailBean.getDepartureTime()) + " - " + TimeUtils.gtmTime(this.orderDetailBean.getDestinationTime()));
            } else if (this.approvalListDetailsResponse != null) {
                // On the approval path the record may hold two flights. The first is taken as the
                // one being changed when its isChangeFlight is "0"; otherwise the second is taken.
                List<ApprovalListDetailsResponse.FlightDetail.Flight> mList = this.approvalListDetailsResponse.getFlightDetail().getFlight();
                if (mList.get(0).getIsChangeFlight().equals("0")) {
                    this.oldFlight = mList.get(0);
                    this.tv_yuan_time_city.setText(TimeUtils.mMonthDay(mList.get(0).getDepartureTime()) + "  " + mList.get(0).getDepartureCityName() + " → " + mList.get(0).getDestinationCityName());
                    this.tv_yuan_time.setText(TimeUtils.gtmTime(mList.get(0).getDepartureTime()) + " - " + TimeUtils.gtmTime(mList.get(0).getDestinationTime()));
                } else {
                    this.oldFlight = mList.get(1);
                    this.tv_yuan_time_city.setText(TimeUtils.mMonthDay(mList.get(1).getDepartureTime()) + "  " + mList.get(1).getDepartureCityName() + " → " + mList.get(1).getDestinationCityName());
                    this.tv_yuan_time.setText(TimeUtils.gtmTime(mList.get(1).getDepartureTime()) + " - " + TimeUtils.gtmTime(mList.get(1).getDestinationTime()));
                }
            }
            this.passengers = ((BranchActivity) this.mContext).getPassengers();
            // A separate list is kept because the request builders in insChangeInfo and
            // changeFlightOrder read passengersList, not passengers.
            this.passengersList.addAll(this.passengers);
            this.detailResponse = ((BranchActivity) this.mContext).getAirDetailsPagerResponse();
            this.airListResponseString = ((BranchActivity) this.mContext).getAirListResponseDetails();
            this.setAirlistDataString = ((BranchActivity) this.mContext).getSetAirlistData();
            // getFlightDate is split on "-" and parts 1 and 2 are used as month and day, so a
            // yyyy-MM-dd value becomes a month-day label followed by the route.
            String[] temp = this.airListResponseString.getFlightDate().split("-");
            this.tv_endorse_time_city.setText(temp[1] + "月" + temp[2] + "日  " + this.airListResponseString.getDepartureCityName() + " → " + this.airListResponseString.getDestinationCityName());
            // Times arrive as four-digit HHmm strings; for example "0735" and "1020" become "07:35
            // - 10:20".
            this.tv_endorse_time.setText(this.airListResponseString.getDepartureTime().substring(0, 2) + ":" + this.airListResponseString.getDepartureTime().substring(2, 4) + " - " + this.airListResponseString.getDestinationTime().substring(0, 2) + ":" + this.airListResponseString.getDestinationTime().substring(2, 4));
            this.tv_endorse_ticket_price.setText(this.detailResponse.getTicketPrice());
            // The airport build fee and oil fee are added as BigDecimal. stripTrailingZeros then
            // toPlainString drops padding without scientific notation: "50" plus "100.00" is
            // 150.00, shown as "150" rather than "1.5E+2".
            this.tv_endorse_jijian_price.setText(new BigDecimal(this.detailResponse.getBuildFee()).add(new BigDecimal(this.detailResponse.getOilFee())).stripTrailingZeros().toPlainString());
            // The airline logo is fetched by airline code into image_fly_sign; the same pattern
            // loads the operating carrier's logo for shared flights below.
            Glide.with(this.mContext).load("http://img.airline-logos.example/airline/" + this.airListResponseString.getAirlineCode() + ".png").into(this.image_fly_sign);
            this.flight_number.setText(this.airListResponseString.getAirlineShortName() + this.airListResponseString.getFlightNumber());
            this.plane_type.setText(this.airListResponseString.getPlaneType());
            this.seat_type.setText(this.detailResponse.getMainClassName());
            this.orderwrite_prize.setText("¥" + this.detailResponse.getTicketPrice());
            this.orderwrite_oilprize.setText("¥" + new BigDecimal(this.detailResponse.getBuildFee()).add(new BigDecimal(this.detailResponse.getOilFee())).stripTrailingZeros().toPlainString());
            // The passenger count label uses passengers, so it matches the rows handed to
            // writeAdapter.
            this.tv_num.setText("(共" + this.passengers.size() + "人)");
            this.airplane_start.setText(this.airListResponseString.getDepartureAirport() + this.airListResponseString.getDepartureTerminal());
            this.airplane_end.setText(this.airListResponseString.getDestinationAirport() + this.airListResponseString.getDestinationTerminal());
            this.time_start.setText(this.airListResponseString.getDepartureTime().substring(0, 2) + ":" + this.airListResponseString.getDepartureTime().substring(2, 4));
            this.time_end.setText(this.airListResponseString.getDestinationTime().substring(0, 2) + ":" + this.airListResponseString.getDestinationTime().substring(2, 4));
            // Only a stopover flight gets the tappable stop arrow, which opens a CityStopingDialog
            // for this flight id; other flights get a plain arrow with no listener.
            if (this.airListResponseString.getIsStopover().equals("1")) {
                this.head_airdetail_stop_icon.setImageResource(R.mipmap.ticket_arrow2);
                this.head_airdetail_stop_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CityStopingDialog(ChangeAirOrderWriteFragment.this.mContext, null, true, ChangeAirOrderWriteFragment.this.airListResponseString.getFlightId()).show();
                    }
                });
            } else {
                this.head_airdetail_stop_icon.setImageResource(R.mipmap.train_arrow_icon);
            }
            // For a code-share flight ("1"), the row shows the operating airline and flight number
            // and becomes the ShareDialog trigger registered in initOnclick.
            if (!TextUtils.isEmpty(this.airListResponseString.getIsShare()) && this.airListResponseString.getIsShare().equals("1")) {
                this.share_ll.setVisibility(View.VISIBLE);
                this.share_to_company.setText(this.airListResponseString.getMainAirlineShortName() + this.airListResponseString.getMainFlightNumber());
                Glide.with(this.mContext).load("http://img.airline-logos.example/airline/" + this.airListResponseString.getMainAirlineCode() + ".png").into(this.image_main_fly_sign);
            } else {
                this.share_ll.setVisibility(View.GONE);
            }
            // A flying time with a colon is read as hours and minutes, e.g. "2:15" gives 2 hours
            // 15 minutes; any other form is shown unchanged.
            if (this.airListResponseString.getFlyingTime().contains(":")) {
                String[] cost = this.airListResponseString.getFlyingTime().split(":");
                this.time_cost.setText(cost[0] + "小时" + cost[1] + "分钟");
            } else {
                this.time_cost.setText(this.airListResponseString.getFlyingTime());
            }
            this.request = new ChangeAirlistRequest();
            if (this.orderDetailBean != null) {
                // Orders with no channel id, or any channel other than "1020", request the change
                // fee from the server using the order, new flight, ticket and old flight ids.
                // Channel "1020" instead shows the change-fee info already carried by
                // detailResponse.
                if (TextUtils.isEmpty(this.orderDetailBean.getChannelId()) || !this.orderDetailBean.getChannelId().equals("1020")) {
                    this.request.setOrderId(this.orderDetailBean.getOrderId());
                    this.request.setFlightId(this.detailResponse.getFlightId());
                    this.request.setTicketId(this.detailResponse.getTicketId());
                    this.request.setOrderFlightId(this.orderDetailBean.getFlightId());
                    this.presenter.searchChangeFee(GsonTools.createGsonString(this.request), this.request);
                } else {
                    this.presenter.showView(this.detailResponse.getChangeFlightFeeInfo());
                }
                // The cost-bearing section is hidden when isPrivate is empty or "1". Otherwise
                // cost type "1" shows cost center and department, with "-" for a missing
                // department. Any other non-empty cost type shows the per-passenger split text. An
                // empty cost type leaves those inner views as the layout set them.
                if (TextUtils.isEmpty(this.orderDetailBean.getIsPrivate())) {
                    this.rl_feiyong_content.setVisibility(View.GONE);
                } else if (this.orderDetailBean.getIsPrivate().equals("1")) {
                    this.rl_feiyong_content.setVisibility(View.GONE);
                } else {
                    this.rl_feiyong_content.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(this.orderDetailBean.getCostType())) {
                        if (this.orderDetailBean.getCostType().equals("1")) {
                            this.meorder_paytype.setText("成本中心:  " + this.orderDetailBean.getCostCenterName());
                            if (!TextUtils.isEmpty(this.orderDetailBean.getDepartmentName())) {
                                this.tv_cost_dep_name.setText("费用承担部门:  " + this.orderDetailBean.getDepartmentName());
                            } else {
                                this.tv_cost_dep_name.setText("费用承担部门:  -");
                            }
                            this.ll_cost_department.setVisibility(View.VISIBLE);
                            this.tv_cost_type.setVisibility(View.GONE);
                            this.rl_line_spacing_msg.setVisibility(View.GONE);
                        } else {
                            this.tv_cost_type.setText("乘机人分摊");
                            this.ll_cost_department.setVisibility(View.GONE);
                            this.tv_cost_type.setVisibility(View.VISIBLE);
                            this.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (this.approvalListDetailsResponse != null) {
                // The approval path always fetches the fee, keyed by the business order id and the
                // old flight picked above.
                this.request.setOrderId(this.approvalListDetailsResponse.getBusinessOrderId());
                this.request.setFlightId(this.detailResponse.getFlightId());
                this.request.setTicketId(this.detailResponse.getTicketId());
                this.request.setOrderFlightId(this.oldFlight.getFlightId());
                this.presenter.searchChangeFee(GsonTools.createGsonString(this.request), this.request);
                ApprovalListDetailsResponse.FlightDetail flightDetail = this.approvalListDetailsResponse.getFlightDetail();
                // Same visibility rules as the order path, read from the approval's flight detail
                // instead of the order.
                if (TextUtils.isEmpty(flightDetail.getIsPrivate())) {
                    this.rl_feiyong_content.setVisibility(View.GONE);
                } else if (flightDetail.getIsPrivate().equals("1")) {
                    this.rl_feiyong_content.setVisibility(View.GONE);
                } else {
                    this.rl_feiyong_content.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(flightDetail.getCostType())) {
                        if (flightDetail.getCostType().equals("1")) {
                            this.meorder_paytype.setText("成本中心:  " + flightDetail.getCostCenterName());
                            if (!TextUtils.isEmpty(flightDetail.getDepartmentName())) {
                                this.tv_cost_dep_name.setText("费用承担部门:  " + flightDetail.getDepartmentName());
                            } else {
                                this.tv_cost_dep_name.setText("费用承担部门:  -");
                            }
                            this.ll_cost_department.setVisibility(View.VISIBLE);
                            this.tv_cost_type.setVisibility(View.GONE);
                            this.rl_line_spacing_msg.setVisibility(View.GONE);
                        } else {
                            this.tv_cost_type.setText("乘机人分摊");
                            this.ll_cost_department.setVisibility(View.GONE);
                            this.tv_cost_type.setVisibility(View.VISIBLE);
                            this.rl_line_spacing_msg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Both lists get their layout manager from the presenter. Only the passenger list
            // receives an adapter here; insAdapter is created above but not attached in this
            // method.
            this.presenter.initRecyclerView(this.recycler_passenger);
            this.presenter.initRecyclerView(this.recycler_ins);
            this.writeAdapter.setDatas(this.passengers);
            this.recycler_passenger.setAdapter(this.writeAdapter);
            this.recycler_passenger.setFocusable(false);
            // Scrolls the page to near its top after the content has been filled.
            this.scroll_content.smoothScrollTo(0, 20);
            this.recycler_apply.setHasFixedSize(true);
            this.recycler_apply.setNestedScrollingEnabled(false);
            // A four-column grid that refuses vertical scrolling and has nested scrolling off, so
            // the approver list lays out at full height inside the outer ScrollView.
            this.recycler_apply.setLayoutManager(new GridLayoutManager(this.mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The adapter is given selectedPhotos, which onActivityResult later refills in place
            // before calling notifyDataSetChanged.
            this.photoAdapter = new PhotoAdapter(this.mContext, this.selectedPhotos);
            // Four columns, orientation 1 (vertical).
            this.recycler_view_photo.setLayoutManager(new StaggeredGridLayoutManager(4, 1));
            this.recycler_view_photo.setAdapter(this.photoAdapter);
            this.recycler_view_photo.addOnItemTouchListener(new RecyclerItemClickListener(this.mContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // View type 1 is treated as the add tile: it opens the picker with the current
                    // selection, camera allowed and preview off, capped at 4 photos. Tapping any
                    // other tile opens the preview at that position.
                    if (ChangeAirOrderWriteFragment.this.photoAdapter.getItemViewType(position) == 1) {
                        PhotoPicker.builder().setPhotoCount(4).setShowCamera(true).setPreviewEnabled(false).setSelected(ChangeAirOrderWriteFragment.this.selectedPhotos).start(ChangeAirOrderWriteFragment.this.mContext, ChangeAirOrderWriteFragment.this);
                    } else {
                        PhotoPreview.builder().setPhotos(ChangeAirOrderWriteFragment.this.selectedPhotos).setCurrentItem(position).start(ChangeAirOrderWriteFragment.this.mContext, ChangeAirOrderWriteFragment.this);
                    }
                }
            }));
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Registers every clickable view with this fragment's onClick; it reads views bound in
     * initView, so initView must run first.
     */
    private void initOnclick() {
        this.tv_endorse_detail.setOnClickListener(this);
        this.ll_yuan_detail.setOnClickListener(this);
        this.ll_endorse_detail.setOnClickListener(this);
        this.endorse_back.setOnClickListener(this);
        this.share_ll.setOnClickListener(this);
        this.choose_reasons.setOnClickListener(this);
        this.detail_content.setOnClickListener(this);
        this.details_dialogs.setOnClickListener(this);
        this.confirm_change.setOnClickListener(this);
        this.rl_call_phone.setOnClickListener(this);
        this.orderwrite_layspolic.setOnClickListener(this);
    }

    /**
     * Checks whether the change affects insurance before deciding on approval. When the original
     * booking has insurance, the presenter posts the new flight's date and times with the
     * passenger ids. When there is none, isNeedAudit(0) is called directly.
     */
    public void insChangeInfo() {
        if (this.orderDetailBean != null) {
            // An order with a null or empty insurance list skips the insurance request.
            if (this.orderDetailBean.getInsurances() == null || this.orderDetailBean.getInsurances().size() <= 0) {
                this.presenter.isNeedAudit(0);
                return;
            }
            ChangeInsurInfoRequest insRequest = new ChangeInsurInfoRequest();
            insRequest.setFlightOrderId(this.orderDetailBean.getOrderId());
            insRequest.setFlightDate(this.airListResponseString.getFlightDate());
            insRequest.setDepartureTime(this.airListResponseString.getDepartureTime());
            insRequest.setDestinationTime(this.airListResponseString.getDestinationTime());
            String temp = "";
            // Joins order passenger ids with commas and drops the trailing one: ids 11 and 12 give
            // "11,12,", trimmed to "11,12".
            for (int k = 0; k < this.passengersList.size(); k++) {
                temp = temp + this.passengersList.get(k).getOrderPassengerId() + ",";
            }
            insRequest.setOrderPassengerId(temp.substring(0, temp.length() - 1));
            this.presenter.postChangeInsurInfo(GsonTools.createGsonString(insRequest), insRequest);
        } else if (this.approvalListDetailsResponse != null) {
            // On the approval path, insurance is held per passenger, so the lists are merged
            // first; only a non-empty merged list triggers the request.
            List<InsurLists> insList = new ArrayList<>();
            for (int k2 = 0; k2 < this.approvalListDetailsResponse.getFlightDetail().getPassengers().size(); k2++) {
                List<InsurLists> insurLists = this.approvalListDetailsResponse.getFlightDetail().getPassengers().get(k2).getInsurances();
                if (insurLists != null && insurLists.size() > 0) {
                    insList.addAll(insurLists);
                }
            }
            if (insList.size() > 0) {
                ChangeInsurInfoRequest insRequest2 = new ChangeInsurInfoRequest();
                insRequest2.setFlightOrderId(this.approvalListDetailsResponse.getBusinessOrderId());
                insRequest2.setFlightDate(this.airListResponseString.getFlightDate());
                insRequest2.setDepartureTime(this.airListResponseString.getDepartureTime());
                insRequest2.setDestinationTime(this.airListResponseString.getDestinationTime());
                String temp2 = "";
                // This path joins getPassengerId from the approval passengers, whereas the order
                // path uses getOrderPassengerId from passengersList.
                for (int k3 = 0; k3 < this.approvalListDetailsResponse.getFlightDetail().getPassengers().size(); k3++) {
                    temp2 = temp2 + this.approvalListDetailsResponse.getFlightDetail().getPassengers().get(k3).getPassengerId() + ",";
                }
                insRequest2.setOrderPassengerId(temp2.substring(0, temp2.length() - 1));
                this.presenter.postChangeInsurInfo(GsonTools.createGsonString(insRequest2), insRequest2);
                return;
            }
            // Reached only on the approval path when no passenger has insurance. When both sources
            // are null, nothing is called at all.
            this.presenter.isNeedAudit(0);
        }
    }

    /**
     * Binds every view field from the inflated layout; stepView and initOnclick depend on these
     * fields being set. Several field names differ from their ids, e.g. details_service_fee is
     * bound to the service-num id and details_service_num to the prize-oil-count id.
     */
    @Override
    protected void initView(View view) {
        // Sets a flag inherited from BaseFragment before any view is bound.
        this.ifVisableNet = true;
        this.rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        this.scroll_content = (ScrollView) view.findViewById(R.id.scroll_content);
        this.orderwrite_footlay = (RelativeLayout) view.findViewById(R.id.orderwrite_footlay);
        this.flight_number = (TextView) view.findViewById(R.id.orderwrite_flightNumber);
        this.share_to_company = (TextView) view.findViewById(R.id.share_to_company);
        this.image_fly_sign = (ImageView) view.findViewById(R.id.image_fly_sign);
        this.plane_type = (TextView) view.findViewById(R.id.orderwrite_planeType);
        this.seat_type = (TextView) view.findViewById(R.id.orderwrite_seattype);
        this.orderwrite_prize = (TextView) view.findViewById(R.id.orderwrite_prize);
        this.orderwrite_oilprize = (TextView) view.findViewById(R.id.orderwrite_oilprize);
        this.time_start = (TextView) view.findViewById(R.id.airdetail_timestart);
        this.airplane_start = (TextView) view.findViewById(R.id.airdetail_spacestart);
        this.time_end = (TextView) view.findViewById(R.id.airdetail_timend);
        this.airplane_end = (TextView) view.findViewById(R.id.airdetail_spacend);
        this.time_cost = (TextView) view.findViewById(R.id.airdetail_longsday);
        this.head_airdetail_stop_icon = (ImageView) view.findViewById(R.id.head_airdetail_stop_icon);
        this.meal_type = (TextView) view.findViewById(R.id.orderwrite_meal_type);
        this.image_main_fly_sign = (ImageView) view.findViewById(R.id.image_main_fly_sign);
        this.tv_num = (TextView) view.findViewById(R.id.tv_num);
        this.tv_err_msg = (TextView) view.findViewById(R.id.tv_err_msg);
        this.ll_ins = (LinearLayout) view.findViewById(R.id.ll_ins);
        this.ll_ins_change = (LinearLayout) view.findViewById(R.id.ll_ins_change);
        this.tv_tuikuan = (TextView) view.findViewById(R.id.tv_tuikuan);
        this.tv_ins_money = (TextView) view.findViewById(R.id.tv_ins_money);
        this.recycler_ins = (RecyclerView) view.findViewById(R.id.recycler_ins);
        this.recycler_apply = (RecyclerView) view.findViewById(R.id.recycler_apply);
        this.endorse_back = (TextView) view.findViewById(R.id.orderwrite_backdetail);
        this.edit_change_explain = (EditText) view.findViewById(R.id.edit_change_explain);
        this.share_ll = (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);
        this.ll_feiziyuan = (LinearLayout) view.findViewById(R.id.ll_feiziyuan);
        this.details_dialogs = (LinearLayout) view.findViewById(R.id.details_dialogs);
        this.orderwrite_costcenterxit = (ImageView) view.findViewById(R.id.orderwrite_costcenterxit);
        this.recycler_passenger = (RecyclerView) view.findViewById(R.id.recycler_passenger);
        this.recycler_view_photo = (RecyclerView) view.findViewById(R.id.recycler_view_photo);
        this.choose_reasons = (RelativeLayout) view.findViewById(R.id.rl_choose_reasons_resign);
        this.orderwrite_change = (RelativeLayout) view.findViewById(R.id.orderwrite_costcenterlay);
        this.detail_content = (RelativeLayout) view.findViewById(R.id.orderwrite_paystxts_rel);
        this.detail_icon = (ImageView) view.findViewById(R.id.orderwrite_paysicon);
        this.endorse_reason = (TextView) view.findViewById(R.id.orderwrite_endorse_reason);
        this.endorse_pays = (TextView) view.findViewById(R.id.orderwrite_allpays);
        this.confirm_change = (Button) view.findViewById(R.id.btn_confirm_change);
        this.details_endorse_prize = (TextView) view.findViewById(R.id.orderwrite_details_allprize);
        this.details_endorse_count = (TextView) view.findViewById(R.id.orderwrite_details_prizecount);
        this.details_upgrades_fee = (TextView) view.findViewById(R.id.orderwrite_details_upgrades_fee);
        this.details_upgrades_num = (TextView) view.findViewById(R.id.orderwrite_details_upgrades_num);
        this.details_service_fee = (TextView) view.findViewById(R.id.orderwrite_details_service_num);
        this.details_service_num = (TextView) view.findViewById(R.id.orderwrite_details_prizeoilcount);
        this.ll_call_baoxian = (LinearLayout) view.findViewById(R.id.ll_call_baoxian);
        this.rl_call_phone = (RelativeLayout) view.findViewById(R.id.rl_call_phone);
        this.tv_waicai = (TextView) view.findViewById(R.id.tv_waicai);
        this.ll_waicai = (LinearLayout) view.findViewById(R.id.ll_waicai);
        this.tv_yuan_time_city = (TextView) view.findViewById(R.id.tv_yuan_time_city);
        this.tv_yuan_time = (TextView) view.findViewById(R.id.tv_yuan_time);
        this.tv_endorse_time_city = (TextView) view.findViewById(R.id.tv_endorse_time_city);
        this.tv_endorse_time = (TextView) view.findViewById(R.id.tv_endorse_time);
        this.tv_endorse_ticket_price = (TextView) view.findViewById(R.id.tv_endorse_ticket_price);
        this.tv_endorse_jijian_price = (TextView) view.findViewById(R.id.tv_endorse_jijian_price);
        this.tv_endorse_detail = (TextView) view.findViewById(R.id.tv_endorse_detail);
        this.ll_yuan_detail = (LinearLayout) view.findViewById(R.id.ll_yuan_detail);
        this.ll_endorse_detail = (LinearLayout) view.findViewById(R.id.ll_endorse_detail);
        this.rl_feiyong_content = (RelativeLayout) view.findViewById(R.id.rl_feiyong_content);
        this.ll_cost_department = (LinearLayout) view.findViewById(R.id.ll_cost_department);
        this.tv_cost_dep_name = (TextView) view.findViewById(R.id.tv_cost_dep_name);
        this.meorder_paytype = (TextView) view.findViewById(R.id.meorder_paytype);
        this.tv_cost_type = (TextView) view.findViewById(R.id.tv_cost_type);
        this.rl_line_spacing_msg = (RelativeLayout) view.findViewById(R.id.rl_line_spacing_msg);
        this.orderwrite_layspolic = (LinearLayout) view.findViewById(R.id.orderwrite_layspolic);
        this.orderwrite_resultchose = (TextView) view.findViewById(R.id.orderwrite_resultchose);
        this.ll_approval = (LinearLayout) view.findViewById(R.id.ll_approval);
    }

    /**
     * Entry point for back handling from outside the fragment; it shows the same dialog as the
     * title bar's back action.
     */
    public void onBackActivityResult() {
        this.presenter.initBackDialogs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_change:
                // Checked before anything else, so an outstanding violation reason blocks both
                // submission routes.
                if (this.markPostResult == -1) {
                    ToastUtils.show("请选择违规原因");
                    return;
                } else if (this.orderType == 0) {
                    changeFlightOrder();
                    return;
                } else {
                    PublicDialog publicDialog = new PublicDialog(this.mContext, "提示", "是否提交改签审批？", null, new PublicDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean confirm, Bundle bundle) {
                            if (confirm) {
                                ChangeAirOrderWriteFragment.this.presenter.isNeedAudit(1);
                            }
                        }
                    }, true, "取消", "确定");
                    publicDialog.setCanceledOnTouchOutside(false);
                    publicDialog.show();
                    return;
                }
            // Tapping the open fee overlay hides the keyboard and closes the overlay. It also
            // shows ll_call_baoxian again, resets the arrow icon and restores the title bar
            // layout.
            case R.id.details_dialogs:
                SoftWordGone.getInstance().initSoftWordGone(this.mContext);
                this.ll_call_baoxian.setVisibility(View.VISIBLE);
                this.details_dialogs.setVisibility(View.GONE);
                DataBinding.loadImageUrl(this.detail_icon, R.drawable.orderwrite_arrowfoot_height, this.mContext);
                this.managerincl.setTitleOrderWriteLay(false);
                return;
            // Detail dialog for the new flight: type 1, fed the listed flight and its fare
            // details.
            case R.id.ll_endorse_detail:
                this.flightDetailDialog = new FlightDetailDialog(this.mContext);
                this.flightDetailDialog.setType(1);
                this.flightDetailDialog.setAirListResponseString(this.airListResponseString);
                this.flightDetailDialog.setDetailResponse(this.detailResponse);
                this.flightDetailDialog.show();
                return;
            // Detail dialog for the original flight: type 0 with the order, or type 3 with the
            // approval's oldFlight. With neither source present it is shown with no data set.
            case R.id.ll_yuan_detail:
                this.flightDetailDialog = new FlightDetailDialog(this.mContext);
                if (this.orderDetailBean != null) {
                    this.flightDetailDialog.setOrderDetailBean(this.orderDetailBean);
                    this.flightDetailDialog.setType(0);
                } else if (this.approvalListDetailsResponse != null) {
                    this.flightDetailDialog.setFlight(this.oldFlight);
                    this.flightDetailDialog.setType(3);
                }
                this.flightDetailDialog.show();
                return;
            // Passes the new flight's fare details to the presenter's initNewArgue.
            case R.id.orderwrite_backdetail:
                this.presenter.initNewArgue(this.detailResponse);
                return;
            // Hands the current violation state to the presenter's policy-result handling.
            case R.id.orderwrite_layspolic:
                this.presenter.initPolicResult(this.markPostResult);
                return;
            // Hides the keyboard first, then lets the presenter toggle the fee breakdown.
            case R.id.orderwrite_paystxts_rel:
                SoftWordGone.getInstance().initSoftWordGone(this.mContext);
                this.presenter.initDetailsOnclick();
                return;
            // Only reachable when stepView made the share row visible for a code-share flight; it
            // passes the marketing and operating flight numbers.
            case R.id.orderwrite_share_ll:
                new ShareDialog(this.mContext, this.airListResponseString.getAirlineShortName(), this.airListResponseString.getFlightNumber(), this.airListResponseString.getMainAirlineShortName(), this.airListResponseString.getMainFlightNumber()).show();
                return;
            case R.id.rl_call_phone:
                this.presenter.getTmcPhone();
                return;
            // The reason dialog opens for orders not on channel "1020" and for approval records.
            // For channel "1020" orders the tap does nothing, so the reason text set from the
            // qunar code in stepView stays.
            case R.id.rl_choose_reasons_resign:
                if (this.orderDetailBean != null) {
                    if (TextUtils.isEmpty(this.orderDetailBean.getChannelId()) || !this.orderDetailBean.getChannelId().equals("1020")) {
                        this.dialog.show();
                        return;
                    }
                    return;
                } else if (this.approvalListDetailsResponse != null) {
                    this.dialog.show();
                    return;
                } else {
                    return;
                }
            // Change and refund rules for the new fare, built from the listed flight and its fare
            // details.
            case R.id.tv_endorse_detail:
                EndorseRefundDetailDialog detailDialog = new EndorseRefundDetailDialog(this.mContext);
                detailDialog.setAirListResponseString(this.airListResponseString);
                detailDialog.setPagerResponse(this.detailResponse);
                detailDialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Builds the change request, validates the chosen reason and explanation, asks the user to
     * confirm, then posts through the presenter. Any validation failure shows a toast and returns
     * before the dialog, so nothing is sent.
     */
    private void changeFlightOrder() {
        String channelApproval;
        // A new local request, separate from the fee-lookup field, so fields set here don't mix
        // with the earlier fee query.
        final ChangeAirlistRequest request = new ChangeAirlistRequest();
        if (this.orderDetailBean != null) {
            request.setOrderId(this.orderDetailBean.getOrderId());
            request.setOrderFlightId(this.orderDetailBean.getFlightId());
        } else {
            request.setOrderId(this.approvalListDetailsResponse.getBusinessOrderId());
            request.setOrderFlightId(this.oldFlight.getFlightId());
        }
        request.setFlightId(this.detailResponse.getFlightId());
        request.setTicketId(this.detailResponse.getTicketId());
        request.setTicketPrice(this.detailResponse.getPrice());
        request.setMemo("");
        // An empty string is sent when the fare carries no channel info id.
        if (!TextUtils.isEmpty(this.detailResponse.getChannelInfoId())) {
            request.setChannelInfoId(this.detailResponse.getChannelInfoId());
        } else {
            request.setChannelInfoId("");
        }
        // The reason is read back from the on-screen text, which the reason dialog or stepView
        // set. Each known string maps to a change way and reason code. For example, the delay or
        // cancellation text set for qunar code "3" gives way "2", reason "3".
        String endorseReason = this.endorse_reason.getText().toString();
        if (endorseReason.equals("自愿改签")) {
            request.setChangeWay("1");
            request.setChangeReason("1");
        } else if (endorseReason.equals("非自愿(航班延误或取消)")) {
            request.setChangeWay("2");
            request.setChangeReason("2");
        } else if (endorseReason.equals("非自愿(个人健康原因)")) {
            request.setChangeWay("2");
            request.setChangeReason("3");
        } else if (endorseReason.equals("非自愿(其他)")) {
            request.setChangeWay("2");
            request.setChangeReason("4");
        } else if (endorseReason.equals("我要改变行程、我要改航班")) {
            request.setChangeWay("1");
            request.setChangeReason("1");
        } else if (endorseReason.equals("选错日期、选错航班")) {
            request.setChangeWay("1");
            request.setChangeReason("2");
        } else if (endorseReason.equals("航班延误或取消、航班时刻变更")) {
            request.setChangeWay("2");
            request.setChangeReason("3");
        } else {
            ToastUtils.show("请选择改签原因");
            return;
        }
        // Way "2" requires a written explanation, which replaces the empty memo; way "1" sends an
        // empty memo.
        if (request.getChangeWay().equals("2")) {
            if (TextUtils.isEmpty(this.edit_change_explain.getText().toString())) {
                ToastUtils.show("请填写改签说明");
                return;
            }
            request.setMemo(this.edit_change_explain.getText().toString());
        }
        ApplyChangeChannelParams applyChangeChannelParams = new ApplyChangeChannelParams();
        // Orders with a qunar code also carry channel parameters: channel code, channel id, and
        // the fee figures and uniq key from the fare's change-fee info. They also carry the new
        // flight number, cabin, date and HHmm times, with the qunar code as the change cause.
        if (this.orderDetailBean != null && !TextUtils.isEmpty(this.orderDetailBean.getQunarCode())) {
            applyChangeChannelParams.setChannelCode("qunar_flight");
            applyChangeChannelParams.setChannelId(this.detailResponse.getChannelId());
            QunarApplyChangeParams qunarApplyChangeParams = new QunarApplyChangeParams();
            qunarApplyChangeParams.setAllFee(this.detailResponse.getChangeFlightFeeInfo().getAllFee());
            qunarApplyChangeParams.setOrderNo("");
            qunarApplyChangeParams.setChangeCauseId(this.orderDetailBean.getQunarCode());
            qunarApplyChangeParams.setApplyRemarks("不想飞了");
            qunarApplyChangeParams.setUniqKey(this.detailResponse.getChangeFlightFeeInfo().getUniqKey());
            qunarApplyChangeParams.setGqFee(this.detailResponse.getChangeFlightFeeInfo().getChangeFee());
            qunarApplyChangeParams.setUpgradeFee(this.detailResponse.getChangeFlightFeeInfo().getUpgradeFee());
            qunarApplyChangeParams.setFlightNo(this.airListResponseString.getFlightNumber());
            qunarApplyChangeParams.setCabinCode(this.detailResponse.getSeatClassCode());
            qunarApplyChangeParams.setStartDate(this.airListResponseString.getFlightDate());
            qunarApplyChangeParams.setStartTime(this.airListResponseString.getDepartureTime());
            qunarApplyChangeParams.setEndTime(this.airListResponseString.getDestinationTime());
            applyChangeChannelParams.setQunarApplyChangeParams(qunarApplyChangeParams);
            request.setApplyChangeChannelParams(applyChangeChannelParams);
        }
        // The prompt text depends only on whether an approval record is present.
        if (this.approvalListDetailsResponse != null) {
            channelApproval = "企业已关闭预订审批功能,无法提交申请,是否提交改签申请？";
        } else {
            channelApproval = "若乘客已值机或已打印行程单，将导致退改失败，是否提交改签申请？";
        }
        PublicDialog publicDialog = new PublicDialog(this.mContext, "提示", channelApproval, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    // Passenger ids are joined only after the user confirms, so a cancelled dialog
                    // leaves the request without them.
                    String temp = "";
                    for (int k = 0; k < ChangeAirOrderWriteFragment.this.passengersList.size(); k++) {
                        temp = temp + ChangeAirOrderWriteFragment.this.passengersList.get(k).getOrderPassengerId() + ",";
                    }
                    request.setOrderPassengerId(temp.substring(0, temp.length() - 1));
                    // The progress dialog is registered before either posting route; its dismissal
                    // isn't handled in this method.
                    DialogProgress.getInstance().registDialogProgress(ChangeAirOrderWriteFragment.this.mContext);
                    if (ChangeAirOrderWriteFragment.this.selectedPhotos.size() > 0) {
                        // collect every compressed photo before submitting
                        ChangeAirOrderWriteFragment.this.listFile.clear();
                        // Photos at or under 100 KB are left uncompressed by Luban. Outputs go to
                        // the external storage root. Each result arrives in onSuccess or onError
                        // below.
                        Luban.with(ChangeAirOrderWriteFragment.this.mContext).load(ChangeAirOrderWriteFragment.this.selectedPhotos).ignoreBy(100).setTargetDir(Environment.getExternalStorageDirectory().getPath()).setCompressListener(new OnCompressListener() {
                            // A fresh counter for each launch, because a new listener is created
                            // every time the user confirms.
                            private int failedCount = 0;

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                ChangeAirOrderWriteFragment.this.listFile.add(file);
                                // Submission waits until every selected photo has finished
                                // compressing. When successes plus failures reach
                                // selectedPhotos.size(), the request is posted exactly once.
                                if (ChangeAirOrderWriteFragment.this.listFile.size() + this.failedCount == ChangeAirOrderWriteFragment.this.selectedPhotos.size()) {
                                    ChangeAirOrderWriteFragment.this.presenter.postChangeFlightOrder(request);
                                }
                                FeibaLog.e(file.getName());
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression still counts toward the total, so one bad
                                // photo does not hold up the submission; that photo is simply
                                // missing from listFile.
                                this.failedCount++;
                                FeibaLog.e(e.getMessage());
                                if (ChangeAirOrderWriteFragment.this.listFile.size() + this.failedCount == ChangeAirOrderWriteFragment.this.selectedPhotos.size()) {
                                    ChangeAirOrderWriteFragment.this.presenter.postChangeFlightOrder(request);
                                }
                            }
                        }).launch();
                    } else {
                        // With no photos attached, the request is posted straight away.
                        ChangeAirOrderWriteFragment.this.presenter.postChangeFlightOrder(request);
                    }
                }
            }
        }, true, "取消", "确定");
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the picker and the camera replace the whole
        // selection. A missing extra clears all photos.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE || requestCode == REQUEST_CAMERA_CODE)) {
            // Photos are read from the "SELECTED_PHOTOS" string-list extra.
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The list is cleared and refilled in place rather than replaced, so the object
            // stepView passed to PhotoAdapter is the one that changes.
            this.selectedPhotos.clear();
            if (photos != null) {
                this.selectedPhotos.addAll(photos);
            }
            this.photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the change-confirmation layout without attaching it to the container; initView
     * binds its views.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_air_order_write, container, false);
    }
}
