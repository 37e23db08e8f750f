/*
 * Shows a notice that cannot be cancelled by an outside touch, listing the new outbound and return
 * ticket prices from an AuditCheckResponse for an approval order. The response must be set with
 * setResponse before show, because onCreate reads it at once. The owning
 * ApprovalListDetailsFragment supplies the order details, the context and the presenter.
 * Continuing either sends an order update with the new prices through the fragment's presenter
 * model, or opens the presenter's popup when policy overruns are reported.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.AuditCheckResponse;
import com.dorravo.feiba.fragment.model.bean.AuditOrderUpdateBean;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ApprovalTimeOutPriceDialog extends Dialog{

    private AuditCheckResponse response;
    private ApprovalListDetailsFragment fragment;
    public ApprovalTimeOutPriceDialog(Context context, ApprovalListDetailsFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.setCanceledOnTouchOutside(false);
        this.fragment=fragment;
    }
    public AuditCheckResponse getResponse() {
        return response;
    }

    public void setResponse(AuditCheckResponse response) {
        this.response = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_approval_timeout_price);
        Window window=this.getWindow();
        this.setCanceledOnTouchOutside(false);

        TextView tv_ticket_price=(TextView) window.findViewById(R.id.tv_ticket_price);
        TextView tv_return_ticket_price=(TextView) window.findViewById(R.id.tv_return_ticket_price);
        TextView tv_next_submit=(TextView) window.findViewById(R.id.tv_next_submit);
        TextView tv_cancel=(TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_msg=(TextView) window.findViewById(R.id.tv_msg);
        TextView tv_type_title=(TextView) window.findViewById(R.id.tv_type_title);
        LinearLayout ll_return=(LinearLayout) window.findViewById(R.id.ll_return);
        LinearLayout ll_go=(LinearLayout) window.findViewById(R.id.ll_go);

        tv_msg.setText(response.getMessage());

        // A single flight labels the trip as one-way. Business type "7" is checked afterwards, so
        // it overrides that label with the change label.
        com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse.FlightDetail detail=fragment.detailsResponse.getFlightDetail();
        if(detail.getFlight().size()==1){
            tv_type_title.setText("单程");
        }
        if (fragment.detailsResponse.getBusinessType().equals("7")) {
            tv_type_title.setText("改签");
        }

        // Each price row becomes visible only when its price is non-empty, and the price is
        // prefixed with ¥. For example, "1280" shows as "¥1280". Empty prices leave the row as the
        // layout defines it.
        if(!TextUtils.isEmpty(response.getTicketPrice())){
            tv_ticket_price.setText("¥"+response.getTicketPrice());
            ll_go.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(response.getReturnTicketPrice())){
            tv_return_ticket_price.setText("¥"+response.getReturnTicketPrice());
            ll_return.setVisibility(View.VISIBLE);
        }

        tv_next_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before branching, so it closes on both paths.
                dismiss();

                // The update is sent only when both the outbound and the return overrun lists are
                // null or empty. A single entry in either list routes to showPopub instead.
                if((response.getPolicyOvers()==null||response.getPolicyOvers().size()==0)&&(response.getReturnPolicyOvers()==null||response.getReturnPolicyOvers().size()==0)){
                    // Registers the progress indicator on the fragment's context before the
                    // request is issued.
                    DialogProgress.getInstance().registDialogProgress(fragment.mContext);
                    AuditOrderUpdateBean bean = new AuditOrderUpdateBean();
                    bean.setAuditOrderId(fragment.detailsResponse.getOrderId());
                    bean.setTicketPrice(response.getTicketPrice());
                    bean.setReturnTicketPrice(response.getReturnTicketPrice());
                    Gson gs = new GsonBuilder().disableHtmlEscaping().create();
                    String jsonParam = gs.toJson(bean);
                    // The bean object is passed along with its JSON form, together with the
                    // presenter's update listener.
                    fragment.presenter.model.orderUpdate(jsonParam, fragment.presenter.updateListener(), bean);
                }else{
                    fragment.presenter.showPopub();
                }


            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel just closes the dialog without any request.
                dismiss();
            }
        });

    }
}
