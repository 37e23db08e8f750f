/*
 * Binds flight results for the return leg into rows showing airports with terminals, airline logo,
 * flight number, a code-share badge, a discount and a government marker. onBind fills these fields
 * itself and hands the holder and record to ReturnAirListPresenter.initAirlistItem for the rest.
 * It then wires three taps: the code-share badge opens ShareDialog, the middle block opens the
 * stopover dialog for stopover flights, and the row stores the chosen flight and date on
 * BranchActivity and broadcasts a move to the return detail page. The presenter's view supplies
 * the Context, the dates and the broadcast, and that Context must be a BranchActivity for row taps
 * to work.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.dialog.ShareDialog;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.AirlistDataString;
import com.dorravo.feiba.fragment.presenter.ReturnAirListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class ReturnAirListAdapter extends BaseRecyclerAdapter<AirListResponseString> {
    /**
     * Holds the last inflated row view and is replaced on each onCreate.
     */
    View getview;
    private ReturnAirListPresenter presenter;

    public ReturnAirListAdapter(ReturnAirListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        getview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weight_airlist_view, viewGroup, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, AirListResponseString model) {
        if (viewHolder instanceof MyHolder) {
            // Any exception while binding, such as a null flag string or a non-numeric discount,
            // is logged, and the rest of this row's binding is skipped, including the click
            // listeners set further down.
            try {
                final MyHolder myHolder = (MyHolder) viewHolder;
                // The position is kept on the end-city view so the click handlers can read the
                // holder's current position when tapped instead of a value captured here.
                myHolder.airlist_endcity.setTag(position);
                final int RealPosition = Integer.parseInt(String.valueOf(myHolder.airlist_endcity.getTag()));
                final AirListResponseString finalData = mDatas.get(RealPosition);
                StopInfoCommon.getInstance().stopInfoCommonChose(finalData.getIsStopover(), myHolder.airlist_timeicon);
                // The start-city tag holds the same position as a string; the click handlers read
                // the end-city tag, not this one.
                myHolder.airlist_startcity.setTag(String.valueOf(RealPosition));
                myHolder.airlist_startcity.setText(finalData.getDepartureAirport() + finalData.getDepartureTerminal());
                myHolder.airlist_endcity.setText(finalData.getDestinationAirport() + finalData.getDestinationTerminal());
                //航空信息
                Glide.with(presenter.view.mContext)
                        .load("http://img.airlogo.example/airline/" + finalData.getAirlineCode() + ".png")
                        .into(myHolder.image_fly_sign);
                //是否共享航班
                if (finalData.getIsShare().equals("1")) {
                    // The code-share badge is shown only when the share flag is exactly "1", and
                    // any other value hides it.
                    myHolder.airlist_share_ll.setVisibility(View.VISIBLE);
                } else {
                    myHolder.airlist_share_ll.setVisibility(View.GONE);
                }
                // The label is the airline short name followed directly by the flight number, with
                // no separator.
                myHolder.airlist_flightNumber.setText(finalData.getAirlineShortName() + finalData.getFlightNumber());
                //中间数据初始化
                if (!TextUtils.isEmpty(finalData.getDiscountMoney()) && new BigDecimal(finalData.getDiscountMoney()).stripTrailingZeros().compareTo(BigDecimal.ZERO) != 0) {
                    // Reached only for a non-empty discount that is not numerically zero: "0.00"
                    // strips to 0 and is skipped, while "50.00" is shown as given. When it is
                    // skipped, the text view is left as it was.
                    myHolder.tv_discount_money.setText(finalData.getDiscountMoney());
                }

                // The remaining holder fields are left to the presenter, which receives the same
                // holder and record.
                presenter.initAirlistItem(myHolder, finalData);

                // The government marker depends on a stored order flag and not on the flight
                // record, so every row shows it or hides it together.
                if (SharedPreferencesUtils.getOrderData(presenter.view.mContext, "government").equals("1")) {
                    myHolder.image_government.setVisibility(View.VISIBLE);
                } else {
                    myHolder.image_government.setVisibility(View.GONE);
                }

                myHolder.airlist_share_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the record's airline short name and flight number
                        // together with its main airline short name and main flight number.
                        ShareDialog shareDialog = new ShareDialog(presenter.view.mContext, finalData.getAirlineShortName(), finalData.getFlightNumber(), finalData.getMainAirlineShortName(), finalData.getMainFlightNumber());
                        shareDialog.show();
                    }
                });


                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position from the end-city tag when tapped, so the record
                        // matches whatever this holder was last bound to.
                        String startcity = String.valueOf(myHolder.airlist_endcity.getTag());
                        int airlistPosition = Integer.parseInt(startcity);
                        AirListResponseString selecedda = mDatas.get((airlistPosition));

                        ((BranchActivity) presenter.view.mContext).setReturnAirList(selecedda);
                        // The chosen flight is set on the activity first, then the view's start
                        // date and weekday, and only after both is the RETURNAIRDETAIL broadcast
                        // sent.
                        AirlistDataString setpagedata = new AirlistDataString();
                        setpagedata.setStartData(presenter.view.startdata);
                        setpagedata.setStartDataWeek(presenter.view.startweek);
                        ((BranchActivity) presenter.view.mContext).setReturnsetAirlistData(setpagedata);

                        presenter.view.sendGoBroadcast(BranchActivity.RETURNAIRDETAIL);
                    }
                });


                myHolder.airlist_middlell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String startcity = String.valueOf(myHolder.airlist_endcity.getTag());
                        int airlistPosition = Integer.parseInt(startcity);
                        AirListResponseString selecedda = mDatas.get((airlistPosition));
                        // Only stopover flights, with a flag of "1", open CityStopingDialog keyed
                        // by flight id; taps on other flights do nothing.
                        if (selecedda.getIsStopover().equals("1")) {
                            CityStopingDialog cityStopingDialog = new CityStopingDialog(presenter.view.mContext, null, true, selecedda.getFlightId());
                            cityStopingDialog.show();
                        }
                    }
                });
            } catch (Exception e) {
                FeibaLog.e(e.getMessage(), e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    /**
     * The fields are public so code outside this adapter, such as the presenter in
     * initAirlistItem, can fill them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView
                airlist_eats,
                airlist_startcity,
                airlist_endcity,
                airlist_starttime,
                airlist_endtime,
                airlist_timeall,
                airlist_stopspace;
        public TextView
                airlist_days,
                airlist_prizes,
                airlist_flightNumber,
                airlist_planeType;
        public ImageView airlist_timeicon, image_government;

        public LinearLayout airlist_share_ll;

        public LinearLayout ll_discount_money;
        public TextView tv_discount_money;

        public ImageView image_fly_sign;

        //航班中间信息
        public RelativeLayout airlist_middlell;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            airlist_eats = itemView.findViewById(R.id.airlist_eats);
            airlist_startcity = itemView.findViewById(R.id.airlist_startcity);
            airlist_endcity = itemView.findViewById(R.id.airlist_endcity);
            airlist_middlell = itemView.findViewById(R.id.rl_center);
            airlist_starttime = itemView.findViewById(R.id.airlist_starttime);
            airlist_endtime = itemView.findViewById(R.id.airlist_endtime);
            airlist_timeall = itemView.findViewById(R.id.airlist_timeall);
            airlist_stopspace = itemView.findViewById(R.id.airlist_stopspace);
            airlist_days = itemView.findViewById(R.id.airlist_days);
            airlist_prizes = itemView.findViewById(R.id.airlist_prizes);
            airlist_flightNumber = itemView.findViewById(R.id.airlist_flightNumber);
            airlist_planeType = itemView.findViewById(R.id.airlist_planeType);
            airlist_timeicon = itemView.findViewById(R.id.airlist_timeicon);
            airlist_share_ll = itemView.findViewById(R.id.airlist_share_layout);
            image_government = itemView.findViewById(R.id.image_government);

            ll_discount_money = itemView.findViewById(R.id.ll_discount_money);
            tv_discount_money = itemView.findViewById(R.id.tv_discount_money);

            image_fly_sign = itemView.findViewById(R.id.image_fly_sign);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
