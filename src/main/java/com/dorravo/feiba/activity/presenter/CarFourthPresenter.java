/*
 * Drives the trip screen of a car order. It fetches live cost, order detail and policy detail into
 * the activity, and asks the server for payment parameters. Every listener writes into public
 * fields of the activity given to the constructor. A successful order detail chains into
 * getCarPolicyDetail with the order's corporate user id, so policy detail is requested only after
 * detail arrives. orderPay either passes the returned payParams to pays, which runs the Alipay
 * payV2 call on a worker thread and posts its result map to mHandler, or switches the screen to
 * the finished state when the server reports completion. mHandler applies the same finished state
 * when the SDK status is "9000".
 */
package com.dorravo.feiba.activity.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dorravo.feiba.activity.CarFourthActivity;
import com.dorravo.feiba.activity.model.CarFourthModel;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderCostInfoResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderPayResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.ImageLoaderUtil;
import com.dorravo.feiba.utils.PayResult;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.Map;

public class CarFourthPresenter {
    /**
     * Only messages with this what value are handled by mHandler. pays tags every SDK result with
     * it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CarFourthActivity view;
    private CarFourthModel model;

    public CarFourthPresenter(CarFourthActivity view) {
        this.view = view;
        model = new CarFourthModel(view);
    }

    //------------------TODO 拉取订单实时费用 开始-----------------//
    public void orderCostInfo(String id) {
        // The id is forwarded unchanged. The price text updates when the listener receives the
        // reply.
        model.orderCostInfo(orderCostInfoListener(), id);
    }

    private CommonResponseLogoListener orderCostInfoListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
                if (!TextUtils.isEmpty(s)) {
                    // infoResponse is replaced on each non-empty reply. If parsing yields null,
                    // the price text keeps its previous value.
                    view.infoResponse = new Gson().fromJson(s, CarOrderCostInfoResponse.class);
                    if (view.infoResponse != null) {
                        if (!TextUtils.isEmpty(view.infoResponse.getTotalFee())) {
                            // The total fee is shown exactly as the server string, unformatted. An
                            // empty or null fee shows "--".
                            view.tv_price.setText(view.infoResponse.getTotalFee());
                        } else {
                            view.tv_price.setText("--");
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }
    //------------------TODO 拉取订单实时费用 结束-----------------//


    //------------------TODO 拉取订单详情 开始-----------------//
    public void orderDetail(String id) {
        model.orderDetail(orderDetailListener(), id);
    }

    private CommonResponseLogoListener orderDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // This onResponse never closes the progress dialog; only onError and onFailure
                // here do. The bottom bar and driver panel are made visible before parsing, so
                // they appear even when the body parses to null.
                if (!TextUtils.isEmpty(s)) {
                    view.ll_bottom.setVisibility(View.VISIBLE);
                    view.ll_driver_content.setVisibility(View.VISIBLE);
                    CarIsExistResponse existResponse = new Gson().fromJson(s, CarIsExistResponse.class);
                    view.existResponse = existResponse;
                    if (existResponse != null) {
                        // The policy request goes out before the views are filled. Its result
                        // lands in detailResponse asynchronously, with no fixed order relative to
                        // these view updates.
                        getCarPolicyDetail(existResponse.getCorpUserId());
                        //TODO 司机信息初始化
                        view.phone = existResponse.getDriverPhone();
                        ImageLoaderUtil.loadImg(view.image_driver_head, existResponse.getDriverAvatar());
                        if (!TextUtils.isEmpty(existResponse.getDriverName())) {
                            view.tv_driver_name.setText(existResponse.getDriverName());
                        } else {
                            view.tv_driver_name.setText("--");
                        }
                        if (!TextUtils.isEmpty(existResponse.getDriverLevel())) {
                            view.tv_driver_star.setText(existResponse.getDriverLevel());
                        } else {
                            view.tv_driver_star.setText("--");
                        }
                        if (!TextUtils.isEmpty(existResponse.getCarCard())) {
                            view.tv_driver_car_num.setText(existResponse.getCarCard());
                        } else {
                            view.tv_driver_car_num.setText("--");
                        }
                        if (!TextUtils.isEmpty(existResponse.getCarColor())) {
                            // Only the colour is checked. The car type is concatenated as-is, e.g.
                            // colour "White" and type "SUV" show "White·SUV".
                            view.tv_driver_color.setText(existResponse.getCarColor() + "·" + existResponse.getCarType());
                        } else {
                            view.tv_driver_color.setText("--");
                        }
                        if (!TextUtils.isEmpty(existResponse.getDriverOrderCount())) {
                            view.tv_service_num.setText(existResponse.getDriverOrderCount());
                        } else {
                            view.tv_service_num.setText("--");
                        }
                        //TODO 起始地点初始化
                        if (!TextUtils.isEmpty(existResponse.getStartName())) {
                            view.tv_origin.setText(existResponse.getStartName());
                        } else {
                            view.tv_origin.setText("--");
                        }
                        // The policy message panel is only ever made visible here, never hidden. A
                        // panel shown by an earlier reply stays shown.
                        if (!TextUtils.isEmpty(existResponse.getIllegalInfo())) {
                            view.rl_policy_msg.setVisibility(View.VISIBLE);
                        }
                        //TODO 支付方式初始化
                        String orderPayType = existResponse.getOrderPayType();
                        // Pay types "1", "2" and "3" map to the personal, company-advance and
                        // company-prepaid labels. Any other value leaves the previous label.
                        if (!TextUtils.isEmpty(orderPayType)) {
                            if (orderPayType.equals("1")) {
                                view.tv_pay_type.setText("个人支付");
                            } else if (orderPayType.equals("2")) {
                                view.tv_pay_type.setText("企业垫付");
                            } else if (orderPayType.equals("3")) {
                                view.tv_pay_type.setText("企业预付");
                            }
                        }
                        //TODO 时租
                        String orderType = existResponse.getOrderType();
                        if (!TextUtils.isEmpty(orderType)) {
                            // Types "5" and "6" show fixed hourly-package labels; any other
                            // non-empty type shows the end name. An empty type leaves the
                            // destination text unchanged.
                            if (orderType.equals("5")) {
                                view.tv_destination.setText("8小时（含100公里）");
                            } else if (orderType.equals("6")) {
                                view.tv_destination.setText("4小时（含50公里）");
                            } else {
                                //TODO 目的地初始化
                                view.tv_destination.setText(existResponse.getEndName());
                            }
                        }
                        //TODO 如果到达终点就显示继续支付
                        String localOrderStatus = existResponse.getLocalOrderStatus();
                        // Status "2" or "4" hides the order button and "3" shows it. Any other
                        // status leaves the button's visibility as it was.
                        if ("2".equals(localOrderStatus) || "4".equals(localOrderStatus)) {
                            view.btn_enter_order.setVisibility(View.GONE);
                        } else if ("3".equals(localOrderStatus)) {
                            view.btn_enter_order.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }

            @Override
            public void onFailure(String s) {
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }
    //------------------TODO 拉取订单详情 结束-----------------//

    //------------------TODO 查看政策 开始-----------------//
    private void getCarPolicyDetail(String id) {
        // Called only from the order detail listener, with the detail's corporate user id.
        model.getCarPolicyDetail(getCarPolicyDetailListener(), id);
    }

    private CommonResponseLogoListener getCarPolicyDetailListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The parsed policy is only stored for the activity to use later. No view is
                    // updated here.
                    view.detailResponse = new Gson().fromJson(s, CarPolicyDetailResponse.class);
                }
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
                if (s.equals("404")) {

                }
            }
        };
    }
    //------------------TODO 查看政策 结束-----------------//


    //------------------TODO 订单支付 开始-----------------//
    public void orderPay(String orderNo) {
        // The order number is forwarded unchanged. The listener decides between launching the SDK
        // and showing the finished state.
        model.orderPay(orderPayListener(), orderNo);
    }

    private CommonResponseLogoListener orderPayListener() {
        return new CommonResponseLogoListener() {
            @Override
            public void onResponse(String s) {
                // The dialog is closed only after a non-empty body parses to a non-null response.
                // An empty body, or one that parses to null, leaves it open.
                if (!TextUtils.isEmpty(s)) {
                    CarOrderPayResponse orderPayResponse = new Gson().fromJson(s, CarOrderPayResponse.class);
                    if (orderPayResponse != null) {
                        DialogProgress.getInstance().unRegistDialogProgress();
                        // Non-empty payParams take precedence and start the SDK. Only when they
                        // are absent is resultMessage checked, and only the exact text "支付完成"
                        // switches to the trip-ended texts.
                        if (!TextUtils.isEmpty(orderPayResponse.getPayParams())) {
                            pays(orderPayResponse.getPayParams());
                        } else if (!TextUtils.isEmpty(orderPayResponse.getResultMessage())) {
                            if (orderPayResponse.getResultMessage().equals("支付完成")) {
                                view.tv_trip_msg.setText("行程结束");
                                view.btn_enter_order.setText("返回主页");
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String s) {
                FeibaLog.e(s);
                DialogProgress.getInstance().unRegistDialogProgress();

            }

            @Override
            public void onFailure(String s) {
                FeibaLog.e(s);
                // The dialog is closed for every failure string.
                DialogProgress.getInstance().unRegistDialogProgress();
            }
        };
    }
    //------------------TODO 订单支付 结束-----------------//

    //------------------TODO 调用支付宝SDK 开始-----------------//
    public void pays(final String payParams) {
        // payV2 blocks until the user leaves the payment flow, so it runs on a new thread. The
        // result reaches the UI only through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {

                    // The SDK task is given the activity itself.
                    PayTask alipay = new PayTask(view);

                    // The second argument, true, asks the SDK to show its own loading indicator.
                    // The returned map is read by PayResult in mHandler.
                    Map<String, String> result = alipay.payV2(payParams, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // mHandler is created with the presenter, so the message is handled on the
                    // looper of the constructing thread. That lets handleMessage touch the
                    // activity's views.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {

                    // On an exception the error is only logged and no message is sent. No toast
                    // appears, and payDialog stays open.
                    FeibaLog.e(e.getMessage());
                }

            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //------------------TODO 调用支付宝SDK 结束-----------------//


    //------------------TODO 处理callback 开始-----------------//
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is always the result map that pays put there under SDK_PAY_FLAG,
                    // which is why the cast is made without a check.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("支付成功");
                        view.payDialog.dismiss();
                        view.tv_trip_msg.setText("行程结束");
                        view.btn_enter_order.setText("返回主页");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("支付取消");
                        } else {
                            ToastUtils.show("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    //------------------TODO 处理callback 结束-----------------//
}
