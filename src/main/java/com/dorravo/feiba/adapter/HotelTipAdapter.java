/*
 * Binds hotel search suggestions into a list, labels each row with its kind, and on a tap records
 * the choice in stored order data before signalling the owning fragment. The fragment passed to
 * the constructor supplies the context, the search history list and the broadcast methods. A tap
 * on a hotel (type "3") hands the tip to the hosting BranchActivity and asks for the hotel details
 * page. A tap on a city or landmark stores city code, city name and keyword, then sends the
 * fragment's back broadcast. Landmarks also store their address, location and type, and add their
 * name to the saved history.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.KwHotelAddFragment;
import com.dorravo.feiba.fragment.model.bean.HotelTip;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class HotelTipAdapter extends BaseRecyclerAdapter<HotelTip> {
    /**
     * Holds the row view inflated most recently; each onCreate call overwrites it, so it points
     * only at the last created holder.
     */
    public View getView;

    private KwHotelAddFragment fragment;

    public HotelTipAdapter(KwHotelAddFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        // This list has no header, so no header holder is created.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_tip, parent, false);
        MyHolder holder = new MyHolder(getView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder head, final int realPosition, final HotelTip data) {
        try{
            MyHolder hd = (MyHolder) head;
            // The position goes into the tag and is read straight back, so finalRealPosition
            // always equals realPosition; the row then reads its tip from mDatas by that index.
            hd.tv_name.setTag(realPosition);

            int finalRealPosition = Integer.parseInt(String.valueOf(hd.tv_name.getTag()));
            final HotelTip finalData = mDatas.get(finalRealPosition);
            hd.tv_name.setText(finalData.getName());
            final String type=finalData.getType();
            // Type codes map to labels: "1" is city, "2" landmark and "3" hotel; an empty type or
            // any other code sets no label here.
            if (!TextUtils.isEmpty(type)){
                if (type.equals("1")){
                    hd.tv_type.setText("城市");
                }else if (type.equals("2")){
                    hd.tv_type.setText("地标");
                }else if (type.equals("3")){
                    hd.tv_type.setText("酒店");
                }
            }

            hd.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Location and hotel type are cleared first, so only the landmark branch below
                    // leaves them set after a tap.
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelLocaltion","");
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelType","");
                    // With an empty or null type, the tap does nothing beyond the two clears
                    // above.
                    if (!TextUtils.isEmpty(type)){
                        // The hotel branch casts the fragment's context to BranchActivity; the
                        // surrounding try in onBind does not cover code run later in this
                        // listener.
                        if (type.equals("3")){
                            ((BranchActivity)fragment.mContext).setHotelTip(finalData);
                            fragment.sendGoBroadcast(BranchActivity.HOTELDETAILS);
                        }else{
                            // Cities and landmarks both store city code, city name and the keyword
                            // shown; only landmarks go on to store location details.
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelcitycode",finalData.getCityCode());
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelcitylist",finalData.getCityName());
                            SharedPreferencesUtils.putOrderData(fragment.mContext,"kwShow",finalData.getName());
                            if (type.equals("2")){
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"kwHotelAddress",finalData.getName());
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelLocaltion",finalData.getLocaltion());
                                SharedPreferencesUtils.putOrderData(fragment.mContext,"hotelType","2");
                                // The name is appended without checking for an earlier copy, so
                                // picking the same landmark twice records it twice. The whole list
                                // is then saved under "historyList".
                                fragment.historyList.add(finalData.getName());
                                SharedPreferencesUtils.saveArray(fragment.mContext,"historyList",fragment.historyList);
                            }
                            fragment.sendBackBroadcast();
                        }
                    }
                }
            });

        }catch (Exception e){
            // A bad holder cast or an index outside mDatas is logged by its message only, and the
            // row stays partly bound.
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Caches the name and type text views of item_hotel_tip so binding skips repeated lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_type;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_type=(TextView)itemView.findViewById(R.id.tv_type);
        }
    }
}
