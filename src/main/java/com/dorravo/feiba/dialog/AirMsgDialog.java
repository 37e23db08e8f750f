/*
 * Shows details of the single flight held by the host BranchActivity's getAirListResponseDetails.
 * Those details are the date with weekday and route, the departure and arrival airport with
 * terminal and time, the flying time, the stop icon, and the airline short name plus flight
 * number. The context must be a BranchActivity, and that detail must be set before the dialog is
 * created.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;

public class AirMsgDialog extends Dialog {
    public Context context;
    private AirListResponseString airListResponseString;

    public AirMsgDialog(Context context) {
        super(context, R.style.updateWindowStyle);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_air_msg);
        getWindow();
        TextView tv_fly_go_msg = (TextView) findViewById(R.id.tv_fly_go_msg);

        TextView tv_timestart = (TextView) findViewById(R.id.airdetail_timestart);
        TextView tv_spacestart = (TextView) findViewById(R.id.airdetail_spacestart);
        TextView tv_timeend = (TextView) findViewById(R.id.airdetail_timend);
        TextView tv_spacend = (TextView) findViewById(R.id.airdetail_spacend);
        TextView tv_longsday = (TextView) findViewById(R.id.airdetail_longsday);
        TextView tv_fly_num = (TextView) findViewById(R.id.tv_fly_num);
        ImageView head_airdetail_stop_icon = (ImageView) findViewById(R.id.head_airdetail_stop_icon);

        airListResponseString = ((BranchActivity) context).getAirListResponseDetails();
        // The flight date is split on "-" and parts 1 and 2 are shown as month-day, so it needs at
        // least three parts, as in a yyyy-MM-dd value.
        String[] strAry = airListResponseString.getFlightDate().split("-");
        String week = DateUtils.getWeek(airListResponseString.getFlightDate());
        //详情 时间赋值
        tv_fly_go_msg.setText(strAry[1] + "-" + strAry[2] + " " + "周" + week + " " + airListResponseString.getDepartureCityName() + "-" + airListResponseString.getDestinationCityName());
        //空间
        tv_spacestart.setText(airListResponseString.getDepartureAirport() + airListResponseString.getDepartureTerminal());
        tv_spacend.setText(airListResponseString.getDestinationAirport() + airListResponseString.getDestinationTerminal());
        //时间
        tv_timestart.setText(airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4));
        tv_timeend.setText(airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4));
        //飞行时间
        if (airListResponseString.getFlyingTime().contains(":")) {
            String[] time1 = airListResponseString.getFlyingTime().split(":");
            tv_longsday.setText(time1[0] + "小时" + time1[1] + "分钟");
        } else
            tv_longsday.setText(airListResponseString.getFlyingTime());
        // StopInfoCommon picks the stop icon from the stopover flag.
        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(airListResponseString.getIsStopover(), head_airdetail_stop_icon);
        // Airline short name and flight number are joined with no separator.
        tv_fly_num.setText(airListResponseString.getAirlineShortName() + airListResponseString.getFlightNumber());

    }
}
