/*
 * Builds the flight order screen's flight cards and price totals, and assembles the order request
 * for a one-way or two-leg booking. initTopAirlist and initTopReturnAirlist fill the outbound and
 * return cards, and their price helpers write totals into the fragment's allPrizes and
 * returnAllPrizes. initPostSignBase builds the tickets, then initPostSignTickets adds passengers,
 * contacts, delivery, VIP and government fields and sends the request to the checkout page,
 * approval, or direct submission. The view field is set only by initTopAirlist and
 * initTopAirlistPrizes, so one of them must run before any method that reads the field. The stored
 * order value "wayMark" equal to "1" is what adds the return leg throughout.
 */
package com.dorravo.feiba.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.dialog.CityStopingDialog;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.model.bean.AirDetailsPagerResponse;
import com.dorravo.feiba.fragment.model.bean.AirListResponseString;
import com.dorravo.feiba.fragment.model.bean.ApprovalRequestPerson;
import com.dorravo.feiba.fragment.model.bean.CarOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.model.bean.PolicCheckResponse;
import com.dorravo.feiba.fragment.model.bean.ScoreCardResponse;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.model.bean.SubmitApprovalRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.Contacts;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.Passengers;
import com.dorravo.feiba.fragment.model.bean.ordersign.Tickets;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.common.StopInfoCommon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BaseOrderWritePresenter {
    /**
     * Shared fragment reference read by setPolicy, setPolicyReturn, postFlyOrder and the
     * return-leg methods. Those methods take no view argument, so it stays null, and they fail,
     * until initTopAirlist or initTopAirlistPrizes has assigned it.
     */
    OrderWriteFrament view;

    /**
     * Sets the header card's two-leg flag from "wayMark". For "1" it also recomputes the return
     * prices through initTopReturnAirlistPrizes, which reads the view field rather than this
     * parameter, so initTopAirlist must already have run. The stop-info click handler is attached
     * only when the return flight reports isStopover "1".
     */
    public void initOnclickViewBase(final OrderWriteFrament view) {
        if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
            view.orderwrite_topstart.setIsBackForth(true);
            initTopReturnAirlistPrizes();//显示返回航程价格
            //返程有经停时，点击显示经停信息
            final AirListResponseString returnRespon = ((BranchActivity) view.mContext).getReturnAirList();
            if (returnRespon != null && !TextUtils.isEmpty(returnRespon.getIsStopover()) && returnRespon.getIsStopover().equals("1")) {
                view.orderwrite_topsreturn.setStopSpaceClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The dialog is built with the return flight's id captured at setup time,
                        // so a later change to the activity's return flight is not reflected in
                        // this handler.
                        CityStopingDialog citydialog = new CityStopingDialog(view.mContext, null, true, returnRespon.getFlightId());
                        citydialog.show();
                    }
                });
            }

        } else {
            view.orderwrite_topstart.setIsBackForth(false);
        }
    }

    /**
     * Appends one policy-override record to the list. The record copies the passenger id from the
     * check response and the policy, item, content and fact fields from one OverData entry, and
     * uses type as the override reason.
     */
    private void setPolicyPolics(List<Tickets.PolicyOvers> policyOverses, PolicCheckResponse policCheckResponse, PolicCheckResponse.OverData overData, String type) {

        Tickets.PolicyOvers overse = new Tickets.PolicyOvers();
        overse.setOverReason(type);
        overse.setPassengerUserId(policCheckResponse.getPassengerUserId());
        overse.setPolicyId(overData.getPolicyId());
        overse.setItemId(overData.getItemId());
        overse.setOverContent(overData.getOverContent());
        overse.setFactInfo(overData.getFactInfo());
        policyOverses.add(overse);
    }

    /**
     * Fills the outbound ticket's policy overrides. Records are collected only when this is the
     * first ticket (tickSize 0), the activity's checkPolicOne flag is "1", and the activity's
     * check list is non-empty. Every path still calls setPolicyOvers, so the ticket gets an empty
     * list rather than none.
     */
    private void setPolicy(int tickSize, Tickets ticket, List<Tickets.PolicyOvers> policyOverses) {

        if (tickSize == 0 && ((BranchActivity) view.mContext).getCheckPolicOne().equals("1")) {
            if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {
                ticket.setPolicyOvers(policyOverses);
            } else {
                for (PolicCheckResponse policCheckResponse : ((BranchActivity) view.mContext).getPolicCheckResponseLists()) {//遍历 选择了原因的 适中行状态
                    for (PolicCheckResponse.OverData overData : policCheckResponse.getOverData()) {
                        // Only responses with serial number "1" belong to the outbound leg; they
                        // are tagged with the outbound reason view.violationsGo. For example, one
                        // response with two OverData entries adds two records.
                        if (policCheckResponse.getSerialNumber().equals("1")) {
                            setPolicyPolics(policyOverses, policCheckResponse, overData, view.violationsGo);
                        }
                    }
                }
                ticket.setPolicyOvers(policyOverses);
            }
        } else {
            ticket.setPolicyOvers(policyOverses);
        }
    }

    /**
     * Return-leg counterpart of setPolicy. It requires ticSize 1, the checkPolicDouble flag "1"
     * and "wayMark" "1", keeps responses with serial number "2", and uses view.violationsBack as
     * the reason. As in setPolicy, the ticket always receives the list, even when it is empty.
     */
    private void setPolicyReturn(int ticSize, Tickets ticket, List<Tickets.PolicyOvers> policyOverses) {
        if (ticSize == 1 && ((BranchActivity) view.mContext).getCheckPolicDouble().equals("1") &&
                SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
            if (((BranchActivity) view.mContext).getPolicCheckResponseLists().size() == 0) {
                ticket.setPolicyOvers(policyOverses);
            } else {
                for (PolicCheckResponse policCheckResponse : ((BranchActivity) view.mContext).getPolicCheckResponseLists()) {//遍历 选择了原因的 适中行状态
                    for (PolicCheckResponse.OverData overData : policCheckResponse.getOverData()) {
                        if (policCheckResponse.getSerialNumber().equals("2")) {
                            setPolicyPolics(policyOverses, policCheckResponse, overData, view.violationsBack);
                        }
                    }
                }
                ticket.setPolicyOvers(policyOverses);
            }
        } else {
            ticket.setPolicyOvers(policyOverses);
        }
    }

    /**
     * Builds one Tickets entry from a flight detail and appends it to ticketsList. tickSize 0
     * marks the outbound leg (flight type and serial "1"); any other value marks the return leg
     * ("2"). Any exception, such as a non-numeric fee, is only logged, and that ticket is then
     * left out of the list.
     */
    private void initPostTickest(OrderWriteFrament view, OrderFlightPost orderFlightPost, AirDetailsPagerResponse responseDetails
            , List<Tickets> ticketsList, int tickSize) {
        try {
            ArrayList<Tickets.PolicyOvers> policyOverses = new ArrayList<>();
            Tickets tickets = new Tickets();
            tickets.setFlightId(responseDetails.getFlightId());
            tickets.setTicketId(responseDetails.getTicketId());
            tickets.setPrice(responseDetails.getPrice());
            tickets.setGpPrice(responseDetails.getGpPrice());
            tickets.setDiscount(responseDetails.getDiscount());
            tickets.setSeatClassCode(responseDetails.getSeatClassCode());
            tickets.setTicketPrice(responseDetails.getTicketPrice());

            tickets.setVipIsSelf(responseDetails.getVipIsSelf());
            tickets.setVipPrice(responseDetails.getVipPrice());
            // Each leg takes its discount from its own detail response on the fragment
            // (airDetailsPagerResponse or airDetailReturnResponse), not from the responseDetails
            // argument.
            if (tickSize == 0) {
                tickets.setDiscountMoney(view.airDetailsPagerResponse.getDiscountMoney());
                tickets.setFlightType("1");
                tickets.setSerialNumber("1");
                //赋值vipPrice
                if (view.flightResponse != null && view.flightResponse.getPatPriceReturns() != null && view.flightResponse.getPatPriceReturns().size() > 0) {
                    // The VIP price from the detail response is replaced by the re-priced value
                    // when the first pat-price entry belongs to leg "1". For the return leg,
                    // entries 0 and 1 are both checked for serial "2", and entry 1 wins if both
                    // match.
                    if (view.flightResponse.getPatPriceReturns().get(0).getSerialNumber().equals("1")) {
                        tickets.setVipPrice(view.flightResponse.getPatPriceReturns().get(0).getRealPatPrice());
                    }
                }
            } else {
                tickets.setDiscountMoney(view.airDetailReturnResponse.getDiscountMoney());
                tickets.setFlightType("2");
                tickets.setSerialNumber("2");
                if (view.flightResponse != null && view.flightResponse.getPatPriceReturns() != null && view.flightResponse.getPatPriceReturns().size() > 0) {
                    if (view.flightResponse.getPatPriceReturns().get(0).getSerialNumber().equals("2")) {
                        tickets.setVipPrice(view.flightResponse.getPatPriceReturns().get(0).getRealPatPrice());
                    }
                    if (view.flightResponse.getPatPriceReturns().size() > 1) {
                        if (view.flightResponse.getPatPriceReturns().get(1).getSerialNumber().equals("2")) {
                            tickets.setVipPrice(view.flightResponse.getPatPriceReturns().get(1).getRealPatPrice());
                        }
                    }
                }
            }


            // Fees are cut to whole units before adding. For example oilFee "10.8" and buildFee
            // "50.5" give 10 + 50 = 60, not 61.3. An empty oilFee or buildFee counts as 0.
            int oilFee = !TextUtils.isEmpty(responseDetails.getOilFee()) ? (int) Double.parseDouble(responseDetails.getOilFee()) : 0;
            int buildFee = !TextUtils.isEmpty(responseDetails.getBuildFee()) ? (int) Double.parseDouble(responseDetails.getBuildFee()) : 0;

            tickets.setBuildOilFee(String.valueOf(buildFee + oilFee));
            // The service fee is the per-ticket "ticketFee" kept in the user preferences, so both
            // legs carry the same fee.
            tickets.setServiceFee(SharedPreferencesUtils.getUserLogoData(view.mContext, "ticketFee"));

            // Policy records are built only after the prices are set; the choice between the
            // outbound and return helpers repeats the leg test made above.
            if (tickSize == 0) {
                setPolicy(tickSize, tickets, policyOverses);
            } else {
                setPolicyReturn(tickSize, tickets, policyOverses);
            }
            tickets.setChannelInfoId(responseDetails.getChannelInfoId());//渠道id
            ticketsList.add(tickets);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
    }

    /**
     * Entry point for assembling an order. It creates the request, sets the SMS and memo fields,
     * and adds the outbound ticket, plus the return ticket when "wayMark" is "1". It then copies
     * cost, department and approval ids from the fragment and hands off to initPostSignTickets,
     * which finishes and sends the request.
     */
    public void initPostSignBase(OrderWriteFrament view) {

        OrderFlightPost orderFlightPost = new OrderFlightPost();
        orderFlightPost.setSms("" + (view.contact + view.passengers));
        String  mnote=view.tv_orderwrite_note.getText().toString();
        if(!TextUtils.isEmpty(mnote)){
            orderFlightPost.setTmcMemo(mnote);
        }else{
            orderFlightPost.setTmcMemo("");
        }


        //拼接数据

        ArrayList<Tickets> ticketsList = new ArrayList<>();

        // The outbound ticket must be added first because ticketsList order follows the legs. A
        // failure inside initPostTickest is only logged, so the list can end up shorter than the
        // number of legs.
        initPostTickest(view, orderFlightPost, ((BranchActivity) view.mContext).getAirDetailsPagerResponse(), ticketsList, 0);
        if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("1")) {
            initPostTickest(view, orderFlightPost, ((BranchActivity) view.mContext).getAirDetailReturnResponse(), ticketsList, 1);

        }
        orderFlightPost.setCostType(view.costDown + "");

        orderFlightPost.setDepartmentId(view.departmentId);
        orderFlightPost.setDepartmentName(view.departmentName);
        orderFlightPost.setApprovalId(view.approvalId);
        orderFlightPost.setTickets(ticketsList);

        initPostSignTickets(view, orderFlightPost);
    }

    /**
     * Adds one insurance entry per product chosen on the fragment, then removes entries with a
     * repeated id before attaching the list to the passenger. The same insuranceList is passed for
     * every passenger, so later passengers re-append the chosen items, and the dedupe keeps one
     * entry per id.
     */
    public void initInsurLists(Passengers pasgers, OrderWriteFrament view, List<Passengers.Insurances> insuranceList) {
        if (view.choseinitDataSur.size() != 0) {
            for (InsurLists insurLists : view.choseinitDataSur) {
                Passengers.Insurances insurances = new Passengers.Insurances();
                insurances.setInsuranceId(insurLists.getInsuranceId());
                insurances.setUnitPrice(insurLists.getUnitPrice());
                insurances.setInsuranceName(insurLists.getInsuranceName());
                // An insSelectType of "3" is sent as serial number "0"; any other value is passed
                // through as the insurance serial number.
                if (view.insSelectType.equals("3")) {
                    insurances.setSerialNumber("0");
                } else {
                    insurances.setSerialNumber(view.insSelectType);
                }
                insuranceList.add(insurances);
            }
        }

        pasgers.setInsurances(removeInsurances(insuranceList));
    }

    /**
     * Removes later entries whose insuranceId equals an earlier one, so the first occurrence of
     * each id is kept and order is otherwise preserved. For example, ids [A, B, A, C, B] become
     * [A, B, C]. The inner loop walks backwards, so removing index i never shifts an index not yet
     * checked.
     */
    private List<Passengers.Insurances> removeInsurances(List<Passengers.Insurances> insuranceList) {
        for (int j = 0; j < insuranceList.size() - 1; j++) {
            for (int i = insuranceList.size() - 1; i > j; i--) {
                if (insuranceList.get(i).getInsuranceId().equals(insuranceList.get(j).getInsuranceId())) {
                    insuranceList.remove(i);
                }
            }
        }
        return insuranceList;
    }

    /**
     * Copies the fragment's chosen delivery address into the express info; the express fee comes
     * from the user preference "expressFee".
     */
    private void initExpressInfo(OrderFlightPost.ExpressInfo email, OrderWriteFrament view) {
        email.setAddressId(String.valueOf(view.shipAddress));
        email.setReceiver(view.receiver);
        email.setReceivePhone(view.receivePhone);
        email.setAddress(view.receiveraddress);
        email.setExpressFee(SharedPreferencesUtils.getUserLogoData(view.mContext, "expressFee"));
        email.setAddressType(view.addressType);
    }

    /**
     * Builds one Passengers entry for each person in the activity's passenger list. Employees
     * ("isEmployee" "1") prefer the account user name and user phone and fall back to the document
     * name and phone; others get an empty userId. Card expiry and English name are set only when
     * present.
     */
    private void initPostSignPass(OrderWriteFrament view, List<Passengers.Insurances> insuranceList, List<Passengers> passengersList) {
        for (CompanyPersonResPonse companyPersonResPonse : ((BranchActivity) view.mContext).getmPassList()) {
            Passengers pasgers = new Passengers();
            pasgers.setIdcardType(companyPersonResPonse.getIdcardType());
            pasgers.setIdcardCode(companyPersonResPonse.getIdcardCode());
            if (companyPersonResPonse.getIsEmployee().equals("1")) {
                if (!TextUtils.isEmpty(companyPersonResPonse.getUserName())) {
                    pasgers.setName(companyPersonResPonse.getUserName());
                } else {
                    pasgers.setName(companyPersonResPonse.getName());    //证件姓名
                }
                pasgers.setUserId(companyPersonResPonse.getUserId());
                pasgers.setPassengerId(companyPersonResPonse.getPassengerId());
                //联系人电话去user信息的手机号
                if (!TextUtils.isEmpty(companyPersonResPonse.getUserPhone())) {
                    pasgers.setPhone(companyPersonResPonse.getUserPhone());
                } else {
                    pasgers.setPhone(companyPersonResPonse.getPhone());
                }
            } else {
                pasgers.setPassengerId(companyPersonResPonse.getPassengerId());
                pasgers.setName(companyPersonResPonse.getName());
                pasgers.setUserId("");
                pasgers.setPhone(companyPersonResPonse.getPhone());
            }

            if (!TextUtils.isEmpty(companyPersonResPonse.getCardEndTime())) {
                pasgers.setCardEndTime(companyPersonResPonse.getCardEndTime());
            }
            //证件英文名
            if (!TextUtils.isEmpty(companyPersonResPonse.getEnglishName())) {
                pasgers.setEnglishName(companyPersonResPonse.getEnglishName());
            }
            //出生年月日
            pasgers.setBirthday(companyPersonResPonse.getBirthday());
            // flightPassengerName is copied from the chosen name before the English-name override
            // below, so both change together only when that override applies.
            pasgers.setFlightPassengerName(pasgers.getName());
            // For channel "1020" with id card type "2", name and flight name switch to the user's
            // English name. For two legs, the same test is repeated against the return channel, so
            // either leg's channel can trigger it.
            if (view.airDetailsPagerResponse.getChannelId().equals("1020") && companyPersonResPonse.getIdcardType().equals("2")) {
                pasgers.setName(companyPersonResPonse.getUserEnglishName());
                pasgers.setFlightPassengerName(companyPersonResPonse.getUserEnglishName());
            }

            //赋值卡号
            if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("0")) {
                // A one-way order gets one card slot per passenger and a two-leg order gets two,
                // matching the number of tickets.
                setCards(pasgers, 1, view);
            } else {
                setCards(pasgers, 2, view);
                if (view.airDetailReturnResponse.getChannelId().equals("1020") && companyPersonResPonse.getIdcardType().equals("2")) {
                    pasgers.setName(companyPersonResPonse.getUserEnglishName());
                    pasgers.setFlightPassengerName(companyPersonResPonse.getUserEnglishName());
                }
            }
            //初始化保险
            initInsurLists(pasgers, view, insuranceList);
            passengersList.add(pasgers);
        }
    }

    /**
     * Fills the passenger's frequent-flyer card arrays, sized to the number of legs. Cards match
     * on userId when it is non-empty, otherwise on passengerId, always compared with the card
     * response's passengerId. Comma-joined values fill slots 0 and 1, e.g. cardId "12,34" gives
     * {12, 34}. If several responses match, the last one wins, and unfilled slots stay null.
     */
    private void setCards(Passengers pasgers, int size, OrderWriteFrament view) {
        Integer[] cardIds = new Integer[size];
        String[] cardNumbers = new String[size];
        String[] cardNames = new String[size];
        try {
            if (view.scoreCardResponseList != null && view.scoreCardResponseList.size() != 0) {
                for (ScoreCardResponse scoreCardResponse : view.scoreCardResponseList) {
                    if (!TextUtils.isEmpty(pasgers.getUserId())) {//userid有数据 乘机人passengerId相匹配
                        if (pasgers.getUserId().equals(scoreCardResponse.getPassengerId())) {
                            if (scoreCardResponse.getCardId().contains(",")) {
                                cardIds[0] = Integer.parseInt(scoreCardResponse.getCardId().split(",")[0]);//传 int 乘机人常旅客卡id
                                cardIds[1] = Integer.parseInt(scoreCardResponse.getCardId().split(",")[1]);//传 int 乘机人常旅客卡id
                            } else {
                                cardIds[0] = Integer.parseInt(scoreCardResponse.getCardId());//传 int 乘机人常旅客卡id
                            }
                            if (scoreCardResponse.getCardNumber().contains(",")) {
                                cardNumbers[0] = scoreCardResponse.getCardNumber().split(",")[0];//传 String 常旅客卡号
                                cardNumbers[1] = scoreCardResponse.getCardNumber().split(",")[1];//传 String 常旅客卡号
                            } else {
                                cardNumbers[0] = scoreCardResponse.getCardNumber();//传 String 常旅客卡号
                            }
                            if (scoreCardResponse.getCardName().contains(",")) {
                                cardNames[0] = scoreCardResponse.getCardName().split(",")[0];//传 String 常旅客卡名称
                                cardNames[1] = scoreCardResponse.getCardName().split(",")[1];//传 String 常旅客卡名称
                            } else {
                                cardNames[0] = scoreCardResponse.getCardName();//传 String 常旅客卡名称
                            }
                        }
                    } else {//userid无数据 乘机人passengerId相匹配
                        if (!TextUtils.isEmpty(pasgers.getPassengerId()) && pasgers.getPassengerId().equals(scoreCardResponse.getPassengerId())) {
                            if (scoreCardResponse.getCardId().contains(",")) {
                                cardIds[0] = Integer.parseInt(scoreCardResponse.getCardId().split(",")[0]);//传 int 乘机人常旅客卡id
                                cardIds[1] = Integer.parseInt(scoreCardResponse.getCardId().split(",")[1]);//传 int 乘机人常旅客卡id
                            } else {
                                cardIds[0] = Integer.parseInt(scoreCardResponse.getCardId());//传 int 乘机人常旅客卡id
                            }
                            if (scoreCardResponse.getCardNumber().contains(",")) {
                                cardNumbers[0] = scoreCardResponse.getCardNumber().split(",")[0];//传 String 常旅客卡号
                                cardNumbers[1] = scoreCardResponse.getCardNumber().split(",")[1];//传 String 常旅客卡号
                            } else {
                                cardNumbers[0] = scoreCardResponse.getCardNumber();//传 String 常旅客卡号
                            }
                            if (scoreCardResponse.getCardName().contains(",")) {
                                cardNames[0] = scoreCardResponse.getCardName().split(",")[0];//传 String 常旅客卡名称
                                cardNames[1] = scoreCardResponse.getCardName().split(",")[1];//传 String 常旅客卡名称
                            } else {
                                cardNames[0] = scoreCardResponse.getCardName();//传 String 常旅客卡名称
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            cardIds[0] = 0;
            cardNumbers[0] = "";
            cardNames[0] = "";
        }
        pasgers.setCardId(cardIds);
        pasgers.setCardName(cardNames);
        pasgers.setCardNumber(cardNumbers);
    }

    /**
     * Finishes the request built by initPostSignBase and sends it. The passengers, contacts,
     * delivery, price-adjust flag, total, VIP codes and government fields are all set before the
     * button label picks the destination, so every branch sends the complete request.
     */
    public void initPostSignTickets(OrderWriteFrament view, OrderFlightPost orderFlightPost) {
        //拼接乘机人 保险 等
        List<Passengers> passengersList = new ArrayList<Passengers>();
        ArrayList<Passengers.Insurances> insuranceList = new ArrayList<>();//乘机人附属保险传参

        String type = SharedPreferencesUtils.getUserLogoData(view.mContext, "employeeAttributes");
        //判断出差因公
        if (SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle").equals("0")) {
            // For "typeStyle" "0", the full passenger list is used when the employee attribute or
            // the order role is "2", or when either trip-info request exists. Otherwise the order
            // is for the signed-in user alone, built from stored user data plus the first entry of
            // getInfoList.
            if (type.equals("2") || view.orderRole.equals("2") || view.airInfoRequest != null || view.airReturnInfoRequest != null) {//差旅
                initPostSignPass(view, insuranceList, passengersList);

            } else {
                Passengers pasgers = new Passengers();//赋值
                pasgers.setName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
                pasgers.setFlightPassengerName(SharedPreferencesUtils.getUserLogoData(view.mContext, "userName"));
                if (view.airDetailsPagerResponse.getChannelId().equals("1020") && view.getInfoList.get(0).getIdcardType().equals("2")
                        && !TextUtils.isEmpty(view.getInfoList.get(0).getUserEnglishName())) {
                    pasgers.setName(view.getInfoList.get(0).getUserEnglishName());
                    pasgers.setFlightPassengerName(view.getInfoList.get(0).getUserEnglishName());
                }
                pasgers.setIdcardType(view.getInfoList.get(0).getIdcardType());
                pasgers.setIdcardCode(view.getInfoList.get(0).getIdcardCode());
                pasgers.setUserId(SharedPreferencesUtils.getUserLogoData(view.mContext, "userId"));
                pasgers.setPhone(SharedPreferencesUtils.getUserLogoData(view.mContext, "userPhone"));
                pasgers.setPassengerId(SharedPreferencesUtils.getUserLogoData(view.mContext, "passengerId"));  //传递passengerId
                pasgers.setBirthday(view.getInfoList.get(0).getBirthday());//出生年月日
                //初始化保险
                initInsurLists(pasgers, view, insuranceList);
                if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("0")) {
                    setCards(pasgers, 1, view);
                } else {
                    setCards(pasgers, 2, view);
                    // In this branch the name and flightPassengerName are switched to English for
                    // the return channel as well.
                    if (view.airDetailReturnResponse.getChannelId().equals("1020") && view.getInfoList.get(0).getIdcardType().equals("2")
                            && !TextUtils.isEmpty(view.getInfoList.get(0).getUserEnglishName())) {
                        pasgers.setName(view.getInfoList.get(0).getUserEnglishName());
                        pasgers.setFlightPassengerName(view.getInfoList.get(0).getUserEnglishName());
                    }
                }
                passengersList.add(pasgers);
            }
        } else {//因私
            //差旅
            initPostSignPass(view, insuranceList, passengersList);
        }
        //公 私 区别乘机人
        orderFlightPost.setPassengers(passengersList);


        //联系人list
        List<Contacts> contactsList = new ArrayList<>();
        // Exactly one contact is sent, taken from the two contact text fields as typed.
        Contacts contacts = new Contacts();
        contacts.setName(view.orderwrite_conntxt.getText().toString());
        contacts.setPhone(view.orderwrite_phonestxt.getText().toString());
        contactsList.add(contacts);
        orderFlightPost.setContacts(contactsList);

        //配送信息
        OrderFlightPost.ExpressInfo email = new OrderFlightPost.ExpressInfo();
        // For delivery type 1 the express info is filled from the fragment. Any other type is sent
        // as its number in text, while an empty ExpressInfo object is still attached below.
        if (view.distExpressType == 1) {//快递方式1：本部门支持快递
            initExpressInfo(email, view);
            orderFlightPost.setExpressType("1");
        } else {
            orderFlightPost.setExpressType(view.distExpressType + "");
        }
        orderFlightPost.setCostCenterId(view.costCenterId);
        orderFlightPost.setCostCenterName(view.costCenterName);

        orderFlightPost.setExpressInfo(email);

        orderFlightPost.setIsPrivate(SharedPreferencesUtils.getOrderData(view.mContext, "typeStyle"));//0因公 1因私
        // The fragment's tipConfirmType is forwarded only when the flight response result is "11";
        // in every other case, including no response, "0" is sent.
        if (view.flightResponse != null && view.flightResponse.getResult().equals("11")) {
            orderFlightPost.setTipConfirmType(view.tipConfirmType);//调价标记状态 0：默认无调价航班 1：接受 2：拒绝
        } else {
            orderFlightPost.setTipConfirmType("0");//默认无调价航班 1：接受 2：拒绝
        }
        orderFlightPost.setTotalAmount(view.orderwrite_allpays.getText().toString());

        if (view.bkResultDataGo != null) {//bk参数
            orderFlightPost.setBkResultDataGo(view.bkResultDataGo);
        }

        // The outbound VIP code is sent in both cases, and empty when missing. Only two-leg orders
        // also send the return VIP code and the return bk data.
        if (SharedPreferencesUtils.getOrderData(view.mContext, "wayMark").equals("0")) {
            if (view.vipCodeOne != null && view.vipCodeOne.length() != 0) {
                orderFlightPost.setVipCode(view.vipCodeOne);//VIP Code
            } else {
                orderFlightPost.setVipCode("");
            }
        } else {
            if (view.vipCodeOne != null && view.vipCodeOne.length() != 0) {
                orderFlightPost.setVipCode(view.vipCodeOne);//VIP  去程Code
            } else {
                orderFlightPost.setVipCode("");
            }
            if (view.vipCodeTwo != null && view.vipCodeTwo.length() != 0) {
                orderFlightPost.setVipCodeBack(view.vipCodeTwo);//VIP Code  返程Code
            } else {
                orderFlightPost.setVipCodeBack("");
            }
            if (view.bkResultDataBack != null) {
                orderFlightPost.setBkResultDataBack(view.bkResultDataBack);
            }
        }
        orderFlightPost.setIsGovernmentOrder(view.queryType);
        // For a government order (queryType "1"), zhengcaiType 1 sends the typed budget text; any
        // other type sends bankName when it is non-empty. postFlyOrder repeats this step for the
        // same request.
        if (view.queryType.equals("1")) {
            orderFlightPost.setAuthenticationType(view.zhengcaiType + "");

            if (view.zhengcaiType == 1) {//输入预算
                orderFlightPost.setAuthenticationMethod(view.edit_budget.getText().toString());
            } else {//选择合同
                if (!TextUtils.isEmpty(view.bankName)) {
                    orderFlightPost.setAuthenticationMethod(view.bankName);
                }
            }
        }
        //判断标记 发送广播
        if (view.orderwrite_pays.getText().equals("去支付")) {
            SharedPreferencesUtils.putOrderData(view.mContext, "jumpType", "0");
            SharedPreferencesUtils.putOrderData(view.mContext, "departure_city", view.airListResponseDetails.getDepartureCityName());
            SharedPreferencesUtils.putOrderData(view.mContext, "reach_city", view.airListResponseDetails.getDestinationCityName());
            ((BranchActivity) view.mContext).setOrderFlightPost(orderFlightPost);
            view.sendGoBroadcast(BranchActivity.CHECKSTAND);
        } else if (view.orderwrite_pays.getText().equals("提交审批")) {
            postFlyOrder(passengersList, orderFlightPost);
        } else {
            Gson goo = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
            view.presenter.model.postOrderFlight(goo.toJson(orderFlightPost),
                    view.presenter.getOrderFlightListener(), String.valueOf(view.distExpressType), orderFlightPost);
        }
    }

    /**
     * Sends the order for approval. A government order (queryType "1") skips approval: it
     * re-applies the authentication fields and posts the plain order. Otherwise the flight order
     * is wrapped with empty train, hotel and car parameters, and the approver list and travellers
     * are added. Any exception is logged and nothing is sent.
     */
    private void postFlyOrder(List<Passengers> passengersList, OrderFlightPost orderFlightPost) {
        try {
            if (view.queryType.equals("1")) {
                orderFlightPost.setAuthenticationType(view.zhengcaiType + "");
                if (view.zhengcaiType == 1) {//输入预算
                    orderFlightPost.setAuthenticationMethod(view.edit_budget.getText().toString());
                } else {//选择合同
                    if (!TextUtils.isEmpty(view.bankName)) {
                        orderFlightPost.setAuthenticationMethod(view.bankName);
                    }
                }

                Gson goo = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
                view.presenter.model.postOrderFlight(goo.toJson(orderFlightPost),
                        view.presenter.getOrderFlightListener(), String.valueOf(view.distExpressType), orderFlightPost);
                return;

            }
            SubmitApprovalRequest submitApproval = new SubmitApprovalRequest();
            String mnote=view.tv_orderwrite_note.getText().toString();
            if(!TextUtils.isEmpty(mnote)){
                submitApproval.setMemo(mnote);
            }else{
                submitApproval.setMemo("");
            }
            submitApproval.setOrderFlightParams(orderFlightPost);
            submitApproval.setTrainOrderParams(new TrainOrderWriteRequest());
            submitApproval.setHotelOrderParams(new HodelOrderPostBean());
            submitApproval.setOrderCarParams(new CarOrderWriteRequest());
            List<ApprovalRequestPerson> personList = new ArrayList<>();

            for (int i = 0; i < view.approvalResponseList.size(); i++) {
                if (view.approvalResponseList.get(i) != null) {
                    SelectApprovalResponse selectApprovalResponse = view.approvalResponseList.get(i);
                    ApprovalRequestPerson person = new ApprovalRequestPerson();
                    person.setUserId(selectApprovalResponse.getUserId());
                    person.setUserName(selectApprovalResponse.getUserName());
                    person.setAuditingLevel(selectApprovalResponse.getAuditingLevel());
                    person.setUserPhone(selectApprovalResponse.getPhone());
                    person.setUserEmail(selectApprovalResponse.getEmail());
                    person.setAuditingMethod(selectApprovalResponse.getAuditingMethod());
                    person.setDepartmentId(selectApprovalResponse.getDepartmentId());
                    person.setDepartmentName(selectApprovalResponse.getDepartmentName());
                    person.setRight(selectApprovalResponse.getPermission());
                    // seq counts only approvers actually added, so null slots leave no gaps. For
                    // example, [A, null, B] gives A seq "1" and B seq "2".
                    person.setSeq(personList.size() + 1 + "");
                    personList.add(person);
                }
            }

            submitApproval.setAuditingPersonParams(personList);
            submitApproval.setTotalAmount(view.orderwrite_allpays.getText().toString());//总金额
            String name = "";
            for (int i = 0; i < passengersList.size(); i++) {
                name += passengersList.get(i).getName() + ",";
            }
            // Joins the passenger names with commas and cuts the trailing comma, so ["Li", "Wang"]
            // gives "Li,Wang". With no passengers, substring(0, -1) throws, and the catch only
            // logs, so nothing is sent.
            submitApproval.setTravelName(name.substring(0, name.length() - 1));
            submitApproval.setBusinessType("1");//业务类型

            Gson goo = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
            // When an approval detail is present, the request reuses that order id and is
            // resubmitted; otherwise a new approval order is created.
            if (view.approvalListDetailsResponse != null) {
                submitApproval.setAuditOrderId(view.approvalListDetailsResponse.getOrderId());
                view.presenter.model.auditOrderResumit(goo.toJson(submitApproval), view.presenter.getOrderAppListener(), submitApproval);
            } else {
                view.presenter.model.AddOrderFlight(goo.toJson(submitApproval),
                        view.presenter.getOrderAppListener(), String.valueOf(view.distExpressType), submitApproval);
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }

    /**
     * Fills the outbound flight card and stores view for the other methods. The departure and
     * arrival times must be at least four characters, read as HHmm, so "0835" shows as "08:35". A
     * shorter value throws before any prices are set.
     */
    public void initTopAirlist(OrderWriteFrament view) {
        this.view = view;
        //机场
        String airport = view.airListResponseDetails.getDepartureAirport() + view.airListResponseDetails.getDepartureTerminal();
        view.orderwrite_topstart.initspacestart(airport);
        airport = view.airListResponseDetails.getDestinationAirport() + view.airListResponseDetails.getDestinationTerminal();
        view.orderwrite_topstart.initspacend(airport);

        //时间
        String time = view.airListResponseDetails.getDepartureTime().substring(0, 2) + ":" + view.airListResponseDetails.getDepartureTime().substring(2, 4);
        view.orderwrite_topstart.inittimestart(time);
        time = view.airListResponseDetails.getDestinationTime().substring(0, 2) + ":" + view.airListResponseDetails.getDestinationTime().substring(2, 4);
        view.orderwrite_topstart.inittimeend(time);

        //机型
        view.orderwrite_topstart.initplaneType(view.airListResponseDetails.getPlaneType());
        //时长
        view.presenter.initTopList(view.orderwrite_topstart, view.airListResponseDetails);
        //航班号
        time = view.airListResponseDetails.getAirlineShortName() + view.airListResponseDetails.getFlightNumber();
        view.orderwrite_topstart.initflightNumber(time);
        // The second flight number is shown only when isShare ends with "1", and is built from the
        // main airline short name and main flight number.
        if(view.airListResponseDetails.getIsShare().endsWith("1")){
            view.orderwrite_topstart.initMainflightNumber(view.airListResponseDetails.getMainAirlineShortName() + view.airListResponseDetails.getMainFlightNumber());
        }
        // Logo images are requested only for non-empty airline codes; the image address is the
        // airline code with ".png" appended to a fixed path.
        if (!TextUtils.isEmpty(view.airListResponseDetails.getAirlineCode())) {
            view.orderwrite_topstart.initImageSign("http://img.airline-logos.example/airline/" + view.airListResponseDetails.getAirlineCode() + ".png");
        }
        if(!TextUtils.isEmpty(view.airListResponseDetails.getMainAirlineCode())){
            view.orderwrite_topstart.initImageMainSign("http://img.airline-logos.example/airline/" + view.airListResponseDetails.getMainAirlineCode() + ".png");
        }
        //舱位
        String clasname = view.airDetailsPagerResponse.getMainClassName();
        view.orderwrite_topstart.initSettype(clasname);

        //餐饮
        if (TextUtils.isEmpty(view.airListResponseDetails.getMealType()) || view.airListResponseDetails.getMealType().equals("0")) {
            view.orderwrite_topstart.initMealtype("无餐");
        } else {
            view.orderwrite_topstart.initMealtype("有餐");
        }
        //时间
        time = view.airListResponseDetails.getFlightDate() + "  " + ((BranchActivity) view.mContext).getSetAirlistData().getStartDataWeek();
        view.orderwrite_topstart.initDatas(time);

        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(view.airListResponseDetails.getIsStopover(), view.orderwrite_topstart.order_write_stop_icon);

        // Runs last so the card shows prices and allPrizes is set; initTopReturnAirlistPrizes
        // later adds to allPrizes.
        initTopAirlistPrizes(view);
    }

    /**
     * Computes the outbound card prices with exact BigDecimal sums, unlike the whole-unit fee sum
     * sent in the ticket. allPrizes is price plus taxes plus service minus discount; unitPrizes
     * leaves out the discount. For example, 500 + (50 + 50) + 20 − 30 gives 590 and 620. Any parse
     * failure is logged, and earlier totals are left unchanged.
     */
    public void initTopAirlistPrizes(OrderWriteFrament view) {
        try {
            this.view = view;
            BigDecimal price = BigDecimal.ZERO;
            // queryType "0" uses the VIP price when present, otherwise the normal price, and hides
            // the government badge. Any other queryType uses gpPrice and shows the badge.
            if (view.queryType.equals("0")) {
                if (!TextUtils.isEmpty(view.airDetailsPagerResponse.getVipPrice())) {
                    price = new BigDecimal(view.airDetailsPagerResponse.getVipPrice());
                } else {
                    price = new BigDecimal(view.airDetailsPagerResponse.getPrice());
                }
                view.orderwrite_topstart.setNotShowGovernment();
            } else {
                price = new BigDecimal(view.airDetailsPagerResponse.getGpPrice());
                view.orderwrite_topstart.setShowGovernment();
            }
            // stripTrailingZeros then toPlainString shows "590.00" as "590" and keeps 600 as "600"
            // instead of "6E+2".
            view.orderwrite_topstart.initPrizes("¥" + price.stripTrailingZeros().toPlainString());

            BigDecimal oilFee = BigDecimal.ZERO;
            BigDecimal buildFee = BigDecimal.ZERO;
            BigDecimal oilOPrize = BigDecimal.ZERO;
            oilFee = !TextUtils.isEmpty(view.airDetailsPagerResponse.getOilFee()) ? new BigDecimal(view.airDetailsPagerResponse.getOilFee()) : oilFee;
            buildFee = !TextUtils.isEmpty(view.airDetailsPagerResponse.getBuildFee()) ? new BigDecimal(view.airDetailsPagerResponse.getBuildFee()) : buildFee;
            oilOPrize = buildFee.add(oilFee);
            view.orderwrite_topstart.initOilOPrize("¥" + oilOPrize.stripTrailingZeros().toPlainString());
            BigDecimal server = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "ticketFee"));
            view.orderwrite_topstart.initServicePrize("¥" + server.stripTrailingZeros().toPlainString());
            //总额
            if (TextUtils.isEmpty(view.airDetailsPagerResponse.getDiscountMoney())) {//判空
                // An empty discount is written back to the shared detail response as "0", so later
                // readers of getDiscountMoney also see "0".
                view.airDetailsPagerResponse.setDiscountMoney("0");
            }
            view.allPrizes = ((price.add(oilOPrize)).add(server)).subtract(new BigDecimal(view.airDetailsPagerResponse.getDiscountMoney()));
            view.unitPrizes = (price.add(oilOPrize)).add(server);
            view.orderwrite_allpays.setText(view.allPrizes.stripTrailingZeros().toPlainString());
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Return-leg counterpart of the outbound card setup, reading the return flight and return
     * detail from the activity. It relies on the view field set earlier and has the same
     * four-character HHmm time format rule. Unlike the outbound card, it shows no shared-flight
     * number or logos.
     */
    public void initTopReturnAirlist() {
        //添加返程数据
        AirListResponseString returnAirList = ((BranchActivity) view.mContext).getReturnAirList();
        AirDetailsPagerResponse returnDetail = ((BranchActivity) view.mContext).getAirDetailReturnResponse();
        //机场
        String airport = returnAirList.getDepartureAirport() + returnAirList.getDepartureTerminal();
        view.orderwrite_topsreturn.initspacestart(airport);
        airport = returnAirList.getDestinationAirport() + returnAirList.getDestinationTerminal();
        view.orderwrite_topsreturn.initspacend(airport);
        //时间
        String time = returnAirList.getDepartureTime().substring(0, 2) + ":" + returnAirList.getDepartureTime().substring(2, 4);
        view.orderwrite_topsreturn.inittimestart(time);
        time = returnAirList.getDestinationTime().substring(0, 2) + ":" + returnAirList.getDestinationTime().substring(2, 4);
        view.orderwrite_topsreturn.inittimeend(time);

        //机型
        view.orderwrite_topsreturn.initplaneType(returnAirList.getPlaneType());
        //时长
        view.presenter.initTopList(view.orderwrite_topsreturn, ((BranchActivity) view.mContext).getReturnAirList());
        //航班号
        time = returnAirList.getAirlineShortName() + returnAirList.getFlightNumber();
        view.orderwrite_topsreturn.initflightNumber(time);

        //预定航班舱位 赋值
        String clasname = returnDetail.getMainClassName();
        view.orderwrite_topsreturn.initSettype(clasname);

        //餐饮
        if (TextUtils.isEmpty(returnAirList.getMealType()) || returnAirList.getMealType().equals("0")) {
            view.orderwrite_topsreturn.initMealtype("无餐");
        } else {
            view.orderwrite_topsreturn.initMealtype("有餐");
        }
        //时间
        time = returnAirList.getFlightDate() + "  " + ((BranchActivity) view.mContext).getReturnsetAirlistData().getStartDataWeek();
        view.orderwrite_topsreturn.initDatas(time);

        StopInfoCommon.getInstance().stopInfoCommonChoseDetails(returnAirList.getIsStopover(), view.orderwrite_topsreturn.order_write_stop_icon);

        initTopReturnAirlistPrizes();//设置返航价格 修改明细 展示价格
    }

    /**
     * Computes the return-leg prices the same way as the outbound leg and stores them in
     * returnAllPrizes and returnUnitPrizes. The total shown is allPrizes plus returnAllPrizes,
     * e.g. 590 + 410 gives 1000. If allPrizes is still null, the add throws, the error is logged,
     * and the outbound-only total stays on screen.
     */
    public void initTopReturnAirlistPrizes() {
        try {
            BigDecimal price = BigDecimal.ZERO;
            if (view.queryType.equals("0")) {
                if (!TextUtils.isEmpty(view.airDetailReturnResponse.getVipPrice())) {
                    price = new BigDecimal(view.airDetailReturnResponse.getVipPrice());
                } else {
                    price = new BigDecimal(view.airDetailReturnResponse.getPrice());
                }
                view.orderwrite_topsreturn.setNotShowGovernment();
            } else {
                price = new BigDecimal(view.airDetailReturnResponse.getGpPrice());
                view.orderwrite_topsreturn.setShowGovernment();
            }
            view.orderwrite_topsreturn.initPrizes("¥" + price.stripTrailingZeros().toPlainString());

            BigDecimal oilFee = BigDecimal.ZERO;
            BigDecimal buildFee = BigDecimal.ZERO;
            BigDecimal oilOPrize = BigDecimal.ZERO;
            oilFee = !TextUtils.isEmpty(view.airDetailReturnResponse.getOilFee()) ? new BigDecimal(view.airDetailReturnResponse.getOilFee()) : oilFee;
            buildFee = !TextUtils.isEmpty(view.airDetailReturnResponse.getBuildFee()) ? new BigDecimal(view.airDetailReturnResponse.getBuildFee()) : buildFee;
            oilOPrize = buildFee.add(oilFee);
            view.orderwrite_topsreturn.initOilOPrize("¥" + oilOPrize.stripTrailingZeros().toPlainString());


            BigDecimal server = new BigDecimal(SharedPreferencesUtils.getUserLogoData(view.mContext, "ticketFee"));
            view.orderwrite_topsreturn.initServicePrize("¥" + server.stripTrailingZeros().toPlainString());
            //总额

            if (TextUtils.isEmpty(view.airDetailReturnResponse.getDiscountMoney())) {//判空
                // As on the outbound leg, an empty return discount is saved back to the return
                // detail response as "0".
                view.airDetailReturnResponse.setDiscountMoney("0");
            }
            view.returnAllPrizes = ((price.add(oilOPrize)).add(server)).subtract(new BigDecimal(view.airDetailReturnResponse.getDiscountMoney()));
            view.returnUnitPrizes = (price.add(oilOPrize)).add(server);

            BigDecimal sum = view.allPrizes.add(view.returnAllPrizes);
            view.orderwrite_allpays.setText(sum.stripTrailingZeros().toPlainString());

        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }
}
