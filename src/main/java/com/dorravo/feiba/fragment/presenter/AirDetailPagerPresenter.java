/*
 * Loads the cabin and price list for one flight into the detail fragment, then refines it with a
 * second request for fares that come without a booking record. It also checks a chosen fare,
 * checks travel approval and hands the booking on to the hosting activity. Each listener writes
 * its results straight into the fragment's public fields and adapters, so the presenter holds no
 * state of its own. A seat list request (getSeatsList or getSeatsbyChannelIdList) always leads to
 * a neednoPNR call unless it throws. The fragment's shared counter countAtomitInteger goes down in
 * both listeners. The loading bar is hidden only once that counter reaches zero. setData is the
 * last step of every booking path: it stores the chosen fare and sends the broadcast that moves to
 * the next screen.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.adapter.AirDetailAdapter;
import com.dorravo.feiba.dialog.AirDetailTravelDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.AirDetailFragment;
import com.dorravo.feiba.fragment.model.AirDetailModel;
import com.dorravo.feiba.fragment.model.bean.AirDetailResponse;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.BKResultData;
import com.dorravo.feiba.fragment.model.bean.BkSearchWithRedisIdParams;
import com.dorravo.feiba.fragment.model.bean.FlightBatchNoPnrParams;
import com.dorravo.feiba.fragment.model.bean.FlightNoPnrPriceVerificationParams;
import com.dorravo.feiba.fragment.model.bean.FlightPriceChangeData;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationRequest;
import com.dorravo.feiba.fragment.model.bean.FlightPriceVerificationResponse;
import com.dorravo.feiba.fragment.model.bean.FlightSearchParams;
import com.dorravo.feiba.fragment.model.bean.TicketSeatInfoCheckResponse;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.fragment.model.bean.TravelByUserBean;
import com.dorravo.feiba.fragment.model.bean.TravelInfoRequest;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every result is written into fields of view rather than returned. Callbacks therefore need the
 * fragment's lists, adapters and widgets to exist when they arrive.
 */
public class AirDetailPagerPresenter {
    /**
     * The fragment whose lists, adapters, flags and widgets every listener reads and changes; all
     * dialogs also use its mContext.
     */
    public AirDetailFragment view;
    /**
     * Makes the network calls; each call is given a fresh listener built by one of the factory
     * methods below.
     */
    public AirDetailModel model;

    public AirDetailPagerPresenter(AirDetailFragment view) {
        this.view = view;
        // The model gets the same fragment, so both objects work on one screen.
        model = new AirDetailModel(view);
    }

    /**
     * Asks for the seat list by channel, flight number and departure airport; the reply is handled
     * by the same listener as getSeatsbyChannelIdList.
     */
    public void getSeatsList(String channelId, String flightNumber, String depAirport) {
        model.getSeats(getSeatsListListener(), channelId, flightNumber, depAirport);
    }

    /**
     * Sends a full search parameter object for the seat list; the reply goes through the same
     * handling as getSeatsList.
     */
    public void getSeatsbyChannelIdList(String channelId, FlightSearchParams params) {
        model.postSeatsByChannelID(channelId, getSeatsListListener(), params);
    }

