/*
 * Shows the flight choices for a ticket change as RecyclerView rows and routes taps back into the
 * hosting screen. onBind fills the airports, the airline logo, the stopover icon and the meal text
 * itself, then passes the holder and item to the presenter's initAirlistItem for the rest. Each
 * row's position is kept as a tag on the price view, and the click listeners read that tag back.
 * Everything else comes from the presenter's view object: the context, which must be a
 * BranchActivity for row clicks, plus the search date and weekday. A row tap stores the selected
 * flight and dates on that activity before it sends the CHANGEAIRDETAIL broadcast.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ChangeAirListAdapter extends BaseRecyclerAdapter<AirListResponseString> {

    /**
     * Holds the row view inflated most recently, and is overwritten on every onCreate.
     */
    View getview;
    /**
     * Supplies the view object (context, startdata, startweek, sendGoBroadcast) and fills the row
     * fields this adapter does not set.
     */
    private ChangeAirListPresenter presenter;
    public ChangeAirListAdapter(ChangeAirListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // 获取列表Item的视图
        getview = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.weight_airlist_btn_view, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final AirListResponseString bean) {
        if (holder instanceof MyHolder){
            final MyHolder holder1 = (MyHolder) holder;
            // The bound position is stored on the price view so that the click listener can look
            // up the item for whatever this reused holder shows.
            holder1.airlist_prizes.setTag(position);
            // The tag is an Integer here, so String.valueOf then parseInt gives the number back: 3
            // becomes "3" and then 3.
            int postion = Integer.parseInt(String.valueOf(holder1.airlist_prizes.getTag()));
            // The item is read from mDatas by position, not taken from the bean parameter.
            final AirListResponseString finalData = mDatas.get(postion);
            // getIsShare must not be null, because equals is called on it. Only "1" shows the
            // share link, and the else branch resets the visibility on recycled holders.
            if (finalData.getIsShare().equals("1")){
                holder1.airlist_share_ll.setVisibility(View.VISIBLE);
            }else{
                holder1.airlist_share_ll.setVisibility(View.GONE);
            }
            holder1.airlist_startcity.setTag(postion+"");
            // Airport name and terminal are joined with no separator.
            holder1.airlist_startcity.setText(finalData.getDepartureAirport()+ finalData.getDepartureTerminal());
            holder1.airlist_endcity.setText(finalData.getDestinationAirport()+finalData.getDestinationTerminal());
            // The logo address is built from the airline code, and Glide loads it into
            // image_fly_sign using the presenter view's context.
            Glide.with(presenter.view.mContext).load("http://img.example/airline/"+finalData.getAirlineCode()+".png").into(holder1.image_fly_sign);
            StopInfoCommon.getInstance().stopInfoCommonChose(finalData.getIsStopover(),holder1.airlist_timeicon);
            // Only mealType "0" gives the no-meal text. Any other value, including an empty
            // string, shows that a meal is served.
            if (finalData.getMealType().equals("0")){
                holder1.airlist_eats.setText("无餐食");
            }else{
                holder1.airlist_eats.setText("有餐食");
            }
            // The presenter can only reach this holder's public views, such as the times, price
            // and flight number. The private ones are set above.
            presenter.initAirlistItem(holder1,finalData);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read again when the click happens, so the tap acts on the
                    // row this holder is bound to now.
                    int postion = Integer.parseInt(String.valueOf(holder1.airlist_prizes.getTag()));
                    AirListResponseString airListResponse =mDatas.get(postion);
                    ((BranchActivity)presenter.view.mContext).setAirListResponseDetails(airListResponse);
                    // Carries the search date and weekday from the presenter view along with the
                    // chosen flight.
                    AirlistDataString airlistData = new AirlistDataString();
                    airlistData.setStartData(presenter.view.startdata);
                    airlistData.setStartDataWeek(presenter.view.startweek);
                    ((BranchActivity)presenter.view.mContext).setSetAirlistData(airlistData);
                    // Both activity setters run before this broadcast, so the activity already
                    // holds the selection when it goes out.
                    presenter.view.sendGoBroadcast(BranchActivity.CHANGEAIRDETAIL);
                }
            });
            holder1.airlist_timeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the time icon opens the stop details dialog for this flight id only
                    // when isStopover is "1". Otherwise the tap does nothing.
                    if (finalData.getIsStopover().equals("1")){
                        new CityStopingDialog(presenter.view.mContext,null,true,finalData.getFlightId()).show();
                    }
            }});
            holder1.airlist_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the short name and flight number of this flight and of
                    // its main airline.
                    new ShareDialog(presenter.view.mContext,finalData.getAirlineShortName(),finalData.getFlightNumber(),finalData.getMainAirlineShortName(),finalData.getMainFlightNumber()).show();

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headtype) {
        // No header holder is built. The base adapter gets null here.
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views are looked up once for each inflated row. Public fields are the ones code outside this
     * adapter can set.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public View layout_ww;
        private TextView airlist_startcity,airlist_endcity,airlist_eats;
        public TextView airlist_flightNumber,airlist_planeType,airlist_starttime,airlist_endtime,airlist_timeall;
        public TextView airlist_prizes,airlist_days;
        private ImageView image_government;
        public ImageView airlist_timeicon;
        private ImageView image_fly_sign;
        public LinearLayout airlist_share_ll,ll_discount_money;
        public TextView tv_discount_money;
        public MyHolder(View itemView) {
            super(itemView);
            airlist_eats=(TextView)itemView.findViewById(R.id.airlist_eats);
            airlist_startcity=(TextView)itemView.findViewById(R.id.airlist_startcity);
            airlist_endcity=(TextView)itemView.findViewById(R.id.airlist_endcity);
            airlist_timeicon=(ImageView)itemView.findViewById(R.id.airlist_timeicon);
            airlist_starttime=(TextView)itemView.findViewById(R.id.airlist_starttime);
            airlist_endtime=(TextView)itemView.findViewById(R.id.airlist_endtime);
            airlist_timeall=(TextView)itemView.findViewById(R.id.airlist_timeall);
            airlist_days=(TextView)itemView.findViewById(R.id.airlist_days);
            airlist_prizes=(TextView)itemView.findViewById(R.id.airlist_prizes);
            airlist_flightNumber=(TextView)itemView.findViewById(R.id.airlist_flightNumber);
            airlist_planeType=(TextView)itemView.findViewById(R.id.airlist_planeType);
            // The share layout's id is airlist_share_layout, which differs from the field name.
            airlist_share_ll=(LinearLayout)itemView.findViewById(R.id.airlist_share_layout);
            layout_ww= itemView.findViewById(R.id.layout_ww);
            image_government=(ImageView)itemView.findViewById(R.id.image_government);
            image_fly_sign=(ImageView)itemView.findViewById(R.id.image_fly_sign);
            ll_discount_money=(LinearLayout)itemView.findViewById(R.id.ll_discount_money);
            tv_discount_money=(TextView)itemView.findViewById(R.id.tv_discount_money);
        }
    }

}
