/*
 * Drives the checkout screen: it loads which payment options to show, submits flight, train and
 * hotel orders or their change orders, and starts an Alipay or WeChat payment for the result. Each
 * public entry point hands a listener to the model, and that listener parses the JSON reply with
 * Gson and then either calls pays() for Alipay or sends a WeChat PayReq, depending on view.payType
 * (1 means Alipay, anything else WeChat). Alipay results come back from a worker thread through
 * mHandler, which builds a result Intent for BranchActivity and broadcasts the pay-state event.
 * State is shared through the fragment's public fields (payType, jumpType, businessType,
 * orderFlightPost, msg, returnMsg, flag), which the fragment must fill before these calls.
 */
package com.dorravo.feiba.fragment.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.application.BaseApplication;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.model.CheckStandModel;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.EndorsedSupplementPayResponse;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteResponse;
import com.dorravo.feiba.fragment.model.bean.UserPayWayResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.FlightPatPriceReturn;
import com.dorravo.feiba.fragment.model.bean.ordersign.HotelOrderResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.PayFlightCheckResponse;
import com.dorravo.feiba.fragment.model.bean.ordersign.WXAppReqParam;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.PayResult;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

public class CheckStandPresenter {
    /**
     * The fragment is both the source of request state and the target of every UI change, so
     * listeners read and write its fields directly.
     */
    public CheckStandFragment view;
    /**
     * Built from the same fragment in the constructor; every network call in this class goes
     * through it.
     */
    private CheckStandModel model;
    /**
     * Tags the Message posted from the Alipay worker thread so handleMessage can pick out that
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * The model gets the fragment too, so construct this only once the fragment is available.
     */
    public CheckStandPresenter(CheckStandFragment view) {
        this.view = view;
        model = new CheckStandModel(view);

    }

    /**
     * Only fetches; the visible payment rows are set asynchronously in getPayWayListener.
     */
    public void selectPayment() {
        model.getPayWay(getPayWayListener());
    }