    /**
     * Builds a new listener for each request; it sorts the reply into cabin classes, shows the
     * list for the selected class and then starts the no-booking-record fare request.
     */
    private CommonResponseLogoListener getSeatsListListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                try {
                    // An empty reply skips all parsing, but the else branch below still lowers the
                    // counter and sends an empty second request, so the zero check in
                    // noPnrListener still runs.
                    if (!TextUtils.isEmpty(resultData)) {
                        view.rl_bottom.setVisibility(View.VISIBLE);
                        AirDetailResponse response = new Gson().fromJson(resultData, AirDetailResponse.class);
                        view.allFlyList.clear();
                        // The fragment's full list is replaced by this reply's list, which may be
                        // null; the check below treats null the same as empty.
                        view.allFlyList = response.getFlightTicketWithPriceList();
                        List<AirDetailsPagerResponse> economyPriceList = new ArrayList<>();//经济舱数据
                        List<AirDetailsPagerResponse> businessPriceList = new ArrayList<>();//商务舱数据
                        List<AirDetailsPagerResponse> firstPriceList = new ArrayList<>();

                        if (view.allFlyList != null && view.allFlyList.size() > 0) {
                            view.initLayListEndsLoading(2, false, false, false);
                            // Main class code "F" (any case) goes to first class, "C" to business,
                            // and any other code to economy. Fragment lists are appended to, not
                            // cleared, while the local lists hold only this reply.
                            for (int i = 0; i < view.allFlyList.size(); i++) {
                                if (view.allFlyList.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                    view.firstList.add(view.allFlyList.get(i));
                                    firstPriceList.add(view.allFlyList.get(i));
                                } else if (view.allFlyList.get(i).getMainClassCode().equalsIgnoreCase("C")) {
                                    view.businessList.add(view.allFlyList.get(i));
                                    businessPriceList.add(view.allFlyList.get(i));
                                } else {
                                    view.flightTicketWithPriceList.add(view.allFlyList.get(i));
                                    economyPriceList.add(view.allFlyList.get(i));
                                }
                            }


                            // A channel rule decides what enters onePriceList. If the first
                            // economy entry's channelId is not "0", only that one entry is kept;
                            // otherwise the whole bucket is kept. For example, [A ch 5, B ch 0]
                            // keeps only A, while [A ch 0, B ch 5] keeps both.
                            if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                if (economyPriceList != null && economyPriceList.size() > 0) {
                                    if (!economyPriceList.get(0).getChannelId().equals("0")) {
                                        List<AirDetailsPagerResponse> ListSdt4 = new ArrayList<>();
                                        ListSdt4.add(economyPriceList.get(0));
                                        view.onePriceList.addAll(ListSdt4);
                                    } else {
                                        view.onePriceList.addAll(economyPriceList);
                                    }
                                }
                            }

                            // The same first-entry channel rule fills twoPriceList from the
                            // business bucket.
                            if (view.businessList != null && view.businessList.size() != 0) {
                                if (businessPriceList != null && businessPriceList.size() > 0) {
                                    if (!businessPriceList.get(0).getChannelId().equals("0")) {
                                        List<AirDetailsPagerResponse> ListSdt4 = new ArrayList<>();
                                        ListSdt4.add(businessPriceList.get(0));
                                        view.twoPriceList.addAll(ListSdt4);
                                    } else {
                                        view.twoPriceList.addAll(businessPriceList);
                                    }
                                }
                            }


                            // The same first-entry channel rule fills threePriceList from the
                            // first-class bucket.
                            if (view.firstList != null && view.firstList.size() != 0) {
                                if (firstPriceList != null && firstPriceList.size() > 0) {
                                    if (!firstPriceList.get(0).getChannelId().equals("0")) {
                                        List<AirDetailsPagerResponse> ListSdt4 = new ArrayList<>();
                                        ListSdt4.add(firstPriceList.get(0));
                                        view.threePriceList.addAll(ListSdt4);
                                    } else {
                                        view.threePriceList.addAll(firstPriceList);
                                    }
                                }
                            }


                            // seatType picks which class is shown: "1" economy, "2" business, "3"
                            // first. Any other value fills the price lists but shows nothing. All
                            // three cases load the chosen bucket into economyAdapter.
                            switch (view.seatType) {
                                case "1"://经济舱
                                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                        if (economyPriceList != null && economyPriceList.size() > 0) {
                                            if (!economyPriceList.get(0).getChannelId().equals("0")) {
                                                List<AirDetailsPagerResponse> ListSdt4 = new ArrayList<>();
                                                ListSdt4.add(economyPriceList.get(0));
                                                // The adapter is appended to, so rows from earlier
                                                // replies stay and are sorted together with the new
                                                // ones.
                                                view.economyAdapter.addDatas(ListSdt4);
                                            } else {
                                                view.economyAdapter.addDatas(economyPriceList);
                                            }
                                        }
                                        // Sorts ascending by price read as a double, so index 0 is
                                        // the cheapest row. For example, "980" and "650" sort to
                                        // 650, 980. A price that isn't numeric throws and ends the
                                        // whole callback in the outer catch.
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isEconomic = true;
                                        // The "more" control is set up only when this class holds
                                        // at least two fares. It gets the class list and that
                                        // class's click flag.
                                        if (view.flightTicketWithPriceList.size() >= 2) {
                                            view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                        }
                                        // The flight's minimum price is taken from the first row
                                        // after sorting, which is the lowest fare shown for the
                                        // selected class.
                                        view.airListResponseString.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                    break;
                                case "2"://商务舱
                                    // Business branch; it works like the economy branch but uses
                                    // the business list, the isBusiness flag and the
                                    // isCleckBusiness flag.
                                    if (view.businessList != null && view.businessList.size() != 0) {
                                        if (businessPriceList != null && businessPriceList.size() > 0) {
                                            if (!businessPriceList.get(0).getChannelId().equals("0")) {
                                                List<AirDetailsPagerResponse> ListSdt4 = new ArrayList<>();
                                                ListSdt4.add(businessPriceList.get(0));
                                                view.economyAdapter.addDatas(ListSdt4);
                                            } else {
                                                view.economyAdapter.addDatas(businessPriceList);
                                            }
                                        }
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isBusiness = true;
                                        if (view.businessList.size() >= 2) {
                                            view.setGengduo(view.businessList, view.isCleckBusiness);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                    break;

                                case "3"://头等舱
                                    // First-class branch; it works like the economy branch but
                                    // uses the first-class list, the isFirst flag and the
                                    // isCleckFirst flag.
                                    if (view.firstList != null && view.firstList.size() != 0) {
                                        if (firstPriceList != null && firstPriceList.size() > 0) {
                                            if (!firstPriceList.get(0).getChannelId().equals("0")) {
                                                List<AirDetailsPagerResponse> ListSdt4 = new ArrayList<>();
                                                ListSdt4.add(firstPriceList.get(0));
                                                view.economyAdapter.addDatas(ListSdt4);
                                            } else {
                                                view.economyAdapter.addDatas(firstPriceList);
                                            }
                                        }
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isFirst = true;
                                        if (view.firstList.size() >= 2) {
                                            view.setGengduo(view.firstList, view.isCleckFirst);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                    break;
                            }
                        }
                        // Marks this seat request as done; noPnrListener lowers the counter again
                        // and hides the bottom bar once it reaches zero.
                        view.countAtomitInteger.decrementAndGet();
                        List<AirDetailsPagerResponse> flightTicketNeedNoPnrPriceList = response.getFlightTicketNoPnrPriceList();
                        // If the reply carries fares without a booking record, their prices are
                        // requested next. seatType is passed on so the second listener knows which
                        // class to merge into.
                        if (flightTicketNeedNoPnrPriceList != null && flightTicketNeedNoPnrPriceList.size() > 0) {
                            view.rl_bottom.setVisibility(View.VISIBLE);
                            // The animation is only shown when appId matches this app's own
                            // package id, and noPnrListener stops it again under the same check.
                            if (view.appId.equals("com.dorravo.feiba")) {//如果是我们自己的app
                                view.lottieLike.setVisibility(View.VISIBLE);
                                view.lottieLike.playAnimation();
                            }

                            FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                            params.setFlightId(view.airListResponseString.getFlightId());
                            params.setFlightTicketNeedNoPnrList(response.getFlightTicketNoPnrPriceList());

                            neednoPNR(GsonTools.createGsonString(params), params, view.seatType);
                        } else {
                            // With no such fares, an empty request is still sent with an empty
                            // type. The second listener then skips merging but still lowers the
                            // counter and runs the zero check.
                            FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                            params.setFlightId(view.airListResponseString.getFlightId());
                            params.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                            neednoPNR(GsonTools.createGsonString(params), params, "");
                        }

                        // Marks loading as finished for the fragment; the no-booking-record
                        // listener sets the same flag again when it finishes.
                        view.isNetFinish = 1;

                    } else {
                        view.countAtomitInteger.decrementAndGet();
                        FlightBatchNoPnrParams params = new FlightBatchNoPnrParams();
                        params.setFlightId(view.airListResponseString.getFlightId());
                        params.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                        neednoPNR(GsonTools.createGsonString(params), params, "");
                    }
                } catch (Exception e) {
                    // Any exception is only logged. If it happens before a neednoPNR call, no
                    // second request is sent and the counter is lowered once or not at all.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String resultData) {
                // A server error ends the loading state with the error flag set.
                view.initLayListEndsLoading(2, true, false, false);

            }

            @Override
            public void onFailure(String resultData) {
                // Every failure is logged, but only the "404" result changes the screen; any other
                // failure code leaves the loading state as it is.
                FeibaLog.e(resultData);

                if (resultData.equals("404")) {
                    view.initLayListEndsLoading(2, true, false, false);
                }
            }
        };
    }


    /**
     * resultData here is the JSON of params built by the caller, sent as the request body together
     * with the params object; type only steers the reply handling.
     */
    private void neednoPNR(String resultData, FlightBatchNoPnrParams params, String type) {

        model.neednoPNR(resultData, noPnrListener(type), params);

    }

    /**
     * type is the seat type captured when the request was made; an empty type means nothing is
     * merged and only the counter and zero check run.
     */
    private CommonResponseLogoListener noPnrListener(final String type) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                try {
                    // The counter is lowered before parsing, so it counts this request even if
                    // parsing throws. In that case the zero check further down is skipped.
                    view.countAtomitInteger.decrementAndGet();
                    if (!TextUtils.isEmpty(type)) {
                        AirDetailResponse response = new Gson().fromJson(resultData, AirDetailResponse.class);
                        if (response != null) {
                            List<AirDetailsPagerResponse> response2 = response.getFlightTicketNoPnrPriceList();
                            if (response2 != null && response2.size() > 0) {

                                List<AirDetailsPagerResponse> economyPriceList = new ArrayList<>();//经济舱数据
                                List<AirDetailsPagerResponse> businessPriceList = new ArrayList<>();//商务舱数据
                                List<AirDetailsPagerResponse> firstPriceList = new ArrayList<>();
                                // Sorts the no-booking-record fares into classes by the same
                                // F/C/other rule. It also counts each class in oneFlag, twoFlag
                                // and threeFlag. Unlike the first stage, no channel rule applies
                                // here, so every fare is added.
                                for (int i = 0; i < response2.size(); i++) {
                                    if (response2.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                        view.threeFlag++;
                                        view.firstList.add(response2.get(i));
                                        firstPriceList.add(response2.get(i));
                                    } else if (response2.get(i).getMainClassCode().equalsIgnoreCase("C")) {
                                        view.twoFlag++;
                                        view.businessList.add(response2.get(i));
                                        businessPriceList.add(response2.get(i));
                                    } else {
                                        view.oneFlag++;
                                        view.flightTicketWithPriceList.add(response2.get(i));
                                        economyPriceList.add(response2.get(i));
                                    }
                                }

                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                    view.onePriceList.addAll(economyPriceList);

                                }
                                if (view.businessList != null && view.businessList.size() != 0) {
                                    view.twoPriceList.addAll(businessPriceList);

                                }
                                if (view.firstList != null && view.firstList.size() != 0) {
                                    view.threePriceList.addAll(firstPriceList);

                                }

                                // Merges this class's fares into the rows already in
                                // economyAdapter and sorts again. The cheapest fare across both
                                // requests therefore ends up first and becomes the new minimum
                                // price.
                                if (type.equals("1")) {//经济舱
                                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                        view.economyAdapter.addDatas(economyPriceList);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isEconomic = true;
                                        if (view.flightTicketWithPriceList.size() >= 2) {
                                            view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }

                                } else if (type.equals("2")) {//商务舱
                                    if (view.businessList != null && view.businessList.size() != 0) {
                                        view.economyAdapter.addDatas(businessPriceList);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isBusiness = true;
                                        if (view.businessList.size() >= 2) {
                                            view.setGengduo(view.businessList, view.isCleckBusiness);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }
                                } else if (type.equals("3")) {
                                    if (view.firstList != null && view.firstList.size() != 0) {
                                        view.economyAdapter.addDatas(firstPriceList);
                                        Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                            @Override
                                            public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                            }
                                        });
                                        view.recycle_list.setAdapter(view.economyAdapter);
                                        view.recycle_list.setVisibility(View.VISIBLE);
                                        view.isFirst = true;
                                        if (view.firstList.size() >= 2) {
                                            view.setGengduo(view.firstList, view.isCleckFirst);
                                        }
                                        view.airListResponseString.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));
                                    }

                                }

