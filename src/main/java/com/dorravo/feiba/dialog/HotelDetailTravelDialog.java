/*
 * Shows a dialog that lists travel requests before a hotel room order is written, with the first
 * request selected by default. The caller fills the list and the rate plan through the setters
 * before the dialog is shown, because onCreate reads them. Confirming stores the current
 * infoRequest on the hosting BranchActivity and opens order writing through a
 * HotelDetailNewAdapter built from the fragment's state. When the fragment's flags allow it, the
 * cancel button becomes a skip that clears the selection and still writes the order, and a
 * separate close button only dismisses.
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
import com.dorravo.feiba.adapter.HotelDetailNewAdapter;
import com.dorravo.feiba.adapter.HotelDetailTravelAdapter;
import com.dorravo.feiba.fragment.HotelDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsBean;
import com.dorravo.feiba.fragment.model.bean.HotelDetailsRoomsRatePlansBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailTravelDialog extends Dialog {

    public Context context;
    private HotelDetailTravelAdapter travelAdapter;
    private TravelInfoRequest infoRequest;//选中出差申请单
    private List<TravelInfoRequest> infoRequestList;//出差申请单数据源
    private HotelDetailsFragment  fragment;
    /**
     * The constructor replaces this empty list with the caller's list, so it is the caller's list
     * that reaches goOrderWrite.
     */
    private List<HotelDetailsRoomsBean> groupList = new ArrayList<HotelDetailsRoomsBean>();
    private HotelDetailsRoomsRatePlansBean roomsRatePlansBean;
    private HotelDetailNewAdapter hotelDetailNewAdapter;
    /**
     * Passed unchanged to goOrderWrite together with groupList.
     */
    private int position;

    public HotelDetailTravelDialog(Context context, HotelDetailsFragment fragment, List<HotelDetailsRoomsBean> list,int position) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.fragment = fragment;
        this.groupList = list;
        this.position = position;
        setCanceledOnTouchOutside(false);
    }

    public HotelDetailsRoomsRatePlansBean getRoomsRatePlansBean() {
        return roomsRatePlansBean;
    }

    /**
     * Passed as-is to goOrderWrite on confirm or skip, so it is null there if never set.
     */
    public void setRoomsRatePlansBean(HotelDetailsRoomsRatePlansBean roomsRatePlansBean) {
        this.roomsRatePlansBean = roomsRatePlansBean;
    }

    public TravelInfoRequest getInfoRequest() {
        return infoRequest;
    }

    public void setInfoRequest(TravelInfoRequest infoRequest) {
        this.infoRequest = infoRequest;
    }

    public List<TravelInfoRequest> getInfoRequestList() {
        return infoRequestList;
    }

    /**
     * Must hold at least one item before the dialog is shown, since onCreate reads element 0.
     */
    public void setInfoRequestList(List<TravelInfoRequest> infoRequestList) {
        this.infoRequestList = infoRequestList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_air_detail_travel);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.recycler_travel);
        initRecyclerView(recyclerView);
        // Used only to call goOrderWrite, built from the fragment's serialDetails and childList.
        hotelDetailNewAdapter = new HotelDetailNewAdapter(fragment, fragment.serialDetails, fragment.childList);
        travelAdapter = new HotelDetailTravelAdapter(this);
        for (int i = 0; i < infoRequestList.size(); i++) {
            infoRequestList.get(0).setSelected(true);
        }
        travelAdapter.setDatas(infoRequestList);
        recyclerView.setAdapter(travelAdapter);
        // Makes the first request the default, so confirming without a choice still sends it.
        setInfoRequest(infoRequestList.get(0));
        final TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) window.findViewById(R.id.tv_enter);
        LinearLayout closeDialog = (LinearLayout) window.findViewById(R.id.ll_close);
        //  满足条件时显示关闭按钮，取消按钮改为跳过
        if (fragment.employeeAttributes.equals("2")||fragment.isFreeTrial.equals("1")) {
            closeDialog.setVisibility(View.VISIBLE);
            cancel.setText("跳过");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The skip path never calls BranchActivity.setInfoRequest, so order writing
                    // goes ahead with the activity's stored request left unchanged.
                    setInfoRequest(null);
                    hotelDetailNewAdapter.goOrderWrite(roomsRatePlansBean, groupList,position);
                    dismiss();
                }
            });
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only dismisses, and no order is written.
                    dismiss();
                }
            });
        }else {
            closeDialog.setVisibility(View.GONE);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BranchActivity)context).setInfoRequest(infoRequest);
                hotelDetailNewAdapter.goOrderWrite(roomsRatePlansBean, groupList,position);
                dismiss();
            }
        });
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // Divider thickness in pixels, taken from a dimension resource.
        final int devide = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        // RecyclerView的基本设置
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // With vertical scrolling off, rows below the dialog's visible height cannot be reached,
        // so the list has to fit.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, devide, context.getResources().getColor(R.color.addshipdist_lines)));
    }



}
