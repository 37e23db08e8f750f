/*
 * Shows the trip items of a travel approval in one RecyclerView. Flight or train vehicles go
 * through one adapter, and accommodations through another. Callers fill the lists with the setters
 * before show, because onCreate reads them once when it builds the list; later setter calls do not
 * refresh it. Both adapters and the divider's context come from the HomeFragment passed in.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ApprovalTripAdapter;
import com.dorravo.feiba.adapter.ApprovalTripHotelAdapter;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ApprovalTripDialog extends Dialog {
    /**
     * The lists start empty, not null, so no adapter is attached if no setter is called. The null
     * checks in onCreate also cover a setter given null.
     */
    private List<CorpTravelApprovalData.TravelVehicles> flyList = new ArrayList<>();
    private List<CorpTravelApprovalData.TravelVehicles>  trainList = new ArrayList<>();
    private List<CorpTravelApprovalData.TravelAccommodations> hotelList = new ArrayList<>();
    private HomeFragment fragment;
    private ApprovalTripAdapter tripAdapter;
    private ApprovalTripHotelAdapter hotelAdapter;
    public ApprovalTripDialog(Context context, HomeFragment fragment) {
        super(context, R.style.updateWindowStyle);
        this.setCanceledOnTouchOutside(true);
        this.fragment=fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_approval_trip);
        // The adapters are created on each onCreate, so they always take the current fragment.
        tripAdapter =new ApprovalTripAdapter(fragment);
        hotelAdapter = new ApprovalTripHotelAdapter(fragment);
        Window window=this.getWindow();

        RecyclerView recycler_trip = (RecyclerView) window.findViewById(R.id.recycler_trip);


        initRecyclerView(recycler_trip);

        // The checks run in the order flight, train, hotel, and each replaces the data or the
        // adapter. When several lists are non-empty, the last one wins. For example, with both
        // flights and hotels set, only the hotels appear.
        if (flyList != null && flyList.size() > 0) {
            tripAdapter.setDatas(flyList);
            recycler_trip.setAdapter(tripAdapter);
        }

        if (trainList != null && trainList.size() > 0) {
            // This reuses the same tripAdapter, so train data replaces any flight data set just
            // above.
            tripAdapter.setDatas(trainList);
            recycler_trip.setAdapter(tripAdapter);
        }
        if (hotelList != null && hotelList.size() > 0) {
            hotelAdapter.setDatas(hotelList);
            recycler_trip.setAdapter(hotelAdapter);
        }

        TextView tv_cancel=(TextView) window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    public List<CorpTravelApprovalData.TravelVehicles> getFlyList() {
        return flyList;
    }

    public void setFlyList(List<CorpTravelApprovalData.TravelVehicles> flyList) {
        this.flyList = flyList;
    }


    public List<CorpTravelApprovalData.TravelVehicles>  getTrainList() {
        return trainList;
    }

    public void setTrainList(List<CorpTravelApprovalData.TravelVehicles>  trainList) {
        this.trainList = trainList;
    }

    public List<CorpTravelApprovalData.TravelAccommodations> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<CorpTravelApprovalData.TravelAccommodations> hotelList) {
        this.hotelList = hotelList;
    }

    /**
     * Sets up a vertical linear list with a white divider whose height comes from a dimension
     * resource. Resources and context come from fragment.mContext, not from the dialog.
     */
    public void initRecyclerView(RecyclerView recycler_trip) {
        int dividerHeight = fragment.mContext.getResources().getDimensionPixelSize(
                R.dimen.ordersearch_cityviewmarg);
        Context context = fragment.mContext;
        // Fixed size tells RecyclerView that adapter changes do not alter the view's own size, so
        // they skip a full relayout.
        recycler_trip.setHasFixedSize(true);
        recycler_trip.setLayoutManager(new LinearLayoutManager(context));
        recycler_trip.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL,
                dividerHeight,
                context.getResources().getColor(R.color.white)));
    }
}
