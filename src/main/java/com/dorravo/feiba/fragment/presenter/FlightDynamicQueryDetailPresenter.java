/*
 * Drives a flight-status detail screen by asking FlightDynamicQueryDetailModel for data and
 * writing the results straight into the public widgets and fields of
 * FlightDynamicQueryDetailFragment. postDynamicInfo fetches the flight details. Its listener
 * parses the JSON with Gson and fills the stop list, both airport sections and the follow button.
 * From inside that success path it also calls getLowPrice to fetch a discounted fare for the same
 * route. getFocus and getCancle send follow and unfollow requests whose listeners only restyle the
 * follow button. Each request builds a fresh anonymous listener, and parsed results are stored on
 * the fragment rather than in the presenter.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.FlightDynamicQueryDetailFragment;
import com.dorravo.feiba.fragment.model.FlightDynamicQueryDetailModel;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoResponse;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicStopDatasResponse;
import com.dorravo.feiba.fragment.model.bean.FlightTicketLowPriceResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.FeibaLog;
import com.google.gson.Gson;
import com.garnovan.app_sdk.util.TimeUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

/****
 *  航班动态查询
 */
public class FlightDynamicQueryDetailPresenter {

    /**
     * The fragment whose public widgets and fields every listener below writes to directly, so
     * renaming a widget on the fragment breaks this class.
     */
    public FlightDynamicQueryDetailFragment view;
    /**
     * The model that performs each request and reports back through the listener passed to it.
     */
    public FlightDynamicQueryDetailModel model;

    /**
     * The model is given the same fragment, so it must exist before the presenter is built; the
     * listeners later dereference view without a null check.
     */
    public FlightDynamicQueryDetailPresenter(FlightDynamicQueryDetailFragment flightDynamicQueryDetailFragment) {
        this.view = flightDynamicQueryDetailFragment;
        model = new FlightDynamicQueryDetailModel(view);
    }

    /***
     *  航班动态信息
     */
    public void postDynamicInfo(String flightComCode) {
        // The flight code goes to the model unchanged, and the result is handled by the listener
        // built in getDynamicInfoListener.
        model.getDetails(getDynamicInfoListener(), flightComCode);
    }

