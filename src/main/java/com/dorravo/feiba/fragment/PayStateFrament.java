/*
 * Shows the result screen after a booking is paid, submitted or sent for approval. stepView reads
 * the outcome from the hosting BranchActivity's intent extras and, from isApproval, PayType and
 * PayState, picks the title, status text, icon, button label and which rows are visible. It relies
 * on the views found in initView, so initView must run first. The OK button opens MainActivity
 * with an approval or order-list marker; a tapped hotel row stores stay dates in shared
 * preferences and broadcasts to open hotel details.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.HotelRecommendAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.presenter.FlightPayStatePresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付/提交结果界面，根据 isApproval、PayType、PayState 显示不同内容
 */
public class PayStateFrament extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Created in newInstance with this fragment passed to it.
     */
    public FlightPayStatePresenter presenter;
    public TextView tv_chupiao;
    public TextView paystate_statetxts;
    public TextView tv_state_money;
    public TextView tv_city_name;//城市名称
    public TextView tv_recommend_date;//推荐日期
    public TextView paystate_prizes;
    private ImageView paystate_icons;
    private Button pay_state_ok;
    private Button btn_home;
    /**
     * "1" selects the submit wording ("提交…") and any other value the pay wording ("支付…").
     */
    public String PayState;
    public String PayPrizes;
    /**
     * On the approval path "2" means success, "3" failure and anything else a submitted approval;
     * on the order path only "2" counts as success.
     */
    public String PayType;
    public String ApprovalTime = "";//审批通过时间
    private String jumpType = "";
    private String recommendCity;//推荐城市
    private String recommendDate = "";//推荐日期
    public LinearLayout ll_pay_money;
    public LinearLayout ll_approval_message;
    public TextView tv_approval_time;
    public String isApproval;
    public LinearLayout ll_hotel_recommend;//酒店推荐
    public LinearLayout ll_loading;
    public ListView lv_hotel_list;
    public HotelRecommendAdapter adapter;
    private String orderId;//订单id
    private String type = "";//1 审批    2 订单
    /**
     * Indexed by the tapped row position in onItemClick, so its order must match the rows shown in
     * lv_hotel_list.
     */
    public List<HotelData> hotelHistoryList = new ArrayList<>();
    public List<HotelData> hotelDataList = new ArrayList<>();

    public PayStateFrament() {
    }

    /**
     * Gives the fragment its presenter; a fragment built with the bare constructor has a null
     * presenter until setPresenter is called.
     */
    public static PayStateFrament newInstance() {
        PayStateFrament fragment = new PayStateFrament();
        fragment.setPresenter(new FlightPayStatePresenter(fragment));
        return fragment;
    }

    public void setPresenter(FlightPayStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // The host must be a BranchActivity or every cast here throws. Any extra may be absent and
        // read as null, which is why each comparison below checks for null first.
        jumpType = ((BranchActivity) mContext).getmIntent().getStringExtra("jumpType");
        PayType = ((BranchActivity) mContext).getmIntent().getStringExtra("PayType");
        PayPrizes = ((BranchActivity) mContext).getmIntent().getStringExtra("PayPrizes");
        isApproval = ((BranchActivity) mContext).getmIntent().getStringExtra("isApproval");
        ApprovalTime = ((BranchActivity) mContext).getmIntent().getStringExtra("approvalAuditTime");
        recommendCity = ((BranchActivity) mContext).getmIntent().getStringExtra("PayCity");
        recommendDate = ((BranchActivity) mContext).getmIntent().getStringExtra("PayDate");
        orderId = ((BranchActivity) mContext).getmIntent().getStringExtra("orderId");
        PayState = ((BranchActivity) mContext).getmIntent().getStringExtra("PayState");

        pay_state_ok.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        lv_hotel_list.setOnItemClickListener(this);
        // Approval path. For example, with isApproval "1" and PayType null, neither "2" nor "3"
        // matches, so the screen shows "提交审批成功" with the approval time.
        if (isApproval != null && isApproval.equals("1")) {
            type = "1";
            if (PayType != null && PayType.equals("2")) {
                ll_approval_message.setVisibility(View.GONE);
                if (PayState != null && PayState.equals("1")) {
                    if(SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")){//如果是政府订单，隐藏价格
                        ll_pay_money.setVisibility(View.GONE);
                    }
                    paystate_statetxts.setText("提交成功");
                    tv_state_money.setText("提交金额:");
                    managerincl.setTitleName("提交成功");
                } else {
                    paystate_statetxts.setText("支付成功");
                    tv_state_money.setText("支付金额:");
                    managerincl.setTitleName("支付成功");
                }
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            } else if (PayType != null && PayType.equals("3")) {
                ll_approval_message.setVisibility(View.GONE);
                if (PayState != null && PayState.equals("1")) {
                    paystate_statetxts.setText("提交失败");
                    managerincl.setTitleName("提交失败");
                } else {
                    paystate_statetxts.setText("支付失败");
                    managerincl.setTitleName("支付失败");
                }
                paystate_icons.setImageResource(R.drawable.paystate_error);
            } else {
                managerincl.setTitleName("提交审批成功");
                paystate_statetxts.setText("提交审批成功");
                ll_approval_message.setVisibility(View.VISIBLE);
                // A missing approvalAuditTime extra leaves ApprovalTime null here, despite its ""
                // default.
                tv_approval_time.setText(ApprovalTime);
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            }

            pay_state_ok.setText("审批列表");
            // This runs after every approval outcome, so the amount row is hidden however the
            // branches above set it.
            ll_pay_money.setVisibility(View.GONE);
        } else if (isApproval != null && isApproval.equals("0")) {
            type = "2";
            // The amount text is filled in even when its row is hidden later. A null PayPrizes
            // reads "¥null", hidden with its row on a failure.
            paystate_prizes.setText("¥" + PayPrizes);
            pay_state_ok.setText("订单列表");
            ll_approval_message.setVisibility(View.GONE);
            if (PayType != null && PayType.equals("2")) {
                tv_chupiao.setVisibility(View.VISIBLE);
                if (PayState != null && PayState.equals("1")) {
                    if(SharedPreferencesUtils.getOrderData(mContext,"government").equals("1")){//如果是政府订单，隐藏价格
                        ll_pay_money.setVisibility(View.GONE);
                    }
                    paystate_statetxts.setText("提交成功");
                    tv_state_money.setText("提交金额:");
                    managerincl.setTitleName("提交成功");
                } else {
                    paystate_statetxts.setText("支付成功");
                    tv_state_money.setText("支付金额:");
                    managerincl.setTitleName("支付成功");
                }
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            } else if (PayState != null && PayState.equals("1")) {
                paystate_statetxts.setText("提交失败");
                managerincl.setTitleName("提交失败");
                ll_pay_money.setVisibility(View.GONE);
                paystate_icons.setImageResource(R.drawable.paystate_error);
            } else {
                paystate_statetxts.setText("支付失败");
                managerincl.setTitleName("支付失败");
                ll_pay_money.setVisibility(View.GONE);
                paystate_icons.setImageResource(R.drawable.paystate_error);
            }
        } else {
            managerincl.setTitleName("提交成功");
            paystate_statetxts.setText("提交成功");
            pay_state_ok.setText("订单列表");
            tv_chupiao.setVisibility(View.VISIBLE);
            ll_approval_message.setVisibility(View.GONE);
            ll_pay_money.setVisibility(View.GONE);
            paystate_icons.setImageResource(R.drawable.pay_state_success);
        }
    }

    @Override
    protected void initView(View view) {
        managerincl.setFinishNoShow();
        // Placeholder title that stepView replaces with the outcome-specific title.
        managerincl.setTitleOrderWriteName("提交成功", mContext);
        managerincl.setRightTxt("");
        tv_chupiao = (TextView) view.findViewById(R.id.tv_chupiao);
        paystate_statetxts = (TextView) view.findViewById(R.id.paystate_statetxts);
        tv_state_money = (TextView) view.findViewById(R.id.tv_state_money);
        paystate_prizes = (TextView) view.findViewById(R.id.pay_state_price);
        paystate_icons = (ImageView) view.findViewById(R.id.paystate_icons);
        pay_state_ok = (Button) view.findViewById(R.id.pay_state_ok);
        btn_home = (Button) view.findViewById(R.id.btn_home);
        ll_pay_money = (LinearLayout) view.findViewById(R.id.ll_pay_money);
        tv_approval_time = (TextView) view.findViewById(R.id.tv_approval_time);
        ll_approval_message = (LinearLayout) view.findViewById(R.id.ll_approval_message);
        lv_hotel_list = (ListView) view.findViewById(R.id.lv_hotel_list);
        ll_hotel_recommend = (LinearLayout) view.findViewById(R.id.ll_hotel_recommend);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);

        tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
        tv_recommend_date = (TextView) view.findViewById(R.id.tv_recommend_date);


    }

    /**
     * Returns to MainActivity and finishes the host, so going back does not show this result
     * again.
     */
    public void onBackActivityResult() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        mContext.finish();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the container is not used here.
        return inflater.inflate(R.layout.fragment_paystate, null, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_state_ok:
                // Both branches start MainActivity and then finish the host. They differ only in
                // the extra they pass and, on the order path, the saved "ispaystate" flag.
                if (isApproval != null && isApproval.equals("1")) {
                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    intent1.putExtra("approval", "approval");
                    startActivity(intent1);
                    mContext.finish();
                } else {
                    SharedPreferencesUtils.putOrderData(mContext, "ispaystate", "true");
                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    intent1.putExtra("orderListHome", "0");
                    startActivity(intent1);
                    mContext.finish();
                }
                break;
            case R.id.btn_home:
                // Unlike the OK button, this does not finish the host, so the result screen stays
                // on the back stack.
                Intent intent1 = new Intent(mContext, MainActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The check-in date is recommendDate and the check-out date is one day later, from
            // getCalcDateFormat(recommendDate, 1). Each weekday is stored with "周" in front. Any
            // failure is logged and no navigation happens, but preferences written before the
            // failing call stay written.
            SharedPreferencesUtils.putOrderData(mContext, "hoteldatastart", recommendDate);
            String week = DateUtils.getWeek(recommendDate);
            SharedPreferencesUtils.putOrderData(mContext, "hotelstartweeks", "周" + week);
            String enddayString = DateUtils.getCalcDateFormat(recommendDate, 1);
            SharedPreferencesUtils.putOrderData(mContext, "hoteldataend", enddayString);
            String endweek = DateUtils.getWeek(enddayString);
            SharedPreferencesUtils.putOrderData(mContext, "hotelendweeks", "周" + endweek);
            HotelData data = hotelHistoryList.get(position);
            ((BranchActivity) mContext).setHotelData(data);
            sendGoBroadcast(BranchActivity.HOTELDETAILS);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }
}
