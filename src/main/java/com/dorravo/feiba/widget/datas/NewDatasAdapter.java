/*
 * Fills rows of a flight list: each AirListResponseString becomes an inflated weight_airlist_view
 * row that shows departure and destination text. onBind writes the row's position into a tag on
 * the start-city view and sets up two click handlers. Both handlers read that tag back to fetch
 * the current item from mDatas. Tapping a row stores the flight, an Intent with city extras and a
 * date holder on the hosting BranchActivity, then sends the APPALYUP broadcast through the
 * presenter's view. Tapping the middle section opens a dialog only for stopover flights, and
 * everything reaches the screen through presenter.view, whose mContext must be a BranchActivity.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.OrderWriteArgueDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.AirListPresenter;
import com.dorravo.feiba.fragment.presenter.ChangeAirListPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class NewDatasAdapter extends BaseRecyclerAdapter<AirListResponseString> {
    /**
     * Gives access to the hosting view, its context and the search fields (cities, date, weekday)
     * that are read when a row is tapped.
     */
    private AirListPresenter presenter;
    /**
     * Holds the last row view inflated by onCreate and is overwritten on every call.
     */
    View getview;
    private ChangeAirListPresenter changePresenter;
    public NewDatasAdapter(AirListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(final ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_airlist_view, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final AirListResponseString data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            // The position is stored as a String tag so the click handlers look up the item bound
            // now, not one captured when the listener was made; when a holder is recycled and
            // rebound, the tag is updated with it.
            holder.airlist_startcity.setTag(String.valueOf(RealPosition));
            // Terminal, city and airline short name are joined with no separator, so "T2" +
            // "Beijing" + "CA" shows as "T2BeijingCA".
            holder.airlist_startcity.setText(data.getDepartureTerminal() + data.getDepartureCityName()+data.getAirlineShortName() );
            holder.airlist_endcity.setText(data.getDestinationTerminal()+data.getDestinationCityName());
            initViewOnclick(holder,data,RealPosition);

        }
    }
    private void initViewOnclick( final MyHolder holder, final AirListResponseString getdata,int RealPosition){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postions= String.valueOf(holder.airlist_startcity.getTag());
                // Integer.parseInt reverses the String.valueOf tag set in onBind, and the index
                // must still lie within mDatas.
                AirListResponseString data=mDatas.get(Integer.parseInt(postions));
                ((BranchActivity) presenter.view.mContext).setAirListResponseDetails(data);

                  // All state is set on BranchActivity before sendGoBroadcast, so it is already in
                  // place when the broadcast goes out.
                  Intent intent=new Intent();
                  intent.putExtra("startcity",presenter.view.airStartcityOne);
                  intent.putExtra("endcity",presenter.view.airStartcityTwo);
                  // Carries the chosen departure date and its weekday along with the selected
                  // flight.
                  AirlistDataString setAirlistDataString=new AirlistDataString();
                  setAirlistDataString.setStartData(presenter.view.startdata);
                  setAirlistDataString.setStartDataWeek(presenter.view.startweek);
                 ((BranchActivity) presenter.view.mContext).setSetAirlistData(setAirlistDataString);
                 ((BranchActivity) presenter.view.mContext).setmIntent(intent);
                 presenter.view.sendGoBroadcast(BranchActivity.APPALYUP);
            }
        });
        holder.airlist_middlell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String postions= String.valueOf(holder.airlist_startcity.getTag());
                AirListResponseString data=mDatas.get(Integer.parseInt(postions));
                // Only a value of exactly "1" marks a stopover, and the dialog's result callback
                // does nothing with the value it receives.
                if (data.getIsStopover().equals("1")){//中途停留
                    new OrderWriteArgueDialog(presenter.view.mContext, new OrderWriteArgueDialog.AlertDialogUser() {
                        @Override
                        public void onResult(Integer confirmed) {
                        }
                    }, true).show();
                }
            }
        });
    }
    private void nextDays(){

    }
    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView airlist_eats;
        public TextView airlist_startcity;
        public TextView airlist_endcity;
        public TextView airlist_starttime;
        public TextView airlist_flightNumber;
        public TextView airlist_planeType;
        public TextView airlist_endtime;
        public TextView airlist_timeall;
        public TextView airlist_stopspace;
        public TextView airlist_days;
        public TextView airlist_prizes;
        public LinearLayout airlist_middlell;
        public MyHolder(View itemView) {
            super(itemView);
            airlist_eats = (TextView) itemView.findViewById(R.id.airlist_eats);
            airlist_startcity = (TextView) itemView.findViewById(R.id.airlist_startcity);
            airlist_endcity = (TextView) itemView.findViewById(R.id.airlist_endcity);
            airlist_middlell = (LinearLayout) itemView.findViewById(R.id.airlist_middlell);
            airlist_starttime = (TextView) itemView.findViewById(R.id.airlist_starttime);
            airlist_endtime = (TextView) itemView.findViewById(R.id.airlist_endtime);

            airlist_timeall = (TextView) itemView.findViewById(R.id.airlist_timeall);

            airlist_stopspace = (TextView) itemView.findViewById(R.id.airlist_stopspace);
            airlist_days = (TextView) itemView.findViewById(R.id.airlist_days);
            airlist_prizes = (TextView) itemView.findViewById(R.id.airlist_prizes);
            airlist_flightNumber = (TextView) itemView.findViewById(R.id.airlist_flightNumber);
            airlist_planeType = (TextView) itemView.findViewById(R.id.airlist_planeType);

        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }


}
