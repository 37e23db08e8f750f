/*
 * Lets the user pick the kind of reimbursement detail to add and forwards the choice to the
 * NewReimburseFragment that opened it. Each of seven rows maps to a type code from "1" to "7".
 * goBroadcast puts that code, plus the count already recorded for it, into an Intent stored on the
 * BranchActivity, then has the fragment send the REIMBURSEADDDETAIL broadcast. A touch outside
 * does not close the dialog; apart from the back key, only the cancel row does.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.NewReimburseFragment;

/**
 * 商旅新增类型
 */

public class NewReimburseDialog extends Dialog implements View.OnClickListener {
    private NewReimburseFragment fragment;
    /**
     * One Intent serves the whole dialog: it is created in onCreate and reused, and each
     * goBroadcast overwrites its two extras.
     */
    private Intent intent;

    public NewReimburseDialog(Context context, NewReimburseFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_reimburse);
        Window window = this.getWindow();
        this.setCanceledOnTouchOutside(false);// 设置窗口外不可点击

        // The intent is created here, so goBroadcast needs onCreate to have run; that holds
        // because goBroadcast is reached only from the row listeners.
        intent = new Intent();

        LinearLayout ll_fly = (LinearLayout) window.findViewById(R.id.ll_fly);
        LinearLayout ll_train = (LinearLayout) window.findViewById(R.id.ll_train);
        LinearLayout ll_car = (LinearLayout) window.findViewById(R.id.ll_car);
        LinearLayout ll_traffic = (LinearLayout) window.findViewById(R.id.ll_traffic);
        LinearLayout ll_hotel = (LinearLayout) window.findViewById(R.id.ll_hotel);
        LinearLayout ll_repast = (LinearLayout) window.findViewById(R.id.ll_repast);
        LinearLayout ll_else = (LinearLayout) window.findViewById(R.id.ll_else);
        LinearLayout ll_cancel = (LinearLayout) window.findViewById(R.id.ll_cancel);

        ll_fly.setOnClickListener(this);
        ll_train.setOnClickListener(this);
        ll_car.setOnClickListener(this);
        ll_traffic.setOnClickListener(this);
        ll_hotel.setOnClickListener(this);
        ll_repast.setOnClickListener(this);
        ll_else.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rows map to codes as follows: fly 1, train 2, car 3, traffic 4, hotel 5, repast 6, else
        // 7; cancel only dismisses.
        switch (view.getId()) {
            case R.id.ll_fly:
                goBroadcast("1");
                break;
            case R.id.ll_train:
                goBroadcast("2");
                break;
            case R.id.ll_car:
                goBroadcast("3");
                break;
            case R.id.ll_traffic:
                goBroadcast("4");
                break;
            case R.id.ll_hotel:
                goBroadcast("5");
                break;
            case R.id.ll_repast:
                goBroadcast("6");
                break;
            case R.id.ll_else:
                goBroadcast("7");
                break;
            case R.id.ll_cancel:
                dismiss();
                break;
        }
    }

    private void goBroadcast(String type) {
        // The fragment's goType is set to 2 before the broadcast is sent.
        fragment.goType = 2;
        intent.putExtra("addReimburseType", type);
        int size = 0;
        // Takes the number from the first entry whose detail type equals the code; with no match
        // the count stays 0. Example: type "5" with an entry of type "5" and number 3 gives
        // listSize "3".
        for (int i = 0; i < fragment.newReimburseBeanList.size(); i++) {
            if (fragment.newReimburseBeanList.get(i).getDetailType().equals(type)) {
                size = fragment.newReimburseBeanList.get(i).getNumber();
                break;
            }
        }
        // The count is passed as a string, like the type code. Next, the intent is stored on the
        // BranchActivity (fragment.mContext must be one) and its detail model list is set to null,
        // before the fragment sends the broadcast.
        intent.putExtra("listSize", size +"");
        ((BranchActivity)fragment.mContext).setmIntent(intent);
        ((BranchActivity)fragment.mContext).setCorpReimbursableDetailModelList(null);
        fragment.sendGoBroadcast(BranchActivity.REIMBURSEADDDETAIL);
        dismiss();
    }
}
