/*
 * Shows a modal list of travel-info entries, preselects the first, and on confirm hands the chosen
 * entry to the hosting BranchActivity before calling the detail adapter's enterNext with the
 * stored flight response. Callers must set infoRequestList and airDetailsPagerResponse before the
 * dialog is shown: onCreate reads the list, and the button handlers read the response. The travel
 * adapter is given this dialog, and infoRequest is what confirm passes on. When the fragment's
 * employeeAttributes is "2" or isFreeTrial is "1", cancel becomes a skip (跳过) that continues with
 * no travel info, and a close area is shown.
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
import com.dorravo.feiba.adapter.ReturnAirDetailAdapter;
import com.dorravo.feiba.adapter.ReturnAirDetailTravelAdapter;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class ReturnAirDetailTravelDialog extends Dialog {

    public Context context;
    private ReturnAirDetailAdapter airDetailAdapter;
    private ReturnAirDetailTravelAdapter travelAdapter;
    /**
     * Supplies the presenter for the detail adapter and the two flags that choose the button
     * layout.
     */
    private ReturnAirDetailFragment fragment;

    private AirDetailsPagerResponse airDetailsPagerResponse;

    public AirDetailsPagerResponse getAirDetailsPagerResponse() {
        return airDetailsPagerResponse;
    }

    public void setAirDetailsPagerResponse(AirDetailsPagerResponse airDetailsPagerResponse) {
        this.airDetailsPagerResponse = airDetailsPagerResponse;
    }

    /**
     * The entry that confirm passes to the activity. onCreate sets it to the first list entry, and
     * skip sets it to null.
     */
    private TravelInfoRequest infoRequest;

    public TravelInfoRequest getInfoRequest() {
        return infoRequest;
    }

    public void setInfoRequest(TravelInfoRequest infoRequest) {
        this.infoRequest = infoRequest;
    }

    private List<TravelInfoRequest> infoRequestList;

    public List<TravelInfoRequest> getInfoRequestList() {
        return infoRequestList;
    }

    public void setInfoRequestList(List<TravelInfoRequest> infoRequestList) {
        this.infoRequestList = infoRequestList;
    }

    /**
     * Outside taps do not dismiss; onCreate sets this again after the window is built.
     */
    public ReturnAirDetailTravelDialog(Context context, ReturnAirDetailFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_air_detail_travel);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        RecyclerView mRecyclerView = (RecyclerView) dialogWindow
                .findViewById(R.id.recycler_travel);
        initRecyclerView(mRecyclerView);
        // Built here only so the buttons can call enterNext; it shares the fragment's presenter.
        airDetailAdapter = new ReturnAirDetailAdapter(fragment.presenter);
        travelAdapter = new ReturnAirDetailTravelAdapter(this);
        // Each pass marks the first entry, so only index 0 ends up selected. The list must be
        // non-null and non-empty, since get(0) below also requires it.
        for (int i=0; i<infoRequestList.size(); i++){
            infoRequestList.get(0).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        mRecyclerView.setAdapter(travelAdapter);
        setInfoRequest(infoRequestList.get(0));

        TextView tv_cancel = (TextView) dialogWindow.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) dialogWindow.findViewById(R.id.tv_enter);
        LinearLayout ll_close = (LinearLayout) dialogWindow.findViewById(R.id.ll_close);
        // equals is called on both fields, so neither may be null when the dialog is created.
        if (fragment.employeeAttributes.equals("2")||fragment.isFreeTrial.equals("1")){
            ll_close.setVisibility(View.VISIBLE);
            tv_cancel.setText("跳过");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip clears the chosen entry and continues without calling the activity's
                    // setAirReturnInfoRequest, unlike confirm.
                    setInfoRequest(null);
                    airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
                    dismiss();
                }
            });
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }else {
            ll_close.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity)context).setAirReturnInfoRequest(infoRequest);
                // Runs after the activity has the chosen entry; the response must have been set or
                // this throws.
                airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
                dismiss();
            }
        });


    }



    /**
     * Turns off vertical scrolling and nested scrolling, so the list is not scrolled inside the
     * dialog. Adds a one-pixel-high divider between rows.
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        int px = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                context, LinearLayoutManager.VERTICAL, px,
                context.getResources().getColor(R.color.addshipdist_lines)));
    }
}
