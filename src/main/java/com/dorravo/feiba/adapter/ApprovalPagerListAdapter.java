/*
 * Binds approval-list rows in a RecyclerView. Each ApprovalListResponse in mDatas becomes one
 * item_approval_pager_list card, and its layout, colour strip and status label depend on the row's
 * business type and list type. onCreate inflates the card, and MyHolder looks up the child views
 * once per inflation. onBind resets every toggled view to a default, fills in the type-specific
 * fields, works out the status text and colour, then attaches a click handler that opens a detail
 * screen. The presenter's view supplies the Context for inflation, colours and launching screens,
 * so it must be set before any row is created or bound.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.fragment.presenter.ApprovalPagerListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.RoundCornerView;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 审批中心下面的列表展示
 */
public class ApprovalPagerListAdapter extends BaseRecyclerAdapter<ApprovalListResponse> {
    /**
     * Source of the Context for the whole adapter, reached as presenter.view.mContext. Inflation,
     * colour lookups and starting activities all go through it, so a presenter whose view or
     * context is null makes onCreate fail and makes onBind stop at its first colour or intent.
     */
    public ApprovalPagerListPresenter presenter;
    /**
     * Holds the card inflated by the most recent onCreate call and is overwritten on every call.
     * Each holder keeps its own itemView, so binding never reads this field.
     */
    public View getView;