    private CommonResponseLogoListener getPayWayListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    UserPayWayResponse userPayWayResponse = new Gson().fromJson(response, UserPayWayResponse.class);
                    if (userPayWayResponse != null) {
                        // contains is a substring test on paramValue, so a value such as "1,5"
                        // shows both the Alipay and the WeChat rows.
                        if (userPayWayResponse.getParamValue().contains("1")) {
                            view.rl_alipay.setVisibility(View.VISIBLE);
                        }
                        if (userPayWayResponse.getParamValue().contains("5")) {
                            view.rl_wxpay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no parsed body, Alipay is the only option shown.
                        view.rl_alipay.setVisibility(View.VISIBLE);
                    }
                    view.rl_content.setVisibility(View.VISIBLE);
                    // The error path below makes the same call with only the last flag set to
                    // true.
                    view.initLayListEndsLoading(2, false, false, false);
                } catch (Exception e) {
                    // Any parse or view failure is only logged, so the content area may stay
                    // hidden.
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {
                view.initLayListEndsLoading(2, false, false, true);
            }
        };
        return listener;
    }

    /**
     * Serializes nothing itself; the caller supplies the JSON string and the matching post object,
     * and postOrderListener handles the reply.
     */
    public void payFlyOrder(String data, OrderFlightPost orderFlightPost1) {
        model.postOrderFlight(data, postOrderListener(), orderFlightPost1);
    }

    /**
     * The train order reply is handled by getOrderTrainListener, which starts the payment straight
     * from the order response.
     */
    public void payTrainOrder(String data, TrainOrderWriteRequest trainOrderWriteRequest) {
        model.postOrderTrain(data, getOrderTrainListener(), trainOrderWriteRequest);
    }

    /**
     * getHotelListener only starts payment when the reply's result code is "6".
     */
    public void payHotelOrder(String data, HodelOrderPostBean hodelOrderPostBean) {
        model.addOrder(data, getHotelListener(), hodelOrderPostBean);
    }

    /**
     * The Alipay path parses the reply in getPaysListener by view.jumpType; the WeChat path stores
     * TojumpType "0" before the request is sent.
     */
    public void payFlyTicketDetail(String orderNumber) {
        if (view.payType == 1) {
            model.getPays(getPaysListener(), "1", orderNumber);
        } else {
            // Written before the request so it is already stored when the WeChat app is opened.
            SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "0");
            model.getPays(getWXPayListener(), "3", orderNumber);
        }
    }

    /**
     * Same split as the flight case, but uses getPayParams / getWXPays with the literal "2" and
     * stores TojumpType "1".
     */
    public void payTrainTicketDetail(String orderNumber) {
        if (view.payType == 1) {
            model.getPayParams(getPaysListener(), orderNumber, "2");
        } else {
            SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "1");
            model.getWXPays(getWXPayListener(), orderNumber, "2");
        }
    }

    /**
     * Hotel variant: literal "3" and TojumpType "2".
     */
    public void payHotelDetailOrder(String orderNumber) {
        if (view.payType == 1) {
            model.getPayParams(getPaysListener(), orderNumber, "3");
        } else {
            SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "2");
            model.getWXPays(getWXPayListener(), orderNumber, "3");
        }
    }

    /**
     * Shares getOrderTrainListener with new train orders, so the change reply must carry the same
     * payParams / param fields.
     */
    public void payChangeTrainOrder(String data, ChangeTrainRequest changeTrainRequest) {
        model.postChangeOrderTrain(data, getOrderTrainListener(), changeTrainRequest);
    }

    /**
     * The change schedule code stands in the order-number slot; the WeChat branch stores
     * TojumpType "0", the same value as flights.
     */
    public void payChangeFlyOrder(String schCode) {
        if (view.payType == 1) {
            model.getPayParams(getPaysListener(), schCode, "5");
        } else {
            SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "0");
            model.getWXPays(getWXPayListener(), schCode, "5");
        }
    }


    /**
     * Also answered by getOrderTrainListener, so payment starts right away from the reply.
     */
    public void payTrainChange(String trainOrderNo, String is_car) {
        model.getTrainChangePays(getOrderTrainListener(), trainOrderNo, is_car);

    }

    /**
     * On result "1" it goes straight to payment; otherwise it reads the price-check entries,
     * updates the tickets' prices and asks the user whether to resubmit.
     */
    private CommonResponseLogoListener postOrderListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                List<FlightPatPriceReturn> patPriceReturns;
                OrderFlightResponse orderFlightResponse = new Gson().fromJson(response, OrderFlightResponse.class);
                if (orderFlightResponse.getResult().equals("1")) {
                    List<String> orderNumber = orderFlightResponse.getOrderNumber();
                    // Joins every order number with "-": ["A","B"] builds "A-B-" and the substring
                    // below trims it to "A-B".
                    String id = "";
                    if (orderNumber != null && orderNumber.size() != 0) {
                        for (String s : orderNumber) {
                            id = id + s + "-";
                        }
                    }
                    // Re-enters the pay flow with the joined numbers, so view.payType decides
                    // between Alipay and WeChat here as well.
                    payFlyTicketDetail(id.substring(0, id.length() - 1));
                } else {
                    // The progress dialog is dismissed before the price dialog appears; showDialog
                    // registers it again if the user continues.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    patPriceReturns = orderFlightResponse.getPatPriceReturns();
                    // An empty list leaves the user with no dialog and no payment.
                    if(patPriceReturns.size()>0){
                        String serialNumber = patPriceReturns.get(0).getSerialNumber();
                        // Only entries whose isPricePass is "0" change anything; the serial number
                        // picks the ticket: "1" is ticket 0, "2" is ticket 1.
                        if (patPriceReturns.get(0).getIsPricePass().equals("0")) {
                            if (serialNumber.equals("1")) {
                                // Example: vipPrice 800 and realPatPrice 850 give "单程:  原价:  800元
                                // 现价:  850元", and ticket 0's vipPrice becomes 850, so the
                                // resubmitted order carries the new price.
                                view.msg = "单程:  原价:  " + view.orderFlightPost.getTickets().get(0).getVipPrice() + "元" + "  现价:  " + patPriceReturns.get(0).getRealPatPrice() + "元";
                                view.orderFlightPost.getTickets().get(0).setVipPrice(patPriceReturns.get(0).getRealPatPrice());
                            } else if (serialNumber.equals("2")) {
                                view.msg = "返程:  原价:  " + view.orderFlightPost.getTickets().get(1).getVipPrice() + "元" + "  现价:  " + patPriceReturns.get(0).getRealPatPrice() + "元";
                                view.orderFlightPost.getTickets().get(1).setVipPrice(patPriceReturns.get(0).getRealPatPrice());
                            }
                        }
                        // A second entry always refers to ticket 1 and writes returnMsg; view.flag
                        // then tells the dialog to show that second line.
                        if (patPriceReturns.size() > 1) {
                            if (patPriceReturns.get(1).getIsPricePass().equals("0")) {
                                view.returnMsg = "返程:  原价:  " + view.orderFlightPost.getTickets().get(1).getVipPrice() + "元" + "  现价:  " + patPriceReturns.get(1).getRealPatPrice() + "元";
                                view.orderFlightPost.getTickets().get(1).setVipPrice(patPriceReturns.get(1).getRealPatPrice());
                                view.flag = true;
                            }
                        }
                        // Uses the fragment's fields rather than locals, so values from an earlier
                        // attempt stay unless overwritten; this class only ever sets flag to true.
                        showDialog(view.msg,view.returnMsg,view.flag);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }
    /**
     * Builds a dialog that cannot be dismissed by touch or back, so the user must pick "取消" or
     * "继续预订".
     */
    public void showDialog(String msg,String returnMsg,boolean flag){
        view.priceReturnDialog = new PatPriceReturnDialog(view.mContext, "提示", msg,returnMsg, null,
                new PatPriceReturnDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed,
                                         Bundle exchangeDate) {
                        // On cancel, view.isPass is set to 1 and no order is resubmitted.
                        if (!confirmed) {
                            DialogProgress.getInstance().unRegistDialogProgress();
                            view.isPass = 1;
                        } else {
                            // On confirm the progress dialog is shown again and the updated
                            // orderFlightPost is posted back through payFlyOrder, so
                            // postOrderListener checks the price again and may show this dialog
                            // once more.
                            DialogProgress.getInstance().registDialogProgress(view.mContext);
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            payFlyOrder(gson.toJson(view.orderFlightPost),view.orderFlightPost);
                        }
                    }
                }, flag,"取消", "继续预订");
        view.priceReturnDialog.setCanceledOnTouchOutside(false);
        view.priceReturnDialog.setCancelable(false);
        view.priceReturnDialog.show();
    }

    /**
     * Public because it serves new train orders, train change orders and payTrainChange alike.
     */
    public CommonResponseLogoListener getOrderTrainListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    TrainOrderWriteResponse orderWriteResponse = new Gson().fromJson(response, TrainOrderWriteResponse.class);
                    // Dismissed before branching, so the Alipay or WeChat screen opens without the
                    // progress overlay.
                    DialogProgress.getInstance().unRegistDialogProgress();
                    if (view.payType == 1) {
                        pays(orderWriteResponse.getPayParams());
                    } else {
                        // The WeChat request is filled field by field from the server's param;
                        // every field must be present for sendReq to be useful.
                        WXAppReqParam wXAppReqParam = orderWriteResponse.getParam();
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = wXAppReqParam.getPartnerId();
                        req.prepayId = wXAppReqParam.getPrepayId();
                        req.packageValue = wXAppReqParam.get_package();
                        req.nonceStr = wXAppReqParam.getNonceStr();
                        req.timeStamp = wXAppReqParam.getTimeStamp();
                        req.sign = wXAppReqParam.getSign();
                        // TojumpType "1" is the train value, matching payTrainTicketDetail.
                        SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "1");
                        BaseApplication.iwxapi.sendReq(req);
                    }
                } catch (Exception e) {
                    // Covers a null param or a bad JSON body; no payment starts in that case.
                    DialogProgress.getInstance().unRegistDialogProgress();
                }
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Besides paying, it hands the parsed reply to BranchActivity, so view.mContext must be a
     * BranchActivity or the cast throws into the catch.
     */
    private CommonResponseLogoListener getHotelListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    HotelOrderResponse responses = new Gson().fromJson(response, HotelOrderResponse.class);
                    ((BranchActivity) view.mContext).setRseponse(responses);
                    // Both values come from the server; resultMessage is shown as-is when the
                    // order is not accepted.
                    String resultCode = responses.getResultCode();
                    String resultMessage = responses.getResultMessage();
                    DialogProgress.getInstance().unRegistDialogProgress();
                    // Only result code "6" moves on to payment; any other code shows the server
                    // message in a dialog whose callback does nothing.
                    if (resultCode.equals("6")) {
                        if (view.payType == 1) {
                            pays(responses.getPayParams());
                        } else {
                            WXAppReqParam wXAppReqParam = responses.getParam();
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            req.partnerId = wXAppReqParam.getPartnerId();
                            req.prepayId = wXAppReqParam.getPrepayId();
                            req.packageValue = wXAppReqParam.get_package();
                            req.nonceStr = wXAppReqParam.getNonceStr();
                            req.timeStamp = wXAppReqParam.getTimeStamp();
                            req.sign = wXAppReqParam.getSign();
                            // TojumpType "2" is the hotel value, as in payHotelDetailOrder.
                            SharedPreferencesUtils.putOrderData(view.mContext, "TojumpType", "2");
                            BaseApplication.iwxapi.sendReq(req);
                        }
                    } else {
                        NotCancelDialog orderDialog = new NotCancelDialog(view.mContext, "提示", resultMessage, null,
                                new NotCancelDialog.AlertDialogUser() {

                                    @Override
                                    public void onResult(boolean confirmed, Bundle exchangeDate) {

                                    }
                                }, true, "确定");
                        orderDialog.setCanceledOnTouchOutside(false);
                        orderDialog.show();

                    }
                    // Repeats the earlier dismissal so the progress dialog is gone whichever
                    // branch ran.
                    DialogProgress.getInstance().unRegistDialogProgress();
                } catch (Exception e) {
                    DialogProgress.getInstance().unRegistDialogProgress();
                    FeibaLog.e(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
                FeibaLog.e(msg);

            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Serves the Alipay path for flights, trains, hotels and flight changes; the reply class is
     * chosen only to reach its getPayParams string.
     */
    private CommonResponseLogoListener getPaysListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // jumpType "0"/"1" parse as a flight reply, "3" as train, "5" as hotel, "7" as
                    // a supplementary change payment, and "8" defers to businessType; any other
                    // value starts no payment.
                    if (view.jumpType.equals("0") || view.jumpType.equals("1")) {
                        OrderFlightResponse orderFlightResponse = new Gson().fromJson(response, OrderFlightResponse.class);
                        pays(orderFlightResponse.getPayParams());
                    } else if (view.jumpType.equals("3")) {
                        TrainOrderWriteResponse orderWriteResponse = new Gson().fromJson(response, TrainOrderWriteResponse.class);
                        pays(orderWriteResponse.getPayParams());
                    } else if (view.jumpType.equals("5")) {
                        HotelOrderResponse orderFlightResponse = new Gson().fromJson(response, HotelOrderResponse.class);
                        pays(orderFlightResponse.getPayParams());
                    } else if (view.jumpType.equals("7")) {
                        EndorsedSupplementPayResponse endorsedSupplementPayResponse = new Gson().fromJson(response, EndorsedSupplementPayResponse.class);
                        pays(endorsedSupplementPayResponse.getPayParams());
                    } else if (view.jumpType.equals("8")) {
                        if (view.businessType.equals("1")) {//机票
                            OrderFlightResponse orderFlightResponse = new Gson().fromJson(response, OrderFlightResponse.class);
                            pays(orderFlightResponse.getPayParams());
                        } else if (view.businessType.equals("2")) {//酒店
                            HotelOrderResponse hotelOrderResponse = new Gson().fromJson(response, HotelOrderResponse.class);
                            pays(hotelOrderResponse.getPayParams());
                        } else if (view.businessType.equals("3")) {//火车
                            TrainOrderWriteResponse trainOrderWriteResponse = new Gson().fromJson(response, TrainOrderWriteResponse.class);
                            pays(trainOrderWriteResponse.getPayParams());
                        }
                    }
                    DialogProgress.getInstance().unRegistDialogProgress();
                } catch (Exception e) {
                    FeibaLog.e(e.getMessage());
                }
                // Runs after the try as well, so the progress dialog is dismissed even when
                // parsing threw.
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * Shared by the WeChat paths for all three order types; it does not write TojumpType itself,
     * so callers store it before the request.
     */
    private CommonResponseLogoListener getWXPayListener() {
        CommonResponseLogoListener listener = new CommonResponseLogoListener() {
            @Override
            public void onResponse(String response) {
                // An empty body sends no WeChat request but still dismisses the progress dialog.
                if (!response.equals("")) {
                    PayFlightCheckResponse orderFlightResponse;
                    orderFlightResponse = new Gson().fromJson(response, PayFlightCheckResponse.class);
                    WXAppReqParam wXAppReqParam = orderFlightResponse.getParam();
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = wXAppReqParam.getPartnerId();
                    req.prepayId = wXAppReqParam.getPrepayId();
                    req.packageValue = wXAppReqParam.get_package();
                    req.nonceStr = wXAppReqParam.getNonceStr();
                    req.timeStamp = wXAppReqParam.getTimeStamp();
                    req.sign = wXAppReqParam.getSign();
                    BaseApplication.iwxapi.sendReq(req);
                }
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onError(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String msg) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
        return listener;
    }

    /**
     * PayTask.payV2 blocks until the Alipay UI returns, so it runs on a new thread and the result
     * is sent back through mHandler.
     */
    public void pays(final String payParam) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(view.mContext);
                    // The second argument asks the SDK to show its loading UI; the returned map is
                    // what PayResult reads.
                    Map<String, String> result = alipay.payV2(payParam, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // A failure here is only logged: no message is posted, so the pay-state
                    // broadcast never fires.
                    FeibaLog.e(e.getMessage());
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this presenter, so
     * handleMessage runs there and can touch the fragment and activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The value is read but not used; only resultStatus affects the outcome.
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    Intent intent = new Intent();
                    if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
                        // Success and failure differ only in PayType ("2" against "3"); isApproval
                        // and PayState are the same in both.
                        intent.putExtra("isApproval", "0");
                        intent.putExtra("PayType", "2");
                        intent.putExtra("PayState", "2");
                    } else {// 支付失败
                        intent.putExtra("isApproval", "0");
                        intent.putExtra("PayType", "3");
                        intent.putExtra("PayState", "2");
                    }
                    // Maps the screen's jumpType onto the TojumpType scheme used above:
                    // flight-type values become "0", train-type "1", hotel-type "2"; e.g. jumpType
                    // "3" gives "1".
                    if (view.jumpType.equals("0") || view.jumpType.equals("1") || view.jumpType.equals("7")) {
                        intent.putExtra("jumpType", "0");
                    } else if (view.jumpType.equals("2") || view.jumpType.equals("3") || view.jumpType.equals("6")) {
                        intent.putExtra("jumpType", "1");
                    } else if (view.jumpType.equals("4") || view.jumpType.equals("5")) {
                        intent.putExtra("jumpType", "2");
                    }
                    // For "8" the business type decides instead: 1 (flight) gives "0", 2 (hotel)
                    // gives "2", 3 (train) gives "1".
                    if (view.jumpType.equals("8")) {
                        if (view.businessType.equals("1")) {
                            intent.putExtra("jumpType", "0");
                        } else if (view.businessType.equals("2")) {
                            intent.putExtra("jumpType", "2");
                        } else if (view.businessType.equals("3")) {
                            intent.putExtra("jumpType", "1");
                        }
                    }
                    ((BranchActivity) view.mContext).setmIntent(intent);
                    // The Intent must be set on the activity before this broadcast, since it
                    // carries the pay outcome that goes with the event.
                    view.sendGoBroadcast(BranchActivity.PAYSTATE);
                    break;
                }
            }
        }
    };
}