                                // Once these fares are merged, the discount row and its list are
                                // hidden.
                                view.rl_youhui.setVisibility(View.GONE);
                                view.recycler_youhui.setVisibility(View.GONE);
                            }
                        }
                        view.isNetFinish = 1;
                        view.disableRadioGroup(view.mGroup);

                        // Stops the animation started in the seat list listener under the same app
                        // id check.
                        if (view.appId.equals("com.dorravo.feiba")) {//如果是我们自己的app
                            view.lottieLike.cancelAnimation();
                        }
                    }

                    // Once the counter reaches zero, the bottom bar and discount row are hidden.
                    // If the list for the selected class is still empty, the empty state is shown
                    // through the fourth flag of initLayListEndsLoading.
                    if (view.countAtomitInteger.get() <= 0) {
                        view.rl_bottom.setVisibility(View.GONE);
                        view.rl_youhui.setVisibility(View.GONE);
                        if (view.seatType.equals("1")) {//经济舱
                            if (view.flightTicketWithPriceList.size() == 0) {
                                view.initLayListEndsLoading(2, false, false, true);
                            }
                        } else if (view.seatType.equals("2")) {//商务舱
                            if (view.businessList.size() == 0) {
                                view.initLayListEndsLoading(2, false, false, true);
                            }
                        } else if (view.seatType.equals("3")) {//头等舱
                            if (view.firstList.size() == 0) {
                                view.initLayListEndsLoading(2, false, false, true);
                            }
                        }
                    }
                    view.disableRadioGroup(view.mGroup);
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String resultData) {

                // On error the loading is marked finished and the bottom bar, discount and "more"
                // rows are hidden. The counter is not lowered and no empty state is shown.
                view.isNetFinish = 1;
                view.rl_bottom.setVisibility(View.GONE);
                view.rl_youhui.setVisibility(View.GONE);
                view.rl_gengduo.setVisibility(View.GONE);
                view.recycler_youhui.setVisibility(View.GONE);
                view.disableRadioGroup(view.mGroup);

            }

            @Override
            public void onFailure(String resultData) {
                // Only a "404" failure resets the screen in the same way as onError; other
                // failures change nothing.
                if (resultData.equals("404")) {
                    view.isNetFinish = 1;
                    view.rl_bottom.setVisibility(View.GONE);
                    view.rl_youhui.setVisibility(View.GONE);
                    view.rl_gengduo.setVisibility(View.GONE);
                    view.recycler_youhui.setVisibility(View.GONE);
                    view.disableRadioGroup(view.mGroup);
                }
            }
        };
    }


    /**
     * Shows "found N cabins" in the bottom bar, hides both progress views and changes the bar's
     * background and text colours. The animation views are only touched when appId matches the
     * app's own package id.
     */
    public void showTitle(int size) {
        view.rl_bottom.setVisibility(View.VISIBLE);
        view.progress_fly.setVisibility(View.GONE);
        view.progress_air.setVisibility(View.GONE);
        if (view.appId.equals("com.dorravo.feiba")) {//如果是我们自己的app
            view.ll_lottie.setVisibility(View.GONE);
            view.lottieLike.cancelAnimation();
            view.lottieLike.setVisibility(View.GONE);
        }
        view.tv_more.setText("找到" + size + "个舱位");
        view.image_insure_details.setVisibility(View.VISIBLE);
        view.rl_bottom.setBackgroundColor(view.mContext.getResources().getColor(R.color.color_ffeed4));
        view.tv_more.setTextColor(view.mContext.getResources().getColor(R.color.orange));
    }

    /**
     * Asks for the government seat list of one flight; the reply replaces
     * flightTicketWithPriceList and is shown through businessAdapter.
     */
    public void getGovernmentSeatInfo(String flightId) {
        model.getSeatsInfo(getSeatInfoListener(), flightId);
    }

    private CommonResponseLogoListener getSeatInfoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                view.isLoading(true);
                Type listType = new TypeToken<List<AirDetailsPagerResponse>>() {
                }.getType();
                // The parsed JSON array replaces the fragment's economy list outright rather than
                // being appended to it.
                view.flightTicketWithPriceList = new Gson().fromJson(resultData, listType);
                try {
                    // A non-empty list is shown and loading ends normally. A null or empty list
                    // shows the empty state through the fourth flag instead.
                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() != 0) {
                        view.businessAdapter.setDatas(view.flightTicketWithPriceList);
                        view.recycle_list.setAdapter(view.businessAdapter);
                        view.recycle_list.setVisibility(View.VISIBLE);
                        view.initLayListEndsLoading(2, false, false, false);

                    } else {
                        view.initLayListEndsLoading(2, false, false, true);
                    }
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
                view.isNetFinish = 1;
            }

            @Override
            public void onError(String resultData) {
                // An error ends the loading state without the error or empty flag; failures are
                // ignored completely.
                view.initLayListEndsLoading(2, false, false, false);
            }

            @Override
            public void onFailure(String resultData) {

            }
        };
    }


    /**
     * Books the chosen fare by id. On success, the reply is stored and the same routing as setData
     * moves to the next screen.
     */
    public void flightBK(String id, BkSearchWithRedisIdParams params) {
        model.flightBK(id, qunarFlightBkListener(), params);
    }

    private CommonResponseLogoListener qunarFlightBkListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                try {
                    // The progress dialog is closed first on every path of this listener,
                    // including the exception path.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if (!TextUtils.isEmpty(resultData)) {
                        view.bkResultDataGo = new Gson().fromJson(resultData, BKResultData.class);
                        ((BranchActivity) view.mContext).setBkResultDataGo(view.bkResultDataGo);
                        // Records channelInfoIdOne as "1" for this path, without the channel "0"
                        // check that setData makes.
                        SharedPreferencesUtils.putOrderData(view.mContext, "channelInfoIdOne", "1");
                        // wayMark "1" sends the user to the return flight list with airMark set to
                        // "3"; any other value goes to order entry.
                        if ((SharedPreferencesUtils.getOrderData(view.mContext, "wayMark")).equals("1")) {
                            SharedPreferencesUtils.putOrderData(view.mContext, "airMark", "3");
                            view.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
                        } else {
                            view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                        }
                    }

                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String resultData) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(resultData);

            }

            @Override
            public void onFailure(String resultData) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(resultData);

            }
        };
    }

    /**
     * Checks the seat count and price of one fare with query arguments. The price is kept so the
     * listener can compare it with the latest price.
     */
    public void priceCheck(AirDetailsPagerResponse response, String channelId, String flightNumber, String price) {
        model.priceCheck(getCheckListener(response, price), channelId, flightNumber, price);

    }

    /**
     * POST variant of priceCheck; it compares against the price inside params and uses the same
     * listener.
     */
    public void priceChackPost(AirDetailsPagerResponse response, String channelId, FlightNoPnrPriceVerificationParams params) {
        model.priceCheckPost(getCheckListener(response, params.getPrice()), channelId, params);
    }

    /**
     * Decides whether a fare can go on to booking. It may go on directly, go on after the user
     * confirms a warning, or stop with a dialog that can't be confirmed.
     */
    private CommonResponseLogoListener getCheckListener(final AirDetailsPagerResponse response, final String price) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                FeibaLog.e(resultData);
                DialogProgress.getInstance().unRegistDialogProgress();
                TicketSeatInfoCheckResponse checkResponse = new Gson().fromJson(resultData, TicketSeatInfoCheckResponse.class);
                // A null result, which Gson returns for an empty body, falls back to a confirm
                // dialog instead of blocking the booking.
                if (checkResponse == null) {
                    showDialog(response, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
                    return;
                }
                String tishiquantity = "";
                // If a seat count is present, it is written onto the fare. When isSeatEnough is
                // "0", a hint with the remaining count is prepared. A count of exactly "0" stops
                // the booking with a dialog that has only one button.
                if (!TextUtils.isEmpty(checkResponse.getSeatClassNumber())) {
                    response.setQuantity(checkResponse.getSeatClassNumber());
                    if (!TextUtils.isEmpty(checkResponse.getIsSeatEnough()) && checkResponse.getIsSeatEnough().equals("0")) {
                        tishiquantity = "实时剩余票量:" + checkResponse.getSeatClassNumber();//显示还有票量
                    }
                    if (checkResponse.getSeatClassNumber().equals("0")) {
                        response.setQuantity(checkResponse.getSeatClassNumber());
                        showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                        return;
                    }
                }
                // The price check is a plain string comparison. An empty price or "0" shows a
                // warning, an equal price books directly, and any other price is written onto the
                // fare before a change dialog appears. For example, "650" against "650.0" counts
                // as a change.
                if (TextUtils.isEmpty(checkResponse.getNoPnrPrice())) {
                    showDialog(response, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                } else {
                    if (checkResponse.getNoPnrPrice().equals(price)) {
                        setData(response);
                    } else {
                        if (checkResponse.getNoPnrPrice().equals("0")) {
                            showDialog(response, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                        } else {
                            response.setPrice(checkResponse.getNoPnrPrice());//最新价格
                            response.setTicketPrice(checkResponse.getNoPnrPrice());
                            response.setQuantity(checkResponse.getSeatClassNumber());
                            showDialog(response, "您选择的舱位信息发生变动：最新价格：¥" + checkResponse.getNoPnrPrice() + "；" + tishiquantity);
                        }
                    }
                }
            }

            @Override
            public void onError(String resultData) {
                // On error both progress dialogs are closed, and the user may still book after
                // confirming the warning.
                DialogProgress.getInstance().unRegistDialogProgress();
                BaseModle.dialog.dismiss();
                showDialog(response, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            @Override
            public void onFailure(String resultData) {
                // On failure only the progress dialog closes; no dialog follows, so the booking
                // stops there.
                FeibaLog.e(resultData);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }

    /**
     * Asks whether the user needs a travel approval before booking this fare. The adapter is kept
     * so the listener can continue the booking itself when no approval is needed.
     */
    public void travelByUser(String token, TravelByUseRequest travelByUseRequest, AirDetailsPagerResponse response, AirDetailAdapter adapter) {
        model.travelByUser(travelByUserListener(response, adapter), token, travelByUseRequest);
    }

    private CommonResponseLogoListener travelByUserListener(final AirDetailsPagerResponse finalData, final AirDetailAdapter adapter) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(resultData)) {
                    TravelByUserBean userBean = new Gson().fromJson(resultData, TravelByUserBean.class);
                    String type = userBean.getType();
                    // Type "0" opens the approval picker when approval entries exist. With an
                    // empty or null list nothing happens and the booking waits.
                    if (type.equals("0")) {
                        List<TravelInfoRequest> TravelInfoRequestList = userBean.getCorpAuditingConfigDatas();
                        if (TravelInfoRequestList != null && TravelInfoRequestList.size() > 0) {
                            AirDetailTravelDialog travelDialog = new AirDetailTravelDialog(view.mContext, view);
                            travelDialog.setInfoRequestList(TravelInfoRequestList);
                            travelDialog.setAirDetailsPagerResponse(finalData);
                            travelDialog.show();
                        }
                    } else if (!view.employeeAttributes.equals("2") && !view.isFreeTrial.equals("1")) {
                        if (type.equals("1")) {
                            goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？", "重新申请");
                        } else if (type.equals("2")) {
                            goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！", "申请出差");
                        }
                    } else {
                        // Users exempt by either attribute go straight to the next booking step
                        // with the fare's channel.
                        adapter.enterNext(finalData, finalData.getChannelId());
                    }
                }
            }

            @Override
            public void onError(String resultData) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(resultData);
            }

            @Override
            public void onFailure(String resultData) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(resultData);
            }
        };
    }

    /**
     * Checks a fare's price with the server using the token; the listener updates the fare and
     * decides how to go on.
     */
    public void verification(String token, FlightPriceVerificationRequest priceVerificationRequest, AirDetailsPagerResponse response) {

        model.flightPriceVerification(token, verificationListener(response), priceVerificationRequest);

    }

    private CommonResponseLogoListener verificationListener(final AirDetailsPagerResponse finalData) {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String resultData) {
                try {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if (!TextUtils.isEmpty(resultData)) {
                        FlightPriceVerificationResponse verificationResponse = new Gson().fromJson(resultData, FlightPriceVerificationResponse.class);
                        // Airport and fuel fees are copied onto the fare whenever the reply has
                        // them, even when the price is unchanged.
                        FlightPriceChangeData changeData = verificationResponse.getFlightPriceChangeData();
                        if (changeData != null) {//机建费、燃油费
                            if (!TextUtils.isEmpty(changeData.getBuildFee())) {
                                finalData.setBuildFee(changeData.getBuildFee());
                            }
                            if (!TextUtils.isEmpty(changeData.getOilFee())) {
                                finalData.setOilFee(changeData.getOilFee());
                            }
                        }
                        String tishiquantity = "";
                        // Code "0" means the fare still holds and booking goes on at once; any
                        // other code goes to the change handling below.
                        if ("0".equals(verificationResponse.getCode())) {
                            setData(finalData);
                        } else {
                            if (changeData != null) {
                                // The quantity is parsed as an integer. 0 stops the booking with a
                                // dialog that has only one button, and values under 10 add a hint.
                                // For example, "7" adds " ;" plus the remaining count. A
                                // non-numeric value throws and is only logged.
                                if (!TextUtils.isEmpty(changeData.getQuantity())) {
                                    finalData.setQuantity(changeData.getQuantity());
                                    if (Integer.parseInt(changeData.getQuantity()) == 0) {
                                        showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                                        return;
                                    }
                                    if (Integer.parseInt(changeData.getQuantity()) < 10) {
                                        tishiquantity = " ;" + "实时剩余票量:" + changeData.getQuantity();//显示还有票量
                                    }
                                }
                                // A latest price of "0" means no price was found, so the user must
                                // confirm. Otherwise the ticket, purchase and shown prices are
                                // replaced before the change dialog.
                                if (changeData.getPrice().equals("0")) {
                                    showDialog(finalData, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                                } else {
                                    finalData.setTicketPrice(changeData.getTicketPrice());
                                    finalData.setPurchasePrice(changeData.getPurchasePrice());
                                    finalData.setPrice(changeData.getPrice());
                                    String channelId = finalData.getChannelId();
                                    // The discount is copied only for fares on channel "0".
                                    if (!TextUtils.isEmpty(channelId) && channelId.equals("0")) {
                                        if (!TextUtils.isEmpty(changeData.getDiscount())) {
                                            finalData.setDiscount(changeData.getDiscount());
                                        }
                                    }
                                    // With the government flag set to "1", the new price goes into
                                    // gpPrice. Otherwise it replaces vipPrice when one is present,
                                    // or else the plain price.
                                    if (SharedPreferencesUtils.getOrderData(view.mContext, "government").equals("1")) {
                                        finalData.setGpPrice(changeData.getPrice());//最新价格
                                    } else {
                                        if (!TextUtils.isEmpty(finalData.getVipPrice())) {
                                            finalData.setVipPrice(changeData.getPrice());//最新价格
                                        } else {
                                            finalData.setPrice(changeData.getPrice());//最新价格
                                        }
                                    }
                                    showDialog(finalData, "您选择的舱位信息发生变动：" + "最新价格: ¥" + changeData.getPrice() + tishiquantity);

                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String resultData) {
                // On error both progress dialogs close and the user may still book after a
                // warning, the same as the price check error.
                FeibaLog.e(resultData);
                DialogProgress.getInstance().unRegistDialogProgress();
                BaseModle.dialog.dismiss();
                showDialog(finalData, "系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }

            @Override
            public void onFailure(String resultData) {
                FeibaLog.e(resultData);
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }


    /**
     * Sets up a list for the detail layout with a fixed size, a vertical divider one dimension
     * unit thick and line colour, and no scrolling of its own. Both nested scrolling and the
     * layout manager's vertical scrolling are switched off.
     */
    public void initRecyclerView(RecyclerView recyclerview) {
        final int divideSize = view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        final Context mContext = view.mContext;
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, divideSize, mContext.getResources().getColor(R.color.addshipdist_lines)));
    }


    /**
     * Confirm dialog shared by the check listeners. Confirming books the fare through setData with
     * any price changes already written onto it. Cancelling redraws all three adapters so rows
     * show the changed values, and booking stops.
     */
    public void showDialog(final AirDetailsPagerResponse response, String msg) {
        PublicDialog mAlertDialog = new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (!confirm) {
                    view.economyAdapter.notifyDataSetChanged();
                    view.businessAdapter.notifyDataSetChanged();
                    view.firstAdapter.notifyDataSetChanged();

                } else {
                    setData(response);
                }
            }
        }, true, "取消", "继续预订");
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    /**
     * Single-button notice used when no seats are left. Closing it only redraws the three adapters
     * and never books.
     */
    public void showNotCancleDialog(String msg) {
        NotCancelDialog mAlertDialog = new NotCancelDialog(view.mContext, "提示", msg, null, new NotCancelDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {

                view.economyAdapter.notifyDataSetChanged();
                view.businessAdapter.notifyDataSetChanged();
                view.firstAdapter.notifyDataSetChanged();
            }
        }, true, "确定");
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    /**
     * 重新申请
     */
    private void goTravelDialog(String msg, String right) {
        // Confirming sends the broadcast that opens the trip application screen; the left button
        // does nothing. right sets the confirm label.
        PublicDialog mAlertDialog = new PublicDialog(view.mContext, "提示", msg, null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                }
            }
        }, true, "不用了", right);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }


    /**
     * Final booking step. It stores the fare on the hosting activity, which must be a
     * BranchActivity. channelInfoIdOne is set to "0" for channel "0" and "1" for any other
     * channel. The user is then routed like flightBK: wayMark "1" goes to the return flight list
     * with airMark "3", and anything else goes to order entry.
     */
    private void setData(AirDetailsPagerResponse response) {
        ((BranchActivity) view.mContext).setAirDetailsPagerResponse(response);
        if (response.getChannelId().equals("0")) {
            SharedPreferencesUtils.putOrderData(view.mContext, "channelInfoIdOne", "0");
        } else {
            SharedPreferencesUtils.putOrderData(view.mContext, "channelInfoIdOne", "1");

        }
        if ((SharedPreferencesUtils.getOrderData(view.mContext, "wayMark")).equals("1")) {
            SharedPreferencesUtils.putOrderData(view.mContext, "airMark", "3");
            view.sendGoBroadcast(BranchActivity.RETURNAIRLIST);
        } else {
            view.sendGoBroadcast(BranchActivity.ORDERWRITE);
        }
    }

}
