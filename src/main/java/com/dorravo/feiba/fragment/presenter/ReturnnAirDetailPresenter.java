/*
 * Drives the return-flight detail screen: each public method starts a request through
 * ReturnAirDetailModel, and each private factory builds the CommonResponseLogoListener that parses
 * the JSON reply with Gson and writes results straight into the fragment's public fields, lists
 * and adapters. Seat loading runs in two phases: the priced-query callback sorts fares into cabin
 * lists and then, on each of its branches, issues a no-PNR query, and the fragment's
 * countAtomitInteger is decremented by both callbacks so the empty-list state is decided only once
 * it falls to zero. Choosing a fare runs priceCheck, priceChackPost or verification, which either
 * proceeds at once through setData or asks for confirmation first. setData stores the fare in the
 * hosting BranchActivity and broadcasts ORDERWRITE, so the fragment's mContext must be a
 * BranchActivity, because it is cast without a check.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.adapter.ReturnAirDetailAdapter;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.ReturnAirDetailTravelDialog;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ReturnAirDetailFragment;
import com.dorravo.feiba.fragment.model.ReturnAirDetailModel;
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
 * Keeps no list state of its own: every callback reads and mutates fields on the fragment, so list
 * contents, flags and the counter persist between requests on the fragment, not here.
 */
public class ReturnnAirDetailPresenter {
    /**
     * Public so callers can reach the fragment; every listener below dereferences it directly when
     * a reply arrives.
     */
    public ReturnAirDetailFragment view;
    /**
     * Built with the same fragment, so the model and this presenter share one view instance.
     */
    private ReturnAirDetailModel model;
    public ReturnnAirDetailPresenter(ReturnAirDetailFragment view){
        this.view = view;
        model = new ReturnAirDetailModel(this.view);
    }

