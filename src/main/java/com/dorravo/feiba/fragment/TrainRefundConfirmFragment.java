/*
 * Shows the refund amounts for a train order before the refund is submitted, using the refund
 * info, selected passengers and order details that the hosting BranchActivity already holds.
 * initView registers a progress dialog. stepView relies on the views initView found: it fills the
 * totals and both lists, unregisters the dialog and only then reveals the scroll area, the
 * insurance call row and the bottom bar. The refund button asks for confirmation, registers the
 * progress dialog again and passes the order id and the selected passenger ids to the presenter,
 * both as JSON and as the request object. The fee row opens a detail dialog and the call row asks
 * the presenter for a phone number.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainRefundConfirmAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.TrainRefundConfirmDialog;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundInfoResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderRefundRequest;
import com.dorravo.feiba.fragment.presenter.TrainRefundConfirmPresenter;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 退票确认界面
 */
public class TrainRefundConfirmFragment extends BaseFragment implements View.OnClickListener {
    private TrainRefundConfirmDialog confirmDialog;
    private TrainRefundConfirmPresenter presenter;
    private ScrollView scroll_view;
    private RelativeLayout rl_bottom;
    private LinearLayout ll_poundage,ll_call_baoxian;
    private Button btn_refund;
    private TextView tv_pay_total,tv_allpays,tv_tuihuan_total,tv_num;
    private RecyclerView recycler_poundage,recycler_refund;
    /**
     * Supplies the passenger ids sent in the refund request, while the amounts on screen come from
     * refundInfoResponse instead.
     */
    public List<TrainOrderPassengerResponse> passengersList;
    public TrainOrderDetailsResponse detailBean;
    private TrainOrderRefundInfoResponse refundInfoResponse;
    private TrainRefundConfirmAdapter confirmAdapter;
    private TrainRefundConfirmAdapter refundConfirmAdapter;
    public String tmcTel="";
    public static TrainRefundConfirmFragment newInstance() {

        TrainRefundConfirmFragment fragment = new TrainRefundConfirmFragment();
        TrainRefundConfirmPresenter presenter = new TrainRefundConfirmPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    private void setPresenter(TrainRefundConfirmPresenter presenters) {
        presenter = presenters;
    }

    @Override
    protected void stepView() {
        ll_poundage.setOnClickListener(this);
        ll_call_baoxian.setOnClickListener(this);
        btn_refund.setOnClickListener(this);
        // Both adapters receive the same refund list; only the constructor argument, 0 or 1,
        // distinguishes the fee list from the refund list.
        confirmAdapter = new TrainRefundConfirmAdapter(0);
        refundConfirmAdapter = new TrainRefundConfirmAdapter(1);
        refundInfoResponse = ((BranchActivity) mContext).getTrainOrderRefundInfoResponse();
//发起退票列表
        passengersList = ((BranchActivity) mContext).getPassengersList();
//        订单详情
        detailBean = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        confirmDialog = new TrainRefundConfirmDialog(mContext);


        // Sums refundPrice over every refund row, e.g. 50.00 and 30.50 give 80.50, shown as
        // "¥80.5" after stripTrailingZeros; an empty list or a zero sum is shown as the literal
        // "¥0".
        BigDecimal total= BigDecimal.ZERO;
        for (int i = 0; i < refundInfoResponse.getRefundList().size(); i++) {
            TrainOrderRefundInfoResponse.RefundListInfo  bean = refundInfoResponse.getRefundList().get(i);
            total = total.add(new BigDecimal(bean.getRefundPrice()));
        }
        if(total == null || total.compareTo(BigDecimal.ZERO)==0){
            tv_pay_total.setText("¥0");
        }else{
            tv_pay_total.setText("¥"+total.stripTrailingZeros().toPlainString());
        }
        // The overall total appears twice, without a currency sign here and with "¥" in
        // tv_tuihuan_total, so a total of 120.00 shows as "120" and "¥120".
        tv_allpays.setText(new BigDecimal(refundInfoResponse.getTotal()).stripTrailingZeros().toPlainString());
        tv_tuihuan_total.setText("¥"+new BigDecimal(refundInfoResponse.getTotal()).stripTrailingZeros().toPlainString());
        // The passenger count is the number of refund rows, so an empty list reads "(共0人)".
        tv_num.setText("(共"+refundInfoResponse.getRefundList().size()+"人)");
        presenter.initRecyclerView(recycler_poundage);
        presenter.initRecyclerView(recycler_refund);
        confirmAdapter.setDatas(refundInfoResponse.getRefundList());
        refundConfirmAdapter.setDatas(refundInfoResponse.getRefundList());
        recycler_refund.setAdapter(refundConfirmAdapter);
        recycler_poundage.setAdapter(confirmAdapter);
        // Closes the progress dialog opened in initView once all data is bound; the content hidden
        // until now is made visible only after that.
        DialogProgress.getInstance().unRegistDialogProgress();
        scroll_view.setVisibility(View.VISIBLE);
        ll_call_baoxian.setVisibility(View.VISIBLE);
        rl_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        scroll_view = view.findViewById(R.id.scroll_view);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        ll_poundage = view.findViewById(R.id.ll_poundage);
        ll_call_baoxian = view.findViewById(R.id.ll_call_baoxian);
        tv_pay_total = view.findViewById(R.id.tv_pay_total);
        tv_allpays = view.findViewById(R.id.tv_allpays);
        tv_tuihuan_total = view.findViewById(R.id.tv_tuihuan_total);
        tv_num = view.findViewById(R.id.tv_num);
        recycler_poundage = view.findViewById(R.id.recycler_poundage);
        recycler_refund = view.findViewById(R.id.recycler_refund);
        btn_refund = view.findViewById(R.id.btn_refund);
        DialogProgress.getInstance().registDialogProgress(mContext);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_train_refund_confirm, container, false);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_call_baoxian) {
            presenter.getTmcPhone();
        }else if (id == R.id.btn_refund) {
            String hint = "是否确认提交退票申请?";
            // The request is built and sent only inside the dialog callback when status is true,
            // so cancelling sends nothing and registers no progress dialog; touches outside are
            // ignored, so the user must press one of the two buttons.
            PublicDialog dialog = new PublicDialog(mContext, "提示", hint, null, new PublicDialog.AlertDialogUser() {
                @Override
                public void onResult(boolean status, Bundle data) {
                    if (status) {
                        DialogProgress.getInstance().registDialogProgress(mContext);
                        List<String> OrderPassengerIds = new ArrayList<>();
                        // Every passenger in passengersList is included in list order, and an
                        // empty list still sends a request with no passenger ids.
                        for (int i = 0; i < passengersList.size(); i++) {
                            OrderPassengerIds.add(passengersList.get(i).getOrderPassengerId());
                        }
                        TrainOrderRefundRequest refundRequest = new TrainOrderRefundRequest();
                        refundRequest.setOrderId(detailBean.getOrderId());
                        refundRequest.setOrderPassengerId(OrderPassengerIds);
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String requestJson = gson.toJson(refundRequest);
                        presenter.refundPost(requestJson, refundRequest);
                    }
                }
            }, true, "取消", "确定");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }else if (id == R.id.ll_poundage) {
            confirmDialog.show();
        }
    }
}
