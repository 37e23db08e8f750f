/*
 * Shows the outcome screen after a train payment or submission, reading all of its values from the
 * intent held by the hosting BranchActivity. initView must run before stepView, because stepView
 * writes into the views that initView looks up. stepView then picks a submitted, paid or failed
 * layout from the intent extras. The title-bar home button and the confirm button both leave
 * through MainActivity and finish the host activity, but only the confirm button adds an extra.
 * Tapping a recommended hotel saves a stay window starting on the recommended date to shared
 * preferences and broadcasts a request to open hotel details.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.HotelRecommendAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.HotelData;
import com.dorravo.feiba.fragment.presenter.TrainPayStatePresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付状态界面
 */
public class TrainPayStateFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public TrainPayStatePresenter presenter;
    /**
     * Compared against "1" only when trainPayType is "2"; both the empty default and a missing
     * extra fall through to the payment wording.
     */
    public String trainPayState="";
    public HotelRecommendAdapter adapter;
    public ImageView paystate_icons;
    public TextView tv_order_number,tv_order_pay,paystate_statetxts,paystate_prizes, tv_city_name,tv_recommend_date;
    public String trainPayType;
    public String trainPayPrice;
    public String trainOrderNumber;
    public Button pay_state_ok;
    public ListView lv_hotel_list;
    public LinearLayout ll_hotel_recommend,ll_loading;
    public RelativeLayout rl_order,rl_pay;
    /**
     * Handed unformatted to DateUtils when a hotel row is tapped, so it must be in a form
     * DateUtils can parse.
     */
    private String recommendCity,recommendDate="";
    /**
     * onItemClick reads hotelHistoryList by the tapped row position, so its order must match the
     * rows shown in lv_hotel_list.
     */
    public List<HotelData> hotelHistoryList = new ArrayList<>(),hotelDataList = new ArrayList<>();
    private String orderId,type="";


    /**
     * The presenter is built around this fragment and then handed back through setPresenter, so
     * each holds the other; creating the fragment with its constructor instead leaves presenter
     * null.
     */
    public static TrainPayStateFragment newInstance() {

        TrainPayStateFragment fragment = new TrainPayStateFragment();
        TrainPayStatePresenter presenter = new TrainPayStatePresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(TrainPayStatePresenter presenters) {
        presenter = presenters;
    }

    /**
     * Every extra comes from BranchActivity.getTrainIntent(), so the host must be a BranchActivity
     * or the casts throw ClassCastException; a missing extra reads as null.
     */
    @Override
    protected void stepView() {
        adapter = new HotelRecommendAdapter(mContext);
        pay_state_ok.setOnClickListener(this);
        trainPayType =  ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainPayType");
        trainOrderNumber = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainOrderNumber");
        trainPayPrice = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainPayPrice");
        trainPayState = ((BranchActivity) mContext).getTrainIntent().getStringExtra("trainPayState");
        recommendCity = ((BranchActivity) mContext).getTrainIntent().getStringExtra("PayCity");
        recommendDate = ((BranchActivity) mContext).getTrainIntent().getStringExtra("PayDate");
        orderId = ((BranchActivity) mContext).getTrainIntent().getStringExtra("orderId");
        tv_city_name.setText(recommendCity);
        tv_recommend_date.setText(recommendDate);
        lv_hotel_list.setOnItemClickListener(this);
//      trainPayType 2支付成功，其余为支付失败
        if (trainPayType!=null&&trainPayType.equals("2")){
//            trainPayState  1提交成功
            if (trainPayState!=null&&trainPayState.equals("1")){
                tv_order_pay.setText("提交金额:");
                paystate_statetxts.setText("提交成功");
                managerincl.setTitleName("提交成功");
            }else {
                tv_order_pay.setText("支付金额:");
                paystate_statetxts.setText("支付成功");
                managerincl.setTitleName("支付成功");
            }
            // Only the success branch shows the order number and amount rows; the failure branch
            // sets both to GONE so they take no space.
            rl_order.setVisibility(View.VISIBLE);
            rl_pay.setVisibility(View.VISIBLE);
            // The amount is shown as given when it already holds a yuan sign, otherwise " ¥" is
            // prefixed, so "128" displays as " ¥128" while "¥128" is left unchanged.
            if (trainPayPrice.contains("¥")){
                paystate_prizes.setText(trainPayPrice);
            }else {
                paystate_prizes.setText(" ¥"+trainPayPrice);
            }
            tv_order_number.setText(trainOrderNumber);
            paystate_icons.setImageResource(R.drawable.pay_state_success);
        }else {
            managerincl.setTitleName("支付失败");
            paystate_statetxts.setText("支付失败");
            rl_order.setVisibility(View.GONE);
            rl_pay.setVisibility(View.GONE);
            paystate_icons.setImageResource(R.drawable.paystate_error);
        }
        type="3";
    }

    @Override
    protected void initView(View view) {
        managerincl.setFinishNoShow();
        managerincl.setTitleOrderWriteName("提交成功", mContext);
       // The right-hand title-bar text becomes a home button that starts MainActivity with no
       // extras and finishes the host activity.
       managerincl.setRightTxt("主页");
       managerincl.setOk(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(mContext,MainActivity.class);
               startActivity(intent);
               mContext.finish();
           }
       });

        rl_order = view.findViewById(R.id.rl_order);
        rl_pay = view.findViewById(R.id.rl_pay);

        paystate_statetxts = view.findViewById(R.id.paystate_statetxts);
        tv_order_pay = view.findViewById(R.id.tv_order_pay);
        paystate_prizes = view.findViewById(R.id.pay_state_price);
        tv_order_number = view.findViewById(R.id.tv_order_number);
        paystate_icons = view.findViewById(R.id.paystate_icons);

        pay_state_ok = view.findViewById(R.id.pay_state_ok);
        lv_hotel_list = view.findViewById(R.id.lv_hotel_list);
        ll_hotel_recommend = view.findViewById(R.id.ll_hotel_recommend);
        ll_loading = view.findViewById(R.id.ll_loading);
        tv_city_name = view.findViewById(R.id.tv_city_name);
        tv_recommend_date = view.findViewById(R.id.tv_recommend_date);
    }

    /**
     * Leaves the same way as the title-bar home button: MainActivity with no extras, then the host
     * activity finishes.
     */
    public void onBackActivityResult(){
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        mContext.finish();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_train_pay_state, container, false);
        return contentView;
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
      // Unlike the home exits, this passes orderListHome = "2" to MainActivity before finishing
      // the host activity.
      if (id == R.id.pay_state_ok){
          Intent intent = new Intent(mContext,MainActivity.class);
          intent.putExtra("orderListHome","2");
          startActivity(intent);
          mContext.finish();
      }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The start date is recommendDate and the end date is
        // DateUtils.getCalcDateFormat(recommendDate, 1). Each date gets a weekday label from
        // DateUtils prefixed with "周". All four values are stored before the hotel is handed over
        // and the broadcast is sent.
        SharedPreferencesUtils.putOrderData(mContext,"hoteldatastart", recommendDate);
        String week = DateUtils.getWeek(recommendDate);
        SharedPreferencesUtils.putOrderData(mContext,"hotelstartweeks", "周" + week);
        String enddata = DateUtils.getCalcDateFormat(recommendDate, 1);
        SharedPreferencesUtils.putOrderData(mContext,"hoteldataend", enddata);
        String endweek = DateUtils.getWeek(enddata);
        SharedPreferencesUtils.putOrderData(mContext,"hotelendweeks", "周" + endweek);
        // position indexes hotelHistoryList directly, so a position past its size throws
        // IndexOutOfBoundsException; the hotel is set on BranchActivity before the HOTELDETAILS
        // broadcast goes out.
        HotelData hotel = hotelHistoryList.get(position);
        ((BranchActivity) mContext).setHotelData(hotel);
        sendGoBroadcast(BranchActivity.HOTELDETAILS);
    }
}
