/*
 * Checkout screen for a travel booking. It reads an order-type code from shared preferences and
 * takes the matching order object from the hosting BranchActivity. It fills the price and route
 * labels, then lets the user pick a pay channel. When the pay button is pressed, it sends the
 * order to a CheckStandPresenter method chosen by the same code. The field jumpType is set in
 * stepView and read again in postOrderPay, so stepView must run before any pay click. payType
 * holds the selected channel until postOrderPay copies it into the request objects that carry one.
 * The host context must be a BranchActivity, because every order branch casts mContext to it.
 */
package com.dorravo.feiba.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PatPriceReturnDialog;
import com.dorravo.feiba.dialog.PublicLeftDialog;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.ChangeTrainRequest;
import com.dorravo.feiba.fragment.model.bean.HodelOrderPostBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderChangeData;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.TrainOrderWriteRequest;
import com.dorravo.feiba.fragment.model.bean.ordersign.OrderFlightPost;
import com.dorravo.feiba.fragment.presenter.CheckStandPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 收银台
 */

public class CheckStandFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by newInstance, which builds the presenter around this fragment. A fragment created any
     * other way has a null presenter, and stepView would fail at presenter.selectPayment().
     */
    public CheckStandPresenter presenter;
    public OrderFlightPost orderFlightPost;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    public TrainOrderDetailsResponse trainOrderDetailsResponse;
    public RelativeLayout rl_content;
    private TextView tv_commodity_price, tv_total_price, tv_detail_one, tv_detail_rtn, tv_hotel_desc;
    private LinearLayout rl_detail_two, ll_hotel_desc;
    private ImageView image_trip_sign, image_rtn_sign, image_alipay_sign, image_wxpay_sign;
    public RelativeLayout rl_alipay, rl_wxpay, rl_enter_pay;
    public int payType = 1;//支付类型(1.支付宝，3.微信)
    private TrainOrderWriteRequest trainOrderWriteRequest;
    private ChangeTrainRequest changeTrainRequest;
    /**
     * Filled in stepView from preferences, then read again by postOrderPay. A code other than "0"
     * to "9" leaves the labels unfilled and makes the pay button only show the progress dialog.
     */
    public String jumpType = "";//0是机票
    private HodelOrderPostBean hodelOrderPostBean;
    private HotelOrderDetailsResponse hotelOrderDetailsResponse;
    /**
     * Only checked for flight orders (jumpType "0"). Zero sends the payment; any other value makes
     * postOrderPay show a dialog built from msg, returnMsg and flag instead. Nothing in stepView
     * or onClick changes these four fields.
     */
    public int isPass = 0;
    public String msg = "";
    public String returnMsg = "";
    public boolean flag = false;
    private TrainOrderChangeData trainOrderChangeData;
    private ApprovalListDetailsResponse approvalListDetailsResponse;
    /**
     * Copied from the approval record in the "8" branch of stepView. It picks flight ("1"), hotel
     * ("2") or train ("3") handling there and again in postOrderPay.
     */
    public String businessType = "";
    private String hotelDesc = "";
    public PatPriceReturnDialog priceReturnDialog;
    /**
     * Passed to requestPermissions so that onRequestPermissionsResult reacts only to this
     * request's answer.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Creates the fragment and its presenter together: the presenter is given the fragment, and
     * the fragment keeps the presenter. This two-way link is in place before the view exists.
     */
    public static CheckStandFragment newInstance() {
        CheckStandFragment fragment = new CheckStandFragment();
        CheckStandPresenter presenter = new CheckStandPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(CheckStandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_stand, container, false);
    }

    @Override
    protected void initView(View view) {
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tv_commodity_price = (TextView) view.findViewById(R.id.tv_commodity_price);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_detail_one = (TextView) view.findViewById(R.id.tv_detail_one);
        tv_detail_rtn = (TextView) view.findViewById(R.id.tv_detail_rtn);
        rl_detail_two = (LinearLayout) view.findViewById(R.id.rl_detail_two);
        tv_hotel_desc = (TextView) view.findViewById(R.id.tv_hotel_desc);//酒店描述
        ll_hotel_desc = (LinearLayout) view.findViewById(R.id.ll_hotel_desc);//酒店描述
        image_trip_sign = (ImageView) view.findViewById(R.id.image_trip_sign);
        image_rtn_sign = (ImageView) view.findViewById(R.id.image_rtn_sign);
        image_alipay_sign = (ImageView) view.findViewById(R.id.image_alipay_sign);
        image_wxpay_sign = (ImageView) view.findViewById(R.id.image_wxpay_sign);
        rl_alipay = (RelativeLayout) view.findViewById(R.id.rl_alipay);
        rl_wxpay = (RelativeLayout) view.findViewById(R.id.rl_wxpay);
        rl_enter_pay = (RelativeLayout) view.findViewById(R.id.rl_enter_pay);
    }

    @Override
    protected void stepView() {
        //添加标题,显示布局
        managerincl.image_service_phone.setVisibility(View.GONE);
        // The title bar's back action sends the same back broadcast as onBackActivityResult, so
        // both exits leave the screen the same way.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
        //请求权限
        requestPermission(0);
        // Every branch reads its order from BranchActivity and its route text from preferences
        // written before this screen opened. A missing key just shows whatever getOrderData
        // returns.
        jumpType = SharedPreferencesUtils.getOrderData(mContext, "jumpType");
        switch (jumpType) {
            case "0"://机票
                orderFlightPost = ((BranchActivity) mContext).getOrderFlightPost();
                tv_commodity_price.setText(orderFlightPost.getTotalAmount());
                tv_total_price.setText(orderFlightPost.getTotalAmount());
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                // More than one ticket is treated as a round trip. The second row then shows the
                // cities swapped: "A - B" on the outbound row becomes "B - A" on the return row.
                if (orderFlightPost.getTickets().size() > 1) {//往返
                    image_trip_sign.setVisibility(View.VISIBLE);
                    image_rtn_sign.setVisibility(View.VISIBLE);
                    rl_detail_two.setVisibility(View.VISIBLE);
                    tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                }
                break;
            case "1"://机票订单详情
                orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
                // stripTrailingZeros then toPlainString prints 150.00 as "150" and 1.5E+2 as
                // "150", without scientific notation.
                tv_commodity_price.setText(orderDetailBeanResponse.getOrderPay().stripTrailingZeros().toPlainString());
                tv_total_price.setText(orderDetailBeanResponse.getOrderPay().stripTrailingZeros().toPlainString());
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                break;
            case "2"://火车订单填写页
                trainOrderWriteRequest = ((BranchActivity) mContext).getTrainOrderWriteRequest();
                tv_commodity_price.setText(trainOrderWriteRequest.getTotalAmount());
                tv_total_price.setText(trainOrderWriteRequest.getTotalAmount());
                rl_detail_two.setVisibility(View.VISIBLE);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                String reach_city = SharedPreferencesUtils.getOrderData(mContext, "reach_city");
                tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                break;
            case "3"://火车订单详情
                trainOrderDetailsResponse = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
                tv_commodity_price.setText(trainOrderDetailsResponse.getActualPay());
                tv_total_price.setText(trainOrderDetailsResponse.getActualPay());
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                rl_detail_two.setVisibility(View.VISIBLE);
                tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                break;
            case "4"://酒店订单
                hodelOrderPostBean = ((BranchActivity) mContext).getHodelOrderPostBean();
                // The hotel show price is parsed as a decimal string and rounded up to a whole
                // amount for display only; hodelOrderPostBean itself is not changed.
                BigDecimal actualPay = new BigDecimal(hodelOrderPostBean.getShowPrice());
                BigInteger bigInteger = BigInteger.ZERO;
                BigInteger roundedPay;
                // compareTo ignores scale, so "200.00" equals 200 and stays 200. "123.5" truncates
                // to 123, which differs from the value, so the else branch shows 124.
                if (new BigDecimal(actualPay.intValue()).compareTo(actualPay) == 0) {//无小数
                    roundedPay = actualPay.toBigInteger();
                } else {//有小数则向上取整
                    roundedPay = actualPay.toBigInteger().add(BigInteger.ONE);
                }
                tv_commodity_price.setText("" + roundedPay);
                tv_total_price.setText("" + roundedPay);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                hotelDesc = SharedPreferencesUtils.getOrderData(mContext, "hotel_desc");//酒店描述
                if (!TextUtils.isEmpty(hotelDesc)) {
                    tv_hotel_desc.setText(hotelDesc);
                    ll_hotel_desc.setVisibility(View.VISIBLE);
                }
                break;
            case "5"://酒店订单详情
                hotelOrderDetailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
                // Same round-up as the hotel order branch, applied to the order detail's total
                // price. For example, "88.01" is shown as 89.
                BigDecimal actualPay2 = new BigDecimal(hotelOrderDetailsResponse.getTotalPrice());
                BigInteger bigInteger2 = BigInteger.ZERO;
                BigInteger roundedPay2;
                if (new BigDecimal(actualPay2.intValue()).compareTo(actualPay2) == 0) {//无小数
                    roundedPay2 = actualPay2.toBigInteger();
                } else {//有小数则向上取整
                    roundedPay2 = actualPay2.toBigInteger().add(BigInteger.ONE);
                }
                tv_commodity_price.setText("" + roundedPay2);
                tv_total_price.setText("" + roundedPay2);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                hotelDesc = SharedPreferencesUtils.getOrderData(mContext, "hotel_desc");
                if (!TextUtils.isEmpty(hotelDesc)) {
                    tv_hotel_desc.setText(hotelDesc);
                    ll_hotel_desc.setVisibility(View.VISIBLE);
                }
                break;
            case "6"://火车改签订单
                changeTrainRequest = ((BranchActivity) mContext).getChangeTrainRequest();
                // Change orders take their price from the stored "change_pay_price" text as is,
                // with no parsing or rounding.
                tv_commodity_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_total_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                rl_detail_two.setVisibility(View.VISIBLE);
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                break;
            case "7"://机票改签
                orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
                tv_commodity_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_total_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                break;
            case "8"://审批入口
                approvalListDetailsResponse = ((BranchActivity) mContext).getApprovalListDetailsResponse();
                businessType = approvalListDetailsResponse.getBusinessType();
                // The approval record decides the layout. A flight shows the route with a return
                // row when the flight list has more than one entry. A hotel shows its description.
                // A train shows the two stations. Every approval type then shows the record's
                // total amount.
                if (businessType.equals("1")) {//机票
                    tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                    if (approvalListDetailsResponse.getFlightDetail().getFlight().size() > 1) {//往返
                        image_trip_sign.setVisibility(View.VISIBLE);
                        image_rtn_sign.setVisibility(View.VISIBLE);
                        rl_detail_two.setVisibility(View.VISIBLE);
                        tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city") + " - " + SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                    }
                } else if (businessType.equals("2")) {//酒店
                    tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                    hotelDesc = SharedPreferencesUtils.getOrderData(mContext, "hotel_desc");
                    if (!TextUtils.isEmpty(hotelDesc)) {
                        tv_hotel_desc.setText(hotelDesc);
                        ll_hotel_desc.setVisibility(View.VISIBLE);
                    }
                } else if (businessType.equals("3")) {//火车票
                    rl_detail_two.setVisibility(View.VISIBLE);
                    tv_detail_one.setText(SharedPreferencesUtils.getOrderData(mContext, "departure_city"));
                    tv_detail_rtn.setText(SharedPreferencesUtils.getOrderData(mContext, "reach_city"));
                }
                tv_commodity_price.setText("" + approvalListDetailsResponse.getTotalAmount());
                tv_total_price.setText("" + approvalListDetailsResponse.getTotalAmount());
                break;
            case "9"://火车改签详情
                trainOrderChangeData = ((BranchActivity) mContext).getTrainOrderChangeData();
                tv_commodity_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                tv_total_price.setText(SharedPreferencesUtils.getOrderData(mContext, "change_pay_price"));
                rl_detail_two.setVisibility(View.VISIBLE);
                // Train change details build both rows from the change data, not from preferences.
                // The second row is the train number followed by the departure time converted by
                // TimeUtils.msTodate.
                tv_detail_one.setText(trainOrderChangeData.getFromStation() + " - " + trainOrderChangeData.getToStation());
                tv_detail_rtn.setText(trainOrderChangeData.getTrainNumber() + "   " + TimeUtils.msTodate(trainOrderChangeData.getFromTime()));
                break;
        }
        // Listeners are attached only after the order fields are filled, because postOrderPay
        // reads them when the pay row is tapped.
        rl_alipay.setOnClickListener(this);
        rl_wxpay.setOnClickListener(this);
        rl_enter_pay.setOnClickListener(this);
        // Hands off to the presenter once the screen is populated, so anything the presenter
        // updates on this fragment finds its views and order fields ready.
        presenter.selectPayment();
    }

    //(返回页面)
    public void onBackActivityResult() {
        sendBackBroadcast();//返回广播
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                payType = 1;//支付类型(1.支付宝，3.微信)
                image_alipay_sign.setBackgroundResource(R.mipmap.payment_blue);
                image_wxpay_sign.setBackgroundResource(R.mipmap.payment_gray);
                break;
            case R.id.rl_wxpay:
                // The value 3 is the WeChat code from the payType field comment. It reaches the
                // server only through the order types whose requests carry a pay type.
                payType = 3;
                image_wxpay_sign.setBackgroundResource(R.mipmap.payment_blue);
                image_alipay_sign.setBackgroundResource(R.mipmap.payment_gray);
                break;
            case R.id.rl_enter_pay:
                postOrderPay();
                break;
        }
    }

    /**
     * 利用Gson将获取的数据转换成json
     */
    private void postOrderPay() {
        // A progress dialog is registered before dispatch for every order type, including when the
        // flight branch shows the blocking dialog instead of paying.
        DialogProgress.getInstance().registDialogProgress(mContext);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        switch (jumpType) {
            case "0"://机票订单
                // When isPass is 0, the flight post is sent both as JSON and as the object itself,
                // letting the presenter use its fields after serialization.
                if (isPass == 0) {
                    presenter.payFlyOrder(gson.toJson(orderFlightPost), orderFlightPost);
                } else {
                    presenter.showDialog(msg, returnMsg, flag);
                }
                break;
            case "1"://机票订单详情
                presenter.payFlyTicketDetail(orderDetailBeanResponse.getOrderNumber());
                break;
            case "2"://火车订单填写页
                // The train, hotel and change-train requests get the selected channel as a string,
                // "1" or "3", before Gson serializes them. Serializing first would send the old
                // value.
                trainOrderWriteRequest.setPayType(payType + "");
                presenter.payTrainOrder(gson.toJson(trainOrderWriteRequest), trainOrderWriteRequest);
                break;
            case "3"://火车订单详情
                presenter.payTrainTicketDetail(trainOrderDetailsResponse.getOrderId());
                break;
            case "4"://酒店订单
                hodelOrderPostBean.setPayWay(payType + "");
                presenter.payHotelOrder(gson.toJson(hodelOrderPostBean), hodelOrderPostBean);
                break;
            case "5"://酒店订单详情
                presenter.payHotelDetailOrder(hotelOrderDetailsResponse.getOrderId());
                break;
            case "6"://火车改签订单
                changeTrainRequest.setPayType(payType + "");
                presenter.payChangeTrainOrder(gson.toJson(changeTrainRequest), changeTrainRequest);
                break;
            case "7"://机票改签
                presenter.payChangeFlyOrder(orderDetailBeanResponse.getOrderId());
                break;
            case "8"://审批入口
                // For approvals, only the flight path passes the business number unchanged. The
                // hotel and train paths prefix it with "-" before calling the same presenter
                // methods as the order detail branches.
                if (businessType.equals("1")) {//机票
                    presenter.payFlyTicketDetail(approvalListDetailsResponse.getBusinessNumber());
                } else if (businessType.equals("2")) {//酒店
                    presenter.payHotelDetailOrder("-" + approvalListDetailsResponse.getBusinessNumber());
                } else if (businessType.equals("3")) {//火车票
                    presenter.payTrainTicketDetail("-" + approvalListDetailsResponse.getBusinessNumber());
                }
                break;
            case "9"://火车改签详情
                // Train change details send the order id and channel as separate arguments, not as
                // a JSON body.
                presenter.payTrainChange(trainOrderChangeData.getOrderId(), payType + "");
                break;
        }
    }

    /**
     * @description 请求支付权限
     */
    private void requestPermission(int type) {
        // Both permissions must be granted. If either is missing, the missing-permission path
        // runs, where type 1 opens the settings prompt and other types ask the system.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予权限，就去提示用户请求
            if (type == 1) {
                showPermissionsDialog();//手动打开
            } else {
                // The system request is asynchronous, and its answer arrives in
                // onRequestPermissionsResult with PERMISSIONS_REQUEST_CODE.
                ActivityCompat.requestPermissions(mContext, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // With both permissions already granted, type 1 starts the payment straight away. Type
            // 0, as used by stepView, does nothing further.
            if (type == 1) {
                postOrderPay();
            }
        }
    }

    /**
     * @description 接收授权回调
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers carrying other request codes are ignored here.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array, which Android can deliver when the request is interrupted,
            // gets the same toast as a denial.
            if (grantResults.length == 0) {
                ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
            } else {
                // The loop stops at the first denied permission, so one toast is shown even if
                // both permissions are refused. Nothing is retried.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
                        break;
                    }
                }
            }
        }
    }

    /**
     * @description 提示用户手动授权
     */
    public void showPermissionsDialog() {
        // The dialog is built with "取消" and "设置" as its button labels. Only a confirming result
        // opens the app's system settings; cancelling just closes the dialog.
        PublicLeftDialog interDeleteDialog = new PublicLeftDialog(mContext, "提示",
                "无法获取支付 SDK 所需的权限, 请到系统设置开启",
                null, new PublicLeftDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    getAppDetailSettingIntent(mContext);
                }
            }
        }, true, "取消", "设置");
        // Turning off outside-touch dismissal means the user must pick one of the two buttons.
        interDeleteDialog.setCanceledOnTouchOutside(false);
        interDeleteDialog.show();
    }

    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is added so the settings screen opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and later, the standard application-details settings action is used, with a
        // "package:" URI for this app's package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // The API 8 and lower path opens the InstalledAppDetails class of the settings app
            // directly and passes the package name as an extra.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        // Launched through the fragment, whichever branch filled the intent.
        startActivity(intent);
    }

}
