/*
 * Shows the price summary of a government travel order and lets the user confirm or give it up.
 * stepView reads the order details and per-leg submit data from the hosting BranchActivity. It
 * then fills the total and per-leg prices, picks the one-way or round-trip layout from the number
 * of legs, and stores the order ids. onClick records the chosen action in isFlag and sends the ids
 * to the presenter. A positive answer in showDialog repeats whichever action isFlag names.
 * onBackActivityResult returns to MainActivity.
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
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.ordersign.GovernmentOrderSubmitDatas;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.fragment.presenter.GovernmentSeatPresenter;
import com.dorravo.feiba.widget.DialogProgress;

import java.util.List;

/**
 * 政府预定差旅订单提交页面
 */
public class GovernmentSeatFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Only assigned on the one-way path, so it stays null for round trips.
     */
    private GovernmentOrderSubmitDatas submitDatas;
    /**
     * Supplies both total prices and the order id list, where index 0 is the outbound leg and
     * index 1 the return leg.
     */
    public OrderFlightResponse serialDetails;
    /**
     * Its size decides the layout: exactly 1 means one-way, and any other size takes the
     * round-trip path, which reads indices 0 and 1.
     */
    private List<GovernmentOrderSubmitDatas> governmentOrderSubmitDatas;

    private TextView tv_all_price;
    private TextView tv_estimat_total_price;

    //去程
    private TextView tv_go_original_price;
    private TextView tv_go_present_price;
    //返程
    private TextView tv_back_original_price;
    private TextView tv_back_present_price;
    //放弃订单、确认订单
    private TextView tv_submit;
    private TextView tv_give_up;

    private ImageView image_type;//单程、往返图标
    private LinearLayout ll_round_trip;//往返布局
    private String estimatTotalPrice = "";
    private String actualTotalPrice = "";

    private GovernmentSeatPresenter presenter;
    /**
     * Read by showDialog to decide which request a positive answer repeats.
     */
    private int isFlag = 0; // 0,提交订单，1放弃订单
    private String orderIdGo = "";//去程orderid
    /**
     * An empty value means there is no return leg; every request checks it with TextUtils.isEmpty
     * before joining ids.
     */
    public String orderIdBack = "";//返程orderid

    public GovernmentSeatFragment() {
    }

    /**
     * Create the fragment through this factory so the presenter is set before any click or dialog
     * callback uses it.
     */
    public static GovernmentSeatFragment newInstance() {
        GovernmentSeatFragment fragment = new GovernmentSeatFragment();
        GovernmentSeatPresenter mPresenter = new GovernmentSeatPresenter(fragment);
        fragment.setPresenter(mPresenter);
        return fragment;
    }

    private void setPresenter(GovernmentSeatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        tv_submit.setOnClickListener(this);//确认订单
        tv_give_up.setOnClickListener(this);//放弃订单

        // The cast requires the host activity to be a BranchActivity. The view writes below rely
        // on initView having already bound every view.
        serialDetails = ((BranchActivity) mContext).getSerialDetails();
        governmentOrderSubmitDatas = ((BranchActivity) mContext).getGovernmentOrderSubmitDatas();

        // The actual total goes to the large total label, while the estimated total is shown as
        // the original price.
        estimatTotalPrice = serialDetails.getEstimatTotalPrice();
        actualTotalPrice = serialDetails.getActualTotalPrice();
        tv_all_price.setText(actualTotalPrice);//总价
        tv_estimat_total_price.setText("原价:  ¥" + estimatTotalPrice);

        // For example, one leg hides the return section and shows the one_way icon. Two legs show
        // both sections, filling outbound prices from item 0 and return prices from item 1.
        if (governmentOrderSubmitDatas.size() == 1) {
            ll_round_trip.setVisibility(View.GONE);  //往返布局
            image_type.setImageResource(R.mipmap.one_way);
            submitDatas = governmentOrderSubmitDatas.get(0);
            tv_go_original_price.setText("原价:  ¥" + submitDatas.getEstimatPrice());//原价
            tv_go_present_price.setText("现价:  ¥" + submitDatas.getActualPrice());//现价
            orderIdGo = serialDetails.getOrderId().get(0);
        } else {
            ll_round_trip.setVisibility(View.VISIBLE); //往返布局
            image_type.setImageResource(R.mipmap.onward_ticket);
            tv_go_original_price.setText("原价:  ¥" + governmentOrderSubmitDatas.get(0).getEstimatPrice());
            tv_go_present_price.setText("现价:  ¥" + governmentOrderSubmitDatas.get(0).getActualPrice());
            tv_back_original_price.setText("原价:  ¥" + governmentOrderSubmitDatas.get(1).getEstimatPrice());
            tv_back_present_price.setText("现价:  ¥" + governmentOrderSubmitDatas.get(1).getActualPrice());
            // Both ids come from serialDetails, not from the submit data, so its id list must hold
            // as many entries as there are legs.
            orderIdGo = serialDetails.getOrderId().get(0);
            orderIdBack = serialDetails.getOrderId().get(1);
        }
    }


    @Override
    protected void initView(View rootView) {
        managerincl.setFinishNoShow();

        tv_all_price = (TextView) rootView.findViewById(R.id.tv_all_price);
        tv_estimat_total_price = (TextView) rootView.findViewById(R.id.tv_estimat_total_price);
        tv_go_original_price = (TextView) rootView.findViewById(R.id.tv_go_original_price);
        tv_go_present_price = (TextView) rootView.findViewById(R.id.tv_go_present_price);
        tv_back_original_price = (TextView) rootView.findViewById(R.id.tv_back_original_price);
        tv_back_present_price = (TextView) rootView.findViewById(R.id.tv_back_present_price);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);
        tv_give_up = (TextView) rootView.findViewById(R.id.tv_give_up);
        image_type = (ImageView) rootView.findViewById(R.id.image_type);
        ll_round_trip = (LinearLayout) rootView.findViewById(R.id.ll_round_trip);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_government_seat, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit://确认订单
                isFlag = 0;
                // The progress indicator is registered before the request starts.
                DialogProgress.getInstance().registDialogProgress(mContext);
                if (!TextUtils.isEmpty(orderIdBack)) {
                    // With outbound id A1 and return id B2, the presenter receives "A1,B2".
                    presenter.getConfirm(orderIdGo + "," + orderIdBack);
                } else {
                    presenter.getConfirm(orderIdGo);
                }
                break;
            case R.id.tv_give_up://放弃订单
                // Flag 1 makes a later dialog confirmation retry the cancel instead of the
                // confirm.
                isFlag = 1;
                DialogProgress.getInstance().registDialogProgress(mContext);
                if (!TextUtils.isEmpty(orderIdBack)) {
                    presenter.prepareOrderCancel(orderIdGo + "," + orderIdBack);
                } else {
                    presenter.prepareOrderCancel(orderIdGo);
                }
                break;
        }
    }

    /**
     * Starts MainActivity and then finishes the host activity, so the back button no longer leads
     * to this order page.
     */
    public void onBackActivityResult() {
        //返回主页面
        Intent intent = new Intent(mContext,MainActivity.class);
        startActivity(intent);
        mContext.finish();
    }


    /**
     * 弹出dialog
     */
    public void showDialog(String msg) {
        // The title is fixed and the message is the caller's text; the callback only acts when
        // status is true.
        final PublicDialog publicDialog = new PublicDialog(mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean status, Bundle withData) {
                if (status) {
                    // Repeats the same id joining as onClick, so the confirm retry covers both
                    // legs when a return id exists.
                    if (isFlag == 0) {
                        //提交订单
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        if (!TextUtils.isEmpty(orderIdBack)) {
                            presenter.getConfirm(orderIdGo + "," + orderIdBack);
                        } else {
                            presenter.getConfirm(orderIdGo);
                        }
                    } else {
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        // Retrying a cancel sends the same order ids as the first cancel request,
                        // including the return leg when there is one.
                        if (!TextUtils.isEmpty(orderIdBack)) {
                            presenter.prepareOrderCancel(orderIdGo + "," + orderIdBack);
                        } else {
                            presenter.prepareOrderCancel(orderIdGo);
                        }
                    }

                }
            }
        }, true, "", "");
        // Touching outside the dialog does not close it, so the user must answer it through the
        // dialog itself.
        publicDialog.setCanceledOnTouchOutside(false);
        publicDialog.show();
    }
}
