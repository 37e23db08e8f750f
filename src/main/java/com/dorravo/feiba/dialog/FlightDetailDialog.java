/*
 * Shows one flight's details in a full-width dialog: date and class, departure and arrival times,
 * duration, airports with terminals, airline and flight number, plane type and airline logo. The
 * caller picks the data source with setType and must set the matching bean before the dialog is
 * shown, because onCreate reads them only once. Type 0 uses orderDetailBean, 1 uses
 * airListResponseString plus detailResponse for the class name, 2 uses transferBean and 3 uses
 * flight from an approval. Any other type leaves the layout's texts unchanged. Types 0, 2 and 3
 * format times through TimeUtils and DateUtils, while type 1 slices its string fields itself.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.OrderFlightTransferBean;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.TimeUtils;

public class FlightDetailDialog extends Dialog {
	private Context context;
	/**
	 * Source selector read in onCreate. It defaults to 0, so without setType the order bean is
	 * required.
	 */
	private int type;
	/**
	 * Data for type 2.
	 */
	private OrderFlightTransferBean transferBean;
	/**
	 * Data for type 3.
	 */
	private ApprovalListDetailsResponse.FlightDetail.Flight flight;
    /**
     * Data for type 0. It is public, so callers may set it directly or through setOrderDetailBean.
     */
    public OrderDetailBeanResponse orderDetailBean;
    /**
     * Supplies only the cabin class name in type 1.
     */
    public AirDetailsPagerResponse detailResponse;
    /**
     * Data for type 1, apart from the class name.
     */
    public AirListResponseString airListResponseString;


	public int getType() {
		return type;
	}

	/**
	 * Must be called before the dialog is shown, since onCreate reads the type once.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public ApprovalListDetailsResponse.FlightDetail.Flight getFlight() {
		return flight;
	}

	public void setFlight(ApprovalListDetailsResponse.FlightDetail.Flight flight) {
		this.flight = flight;
	}

	public OrderFlightTransferBean getTransferBean() {
		return transferBean;
	}

	public void setTransferBean(OrderFlightTransferBean transferBean) {
		this.transferBean = transferBean;
	}

	public OrderDetailBeanResponse getOrderDetailBean() {
		return orderDetailBean;
	}

	public void setOrderDetailBean(OrderDetailBeanResponse orderDetailBean) {
		this.orderDetailBean = orderDetailBean;
	}

	public AirDetailsPagerResponse getDetailResponse() {
		return detailResponse;
	}

	public void setDetailResponse(AirDetailsPagerResponse detailResponse) {
		this.detailResponse = detailResponse;
	}

	public AirListResponseString getAirListResponseString() {
		return airListResponseString;
	}

	public void setAirListResponseString(AirListResponseString airListResponseString) {
		this.airListResponseString = airListResponseString;
	}


	/**
	 * Uses the alert_dialog style. The type and its data must be set afterwards through the
	 * setters or public fields.
	 */
	public FlightDetailDialog(Context context) {
		super(context, R.style.alert_dialog);
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_flight_detail);
		Window dialogWindow = getWindow();

		//设置窗口的大小
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Stretches the dialog across the screen width, while its height follows the content.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		setCanceledOnTouchOutside(true);// 点击边框让弹框消失
		
		TextView tv_date_city = (TextView) dialogWindow.findViewById(R.id.tv_date_city);
		TextView tv_departure_time = (TextView) dialogWindow.findViewById(R.id.tv_departure_time);
		TextView tv_cost_time = (TextView) dialogWindow.findViewById(R.id.tv_cost_time);
		TextView tv_date_week = (TextView) dialogWindow.findViewById(R.id.tv_date_week);
		TextView tv_destination_time = (TextView) dialogWindow.findViewById(R.id.tv_destination_time);
		TextView tv_departure_city_code = (TextView) dialogWindow.findViewById(R.id.tv_departure_city_code);
		TextView tv_airline_short_name = (TextView) dialogWindow.findViewById(R.id.tv_airline_short_name);
		TextView tv_plane_type = (TextView) dialogWindow.findViewById(R.id.tv_plane_type);
		TextView tv_destination_city_code = (TextView) dialogWindow.findViewById(R.id.tv_destination_city_code);
		ImageView image_sign = (ImageView) dialogWindow.findViewById(R.id.image_sign);

		// Each branch needs its bean to be non-null. The flight number used for the logo must have
		// at least two characters, since substring(0, 2) takes the airline code, so "CA1234" gives
		// "CA".
		if (type == 0) {
			tv_date_city.setText(TimeUtils.mMonthDay(orderDetailBean.getDepartureTime()) + "  |  " + orderDetailBean.getMainClassName() + "  |  " + orderDetailBean.getDepartureCityName() + " → " + orderDetailBean.getDestinationCityName());//日期城市行程
			tv_departure_time.setText(TimeUtils.gtmTime(orderDetailBean.getDepartureTime()));//起飞时间
			tv_cost_time.setText(TimeUtils.getIntervalTime(orderDetailBean.getDepartureTime(), orderDetailBean.getDestinationTime()));//消耗时间
			// The date and weekday on this row come from the arrival time, while the top row uses
			// the departure time.
			tv_date_week.setText(TimeUtils.msTodateNoYear(orderDetailBean.getDestinationTime()) + "周" + DateUtils.getWeek(orderDetailBean.getDestinationTime()));//日期星期
			tv_destination_time.setText(TimeUtils.gtmTime(orderDetailBean.getDestinationTime()));//抵达时间
			// An empty or null terminal becomes "", so the concatenation adds nothing instead of
			// the text "null". The terminal is joined with no space, so "PEK", airport name
			// "Capital" and terminal "T3" give "PEK CapitalT3".
			String departureAirlineTerminal = "";
			if (!TextUtils.isEmpty(orderDetailBean.getDepartureTerminal())) {
				departureAirlineTerminal = orderDetailBean.getDepartureTerminal();
			}
			tv_departure_city_code.setText(orderDetailBean.getDeparture() + " " + orderDetailBean.getDepartureAirportName() + departureAirlineTerminal);//出发机场
			// A shared flight ("1") shows the main carrier's short name and flight number with a
			// 共享 suffix, and its logo follows the main flight number. Any other value uses the
			// flight's own fields. getIsShare must not return null here.
			if (orderDetailBean.getIsShare().equals("1")) {
				tv_airline_short_name.setText(orderDetailBean.getMainAirlineShortName() + orderDetailBean.getMainFlightNumber() + " (" + "共享" + ")");//航线信息
				// The logo file is named after the first two characters of the flight number.
				Glide.with(context)
						.load("http://img.airline-logos.example/airline/" + orderDetailBean.getMainFlightNumber().substring(0, 2) + ".png")
						.into(image_sign);//航线logo
			} else {
				tv_airline_short_name.setText(orderDetailBean.getAirlineShortName() + orderDetailBean.getFlightNumber());//航线信息
				Glide.with(context)
						.load("http://img.airline-logos.example/airline/" + orderDetailBean.getFlightNumber().substring(0, 2) + ".png")
						.into(image_sign);//航线logo
			}
			tv_plane_type.setText(orderDetailBean.getPlaneType());//机型
			String destinationAirlineTerminal = "";
			if (!TextUtils.isEmpty(orderDetailBean.getDestinationTerminal())) {
				destinationAirlineTerminal = orderDetailBean.getDestinationTerminal();
			}
			tv_destination_city_code.setText(orderDetailBean.getDestination() + " " + orderDetailBean.getDestinationAirportName() + destinationAirlineTerminal);//到达机场

		} else if (type == 1) {
			// getFlightDate is split on "-" and needs at least three parts, with date[1] and
			// date[2] used as month and day; parts "09" and "15" give "09月15日".
			String[] date = airListResponseString.getFlightDate().split("-");
			tv_date_city.setText(date[1] + "月" + date[2] + "日" +"  |  " + detailResponse.getMainClassName() + "  |  "
					+ airListResponseString.getDepartureCityName() + " → " + airListResponseString.getDestinationCityName());//日期城市行程
			// The departure time is a four-character HHmm string, so "0930" becomes "09:30"; fewer
			// than four characters makes substring throw.
			tv_departure_time.setText(airListResponseString.getDepartureTime().substring(0, 2) + ":" + airListResponseString.getDepartureTime().substring(2, 4));//起飞时间
			// A flying time of "2:15" is shown as "2h15m"; a value without a colon is shown
			// unchanged.
			if (airListResponseString.getFlyingTime().contains(":")) {
				String[] time = airListResponseString.getFlyingTime().split(":");
				tv_cost_time.setText(time[0] + "h" + time[1] + "m");//消耗时间
			} else {
				tv_cost_time.setText(airListResponseString.getFlyingTime());//消耗时间
			}
			// Unlike types 0, 2 and 3, this row comes from the flight date string, and
			// DateUtils.getWeek receives that string.
			tv_date_week.setText(date[1] + "-" + date[2] + "周" + DateUtils.getWeek(airListResponseString.getFlightDate()));//日期星期
			// Uses the same HHmm to HH:mm split as the departure time.
			tv_destination_time.setText(airListResponseString.getDestinationTime().substring(0, 2) + ":" + airListResponseString.getDestinationTime().substring(2, 4));//抵达时间
			String departureAirlineTerminal = "";
			if (!TextUtils.isEmpty(airListResponseString.getDepartureTerminal())) {
				departureAirlineTerminal = airListResponseString.getDepartureTerminal();
			}
			// Joins city code, airport name and terminal, with the terminal attached directly to
			// the airport name.
			tv_departure_city_code.setText(airListResponseString.getDepartureCityCode() + " " + airListResponseString.getDepartureAirport() + departureAirlineTerminal);//出发机场
			// Follows the same share rule as type 0, using the list-response fields.
			if (airListResponseString.getIsShare().equals("1")) {
				tv_airline_short_name.setText(airListResponseString.getMainAirlineShortName() + airListResponseString.getMainFlightNumber() + " (" + "共享" + ")");//航线信息
				Glide.with(context)
						.load("http://img.airline-logos.example/airline/" + airListResponseString.getMainFlightNumber().substring(0, 2) + ".png")
						.into(image_sign);//航线logo
			} else {
				tv_airline_short_name.setText(airListResponseString.getAirlineShortName() + airListResponseString.getFlightNumber());//航线信息
				Glide.with(context)
						.load("http://img.airline-logos.example/airline/" + airListResponseString.getFlightNumber().substring(0, 2) + ".png")
						.into(image_sign);//航线logo
			}
			tv_plane_type.setText(airListResponseString.getPlaneType());//机型
			String destinationAirlineTerminal = "";
			if (!TextUtils.isEmpty(airListResponseString.getDestinationTerminal())) {
				destinationAirlineTerminal = airListResponseString.getDestinationTerminal();
			}
			tv_destination_city_code.setText(airListResponseString.getDestinationCityCode() + " " + airListResponseString.getDestinationAirport() + destinationAirlineTerminal);//到达机场

		} else if (type == 2) {
			tv_date_city.setText(TimeUtils.mMonthDay(transferBean.getDepartureTime()) + "  |  " + transferBean.getMainClassName() + "  |  " + transferBean.getDepartureCityName() + " → " + transferBean.getDestinationCityName());//日期城市行程
			tv_departure_time.setText(TimeUtils.gtmTime(transferBean.getDepartureTime()));//起飞时间
			tv_cost_time.setText(TimeUtils.getIntervalTime(transferBean.getDepartureTime(), transferBean.getDestinationTime()));//消耗时间
			tv_date_week.setText(TimeUtils.msTodateNoYear(transferBean.getDestinationTime()) + "周" + DateUtils.getWeek(transferBean.getDestinationTime()));//日期星期
			tv_destination_time.setText(TimeUtils.gtmTime(transferBean.getDestinationTime()));//抵达时间
			String departureAirlineTerminal = "";
			if (!TextUtils.isEmpty(transferBean.getDepartureTerminal())) {
				departureAirlineTerminal = transferBean.getDepartureTerminal();
			}
			tv_departure_city_code.setText(transferBean.getDeparture() + " " + transferBean.getDepartureAirportName() + departureAirlineTerminal);//出发机场
			// Transfer segments have no shared-flight branch, so the bean's own airline short name
			// and flight number are always shown.
			tv_airline_short_name.setText(transferBean.getAirlineShortName() + transferBean.getFlightNumber());//航线信息
			Glide.with(context)
					.load("http://img.airline-logos.example/airline/" + transferBean.getFlightNumber().substring(0, 2) + ".png")
					.into(image_sign);//航线logo
			tv_plane_type.setText(transferBean.getPlaneType());//机型
			String destinationAirlineTerminal = "";
			if (!TextUtils.isEmpty(transferBean.getDestinationTerminal())) {
				destinationAirlineTerminal = transferBean.getDestinationTerminal();
			}
			tv_destination_city_code.setText(transferBean.getDestination() + " " + transferBean.getDestinationAirportName() + destinationAirlineTerminal);//到达机场

		} else if (type == 3) {
			/*审批*/
			tv_date_city.setText(TimeUtils.mMonthDay(flight.getDepartureTime()) + "  |  " + flight.getMainClassName() + "  |  " + flight.getDepartureCityName() + " → " + flight.getDestinationCityName());//日期城市行程
			tv_departure_time.setText(TimeUtils.gtmTime(flight.getDepartureTime()));//起飞时间
			tv_cost_time.setText(TimeUtils.getIntervalTime(flight.getDepartureTime(), flight.getDestinationTime()));//消耗时间
			tv_date_week.setText(TimeUtils.msTodateNoYear(flight.getDestinationTime()) + "周" + DateUtils.getWeek(flight.getDestinationTime()));//日期星期
			tv_destination_time.setText(TimeUtils.gtmTime(flight.getDestinationTime()));//抵达时间
			String departureAirlineTerminal = "";
			if (!TextUtils.isEmpty(flight.getDepartureTerminal())) {
				departureAirlineTerminal = flight.getDepartureTerminal();
			}
			tv_departure_city_code.setText(flight.getDeparture() + " " + flight.getDepartureAirportName() + departureAirlineTerminal);//出发机场
			tv_airline_short_name.setText(flight.getAirlineShortName() + flight.getFlightNumber());//航线信息
			Glide.with(context)
					.load("http://img.airline-logos.example/airline/" + flight.getFlightNumber().substring(0, 2) + ".png")
					.into(image_sign);//航线logo
			tv_plane_type.setText(flight.getPlaneType());//机型
			String destinationAirlineTerminal = "";
			if (!TextUtils.isEmpty(flight.getDestinationTerminal())) {
				destinationAirlineTerminal = flight.getDestinationTerminal();
			}
			tv_destination_city_code.setText(flight.getDestination() + " " + flight.getDestinationAirportName() + destinationAirlineTerminal);//到达机场

		}
	}
}