    /**
     * Only stores the presenter. The row list itself lives in the base adapter's mDatas, which
     * onBind and the click handler index into.
     */
    public ApprovalPagerListAdapter(ApprovalPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Inflates a card against the parent so it gets the parent's layout params. attachToRoot is
     * false because RecyclerView attaches item views itself, and attaching here would add the view
     * twice.
     */
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_approval_pager_list, parent, false);
        return new MyHolder(getView);
    }

    /**
     * Rows are recycled, so every view that some branch hides, shows or relabels is first reset to
     * a default. After that come the deadline label, the business-type switch, the status logic
     * chosen by list type, the amount, the approval-time block and finally the click listener.
     * Later steps deliberately override earlier ones, for example an empty auditMin hides the
     * audit area even after a status set it visible. The data argument is not read; the row is
     * taken from mDatas by position instead.
     */
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, ApprovalListResponse data) {
        // The whole binding runs inside one try block. A null nested bean, a null status string or
        // an unparsable deadline throws, the exception is logged, and none of the steps after the
        // throwing line run for that row.
        try {
            final MyHolder holder = (MyHolder) viewHolder;
            // The bound position is stored on the status view so the click handler can find the
            // row again when the card is tapped. Reading it straight back gives the same number:
            // position 3 becomes tag 3, then the string "3", then 3 again.
            holder.tv_approval_state.setTag(RealPosition);
            final int success = Integer.parseInt(String.valueOf(holder.tv_approval_state.getTag()));
            // The row is fetched from mDatas by that position. A position outside the list throws
            // IndexOutOfBoundsException, which lands in the catch below.
            final ApprovalListResponse response = mDatas.get(success);
            holder.tv_name.setText(response.getAuditingPersonName()); //审批人名字
            // This is the default card layout: flight, hotel, train or car style, with the date,
            // price, traveller and route visible. The application-only views (applicant name,
            // companions, endorse tag, modify button, violation icon, deadline) start hidden.
            // Cases "6" and "9" and the status code then switch individual views away from these
            // defaults.
            holder.tv_go_time.setVisibility(View.VISIBLE);
            holder.tv_date.setVisibility(View.VISIBLE);
            holder.tv_dangqian.setVisibility(View.VISIBLE);
            holder.tv_apply_person_name.setVisibility(View.GONE);
            holder.tv_tongxing_person.setVisibility(View.GONE);
            holder.tv_one_way_round_trip.setVisibility(View.VISIBLE);
            holder.ll_price.setVisibility(View.VISIBLE);
            holder.tv_travel_person.setVisibility(View.VISIBLE);
            holder.tv_city_station.setVisibility(View.VISIBLE);
            holder.image_isviolation.setVisibility(View.GONE);
            holder.tv_endorse.setVisibility(View.GONE);
            // Cases "6" and "9" reuse this label for a date range or a creation time, so the
            // traveller caption must be restored on every bind. Without this, a recycled card
            // would keep the previous row's text.
            holder.tv_chuchai_person.setText("出差人:");
            holder.tv_show_limit.setVisibility(View.GONE);
            holder.tv_approval_state.setVisibility(View.VISIBLE);
            holder.tv_modify.setVisibility(View.GONE);
            //截止时间
            if(!TextUtils.isEmpty(response.getTicketTimeLimitShow())){
                // The colour check needs the raw limit string, while the label shows the separate
                // display string. If the raw limit is empty, the label is still shown but its
                // colour is not set here.
                String str = response.getTicketTimeLimit();
                if(!TextUtils.isEmpty(str)){
                    // The raw limit must match "yyyy-MM-dd HH:mm" exactly. For instance, a value
                    // with seconds or a different separator makes parse throw ParseException, and
                    // the rest of the row is skipped via the catch.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = format.parse(str);
                    long time = date.getTime();
                    // parse yields epoch milliseconds, and that value is compared with
                    // TimeUtils.getNowDates(). Once the current time is past the limit, the label
                    // switches from the approval_fly colour to the train_order_time_table colour.
                    if(TimeUtils.getNowDates() > time) {  //当前时间大于截止时间时换用提醒颜色
                        holder.tv_show_limit.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }else{
                        holder.tv_show_limit.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_fly));
                    }
                }
                // The deadline label is shown only when the display text is non-empty. Otherwise
                // it stays hidden from the reset above.
                holder.tv_show_limit.setText(response.getTicketTimeLimitShow());
                holder.tv_show_limit.setVisibility(View.VISIBLE);
            }
            // The business type string drives the card layout here and is read again in the status
            // and click logic. Each branch below compares it as a string, not as a number.
            String data_type = response.getBusinessType();
            // Switching on a null string throws NullPointerException and ends the binding through
            // the catch. A value matching no case leaves the type-specific texts and strip colour
            // as they were from this view's previous binding.
            switch (data_type) {
                case "1": //国内机票
                    holder.tv_ticket.setText("国内机票");
                    holder.tv_go_time.setText("出发时间");
                    ApprovalListResponse.Flight flight = response.getFlight();
                    holder.tv_city_station.setText(flight.getDepartureCityName() + " - " + flight.getDestinationCityName());
                    // Only the exact string "1" counts as one-way; any other value, including an
                    // empty one, is labelled as a round trip. A null flight type throws before
                    // either label is set.
                    if (flight.getFlightType().equals("1")) { //单程
                        holder.tv_one_way_round_trip.setText("(单程)");
                    } else { //往返
                        holder.tv_one_way_round_trip.setText("(往返)");
                    }
                    holder.tv_date.setText(flight.getFlightDate());

                    // setColor takes a colour resource id, not a resolved colour. The holder
                    // constructor uses approval_fly as the default strip colour, and each case
                    // here overrides it.
                    holder.view_rc.setColor(R.color.approval_fly);
                    break;
                case "2": //酒店
                    holder.tv_ticket.setText("酒店");
                    holder.tv_go_time.setText("入住时间");
                    ApprovalListResponse.Hotel hotel = response.getHotel();
                    holder.tv_city_station.setText(hotel.getHotelName());
                    holder.tv_date.setText(hotel.getArrivalDate());
                    // Hotels have no direction, so the one-way/round-trip label is hidden; the
                    // date shown is the arrival date.
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);

                    holder.view_rc.setColor(R.color.approval_hotel);
                    break;
                case "3": //火车票
                    holder.tv_ticket.setText("火车票");
                    holder.tv_go_time.setText("出发时间");
                    ApprovalListResponse.Train train = response.getTrain();
                    holder.tv_city_station.setText(train.getDepartureStationName() + " - " + train.getDestinationStationName());
                    holder.tv_date.setText(train.getTrainDate());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);

                    holder.view_rc.setColor(R.color.approval_train);
                    break;
                // Car rows set no departure-time caption. tv_go_time keeps whatever text the view
                // already carried, because the reset only changes visibility.
                case "4": //用车
                    holder.tv_ticket.setText("用车");
                    ApprovalListResponse.Car car = response.getCar();
                    holder.tv_city_station.setText(car.getFromAddress() + " - " + car.getToAddress());
                    holder.tv_date.setText(car.getUseTime());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);

                    holder.view_rc.setColor(R.color.approval_car);
                    break;
                // A travel application replaces the price/date layout with an applicant name, a
                // companion count and a date range. tv_name, which other types use for the
                // approver, shows the memo here instead. A null CorpTravelApprovalData throws and
                // ends the binding.
                case "6": //出差申请
                    holder.tv_ticket.setText("出差申请");
                    holder.tv_go_time.setVisibility(View.GONE);
                    holder.tv_date.setVisibility(View.GONE);
                    holder.tv_dangqian.setVisibility(View.GONE);
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.ll_price.setVisibility(View.GONE);
                    holder.tv_tongxing_person.setVisibility(View.VISIBLE);
                    holder.tv_apply_person_name.setVisibility(View.VISIBLE);
                    holder.tv_travel_person.setVisibility(View.GONE);

                    holder.view_rc.setColor(R.color.color_0ea4b2);

                    holder.tv_apply_person_name.setText(response.getTravelName());
                    holder.tv_name.setText(response.getMemo());
                    CorpTravelApprovalData corpTravelApprovalData = response.getCorpTravelApprovalData();
                    holder.tv_city_station.setText(corpTravelApprovalData.getTravelDeparture()+"-"+corpTravelApprovalData.getTravelDestination());

                    // The applicant is counted on top of the partners, so two partners produce
                    // "共3人". A null or empty partner list gives "共1人".
                    if(corpTravelApprovalData.getTravelPartners() != null && corpTravelApprovalData.getTravelPartners().size() > 0){
                        holder.tv_tongxing_person.setText("共"+(corpTravelApprovalData.getTravelPartners().size()+1)+"人");
                    }else{
                        holder.tv_tongxing_person.setText("共1人");
                    }

                    // The start and end values go through TimeUtils.msTodateNoYear and are joined
                    // with the day count into the traveller caption, in the form "start 至 end
                    // 共N天". The reset at the top restores that caption for other types.
                    String startTime = TimeUtils.msTodateNoYear(corpTravelApprovalData.getTravelStartTime());
                    String endTime = TimeUtils.msTodateNoYear(corpTravelApprovalData.getTravelEndTime());
                    holder.tv_chuchai_person.setText(startTime+" 至 "+endTime+"   共"+corpTravelApprovalData.getTravelDays()+"天");
                    break;
                // A domestic flight change reuses the flight fields but is always labelled without
                // a direction. The endorse tag marks the row as a change rather than a new
                // booking.
                case "7": //国内改签
                    holder.tv_ticket.setText("国内机票");
                    holder.tv_go_time.setText("出发时间");
                    ApprovalListResponse.Flight flight1 = response.getFlight();
                    holder.tv_city_station.setText(flight1.getDepartureCityName() + " - " + flight1.getDestinationCityName());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);
                    holder.tv_date.setText(flight1.getFlightDate());

                    holder.view_rc.setColor(R.color.approval_fly);

                    // tv_endorse is shown only by cases "7" and "8". The reset at the top hides it
                    // for every other row.
                    holder.tv_endorse.setVisibility(View.VISIBLE);
                    break;
                case "8": //火车改签
                    holder.tv_ticket.setText("火车票");
                    holder.tv_go_time.setText("出发时间");
                    ApprovalListResponse.Train train1 = response.getTrain();
                    holder.tv_city_station.setText(train1.getDepartureStationName() + " - " + train1.getDestinationStationName());
                    holder.tv_date.setText(train1.getTrainDate());
                    holder.tv_one_way_round_trip.setVisibility(View.GONE);

                    holder.view_rc.setColor(R.color.approval_train);

                    holder.tv_endorse.setVisibility(View.VISIBLE);
                    break;
                // A reimbursement request shows the applicant and the creation time, formatted by
                // TimeUtils.msTodate, where a trip would show its route. The memo goes into
                // tv_name.
                case "9": //差旅报销
                    holder.tv_ticket.setText("报销申请");
                    holder.tv_go_time.setVisibility(View.GONE);
                    holder.tv_date.setVisibility(View.GONE);
                    holder.tv_dangqian.setVisibility(View.GONE);
                    // INVISIBLE keeps the route and direction views' space in the layout while
                    // GONE would collapse it. The reimbursement card therefore keeps the same row
                    // height as the route-based cards.
                    holder.tv_city_station.setVisibility(View.INVISIBLE);
                    holder.tv_one_way_round_trip.setVisibility(View.INVISIBLE);
                    holder.ll_price.setVisibility(View.GONE);
                    holder.tv_tongxing_person.setVisibility(View.GONE);
                    holder.tv_apply_person_name.setVisibility(View.VISIBLE);
                    holder.tv_travel_person.setVisibility(View.GONE);

                    holder.view_rc.setColor(R.color.color_0ea4b2);

                    holder.tv_apply_person_name.setText(response.getTravelName()); //申请人姓名
                    holder.tv_chuchai_person.setText("发起时间:"+TimeUtils.msTodate(response.getCreateTime())); //发起时间

                    holder.tv_name.setText(response.getMemo()); //备注
                    break;
            }

            // Only the exact list type "2" takes the first branch, where non-application rows use
            // the auditing status. Null or any other value takes the else branch, where every row
            // uses the order status.
            String type = response.getType();
            if (type != null && type.equals("2")) {
                // Applications and reimbursements never show the approve/reject area in this list.
                // Their status comes from the order status, where pairs of codes share one label:
                // "0"/"3", "1"/"4" and "2"/"5".
                if (data_type.equals("6") || data_type.equals("9")) {

                    String s = response.getOrderStatus();
                    holder.ll_approval_audit.setVisibility(View.GONE);

                    // A null order status throws here. A code outside 0–6 matches no branch, so
                    // the label keeps its text and colour from this view's previous binding.
                    if (s.equals("0") || s.equals("3")) { //待审批
                        holder.tv_approval_state.setText("待审批");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else if (s.equals("1") || s.equals("4")) { //已通过
                        holder.tv_approval_state.setText("已通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                    } else if (s.equals("2") || s.equals("5")) { //未通过
                        holder.tv_approval_state.setText("未通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else if (s.equals("6")) { //已撤销
                        holder.tv_approval_state.setText("已撤销");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }


                } else {

                    // The violation icon appears only for the exact string "1". Null, empty or any
                    // other value hides it.
                    String isViolation = response.getIsViolation(); //isViolation 为1时显示超标标识
                    if (!TextUtils.isEmpty(isViolation) && isViolation.equals("1")) {
                        holder.image_isviolation.setVisibility(View.VISIBLE);
                    } else {
                        holder.image_isviolation.setVisibility(View.GONE);
                    }

                    // Only "0" (待处理) opens the audit area, so action buttons appear only on rows
                    // still awaiting this approver. Codes "1" and "6" share the green 已通过 label,
                    // and a null status throws into the catch.
                    switch (response.getAuditingStatus()) {  //当前审批状态
                        case "0":
                            holder.tv_approval_state.setText("待处理");
                            holder.ll_approval_audit.setVisibility(View.VISIBLE);
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            break;
                        case "1":
                            holder.tv_approval_state.setText("已通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.tv_approval_state.setText("已驳回");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.tv_approval_state.setText("已跳过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "4":
                            holder.tv_approval_state.setText("已过期");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "5":
                            holder.tv_approval_state.setText("处理中");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "6":
                            holder.tv_approval_state.setText("已通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        default:
                            // The status view is hidden here and made visible again at the top of
                            // onBind for the next binding.
                            holder.tv_approval_state.setVisibility(View.GONE);
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                    }

                }
                // Reimbursements never get the audit area in this list. This check runs after the
                // status logic so it wins even if a later branch is changed to show the area.
                if(data_type.equals("9")){ //报销
                    holder.ll_approval_audit.setVisibility(View.GONE);
                }
            } else {
                //状态 0：审批中 1:已通过 2:未通过 3:已取消
                String id = response.getOrderStatus();
                // For the else list, applications and reimbursements map their order status the
                // same way as in the type "2" branch. The difference is that "7" is also treated
                // as withdrawn, and the modify button can appear.
                if (data_type.equals("6") || data_type.equals("9")) {
                    holder.tv_modify.setVisibility(View.GONE);
                    holder.ll_approval_audit.setVisibility(View.GONE);

                    if (id.equals("0") || id.equals("3")) { //待审批
                        holder.tv_approval_state.setText("待审批");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    } else if (id.equals("1") || id.equals("4")) { //已通过
                        holder.tv_approval_state.setText("已通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                    } else if (id.equals("2") || id.equals("5")) { //未通过
                        holder.tv_approval_state.setText("未通过");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }else if(id.equals("6") || id.equals("7")){ //已撤销
                        holder.tv_approval_state.setText("已撤销");
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }

                    // The modify button appears only for codes 3, 4 and 5. That covers one code
                    // from each of the pending, approved and rejected pairs.
                    if(id.equals("3") || id.equals("4") || id.equals("5")){ //当状态为3或者4或者5时显示修改按钮
                        holder.tv_modify.setVisibility(View.VISIBLE);
                    }

                } else {

                    String isViolation = response.getIsViolation(); //isViolation 为1时显示超标标识

                    if (!TextUtils.isEmpty(isViolation) && isViolation.equals("1")) {
                        holder.image_isviolation.setVisibility(View.VISIBLE);
                    } else {
                        holder.image_isviolation.setVisibility(View.GONE);
                    }

                    // Only "0" shows the audit area. Codes other than 0–3 match no case, leaving
                    // the label from this view's previous binding, and a null id throws into the
                    // catch.
                    switch (id) {
                        case "0":  //审批中
                            holder.tv_approval_state.setText("审批中");
                            holder.ll_approval_audit.setVisibility(View.VISIBLE);
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            break;
                        case "1": //已通过
                            holder.tv_approval_state.setText("已通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.approval_green));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "2": //未通过
                            holder.tv_approval_state.setText("未通过");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                        case "3": //已取消
                            holder.tv_approval_state.setText("已取消");
                            holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                            holder.ll_approval_audit.setVisibility(View.GONE);
                            break;
                    }

                    // This overrides the status label set just above. Types "7" and "8" get their
                    // own payment labels, while any other type keeps its label text and only takes
                    // the alert colour.
                    if (!TextUtils.isEmpty(response.getNeedPayAgain()) && response.getNeedPayAgain().equals("1")) {
                        if (data_type.equals("7")) { //国内改签
                            holder.tv_approval_state.setText("待补款");
                        }else if(data_type.equals("8")) { //火车改签
                            holder.tv_approval_state.setText("改签待付款");
                        }
                        holder.tv_approval_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_time_table));
                    }

                }
            }

            // Null and zero both show "0". Otherwise stripTrailingZeros plus toPlainString drops
            // redundant zeros without scientific notation: 1200.50 becomes "1200.5" and 1200.00
            // becomes "1200", not "1.2E+3".
            if(response.getTotalAmount() != null && response.getTotalAmount().compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_money.setText(response.getTotalAmount().stripTrailingZeros().toPlainString()); //总价格
            }else{
                holder.tv_money.setText("0");
            }

            holder.tv_travel_person.setText(response.getTravelName()); //出差人名字

            // This step runs after the status logic on purpose, so its visibility changes to the
            // audit area take precedence over those set by the status branches.
            String auditMin = response.getAuditMin();  //审批时效
            if (!TextUtils.isEmpty(auditMin)) {
                // The exact string "99999999" switches the block to the 审批已失效 label and hides both
                // minute views. Any other non-empty value shows the number.
                if (auditMin.equals("99999999")) {
                    holder.tv_minutes_number.setVisibility(View.GONE);
                    holder.tv_minutes.setVisibility(View.GONE);
                    holder.tv_approval_time.setText("审批已失效");

                } else {
                    holder.tv_approval_time.setText("审批时效");
                    holder.tv_minutes_number.setVisibility(View.VISIBLE);
                    holder.tv_minutes.setVisibility(View.VISIBLE);
                    // The raw string is formatted by TimeUtils.scToMinutes. The caption is
                    // restored to 审批时效 because the other branch may have replaced it on a recycled
                    // view.
                    holder.tv_minutes_number.setText(TimeUtils.scToMinutes(auditMin));
                }
            }else{
                // An empty or null value hides the whole audit area, even when the status logic
                // above had just made it visible.
                holder.ll_approval_audit.setVisibility(View.GONE);
            }

            // A fresh listener is set on every bind, replacing the one from the view's previous
            // row. It reads the position from the tag at click time rather than capturing the row
            // object.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set at the start of onBind. It is the
                    // position this holder was last bound to, and mDatas is read again at that
                    // index.
                    int postion = Integer.parseInt(String.valueOf(holder.tv_approval_state.getTag()));
                    ApprovalListResponse BusinessTripData = mDatas.get(postion);
                    // Applications open their own screen directly with the adapter's Context.
                    // Every other type goes through BranchActivity, using the activity returned by
                    // BaseActivity.getForegroundActivity.
                    if (BusinessTripData.getBusinessType().equals("6")) { //出差申请
                        Intent intent = new Intent(presenter.view.mContext, BusinessTripApplyActivity.class);
                        // The row travels as an Intent extra under "applicationForm". That
                        // requires ApprovalListResponse to be Serializable or Parcelable for this
                        // overload to compile.
                        intent.putExtra("applicationForm", BusinessTripData);
                        presenter.view.mContext.startActivity(intent);
                    }else{
                        // Both BranchActivity routes first store "approvalkeysdata" as "1" in
                        // shared preferences, before the screen is opened. Reimbursements open
                        // REIMBURSEAPPROVALDETAIL, and all other types open APPROVALDETAILS.
                        if(BusinessTripData.getBusinessType().equals("9")){
                            SharedPreferencesUtils.putOrderData(presenter.view.mContext, "approvalkeysdata", "1");
                            BaseActivity.getForegroundActivity().openActivityApproval(BranchActivity.class, "branchType", BranchActivity.REIMBURSEAPPROVALDETAIL, BaseActivity.ANIM_WX, BusinessTripData);
                        }else {
                            SharedPreferencesUtils.putOrderData(presenter.view.mContext, "approvalkeysdata", "1");
                            // Only the general detail route also stores the row's person id under
                            // "ApprovalListPersonId". Reimbursement rows do not write this key.
                            SharedPreferencesUtils.putOrderData(presenter.view.mContext, "ApprovalListPersonId", BusinessTripData.getPersonId());
                            BaseActivity.getForegroundActivity().openActivityApproval(BranchActivity.class, "branchType", BranchActivity.APPROVALDETAILS, BaseActivity.ANIM_WX, BusinessTripData);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace. A null message is passed
            // straight to FeibaLog.e.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Returns no holder, so this adapter supplies no header view of its own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Caches every child view of the card once per inflation, so binding does no findViewById
     * lookups. Fields are private but reachable from onBind because this is an inner class of the
     * adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_approval_state, tv_ticket, tv_date, tv_name, tv_city_station, tv_money, tv_travel_person, tv_minutes, tv_minutes_number, tv_approval_time, tv_one_way_round_trip, tv_modify, tv_apply_person_name, tv_tongxing_person, tv_chuchai_person, tv_endorse, tv_dangqian, tv_go_time, tv_show_limit;
        private LinearLayout ll_approval_audit, ll_price;
        private View view_type;
        private ImageView image_isviolation;

        private RoundCornerView view_rc;

        /**
         * Each lookup is cast to its widget type. A layout missing one of these ids leaves that
         * field null, and view_rc is dereferenced immediately below.
         */
        public MyHolder(View itemView) {
            super(itemView);

            tv_go_time = (TextView) itemView.findViewById(R.id.tv_go_time);
            ll_price = (LinearLayout) itemView.findViewById(R.id.ll_price);
            tv_endorse = (TextView) itemView.findViewById(R.id.tv_endorse);
            tv_tongxing_person = (TextView) itemView.findViewById(R.id.tv_tongxing_person);
            tv_chuchai_person = (TextView) itemView.findViewById(R.id.tv_chuchai_person);
            tv_ticket = (TextView) itemView.findViewById(R.id.tv_ticket);
            tv_modify = (TextView) itemView.findViewById(R.id.tv_modify);
            tv_apply_person_name = (TextView) itemView.findViewById(R.id.tv_apply_person_name);
            tv_dangqian = (TextView) itemView.findViewById(R.id.tv_dangqian);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_approval_state = (TextView) itemView.findViewById(R.id.tv_approval_state);
            tv_city_station = (TextView) itemView.findViewById(R.id.tv_city_station);
            tv_one_way_round_trip = (TextView) itemView.findViewById(R.id.tv_one_way_round_trip);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_travel_person = (TextView) itemView.findViewById(R.id.tv_travel_person);
            tv_minutes_number = (TextView) itemView.findViewById(R.id.tv_minutes_number);
            tv_minutes = (TextView) itemView.findViewById(R.id.tv_minutes);
            tv_approval_time = (TextView) itemView.findViewById(R.id.tv_approval_time);
            ll_approval_audit = (LinearLayout) itemView.findViewById(R.id.ll_approval_audit);
            view_type = itemView.findViewById(R.id.view_type);
            image_isviolation = (ImageView) itemView.findViewById(R.id.image_isviolation);
            tv_show_limit = (TextView)itemView.findViewById(R.id.tv_show_limit);

            view_rc = (RoundCornerView)itemView.findViewById(R.id.view_rc);

            // Sets the strip's corner value and a default colour once per inflation. The corner
            // value is kept across rebinds, while the colour is replaced by each business-type
            // case in onBind.
            view_rc.setRoundD(16);
            view_rc.setColor(R.color.approval_fly);
        }
    }


}
