/*
 * Shows the result screen after a hotel order is submitted or paid. stepView reads the "PayType"
 * and "PayState" extras from BranchActivity's stored intent and picks one of four outcomes, each
 * with its own caption, title and icon. initView points the title bar's "主页" (home) button to
 * MainActivity and finishes this activity. The OK button stores an "ispaystate" flag, opens
 * BranchActivity on its HOTELORDER page and finishes the current activity.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class HotelOrderSubmitFragment extends BaseFragment implements View.OnClickListener {

    public TextView tv_state_money, pay_state_price;
    private LinearLayout ll_pay_money;
    public ImageView paystate_icons;
    public TextView paystate_statetxts;
    public Button submit_state_ok;

    private String PayPrizes;
    private String PayState;
    private String PayType;
    public HotelOrderResponse rseponse;


    public static HotelOrderSubmitFragment newInstance() {
        HotelOrderSubmitFragment model = new HotelOrderSubmitFragment();
        return model;
    }

    @Override
    protected void stepView() {
        // Hides the title-bar phone icon that the order detail screen shows.
        managerincl.image_service_phone.setVisibility(View.GONE);
        PayType = ((BranchActivity) mContext).getmIntent()
                .getStringExtra("PayType");
        PayState = ((BranchActivity) mContext).getmIntent().getStringExtra(
                "PayState");
        PayPrizes = ((BranchActivity) mContext).getmIntent().getStringExtra(
                "PayPrizes");
        // Both extras must be present, since equals is called on them directly. PayState "1"
        // selects the submit wording and any other value selects the payment wording; PayType "1"
        // means success, anything else failure. Example: PayState "2" with PayType "1" gives
        // "支付成功" (payment succeeded).
        if (PayState.equals("1")) {
            if (PayType.equals("1")) {
                paystate_statetxts.setText("提交成功");
                managerincl.setTitleName("提交成功");
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            } else {
                paystate_statetxts.setText("提交失败");
                managerincl.setTitleName("提交失败");
                paystate_icons.setImageResource(R.drawable.paystate_error);
            }
        } else {
            if (PayType.equals("1")) {
                paystate_statetxts.setText("支付成功");
                managerincl.setTitleName("支付成功");
                paystate_icons.setImageResource(R.drawable.pay_state_success);
            } else {
                paystate_statetxts.setText("支付失败");
                managerincl.setTitleName("支付失败");
                paystate_icons.setImageResource(R.drawable.paystate_error);
            }
        }
    }

    @Override
    protected void initView(View view) {
        // The title set here is temporary: stepView overwrites it with the actual outcome.
        managerincl.setFinishNoShow();
        managerincl.setTitleOrderWriteName("提交成功", mContext);
        managerincl.setRightTxt("主页");
        managerincl.setOk(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                mContext.finish();
            }
        });

        paystate_icons = (ImageView) view.findViewById(R.id.paystate_icons);
        paystate_statetxts = (TextView) view
                .findViewById(R.id.paystate_statetxts);
        tv_state_money = (TextView) view.findViewById(R.id.tv_state_money);
        pay_state_price = (TextView) view.findViewById(R.id.pay_state_price);
        ll_pay_money = (LinearLayout) view.findViewById(R.id.ll_pay_money);
        submit_state_ok = (Button) view.findViewById(R.id.pay_state_ok);
        submit_state_ok.setOnClickListener(this);
    }

    /**
     * Same action as the home button: starts MainActivity and finishes the current activity,
     * dropping this result screen from the back stack.
     */
    public void onBackActivityResult() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        mContext.finish();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_order_submit, null,
                false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_state_ok:
                // The flag is stored as the string "true" before BranchActivity is reopened.
                SharedPreferencesUtils.putOrderData(mContext, "ispaystate",
                        "true");
                // Opens through the foreground activity with the ANIM_WX transition, then finishes
                // this fragment's host so the result screen does not stay behind it.
                BaseActivity.getForegroundActivity().openActivity(
                        BranchActivity.class, "branchType", BranchActivity.HOTELORDER, BaseActivity.ANIM_WX);
                mContext.finish();
                break;
        }
    }
}
