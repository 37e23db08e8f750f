/*
 * Loads seat tickets for a flight and shows them in the fragment's list, optionally filtered by
 * the seat class picked earlier. getSeatsList hands the model a listener; on success the listener
 * parses the JSON with Gson, builds a new adapter on the fragment, sorts the tickets, filters them
 * by the label SelectChoseSort gives for the "seat" extra of BranchActivity's select intent, and
 * calls initDatas to attach and show the list. mTickets and getBusinessClass are presenter state
 * rewritten on every response.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.AirDetailModel;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.sorts.AirlistDetailPrizeLow;
import com.dorravo.feiba.utils.sorts.SelectChoseSort;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirDetailPresenter {

    public AirDetailFragment view;
    private AirDetailModel model;
    /**
     * Second class label that the filter also accepts; empty means none, and it is reset on each
     * response.
     */
    String getBusinessClass="";
    private static final int ITEMSPAN = 1;
    /**
     * Holds the filtered tickets; the adapter is given this same list when a class filter applies.
     */
    public List<AirListResponseString.Tickets> mTickets=new ArrayList<>();

    public AirDetailPresenter(AirDetailFragment fragment) {
        this.view = fragment;
        this.model = new AirDetailModel(view);
    }

    public void getSeatsList(String flightId) {
        model.getSeats(getSeatsListListener(), flightId);
    }
    private void initSelectAgain() {
    }

    /**
     * Must run after onResponse has stored the new adapter on the fragment, since it attaches
     * whatever adapter the fragment holds.
     */
    private void initDatas() {
        view.myRecyclerView.setAdapter(view.airDetailAdapter);
        view.myRecyclerView.setVisibility(View.VISIBLE);
        // Same end-of-loading call as onError; onFailure differs only by passing true as the
        // second flag.
        view.initLayListEndsLoading(2, false, false, false);
    }

    private CommonResponseLogoListener getSeatsListListener() {
        CommonResponseLogoListener li = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String jsons) {
                Type listType = new TypeToken<AirListResponseString>() {}.getType();
                final AirListResponseString serialDetails = new Gson().fromJson(jsons, listType);
                // A fresh adapter is created for each response, replacing the previous one on the
                // fragment before any data is set.
                view.airDetailAdapter=new AirDetailAdapter(view.presenter);
                // Sorting happens in place before filtering, and the filter keeps iteration order,
                // so the filtered list and the full list share the same ordering.
                Collections.sort(serialDetails.getTickets(), new AirlistDetailPrizeLow());
                try {
                String selectPostion=((BranchActivity)  view.mContext).getmIntentSelect().getStringExtra("seat");
                String getSeatsLine= SelectChoseSort.switchSeats(Integer.parseInt(selectPostion));
                    // Cleared first because the list persists across responses; without this,
                    // tickets from an earlier load would remain.
                    mTickets.clear();
                    getBusinessClass="";
                    // An empty label from switchSeats means no class filter, so every sorted
                    // ticket is shown.
                    if(getSeatsLine.equals("")||((BranchActivity)  view.mContext).getmIntentSelect().getStringExtra("seat").length()==0){
                        view.airDetailAdapter.setDatas(serialDetails.getTickets());
                    }else{
                        // 选头等舱时公务舱也一并列出
                        if(getSeatsLine.equals("头等舱")) getBusinessClass="公务舱";
                        for(AirListResponseString.Tickets mAirListResponseString:serialDetails.getTickets()){
                            if(mAirListResponseString.getMainClassName().contains(getSeatsLine)){
                                Log.e("mAirListResponseString","onResponse: "+mAirListResponseString.getMainClassName()+"getBusinessClass"+getBusinessClass);
                                mTickets.add(mAirListResponseString);
                            }
                            // The length check is required because contains("") is true for every
                            // string; without it every ticket would be added whenever no second
                            // label is set.
                            if(mAirListResponseString.getMainClassName().contains(getBusinessClass)&&getBusinessClass.length()!=0){
                                Log.e("getBusinessClass","onResponse: "+mAirListResponseString.getMainClassName());
                                mTickets.add(mAirListResponseString);
                            }

                        }
                        view.airDetailAdapter.setDatas(mTickets);}
                    initDatas();
                } catch (Exception e){
                    view.airDetailAdapter.setDatas(serialDetails.getTickets());
                    initDatas();
                }

            }

            @Override
            public void onFailure() {
                view.initLayListEndsLoading(2, true, false, false);
            }

            @Override
            public void onError(String json) {
                view.initLayListEndsLoading(2, false, false, false);
            }
        };
        return li;
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // The divider is one pixel-sized dimension tall, in the color_line colour, with one
        // decoration added per call.
        int space = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, ITEMSPAN, space, context.getResources().getColor(R.color.color_line)));
    }



}
