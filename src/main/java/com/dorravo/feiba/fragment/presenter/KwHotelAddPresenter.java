/*
 * Sends three hotel-search requests through the model and turns each JSON reply into data for the
 * host activity or for the fragment's tip list. Each public request method gives the model a new
 * listener, and the reply arrives later in that listener's onResponse. Area and brand replies are
 * parsed with Gson and stored on the BranchActivity reached by casting the fragment's context, so
 * the fragment must be attached to that activity. The keyword hint reply fills the fragment's tip
 * adapter. initRecyclerView is independent of the requests and sets up a list that never scrolls
 * on its own and draws dividers.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.model.KwHotelAddModel;
import com.dorravo.feiba.fragment.model.bean.HotelBrandBean;
import com.dorravo.feiba.fragment.model.bean.HotelGEOBean;
import com.dorravo.feiba.fragment.model.bean.HotelHint;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KwHotelAddPresenter {
    public KwHotelAddModel model;
    public KwHotelAddFragment view;

    /**
     * The model is built with the same fragment, so the presenter and the model share one view.
     */
    public KwHotelAddPresenter(KwHotelAddFragment view) {
        this.view = view;
        model = new KwHotelAddModel(view);
    }

    public void getGEOListListener(String key) {
        // The key is passed to the model unchanged, and the parsed result is handled in
        // getListener.
        model.getGEO(getListener(), key);
    }

    private CommonResponseLogoListener getListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // The parse and the casts share one try block, so a malformed reply or a context
                // that is not a BranchActivity is only logged by its message.
                try {
                    HotelGEOBean hotelGEOBean = new Gson().fromJson(s,HotelGEOBean.class);
                    // Gson leaves absent fields null, so any of the three lists can be null and is
                    // handed to the activity as it is.
                    List<HotelGEOBean.DistrictData> districtDataList = hotelGEOBean.getDistrictData();
                    List<HotelGEOBean.BusinessData> businessDataList = hotelGEOBean.getBusinessData();
                    List<HotelGEOBean.BuildingData> buildingDataList = hotelGEOBean.getBuildingData();

                    ((BranchActivity) view.getContext()).setDistrictDataList(districtDataList);
                    ((BranchActivity) view.getContext()).setBusinessDataList(businessDataList);
                    ((BranchActivity) view.getContext()).setBuildingDataList(buildingDataList);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
            }
        };
    }

    public void getBrandList(){
        model.getBrand(getBrandListener());
    }
    private CommonResponseLogoListener getBrandListener(){
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // The anonymous TypeToken subclass keeps the generic element type, which
                // List.class alone would lose, so Gson can build HotelBrandBean items from a
                // top-level JSON array.
                Type type = new TypeToken<List<HotelBrandBean>>() {
                }.getType();
                List<HotelBrandBean> brandBeanList = new Gson().fromJson(s,type);
                ((BranchActivity)view.getContext()).setHotelBrandBeanList(brandBeanList);
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
            }
        };
    }

    public void keywordHint(String keyword, String city){
        // Keyword and city are passed straight to the model's keywordHnt, and the suggestions come
        // back to getHintListener.
        model.keywordHnt(getHintListener(), keyword, city);
    }

    private CommonResponseLogoListener getHintListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                FeibaLog.e(s);
                // Regular tips come first and outside tips follow, each added only when present
                // and non-empty. For example, 2 tips and 3 out-tips give 5 rows with the tips at
                // positions 0 and 1. A null hint leaves the list empty, which clears the adapter.
                HotelHint hotelHint = new Gson().fromJson(s, HotelHint.class);
                List<HotelTip> tips = new ArrayList<HotelTip>();
                if(hotelHint!=null && hotelHint.getTips()!=null && hotelHint.getTips().size()>0){
                    tips.addAll(hotelHint.getTips());
                }
                if(hotelHint!=null && hotelHint.getOutTips()!=null && hotelHint.getOutTips().size()>0){
                    tips.addAll(hotelHint.getOutTips());
                }

                view.tipAdapter.setDatas(tips);
                // The adapter is reattached after each update, so the recycler shows the new data
                // even if no adapter was set before.
                view.recycler_tip.setAdapter(view.tipAdapter);
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
            }
        };
    }

    public void initRecyclerView(RecyclerView recyclerView) {

        final Context context = view.mContext;
        // The divider thickness is the common_marg_onepx dimension converted to whole pixels.
        final int padding = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        recyclerView.setHasFixedSize(true);
        // 不滚动
        recyclerView.setNestedScrollingEnabled(false);
        // Overriding canScrollVertically to return false, with nested scrolling off, means the
        // list never scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // The decoration gets the vertical orientation, the pixel size read above and the
        // add_person_view colour.
        DividerItemDecoration decoration = new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, padding, context.getResources().getColor(R.color.add_person_view));
        recyclerView.addItemDecoration(decoration);

    }

}
