/*
 * Shows a list of travel requests in a dialog and lets the user confirm one before moving to the
 * train order-writing screen. The caller must call setInfoRequestList before the dialog is shown,
 * because onCreate reads the list to fill the adapter and to pick a default. The adapter receives
 * this dialog, and infoRequest holds the entry that the confirm button passes to the hosting
 * BranchActivity. The fragment's employeeAttributes and isFreeTrial values decide whether a skip
 * button and a close area appear.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainDetailTravelAdapter;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class TrainDetailTravelDialog extends Dialog {

    public Context context;
    private List<TravelInfoRequest> infoRequestList;
    private TrainDetailTravelAdapter travelAdapter;
    private TrainSeatSelectFragment fragment;
    /**
     * Current choice, starting as the first list entry; set to null when the user skips.
     */
    private TravelInfoRequest infoRequest;

    public TravelInfoRequest getInfoRequest() {
        return infoRequest;
    }

    public void setInfoRequest(TravelInfoRequest infoRequest) {
        this.infoRequest = infoRequest;
    }

    public List<TravelInfoRequest> getInfoRequestList() {
        return infoRequestList;
    }

    public void setInfoRequestList(List<TravelInfoRequest> infoRequestList) {
        this.infoRequestList = infoRequestList;
    }

    /**
     * The fragment is kept so the buttons can read its flags and call sendGoBroadcast on it.
     */
    public TrainDetailTravelDialog(Context context, TrainSeatSelectFragment trainSeatSelectFragment) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = trainSeatSelectFragment;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_air_detail_travel);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = window.findViewById(R.id.recycler_travel);
        initRecyclerView(recyclerView);

        travelAdapter = new TrainDetailTravelAdapter(this);
        // Every pass marks index 0, so after the loop only the first entry is flagged as selected;
        // an empty list skips the loop, but get(0) below then throws.
        for (int i = 0; i < infoRequestList.size(); i++) {
            int j = 0;
            infoRequestList.get(j).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        recyclerView.setAdapter(travelAdapter);

        // Defaults the choice to the first entry, so confirming without touching the list still
        // sends a request.
        setInfoRequest(infoRequestList.get(0));

        //取消按钮 / 确定按钮
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        LinearLayout ll_close = (LinearLayout) window.findViewById(R.id.ll_close);
        //此处区分判断，进行展示处理
        if (fragment.employeeAttributes.equals("2") || fragment.isFreeTrial.equals("1")) {
            ll_close.setVisibility(View.VISIBLE);
            tv_cancel.setText("跳过");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip clears the choice and navigates on without passing anything to the
                    // activity.
                    setInfoRequest(null);
                    fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);

                    dismiss();
                }
            });
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            ll_close.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Confirm requires the dialog's context to be a BranchActivity, since the cast would
        // otherwise fail. It stores the choice there before broadcasting the navigation.
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity) context).setInfoRequest(infoRequest);
                fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                dismiss();
            }
        });
    }

    //RecyclerView样式设置
    public void initRecyclerView(RecyclerView recyclerView) {
        int dp1 = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Turning off vertical scrolling makes the list lay out every row inside the dialog
        // instead of scrolling on its own. Rows are separated by a divider one dimension-unit
        // thick.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, dp1, context.getResources().getColor(R.color.addshipdist_lines)));
    }

}
