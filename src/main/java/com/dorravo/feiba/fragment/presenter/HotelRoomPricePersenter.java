/*
 * Holds the room-price fragment and its HotelRoomPriceModel. initRecyclerView sets the given list
 * to a vertical layout with thin dividers drawn in the line colour.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelRoomPriceFragment;
import com.dorravo.feiba.fragment.model.HotelRoomPriceModel;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

public class HotelRoomPricePersenter {

    public HotelRoomPriceFragment view;
    public HotelRoomPriceModel model;

    public HotelRoomPricePersenter(HotelRoomPriceFragment hotelDetailsFragment) {
        this.view = hotelDetailsFragment;
        model = new HotelRoomPriceModel(view);
    }

    public void initRecyclerView(RecyclerView recyclerViewTrain) {
        // The common_marg_onepx dimension, in pixels, is used as the thickness of each divider.
        int height = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // layout pass.
        recyclerViewTrain.setHasFixedSize(true);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        recyclerViewTrain.setLayoutManager(layout);
        recyclerViewTrain.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, height, context.getResources().getColor(R.color.color_line)));
    }
}