    /**
     * Builds the handler for the detail request. On success it parses the body, stores the date
     * and response on the fragment, and starts the fare lookup. It then fills every detail widget
     * and finally reveals the content and clears loading. Any exception thrown anywhere in that
     * path falls through to the no-data state.
     */
    private CommonResponseLogoListener getDynamicInfoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty JSON array or an empty body means no flight was found. A null body
                    // throws on equals and ends in the catch, giving the same no-data call.
                    if (response.equals("[]") || response.equals("")) {
                        view.initLayListEndsLoading(2,false,false,true);
                    } else {
                        // Gson maps the JSON fields onto FlightDynamicInfoResponse. Malformed JSON
                        // throws and is caught below, so it also shows the no-data state.
                        FlightDynamicInfoResponse dynamicInfoResponse = new Gson().fromJson(response, FlightDynamicInfoResponse.class);

                        if (dynamicInfoResponse != null) {

                            // The flight date is kept on the fragment because the fare lookup
                            // below is keyed on it.
                            view.flightDate = dynamicInfoResponse.getFlightDate();

                            // When DateUtils.wayData returns true for the flight date against
                            // today's date, the stored date is replaced by today. Only the fare
                            // lookup and the fragment field see that replacement; tv_from_date
                            // later shows the response's own flight date.
                            if (DateUtils.wayData(view.flightDate, TimeUtil.getNowDate())) {
                                view.flightDate = TimeUtil.getNowDate();
                            }

                            // The fare request is started before the widgets are filled, using the
                            // possibly adjusted date and the two airport codes from this response.
                            getLowPrice(view.flightDate, dynamicInfoResponse.getDepartureAirportCode(), dynamicInfoResponse.getDestinationAirportCode());

                            // The parsed response is kept on the fragment so later actions there
                            // can read it.
                            view.dynamicInfoResponse = dynamicInfoResponse;

                            List<FlightDynamicStopDatasResponse> flightDynamicStopDatasList = dynamicInfoResponse.getFlightDynamicStopDatas();

                            // The stop panel is shown and the adapter attached only when at least
                            // one stop exists. A null or empty list hides the panel entirely with
                            // GONE.
                            if (flightDynamicStopDatasList != null && flightDynamicStopDatasList.size() > 0) {
                                view.rl_flight_dynamic_stopdatas.setVisibility(View.VISIBLE);
                                view.adapter.setDatas(flightDynamicStopDatasList);
                                view.recyclerView.setAdapter(view.adapter);
                            } else {
                                view.rl_flight_dynamic_stopdatas.setVisibility(View.GONE);
                            }

                            // Status codes pick the banner: "1" is gray, "2" is blue and "3" is
                            // red, and any other code falls back to the same blue style as "2". A
                            // null status code throws and ends in the no-data state.
                            if (dynamicInfoResponse.getFlightStatus().equals("1")) {
                                view.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_gray_details);
                                view.tv_state.setTextColor(view.mContext.getResources().getColor(R.color.addshipdist_lines));
                            } else if (dynamicInfoResponse.getFlightStatus().equals("2")) {
                                view.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_blue_details);
                                view.tv_state.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                            } else if (dynamicInfoResponse.getFlightStatus().equals("3")) {
                                view.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_red_details);
                                view.tv_state.setTextColor(view.mContext.getResources().getColor(R.color.train_order_time_table));
                            } else {
                                view.rl_airline_state.setBackgroundResource(R.mipmap.flightstatus_blue_details);
                                view.tv_state.setTextColor(view.mContext.getResources().getColor(R.color.kw_hotel_address_blue));
                            }

                            //第二个字加换行符
                            if (dynamicInfoResponse.getStatus().length() > 2 && !dynamicInfoResponse.getStatus().contains("\n")) {
                                // Takes the second character of the status so it can be followed
                                // by a line break. For example, "ABCD" gives srcStr "B", and
                                // replaceFirst turns the status into "AB\nCD". Statuses of two
                                // characters or fewer, or ones already holding a break, are left
                                // alone, which keeps a repeated response from gaining a second
                                // break.
                                String srcStr = dynamicInfoResponse.getStatus().substring(1, 2);
                                String desStr = srcStr + "\n";
                                dynamicInfoResponse.setStatus(dynamicInfoResponse.getStatus().replaceFirst(srcStr, desStr));
                            }
                            // The possibly split status is written back into the response before
                            // display, so view.dynamicInfoResponse holds the version with the
                            // break.
                            view.tv_state.setText(dynamicInfoResponse.getStatus());
                            view.tv_airlinecode.setText(dynamicInfoResponse.getFlightNumber());
                            view.tv_airline_short_name.setText(dynamicInfoResponse.getAirlineShortName());

                            // The operating-carrier line appears only when the share flag is
                            // exactly "1"; an empty or other value hides it with GONE.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getIsShare()) && dynamicInfoResponse.getIsShare().equals("1")) {
                                view.tv_airline_mainflight.setVisibility(View.VISIBLE);
                                view.tv_airline_mainflight.setText("实际承运" + dynamicInfoResponse.getMainFlight());
                            } else {
                                view.tv_airline_mainflight.setVisibility(View.GONE);
                            }

                            // Plane type, on-time rate and flight time each fall back to "--" when
                            // empty, so the labels never show a blank.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getPlaneType())) {
                                view.tv_flight_type.setText(dynamicInfoResponse.getPlaneType());
                            } else {
                                view.tv_flight_type.setText("--");
                            }
                            if(!TextUtils.isEmpty(dynamicInfoResponse.getOntimePercent())){
                                view.tv_ontimepercent.setText(dynamicInfoResponse.getOntimePercent());
                            }else {
                                view.tv_ontimepercent.setText("--");
                            }
                            if(!TextUtils.isEmpty(dynamicInfoResponse.getFlyTime())){
                                view.tv_cost_time.setText(dynamicInfoResponse.getFlyTime());
                            }else {
                                view.tv_cost_time.setText("--");
                            }

                            // These two fields have no placeholder, so an empty value leaves the
                            // labels blank.
                            view.tv_beforeflight.setText(dynamicInfoResponse.getBeforeFlight());
                            view.tv_fly_mileage.setText(dynamicInfoResponse.getFlyMileage());

                            view.tv_departure_airportname.setText(dynamicInfoResponse.getDepartureAirportName());
                            // The departure line joins the title text and the flight date with no
                            // separator, using the date from the response rather than
                            // view.flightDate.
                            view.tv_from_date.setText(dynamicInfoResponse.getDepartureTimeTitle()+dynamicInfoResponse.getFlightDate());
                            // The actual time falls back to "--:--" and the planned time to
                            // "计划--", keeping the same prefix the filled case uses.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getRealDepartureTime())) {
                                view.tv_from_time.setText(dynamicInfoResponse.getRealDepartureTime());
                            } else {
                                view.tv_from_time.setText("--:--");
                            }
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getPlanDepartureTime())) {
                                view.tv_plan_time.setText("计划" + dynamicInfoResponse.getPlanDepartureTime());
                            } else {
                                view.tv_plan_time.setText("计划--");
                            }
                            // Fourteen weather names map to bundled icons. An empty or unmatched
                            // name makes the icon INVISIBLE, which keeps its space in the layout
                            // instead of collapsing it as GONE would.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDepartureWeather())) {
                                if (dynamicInfoResponse.getDepartureWeather().equals("大雪")) {
                                    view.image_from_weather.setImageResource(R.mipmap.daxue);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("大雨")) {
                                    view.image_from_weather.setImageResource(R.mipmap.dayu);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("多云")) {
                                    view.image_from_weather.setImageResource(R.mipmap.duoyun);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("雷阵雨")) {
                                    view.image_from_weather.setImageResource(R.mipmap.leizhenyu);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("晴天")) {
                                    view.image_from_weather.setImageResource(R.mipmap.qingtian);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("轻雾")) {
                                    view.image_from_weather.setImageResource(R.mipmap.qingwu);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("雾天")) {
                                    view.image_from_weather.setImageResource(R.mipmap.wutian);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("小雪")) {
                                    view.image_from_weather.setImageResource(R.mipmap.xiaoxue);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("小雨")) {
                                    view.image_from_weather.setImageResource(R.mipmap.xiaoyu);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("阴天")) {
                                    view.image_from_weather.setImageResource(R.mipmap.yintian);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("霾")) {
                                    view.image_from_weather.setImageResource(R.mipmap.youmai);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("阵雨")) {
                                    view.image_from_weather.setImageResource(R.mipmap.zhenyu);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("中雪")) {
                                    view.image_from_weather.setImageResource(R.mipmap.zhongxue);
                                } else if (dynamicInfoResponse.getDepartureWeather().equals("中雨")) {
                                    view.image_from_weather.setImageResource(R.mipmap.zhongyu);
                                } else {
                                    view.image_from_weather.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                view.image_from_weather.setVisibility(View.INVISIBLE);
                            }
                            // The weather text is set separately from the icon, so an unmatched
                            // weather name still shows as text while its icon is hidden.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDepartureWeather())) {
                                view.tv_from_weather.setText(dynamicInfoResponse.getDepartureWeather());
                            } else {
                                view.tv_from_weather.setText("--");
                            }

                            // Temperature falls back to "--". PM2.5 keeps its "PM2.5: " label in
                            // both cases, so only the value changes to "--".
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDepartureTemperature())) {
                                view.tv_from_temperature.setText(dynamicInfoResponse.getDepartureTemperature());
                            } else {
                                view.tv_from_temperature.setText("--");
                            }
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDeparturePm())) {
                                view.tv_from_pm_index.setText("PM2.5: " + dynamicInfoResponse.getDeparturePm());
                            } else {
                                view.tv_from_pm_index.setText("PM2.5: --");
                            }

                            // Check-in counter and boarding gate test for emptiness first and fall
                            // back to "--".
                            if (TextUtils.isEmpty(dynamicInfoResponse.getCheckInCounter())) {
                                view.tv_from_checkin_counter.setText("--");
                            } else {
                                view.tv_from_checkin_counter.setText(dynamicInfoResponse.getCheckInCounter());
                            }

                            if (TextUtils.isEmpty(dynamicInfoResponse.getBoardingGate())) {
                                view.tv_from_boarding_gate.setText("--");
                            } else {
                                view.tv_from_boarding_gate.setText(dynamicInfoResponse.getBoardingGate());
                            }


                            view.tv_destination_airportname.setText(dynamicInfoResponse.getDestinationAirportName());
                            // The arrival line uses the separate arrival date from the response,
                            // so an overnight flight can show different dates on its two sides.
                            view.tv_arrive_date.setText(dynamicInfoResponse.getDestinationTimeTitle()+dynamicInfoResponse.getArrFlightDate());
                            // The arrival side repeats the departure rules: "--:--" for the actual
                            // time, "计划--" for the planned time.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getRealDestinationTime())) {
                                view.tv_arrive_time.setText(dynamicInfoResponse.getRealDestinationTime());
                            } else {
                                view.tv_arrive_time.setText("--:--");
                            }
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getPlanDestinationTime())) {
                                view.tv_arrive_plan_time.setText("计划" + dynamicInfoResponse.getPlanDestinationTime());
                            } else {
                                view.tv_arrive_plan_time.setText("计划--");
                            }
                            // The same fourteen-name icon mapping as the departure side, applied
                            // to the arrival weather.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDestinationWeather())) {
                                if (dynamicInfoResponse.getDestinationWeather().equals("大雪")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.daxue);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("大雨")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.dayu);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("多云")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.duoyun);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("雷阵雨")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.leizhenyu);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("晴天")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.qingtian);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("轻雾")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.qingwu);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("雾天")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.wutian);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("小雪")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.xiaoxue);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("小雨")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.xiaoyu);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("阴天")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.yintian);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("霾")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.youmai);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("阵雨")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.zhenyu);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("中雪")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.zhongxue);
                                } else if (dynamicInfoResponse.getDestinationWeather().equals("中雨")) {
                                    view.image_arrive_weather.setImageResource(R.mipmap.zhongyu);
                                } else {
                                    view.image_arrive_weather.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                view.image_arrive_weather.setVisibility(View.INVISIBLE);
                            }
                            // As on the departure side, the arrival weather text does not depend
                            // on whether an icon matched.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDestinationWeather())) {
                                view.tv_arrive_weather.setText(dynamicInfoResponse.getDestinationWeather());
                            } else {
                                view.tv_arrive_weather.setText("--");
                            }

                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDestinationTemperature())) {
                                view.tv_arrive_temperature.setText(dynamicInfoResponse.getDestinationTemperature());
                            } else {
                                view.tv_arrive_temperature.setText("--");
                            }
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getDestinationPm())) {
                                view.tv_arrive_pm_index.setText("PM2.5: " + dynamicInfoResponse.getDestinationPm());
                            } else {
                                view.tv_arrive_pm_index.setText("PM2.5: --");
                            }


                            // Arrival port and baggage fall back to "--" when empty.
                            if (TextUtils.isEmpty(dynamicInfoResponse.getArrivalPort())) {
                                view.tv_arrival_port.setText("--");
                            } else {
                                view.tv_arrival_port.setText(dynamicInfoResponse.getArrivalPort());
                            }

                            if (TextUtils.isEmpty(dynamicInfoResponse.getLuggage())) {
                                view.tv_luggage.setText("--");
                            } else {
                                view.tv_luggage.setText(dynamicInfoResponse.getLuggage());
                            }

                            // A focus flag of "1" shows the unfollow label on the dark gray shape.
                            // An empty flag shows the follow label on the regular button
                            // background.
                            if (!TextUtils.isEmpty(dynamicInfoResponse.getIsFocus())) {
                                if (dynamicInfoResponse.getIsFocus().equals("1")) {
                                    view.tv_follow_fly.setText("取消关注");
                                    view.tv_follow_fly.setTextColor(view.mContext.getResources().getColor(R.color.white));
                                    view.tv_follow_fly.setBackgroundResource(R.drawable.darkgray_five_shape);
                                }
                            } else {
                                view.tv_follow_fly.setText("关注航班");
                                view.tv_follow_fly.setTextColor(view.mContext.getResources().getColor(R.color.white));
                                view.tv_follow_fly.setBackgroundResource(R.drawable.textview_enter);
                            }

                            // The content is made visible only after every widget has been filled.
                            // An exception earlier leaves it in its previous state and goes to the
                            // catch.
                            view.scrollview_content.setVisibility(View.VISIBLE);
                            //列表Loading隐藏
                            view.initLayListEndsLoading(2,false,false,false);
                        }else {
                            // Gson returned null, which happens for a body it reads as JSON null,
                            // so the no-data state is shown.
                            view.initLayListEndsLoading(2,false,false,true);
                        }
                    }

                } catch (Exception e) {
                    // Logs the raw response, not the exception, so the log shows what failed to
                    // parse.
                    FeibaLog.e(response);
                    //暂无数据
                    view.initLayListEndsLoading(2,false,false,true);
                }

            }

            // The loading call here uses a different flag from the no-data calls above, matching
            // the network-error note below.
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                //网络出现异常
                view.initLayListEndsLoading(2,true,false,false);
            }

            // A failure is only logged, so the loading state stays as it was and is neither
            // cleared nor switched to an error.
            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }

    /***
     *  关注航班
     */
    public void getFocus(String jsonParams) {
        // The JSON parameters are passed through unchanged, and the result is handled by the
        // listener from getFocusListener.
        model.getFocus(getFocusListener(), jsonParams);
    }

    /**
     * Builds the handler for the follow request. Any response counts as success: it is logged but
     * never parsed.
     */
    private CommonResponseLogoListener getFocusListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                // Reset on every response whatever its content, before the button is restyled.
                view.isNetworkOk = 0;
                // Switches the button to the same unfollow label and dark gray style that a focus
                // flag of "1" produces in the detail listener.
                view.tv_follow_fly.setText("取消关注");
                view.tv_follow_fly.setTextColor(view.mContext.getResources().getColor(R.color.white));
                view.tv_follow_fly.setBackgroundResource(R.drawable.darkgray_five_shape);


            }

            // Errors and failures are only logged, so the button keeps its previous label and the
            // user can tap again.
            @Override
            public void onError(String error) {
                FeibaLog.e(error);

            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }

    /***
     *  取消关注航班
     */
    public void getCancle(String jsonParams) {
        // Mirrors getFocus: parameters pass through unchanged to the model's cancel request.
        model.getCancle(getCancleListener(), jsonParams);
    }

    /**
     * Builds the handler for the unfollow request; like the follow handler, it treats any response
     * as success without reading it.
     */
    private CommonResponseLogoListener getCancleListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                // Resets the same fragment flag as the follow handler, then restores the follow
                // label and regular background used when the focus flag is empty.
                view.isNetworkOk = 0;
                view.tv_follow_fly.setText("关注航班");
                view.tv_follow_fly.setTextColor(view.mContext.getResources().getColor(R.color.white));
                view.tv_follow_fly.setBackgroundResource(R.drawable.textview_enter);
            }

            // An error only logs, so the button keeps showing the unfollow state.
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
            }

            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }

    /***
     *  获取特惠机票
     */
    public void getLowPrice(String flightDate, String departureCode, String destinationCode) {
        // Public and called from the detail listener with its possibly adjusted date and airport
        // codes. The fare panel is shown or hidden by the listener below.
        model.getFlightTicket(getLowPriceListener(), flightDate, departureCode, destinationCode);
    }

    /**
     * Builds the fare handler. It shows the fare panel only when the body parses into a non-null
     * object, and hides it on a null result, a parse exception or an error.
     */
    private CommonResponseLogoListener getLowPriceListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                FeibaLog.e(response);
                try {
                    // A body that is not valid JSON throws here and is caught below, hiding the
                    // panel rather than leaving stale fare data visible.
                    FlightTicketLowPriceResponse lowPriceResponse = new Gson().fromJson(response, FlightTicketLowPriceResponse.class);
                    if (lowPriceResponse != null) {
                        view.lowPriceResponse = new FlightTicketLowPriceResponse();
                        // The parsed fare is kept on the fragment so the panel's contents can be
                        // read back there.
                        view.lowPriceResponse = lowPriceResponse;
                        view.ll_preferential_ticket.setVisibility(View.VISIBLE);
                        // City names, flying time and minimum price are set without placeholders,
                        // so a missing field shows as a blank label.
                        view.tv_fly_from_city.setText(lowPriceResponse.getDepartureCityName());
                        view.tv_fly_arrive_city.setText(lowPriceResponse.getDestinationCityName());
                        view.tv_fly_cost_time.setText(lowPriceResponse.getFlyingTime());
                        view.tv_fly_piice.setText(lowPriceResponse.getMinPrice());
                    } else {
                        view.ll_preferential_ticket.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                    view.ll_preferential_ticket.setVisibility(View.GONE);
                }

            }

            // A request error hides the panel the same way a parse failure does.
            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                view.ll_preferential_ticket.setVisibility(View.GONE);
            }

            // A failure only logs, leaving the panel's visibility unchanged from its previous
            // state.
            @Override
            public void onFailure(String error) {
                FeibaLog.e(error);
            }
        };
    }

    /**
     * Prepares a vertical list with a divider between rows.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        // getDimensionPixelSize turns the dimension resource into a whole pixel count, which
        // becomes the divider thickness.
        int width = context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip relayout of the parent on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider is drawn in the hotel_gray color, with the same orientation as the layout
        // manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, width, context.getResources().getColor(R.color.hotel_gray)));
    }
}