    /**
     * Delegates entirely to the model and returns its seat list unchanged.
     */
    public List<SeatsRespone.DataBean> initData(){
        return model.initData();
    }
    /**
     * 查询航班仓位
     */
    public void getSeatsList(String flightNo,String orderId,String flightId){
        // Uses the same listener as getSeatsbyChannelIdList, so both queries feed the same
        // two-phase loading and cabin sorting.
        model.getSeats(getSeatsListListener(),flightNo,orderId,flightId);
    }
    /**
     * 查询航班仓位
     */
    public void getSeatsbyChannelIdList(String airType, FlightSearchParams bean){
        // The airType string goes to the model alongside the search bean; the reply is handled by
        // the shared seat-list listener.
        model.postSeatsByChannelID(airType,getSeatsListListener(),bean);
    }
    /**
     * 政府版协议机票查询
     */
    public void getGovernmentSeatInfo(String paramsString){
        // The reply is expected to be a bare JSON array of fares, not the wrapper object the other
        // seat queries return.
        model.getSeatsInfo(getSeatInfoListener(),paramsString);
    }
    /***
     * 政府版协议获取仓位
     */
    private CommonResponseLogoListener getSeatInfoListener() {

        // Replaces the fragment's economy list with the parsed array and binds it through
        // governmentAdapter; unlike the other seat queries it runs no cabin split and no follow-up
        // no-PNR request.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                // Called before parsing, so the loading call happens even if the reply cannot be
                // parsed.
                view.isLoading(true);
                Type listType = new TypeToken<List<AirDetailsPagerResponse>>() {
                }.getType();
                // Replaces the list reference wholesale rather than appending, so earlier entries
                // in flightTicketWithPriceList are dropped here.
                view.flightTicketWithPriceList = new Gson().fromJson(result, listType);
                try {
                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() != 0) {
                        view.governmentAdapter.setDatas(view.flightTicketWithPriceList);
                        view.recycle_list.setVisibility(View.VISIBLE);
                        view.recycle_list.setAdapter(view.governmentAdapter);
                        view.governmentAdapter.notifyDataSetChanged();
                        // The fourth argument is false when fares were found and true only in the
                        // no-result branch below; the first three arguments are the same in both
                        // calls.
                        view.initLayListEndsLoading(2,
                                false, false, false);
                    } else {

                        view.initLayListEndsLoading(2,
                                false, false, true);
                    }

                } catch (Exception e) {
                    FeibaLog.e(e.getMessage(), e);
                }
                // Sits outside the try, so isNetFinish becomes 1 even when binding the adapter
                // throws.
                view.isNetFinish = 1;
            }

            @Override
            public void onError(String error) {

                // An error reply ends loading with the same arguments as a successful non-empty
                // result, so the no-result flag is not raised.
                view.initLayListEndsLoading(2,
                        false, false, false);
            }

            // A failure is ignored here: no loading state is changed and nothing is logged.
            @Override
            public void onFailure(String exception) {

            }
        };
    }
    /**
     * 查询航班仓位
     */
    private CommonResponseLogoListener getSeatsListListener(){

        return new CommonResponseLogoListener() {

            // Handles the priced seat query. An empty result, a null bean or a parsed reply each
            // end by calling neednoPNR; only the parsed branch passes the selected seat type, so
            // only then does the no-PNR reply render fares.
            @Override
            public void onResponse(String result) {
                try {
                    if(!TextUtils.isEmpty(result)){
                        // Shown as soon as any non-empty reply arrives; the no-PNR phase decides
                        // later whether it stays visible.
                        view.rl_bottom.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        AirDetailResponse bean = gson.fromJson(result,AirDetailResponse.class);
                        if(bean != null){
                            // Empties the previous list object before the field is pointed at the
                            // bean's list, which may be null; the null case skips all sorting
                            // below.
                            view.allFlyList.clear();
                            view.allFlyList = bean.getFlightTicketWithPriceList();
                            // Per-reply buckets: threePrice takes class code F, twoPrice takes C,
                            // onePrice takes every other code. The fragment lists firstList,
                            // businessList and flightTicketWithPriceList are appended to, not
                            // cleared, so they accumulate across replies and with the no-PNR
                            // phase.
                            List<AirDetailsPagerResponse> onePrice = new ArrayList<>();
                            List<AirDetailsPagerResponse> twoPrice = new ArrayList<>();
                            List<AirDetailsPagerResponse> threePrice = new ArrayList<>();
                            if(view.allFlyList != null && view.allFlyList.size() > 0){
                                view.initLayListEndsLoading(2,
                                        false, false, false);
                                for (int i = 0; i < view.allFlyList.size(); i++) {
                                    // A fare with a null main class code throws here; the outer
                                    // catch logs it and the rest of the callback, including the
                                    // counter decrement and the no-PNR request, is skipped.
                                    if (view.allFlyList.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                        view.firstList.add(view.allFlyList.get(i));
                                        threePrice.add(view.allFlyList.get(i));
                                    }else if(view.allFlyList.get(i).getMainClassCode().equalsIgnoreCase("C")){
                                        view.businessList.add(view.allFlyList.get(i));
                                        twoPrice.add(view.allFlyList.get(i));
                                    }else{
                                        view.flightTicketWithPriceList.add(view.allFlyList.get(i));
                                        onePrice.add(view.allFlyList.get(i));
                                    }
                                }
                                // Only the first fare's channel id decides: if it is not "0" just
                                // that one fare is kept, otherwise the whole bucket is. Example:
                                // economy channel ids ["5","0","0"] add one fare to onePriceList,
                                // while ["0","5"] add both.
                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList
                                        .size() > 0) {
                                    if (onePrice.size() > 0) {
                                        if (!onePrice.get(0).getChannelId().equals("0")) {
                                            List<AirDetailsPagerResponse> list = new ArrayList<>();
                                            list.add(onePrice.get(0));
                                            view.onePriceList.addAll(list);
                                        }else{
                                            view.onePriceList.addAll(onePrice);
                                        }
                                    }
                                }
                                // Same first-fare channel rule as the economy block, applied to
                                // C-class fares and twoPriceList.
                                if (view.businessList != null && view.businessList.size() != 0) {
                                    if (twoPrice.size() > 0) {
                                        if (!twoPrice.get(0).getChannelId().equals("0")) {
                                            List<AirDetailsPagerResponse> list = new ArrayList<>();
                                            list.add(twoPrice.get(0));
                                            view.twoPriceList.addAll(list);
                                        }else{
                                            view.twoPriceList.addAll(twoPrice);
                                        }
                                    }
                                }
                                // Same first-fare channel rule, applied to F-class fares and
                                // threePriceList.
                                if (view.firstList != null && view.firstList.size() != 0) {
                                    if (threePrice.size() > 0) {
                                        if (!threePrice.get(0).getChannelId().equals("0")) {
                                            List<AirDetailsPagerResponse> list = new ArrayList<>();
                                            list.add(threePrice.get(0));
                                            view.threePriceList.addAll(list);
                                        }else{
                                            view.threePriceList.addAll(threePrice);
                                        }
                                    }
                                }
                                // 按所选舱位类型显示对应舱位列表
                                int money = -1;
                                // Maps seatType "1", "2" or "3" to cases 0, 1 or 2; any other
                                // value leaves -1, so no case matches and nothing is bound to the
                                // list by this callback.
                                switch (view.seatType) {
                                    case "1":
                                        money = 0;
                                        break;
                                    case "2":
                                        money = 1;
                                        break;
                                    case "3":
                                        money = 2;
                                        break;
                                    default:
                                        break;
                                }
                                // Every cabin is loaded into economyAdapter, the one adapter bound
                                // to recycle_list here, so the selected cabin decides which fares
                                // it holds.
                                switch (money) {
                                    case 0:// 经济舱
                                        // Entered only when the cumulative economy list is
                                        // non-empty; the same first-fare channel rule then chooses
                                        // what is appended.
                                        if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                            if (onePrice.size() > 0) {
                                                if (!onePrice.get(0).getChannelId().equals("0")) {
                                                    List<AirDetailsPagerResponse> list = new ArrayList<>();
                                                    list.add(onePrice.get(0));
                                                    // addDatas appends, so fares from earlier replies
                                                    // stay in the adapter and are re-sorted together
                                                    // with these.
                                                    view.economyAdapter.addDatas(list);
                                                } else {
                                                    view.economyAdapter.addDatas(onePrice);
                                                }
                                            }
                                            // 按价格从低到高排序
                                            Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                                @Override
                                                public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                    return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                                }
                                            });
                                            view.recycle_list.setAdapter(view.economyAdapter);
                                            view.recycle_list.setVisibility(View.VISIBLE);
                                            view.isEconomic = true;
                                            // Checks the cumulative list, not this reply's bucket,
                                            // so fares added by an earlier reply count toward the
                                            // two-item threshold.
                                            if (view.flightTicketWithPriceList.size() >= 2) {
                                                view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                            }
                                            // Reads index 0 after sorting, so the minimum price is
                                            // the cheapest fare currently in the adapter, built
                                            // from its price string.
                                            view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));//设置最低价
                                        }
                                        break;
                                    case 1:// 商务舱
                                        // Business-class mirror of the economy case: C-class fares
                                        // go into the same economyAdapter and isBusiness is set.
                                        if (view.businessList != null && view.businessList.size() != 0) {
                                            if (twoPrice.size() > 0) {
                                                if (!twoPrice.get(0).getChannelId().equals("0")) {
                                                    List<AirDetailsPagerResponse> list = new ArrayList<>();
                                                    list.add(twoPrice.get(0));
                                                    view.economyAdapter.addDatas(list);
                                                } else {
                                                    view.economyAdapter.addDatas(twoPrice);
                                                }
                                            }
                                            // 按价格从低到高排序
                                            Collections.sort(view.economyAdapter.getDatas(), new Comparator<AirDetailsPagerResponse>() {
                                                @Override
                                                public int compare(AirDetailsPagerResponse o1, AirDetailsPagerResponse o2) {
                                                    return Double.valueOf(o1.getPrice()).compareTo(Double.valueOf(o2.getPrice()));
                                                }
                                            });
                                            view.recycle_list.setAdapter(view.economyAdapter);
                                            view.recycle_list.setVisibility(View.VISIBLE);
                                            view.isBusiness = true;
                                            // The threshold uses the cumulative businessList, so
                                            // two C fares across replies are enough.
                                            if (view.businessList.size() >= 2) {
                                                view.setGengduo(view.businessList, view.isCleckBusiness);
                                            }
                                            view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));//设置最低价
                                        }
                                        break;
                                    case 2:// 头等舱
                                        // First-class mirror of the same steps, driven by
                                        // firstList and threePrice and setting isFirst.
                                        if (view.firstList != null && view.firstList.size() != 0) {
                                            if (threePrice.size() > 0) {
                                                if (!threePrice.get(0).getChannelId().equals("0")) {
                                                    List<AirDetailsPagerResponse> list = new ArrayList<>();
                                                    list.add(threePrice.get(0));
                                                    view.economyAdapter.addDatas(list);
                                                } else {
                                                    view.economyAdapter.addDatas(threePrice);
                                                }
                                            }
                                            // 按价格从低到高排序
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
                                            view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));//设置最低价
                                        }
                                        break;
                                }
                            }
                            // Counts this priced phase as finished; the no-PNR callback decrements
                            // again, and only at zero or below does it settle the empty state.
                            view.countAtomitInteger.decrementAndGet();
                            // No-PNR fares come back inside the same reply; a non-empty list is
                            // sent on for a separate pricing request.
                            List<AirDetailsPagerResponse> listNoPrices = bean.getFlightTicketNoPnrPriceList();
                            if(listNoPrices != null && listNoPrices.size() > 0){
                                view.rl_bottom.setVisibility(View.VISIBLE);
                                // The animation runs only when appId equals that fixed package
                                // string; other app ids skip it, and the no-PNR callback applies
                                // the same test before cancelling it.
                                if(view.appId.equals("com.dorravo.feiba")){
                                    view.lottieLike.setVisibility(View.VISIBLE);
                                    view.lottieLike.playAnimation();
                                }
                                // Despite its name this holds the request object; neednoPNR
                                // receives both its Gson string and the object itself.
                                FlightBatchNoPnrParams paramsString = new FlightBatchNoPnrParams();
                                paramsString.setFlightId(view.orderId);
                                paramsString.setFlightTicketNeedNoPnrList(bean.getFlightTicketNoPnrPriceList());
                                // Passing the selected seatType makes the no-PNR callback parse
                                // and render its reply.
                                neednoPNR(GsonTools.createGsonString(paramsString),paramsString,view.seatType);
                            }else {
                                // No no-PNR fares: an empty request is still sent with an empty
                                // seat type, so its callback only does the counter bookkeeping and
                                // never renders fares.
                                FlightBatchNoPnrParams paramsString = new FlightBatchNoPnrParams();
                                paramsString.setFlightId(view.orderId);
                                paramsString.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                                neednoPNR(GsonTools.createGsonString(paramsString),paramsString,"");
                            }
                            // Set only in the parsed-bean branch; the null-bean and empty-result
                            // branches leave isNetFinish unchanged.
                            view.isNetFinish = 1;
                        }else{
                            // A reply that parses to null still decrements the counter and still
                            // sends the empty follow-up, keeping both phases accounted for.
                            view.countAtomitInteger.decrementAndGet();
                            FlightBatchNoPnrParams paramsString = new FlightBatchNoPnrParams();
                            paramsString.setFlightId(view.orderId);
                            paramsString.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                            neednoPNR(GsonTools.createGsonString(paramsString),paramsString,"");
                        }
                    }else {
                        // An empty reply body takes the same path as a null bean.
                        view.countAtomitInteger.decrementAndGet();
                        FlightBatchNoPnrParams paramsString = new FlightBatchNoPnrParams();
                        paramsString.setFlightId(view.orderId);
                        paramsString.setFlightTicketNeedNoPnrList(new ArrayList<AirDetailsPagerResponse>());
                        neednoPNR(GsonTools.createGsonString(paramsString),paramsString,"");
                    }
                }catch (Exception e){
                    // Logs only; when this catch is reached, the decrement and follow-up request
                    // at that point are skipped.
                    FeibaLog.e(e.getMessage());
                }
            }
            // An error ends loading with the no-result flag false, and neither decrements the
            // counter nor starts the no-PNR phase.
            @Override
            public void onError(String error) {
                view.initLayListEndsLoading(2,
                        false, false, false);
            }
            @Override
            public void onFailure(String exception) {
                // Only the string "404" reacts, setting the first flag of initLayListEndsLoading;
                // any other failure leaves the screen as it was.
                if(exception.equals("404")){
                    view.initLayListEndsLoading(2,
                            true, false, false);
                }
            }
        };
    }
    /**
     * 查询无PNR编码
     */
    public void neednoPNR(String id,FlightBatchNoPnrParams params,String seatType){
        // The first argument is the JSON form of params; the seat type is captured by the listener
        // and decides whether the reply is rendered.
        model.neednoPNR(id, noPnrListener(seatType),params);
    }
    /*
        * 无PNR编码
        * */
    private CommonResponseLogoListener noPnrListener(String type){

        // Handles the no-PNR pricing reply. The seat type captured here, not the fragment's
        // current one, picks which cabin is shown, and the counter check near the end runs for
        // every successful reply whatever that type is.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                try {
                    // Decremented before any parsing, so even the empty-type follow-up counts this
                    // phase as done.
                    view.countAtomitInteger.decrementAndGet();
                    // An empty type skips parsing, rendering, isNetFinish, the first
                    // disableRadioGroup call and the animation cancel, and goes straight to the
                    // counter check.
                    if (!TextUtils.isEmpty(type)) {
                        Gson gson = new Gson();
                        AirDetailResponse bean = gson.fromJson(result,AirDetailResponse.class);
                        if(bean != null){
                            List<AirDetailsPagerResponse> list = bean.getFlightTicketNoPnrPriceList();
                            if(list != null && list.size() > 0){
                                List<AirDetailsPagerResponse> onePrice = new ArrayList<>();
                                List<AirDetailsPagerResponse> twoPrice = new ArrayList<>();
                                List<AirDetailsPagerResponse> threePrice = new ArrayList<>();
                                // Same F / C / other split as the priced phase, but it also counts
                                // fares per cabin in threeFlag, twoFlag and oneFlag on the
                                // fragment.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getMainClassCode().equalsIgnoreCase("F")) {
                                        view.threeFlag++;
                                        view.firstList.add(list.get(i));
                                        threePrice.add(list.get(i));
                                    }else if(list.get(i).getMainClassCode().equalsIgnoreCase("C")){
                                        view.twoFlag++;
                                        view.businessList.add(list.get(i));
                                        twoPrice.add(list.get(i));
                                    }else{
                                        view.oneFlag++;
                                        view.flightTicketWithPriceList.add(list.get(i));
                                        onePrice.add(list.get(i));
                                    }
                                }
                                // Unlike the priced phase there is no channel-id rule here: every
                                // no-PNR fare of a cabin is appended to its price list.
                                if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                    view.onePriceList.addAll(onePrice);
                                }
                                if (view.businessList != null && view.businessList.size() != 0) {
                                    view.twoPriceList.addAll(twoPrice);
                                }
                                if (view.firstList != null && view.firstList.size() != 0) {
                                    view.threePriceList.addAll(threePrice);
                                }
                                // Compares the captured type; a value other than "1", "2" or "3"
                                // renders nothing but still hides the two youhui views below.
                                if (type.equals("1")) {// 经济舱
                                    if (view.flightTicketWithPriceList != null && view.flightTicketWithPriceList.size() > 0) {
                                        view.economyAdapter.addDatas(onePrice);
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
                                            // Here the bottom bar is hidden before setGengduo when
                                            // the cumulative list holds two or more fares; the
                                            // priced phase leaves it visible in the same
                                            // situation.
                                            view.rl_bottom.setVisibility(View.GONE);
                                            view.setGengduo(view.flightTicketWithPriceList, view.isCleckEconomic);
                                        }
                                        // As in the priced phase, the cheapest fare after sorting
                                        // becomes the minimum price.
                                        view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));//设置最低价
                                    }
                                } else if (type.equals("2")) {// 商务舱
                                    // Business-class mirror of the economy block, adding C-class
                                    // fares to the same economyAdapter.
                                    if (view.businessList != null && view.businessList.size() != 0) {
                                        view.economyAdapter.addDatas(twoPrice);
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
                                            view.rl_bottom.setVisibility(View.GONE);
                                            view.setGengduo(view.businessList, view.isCleckBusiness);
                                        }
                                        view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));//设置最低价
                                    }
                                } else if (type.equals("3")) {// 头等舱
                                    // First-class mirror of the economy block, using firstList and
                                    // the F-class bucket.
                                    if (view.firstList != null && view.firstList.size() != 0) {
                                        view.economyAdapter.addDatas(threePrice);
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
                                            view.rl_bottom.setVisibility(View.GONE);
                                            view.setGengduo(view.firstList, view.isCleckFirst);
                                        }
                                        view.airListReturnResponse.setMinPrice(new BigDecimal(view.economyAdapter.getDatas().get(0).getPrice()));//设置最低价
                                    }
                                }
                                // Runs only when the no-PNR list was non-empty, after any
                                // rendering branch.
                                view.rl_youhui.setVisibility(View.GONE);
                                view.recycler_youhui.setVisibility(View.GONE);
                            }
                        }
                        // Reached only for a non-empty type, whether or not the reply carried
                        // fares.
                        view.isNetFinish = 1;
                        view.disableRadioGroup(view.mGroup);
                        if(view.appId.equals("com.dorravo.feiba")){
                            view.lottieLike.cancelAnimation();
                        }
                    }
                    // Both seat callbacks decrement the counter, so once it is zero or below no
                    // seat reply is pending: the bottom and youhui bars are hidden, and if the
                    // cumulative list for the fragment's selected seat type is still empty the
                    // no-result flag is raised.
                    if(view.countAtomitInteger.get() <= 0){
                        view.rl_bottom.setVisibility(View.GONE);
                        view.rl_youhui.setVisibility(View.GONE);
                        if (view.seatType.equals("1") && view.flightTicketWithPriceList.size() == 0) {
                            view.initLayListEndsLoading(2,
                                    false, false, true);
                        }else if (view.seatType.equals("2") && view.businessList.size() == 0) {
                            view.initLayListEndsLoading(2,
                                    false, false, true);
                        }else if (view.seatType.equals("3") && view.firstList.size() == 0) {
                            view.initLayListEndsLoading(2,
                                    false, false, true);
                        }
                    }
                    // Called again outside the type check, so the radio group is disabled after
                    // every successful reply, including the empty-type one.
                    view.disableRadioGroup(view.mGroup);
                }catch (Exception e){
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Errors and failures are only logged; the counter is not decremented, so the
                // final empty-state check never runs for this request.
                FeibaLog.e(error);
            }
            @Override
            public void onFailure(String exception) {
                FeibaLog.e(exception);

            }
        };
    }
    /**
     *  底部布局显示选舱位航班
     */
    public void showTitle(int counts){
        // Zero does nothing, so the bottom bar keeps its previous look. Example: counts = 3 sets
        // the text to say three cabins were found, hides both progress views and the animation,
        // and switches the bar to the highlighted background and orange text.
        if(counts != 0){
            // The animation views are touched only for the same fixed appId used when it was
            // started.
            if(view.appId.equals("com.dorravo.feiba")){
                view.lottieLike.cancelAnimation();
                view.lottieLike.setVisibility(View.GONE);
                view.ll_lottie.setVisibility(View.GONE);
            }
            view.rl_bottom.setVisibility(View.VISIBLE);
            view.progress_fly.setVisibility(View.GONE);
            view.progress_air.setVisibility(View.GONE);
            view.tv_more.setText("找到"+counts+"个舱位");
            view.image_insure_details.setVisibility(View.VISIBLE);
            view.rl_bottom.setBackgroundColor(view.mContext.getResources().getColor(R.color.color_ffeed4));
            view.tv_more.setTextColor(view.mContext.getResources().getColor(R.color.orange));
        }
    }

    /**
     *  去哪航班订座
     */
    public void flightBK(String token, BkSearchWithRedisIdParams bkSearchWithRedisIdParams){
        // Sends the booking request with the caller's token; the reply is handled by the listener
        // built below.
        model.flightBK(token,qunarFlightBkListener(),bkSearchWithRedisIdParams);
    }
    /*
       * 去哪航班订座
       * */
    private CommonResponseLogoListener qunarFlightBkListener(){

        // The progress dialog is released first in every callback path, including the catch.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                try {
                    // Released before parsing so the dialog closes even when the reply is empty
                    // and nothing else happens.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if(!TextUtils.isEmpty(result)){
                        Gson gson = new Gson();
                        // The parsed result is kept on the fragment and handed to BranchActivity
                        // before the broadcast, so the next step can read it.
                        view.bkResultDataBack = gson.fromJson(result,BKResultData.class);
                        ((BranchActivity)view.mContext).setBkResultDataBack(view.bkResultDataBack);
                        // Writes "1" under channelInfoIdTwo, the same value setData stores for
                        // fares whose channel id is not "0".
                        SharedPreferencesUtils.putOrderData(view.mContext,"channelInfoIdTwo","1");
                        // Sent only after the result is stored; an empty reply just closes the
                        // progress dialog and stays on this screen.
                        view.sendGoBroadcast(BranchActivity.ORDERWRITE);
                    }
                }catch (Exception e){
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);
            }
            @Override
            public void onFailure(String exception) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(exception);

            }
        };
    }
    /**
     * 查询出差申请单
     */
    public void travelByUser(String orderId, TravelByUseRequest travelByUseRequest, AirDetailsPagerResponse datas,ReturnAirDetailAdapter adapter){
        // The fare and adapter are captured by the listener so the booking can continue from the
        // reply without a second lookup.
        model.travelByUser(travelByUserListener(datas,adapter),orderId,travelByUseRequest);
    }
    /*
     查询出差申请单
     */
    private CommonResponseLogoListener travelByUserListener(AirDetailsPagerResponse airDetailsPagerResponse,ReturnAirDetailAdapter airDetailAdapter){

        // Reply type "0" shows the matching approval forms in a dialog. Any other type either
        // prompts the user to apply for a trip or, when employeeAttributes is "2" or isFreeTrial
        // is "1", skips the prompt and continues the booking.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if(!TextUtils.isEmpty(result)){
                    Gson gson = new Gson();
                    TravelByUserBean bean = gson.fromJson(result,TravelByUserBean.class);
                    // No try block here: a reply without a type field throws straight out of the
                    // callback.
                    String type = bean.getType();
                    // Type "0" with an empty or missing config list does nothing beyond closing
                    // the progress dialog.
                    if(type.equals("0")){
                        List<TravelInfoRequest> attrBeen = bean.getCorpAuditingConfigDatas();
                        if(attrBeen!=null && attrBeen.size()>0&&attrBeen!=null) {
                            ReturnAirDetailTravelDialog dialog=new ReturnAirDetailTravelDialog(view.mContext,view);
                            dialog.setInfoRequestList(attrBeen);
                            dialog.setAirDetailsPagerResponse(airDetailsPagerResponse);
                            dialog.show();
                        }
                    } else {
                        // Only when neither exemption holds are the apply prompts shown; type "1"
                        // offers a new application, type "2" says one is required before booking.
                        if(!view.employeeAttributes.equals("2") && !view.isFreeTrial.equals("1")) {
                            if(type.equals("1")){
                                //未找到符合条件的出差申请单，是否需要申请新的出差单
                                goTravelDialog("当前未找到符合条件的出差申请单，是否需要申请新的出差申请？","重新申请");
                            }else if(type.equals("2")){
                                goTravelDialog("因管理员开启了出差申请，需先申请出差才能预订哦！","申请出差");
                            }
                        } else {
                            // Exempt users go straight to the adapter's next step with the fare
                            // and its own channel id, whatever the reply type.
                            airDetailAdapter.enterNext(airDetailsPagerResponse,airDetailsPagerResponse.getChannelId());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(error);

            }
            @Override
            public void onFailure(String exception) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(exception);

            }
        };
    }
    /**
     * 无pnr验舱
     */
    public void priceCheck(AirDetailsPagerResponse airDetailsPagerResponse,String airCompany,String type,String price){
        // The price passed here is also captured by the listener and compared as a string with the
        // checked price.
        model.priceCheck(getCheckListener(airDetailsPagerResponse,price),airCompany,type,price);
    }
    public void priceChackPost(AirDetailsPagerResponse airDetailsPagerResponse,String token,FlightNoPnrPriceVerificationParams params){
        // The comparison price comes from the params' price, so it must match the fare's displayed
        // price string for an unchanged fare to pass.
        model.priceCheckPost(getCheckListener(airDetailsPagerResponse,params.getPrice()),token,params);
    }
    /*
     验仓获取
     */
    private CommonResponseLogoListener getCheckListener(AirDetailsPagerResponse airDetailsPagerResponse,String price){

        // Settles seat count first, then price. Zero seats blocks booking. An unchanged price
        // books at once. A missing or "0" price asks for confirmation, and any other price
        // overwrites the fare and shows the new figure before confirmation.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
                // The reply is parsed without an emptiness check, unlike most callbacks in this
                // class.
                TicketSeatInfoCheckResponse bean = new Gson().fromJson(result, TicketSeatInfoCheckResponse.class);
                String dialogText = "";
                // With a seat count present, quantity is stored; isSeatEnough of "0" adds the
                // remaining-seat text to the later price-change message and refreshes all three
                // adapters.
                if(!TextUtils.isEmpty(bean.getSeatClassNumber())){
                    //获取仓位
                    airDetailsPagerResponse.setQuantity(bean.getSeatClassNumber());
                    if(!TextUtils.isEmpty(bean.getIsSeatEnough()) && bean.getIsSeatEnough().equals("0")){
                        //做展示
                        dialogText = "实时剩余票量:"+bean.getSeatClassNumber();
                        view.economyAdapter.notifyDataSetChanged();
                        view.businessAdapter.notifyDataSetChanged();
                        view.firstAdapter.notifyDataSetChanged();
                    }
                    // A count of exactly "0" opens the blocking dialog and returns, so no price
                    // branch and no booking follows.
                    if(bean.getSeatClassNumber().equals("0")){
                        airDetailsPagerResponse.setQuantity(bean.getSeatClassNumber());
                        showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                        return;
                    }
                }
                // String comparison decides. Example: price "650" and reply "650" books directly,
                // but "720" with seats "3" and isSeatEnough "0" updates the fare to 720 and shows
                // the new price followed by the remaining-seat text. "650.0" against "650" also
                // counts as a change.
                if(TextUtils.isEmpty(bean.getNoPnrPrice())){
                    showDialog(airDetailsPagerResponse,"系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                }else if(bean.getNoPnrPrice().equals(price)){
                    //验仓价格没有改变
                    setData(airDetailsPagerResponse);
                }else if(bean.getNoPnrPrice().equals("0")){
                    showDialog(airDetailsPagerResponse,"系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                }else {
                    // Price, ticket price and quantity are overwritten before the dialog, so
                    // confirming books with the new values.
                    airDetailsPagerResponse.setPrice(bean.getNoPnrPrice());
                    airDetailsPagerResponse.setTicketPrice(bean.getNoPnrPrice());
                    airDetailsPagerResponse.setQuantity(bean.getSeatClassNumber());
                    view.economyAdapter.notifyDataSetChanged();
                    view.businessAdapter.notifyDataSetChanged();
                    view.firstAdapter.notifyDataSetChanged();
                    //验仓价格改变
                    showDialog(airDetailsPagerResponse,"您选择的舱位信息发生变动：" + "最新价格：" + "¥" +
                            bean.getNoPnrPrice() + "；" + dialogText);
                }
            }

            @Override
            public void onError(String error) {
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
                // Closes the model's shared static dialog too, then still offers to continue with
                // the unverified fare.
                BaseModle.dialog.dismiss();
                showDialog(airDetailsPagerResponse,"系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }
            @Override
            public void onFailure(String exception) {
                // A failure only logs and closes progress; no dialog opens and the user stays on
                // the list.
                FeibaLog.e(exception);
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
    }
    /**
     * 无pnr验仓
     */
    public void verification(String id,FlightPriceVerificationRequest request,AirDetailsPagerResponse airDetailsPagerResponse){
        // The verification reply is handled by a listener that updates the captured fare in place.
        model.flightPriceVerification(id,verificationListener(airDetailsPagerResponse),request);
    }
    /**
     * 无pnr验仓
     */
    private CommonResponseLogoListener verificationListener(AirDetailsPagerResponse airDetailsPagerResponse){

        // Fees are updated from the change data first, whatever the result code; then code "0"
        // books directly, and any other code is handled only when change data is present.
        return new CommonResponseLogoListener() {

            @Override
            public void onResponse(String result) {
                FeibaLog.e(result);
                DialogProgress.getInstance().unRegistDialogProgress();
                if(!TextUtils.isEmpty(result)){
                    FlightPriceVerificationResponse bean = new Gson().fromJson(result, FlightPriceVerificationResponse.class);
                    // Build and oil fees are copied only when non-empty, so blank values keep the
                    // fare's existing fees.
                    FlightPriceChangeData flightPriceChangeData = bean.getFlightPriceChangeData();
                    if (flightPriceChangeData != null) {//接收返回的最新机建、燃油费
                        if (!TextUtils.isEmpty(flightPriceChangeData.getBuildFee())) {
                            airDetailsPagerResponse.setBuildFee(flightPriceChangeData.getBuildFee());
                        }
                        if (!TextUtils.isEmpty(flightPriceChangeData.getOilFee())) {
                            airDetailsPagerResponse.setOilFee(flightPriceChangeData.getOilFee());
                        }
                    }
                    // Result code "0" means verification passed; booking proceeds through setData
                    // with no dialog.
                    if ("0".equals(bean.getCode())) {
                        //验仓通过，不触发弹窗进入下一步
                        setData(airDetailsPagerResponse);
                    } else {
                        // A non-"0" code with no change data does nothing further; only the
                        // progress dialog has been closed.
                        if (flightPriceChangeData != null) {//不为空的话，需处理下
                            String quantity = "";
                            // Quantity is parsed as an int: 0 blocks booking, under 10 is appended
                            // to the message. Example: "4" appends the remaining-seat count 4,
                            // "12" appends nothing.
                            if (!TextUtils.isEmpty(flightPriceChangeData.getQuantity())) {
                                airDetailsPagerResponse.setQuantity(flightPriceChangeData.getQuantity());
                                if (Integer.parseInt(flightPriceChangeData.getQuantity()) == 0) {
                                    showNotCancleDialog("您选择的舱位余票量不足，请重新选择。");
                                    return;
                                }
                                if (Integer.parseInt(flightPriceChangeData.getQuantity()) < 10) {
                                    quantity = " ;实时剩余票量:" + flightPriceChangeData.getQuantity();
                                }
                            }
                            // A returned price of "0" is treated as unavailable and shown as a
                            // warning; continuing books with the old price.
                            if (flightPriceChangeData.getPrice().equals("0")) {
                                showDialog(airDetailsPagerResponse, "系统未获取到该舱位最新票价，继续预订可能会导致下单失败，请确认？");
                            } else {
                                //验仓价格改变，赋值返回的以下参数
                                airDetailsPagerResponse.setTicketPrice(flightPriceChangeData.getTicketPrice());
                                // Ticket, purchase and base price are copied before the branch
                                // below, so price is always updated even when the government or
                                // VIP path is taken.
                                airDetailsPagerResponse.setPurchasePrice(flightPriceChangeData.getPurchasePrice());
                                airDetailsPagerResponse.setPrice(flightPriceChangeData.getPrice());
                                String channelId = airDetailsPagerResponse.getChannelId();
                                //价格优惠，返回当前用户的优惠比例
                                if (!TextUtils.isEmpty(channelId) && channelId.equals("0") && !TextUtils.isEmpty(flightPriceChangeData.getDiscount())) {
                                    airDetailsPagerResponse.setDiscount(flightPriceChangeData.getDiscount());
                                }
                                // The stored government flag "1" puts the new price in gpPrice;
                                // otherwise a fare that already had a VIP price gets it there, and
                                // any other fare sets price again.
                                if (SharedPreferencesUtils.getOrderData(view.mContext, "government").equals("1")) {
                                    //政府版协议机票填充gp_price
                                    airDetailsPagerResponse.setGpPrice(flightPriceChangeData.getPrice());
                                } else if (!TextUtils.isEmpty(airDetailsPagerResponse.getVipPrice())) {
                                    //专享价，填充vip_price
                                    airDetailsPagerResponse.setVipPrice(flightPriceChangeData.getPrice());
                                } else {
                                    //普通价格
                                    airDetailsPagerResponse.setPrice(flightPriceChangeData.getPrice());
                                }
                                //验仓价格改变，触发弹窗提示
                                showDialog(airDetailsPagerResponse, "您选择的舱位信息发生变动：" + "最新价格: ¥" +
                                        flightPriceChangeData.getPrice() + quantity);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Same fallback as the seat-check error: close both dialogs and let the user
                // confirm booking with unverified data.
                FeibaLog.e(error);
                DialogProgress.getInstance().unRegistDialogProgress();
                BaseModle.dialog.dismiss();
                showDialog(airDetailsPagerResponse,"系统未获取到最新舱位信息，继续预订可能会导致下单失败，请确认？");
            }
            @Override
            public void onFailure(String exception) {
                // Failures are logged only; the user stays on the list with no prompt.
                FeibaLog.e(exception);
                DialogProgress.getInstance().unRegistDialogProgress();

            }
        };
    }
    /**
     * 提示
     * */
    public void showDialog(AirDetailsPagerResponse datas,String dialogText){
        // Confirming books the given fare through setData; cancelling just closes the dialog and
        // the fare stays unselected.
        PublicDialog dialog = new PublicDialog(view.mContext,"提示", dialogText, null,
                new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if(confirm){
                            setData(datas);
                        }
                    }
                },true,"取消","继续预订");
        // Touching outside does not close it, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * 不可取消提示
     * */
    public void showNotCancleDialog(String dialogText){
        // Any result refreshes all three adapters so a quantity written just before, such as zero
        // seats, is shown; there is no path to booking from here.
        NotCancelDialog dialog = new NotCancelDialog(view.mContext,"提示", dialogText, null,
                new NotCancelDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        view.economyAdapter.notifyDataSetChanged();
                        view.businessAdapter.notifyDataSetChanged();
                        view.firstAdapter.notifyDataSetChanged();
                    }
                },true,"确定");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    /**
     * 出差dialog
     * */
    private void goTravelDialog(String text,String conText){
        // Confirming broadcasts BUSINESSTRIPAPPLY to open the trip-application step; declining
        // leaves the user on the list.
        PublicDialog dialog = new PublicDialog(view.mContext,"提示", text, null,
                new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if(confirm){
                            view.sendGoBroadcast(BranchActivity.BUSINESSTRIPAPPLY);
                        }
                    }
                },true,"不用了",conText);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    //保存所选舱位并发送广播进入下一步
    private void setData(AirDetailsPagerResponse datas){
        ((BranchActivity)view.mContext).setAirDetailReturnResponse(datas);
        // Records the chosen fare in BranchActivity, then builds an intent whose channelInfoId is
        // "0" for channel id "0" and "1" for any other channel, storing the same value under
        // channelInfoIdTwo.
        Intent intent = new Intent();
        // A null channel id would throw here, so every fare passed in must carry one.
        if(datas.getChannelId().equals("0")){
            intent.putExtra("channelInfoId","0");
            SharedPreferencesUtils.putOrderData(view.mContext,"channelInfoIdTwo","0");
        }else{
            intent.putExtra("channelInfoId","1");//去哪
            SharedPreferencesUtils.putOrderData(view.mContext,"channelInfoIdTwo","1");
        }
        ((BranchActivity)view.mContext).setmIntent(intent);
        // Sent last, after the fare and intent are stored on BranchActivity, so the receiving step
        // finds both ready.
        view.sendGoBroadcast(BranchActivity.ORDERWRITE);
    }
    /**
     * 初始化RecyclerView
     * @param view
     */
    public void initRecyclerView(RecyclerView view){
        // The parameter named view shadows the fragment field, so this.view is used for the
        // context and resources.
        int divider = this.view.mContext.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = this.view.mContext;
        // Fixed size and disabled nested scrolling are set before the layout manager is attached.
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        // 设置布局管理器
        view.setLayoutManager(new LinearLayoutManager(context) {
            // Returning false stops the list itself from ever scrolling vertically.
            @Override
            public boolean canScrollVertically() {
                // The divider added next is vertical, with its thickness taken from the dimension
                // resource and its colour from the line colour resource.
                return false;
            }
        });
        //添加分割线
        view.addItemDecoration(new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, divider,
                context.getResources().getColor(R.color.addshipdist_lines)));
    }
}
