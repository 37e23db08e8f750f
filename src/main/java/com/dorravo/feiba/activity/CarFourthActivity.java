/*
 * Shows one ride-hailing car order: its route, its driver and its cost, with actions to call the
 * driver, cancel, confirm and pay, and go back. onCreate resolves carOrderId from whichever order
 * object the launching Intent carries, asks the presenter for cost and policy data, and wires
 * every clickable view to onClick. The presenter's results land in the public response fields,
 * which the cost and travel-policy popups read only when the user opens them. Calls and payment
 * both pass through runtime-permission checks. A registered broadcast receiver can switch the
 * displayed order while the screen is open.
 */
package com.dorravo.feiba.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorravo.feiba.R;
import com.dorravo.feiba.Service.MyBroadCastReceiver;
import com.dorravo.feiba.activity.model.bean.CarCreateOrderRequset;
import com.dorravo.feiba.activity.model.bean.CarDriverResponse;
import com.dorravo.feiba.activity.model.bean.CarIsExistResponse;
import com.dorravo.feiba.activity.model.bean.CarOrderCostInfoResponse;
import com.dorravo.feiba.activity.model.bean.CarPolicyDetailResponse;
import com.dorravo.feiba.activity.presenter.CarFourthPresenter;
import com.dorravo.feiba.dialog.CarOrderPayDialog;
import com.dorravo.feiba.dialog.NotCancelDialog;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.dialog.PublicLeftDialog;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Acts as its own click handler and as the receiver's listener, so every button and the
 * order-status broadcast route back into this one instance and share its fields.
 */
public class CarFourthActivity extends Activity implements View.OnClickListener, MyBroadCastReceiver.ActionListener {
    public Button btn_enter_order;
    public TextView tv_origin;
    public TextView tv_destination;
    public TextView tv_driver_name;
    public TextView tv_driver_star;
    public ImageView image_driver_head;
    public TextView tv_driver_color;
    public TextView tv_driver_car_num;
    public TextView tv_service_num;
    public TextView tv_pay_type;
    public TextView tv_price;
    public TextView tv_policy_msg;
    public TextView tv_cancle_order;
    public LinearLayout ll_detail; //整个明细信息
    public LinearLayout ll_driver_content; //司机信息模块整一个
    public RelativeLayout rl_policy_msg; //差旅行程信息
    public LinearLayout ll_bottom;
    private ImageButton iv_return;
    public ImageView image_driver_phone;
    public CarFourthPresenter presenter;
    /**
     * Starts empty and stays empty if the Intent carries none of the recognised extras; the
     * presenter requests in onCreate and orderPay then receive "".
     */
    public String carOrderId = "";
    /**
     * Set from the existing-order extra in onCreate and overwritten by each broadcast in receive.
     */
    private String channelOrderStatus = "";
    public TextView tv_trip_msg;
    public CarOrderPayDialog payDialog;

    /**
     * Read by showCostInfo when the cost popup opens; while it is null, the popup keeps its layout
     * defaults for every fee row.
     */
    public CarOrderCostInfoResponse infoResponse;
    /**
     * Read by showTravelPolicy; while it is null, none of the policy, quota or violation views are
     * filled.
     */
    public CarPolicyDetailResponse detailResponse;

    /**
     * Separate from carIsExist below. showTravelPolicy dereferences it whenever detailResponse is
     * non-null, so it has to be assigned before the policy panel is opened in that state.
     */
    public CarIsExistResponse existResponse;

    /**
     * Driver number used by the phone icon; it stays "" for the request, reservation-list and
     * carOrderDidiData sources, and in that case tapping the icon shows a notice instead of
     * dialling.
     */
    public String phone = "";

    /**
     * Created with the activity so the same instance can be unregistered in onDestroy.
     */
    private MyBroadCastReceiver myBroadCastReceiver = new MyBroadCastReceiver();
    /**
     * The action string the filter matches; a broadcast must carry exactly this action to reach
     * receive.
     */
    private String ACTION_TAG = "MY_BROADCAST";

    /**
     * Loaded once in onCreate from SharedPreferences; the value "1" makes order confirmation open
     * payDialog instead of paying directly through the presenter.
     */
    private String payType = "";
    /**
     * Extra for an order already in progress; when present, it takes precedence over every other
     * source in onCreate.
     */
    private CarIsExistResponse carIsExist;
    public CarOrderDidiData carOrderCaocaoData;//打车列表创建用车订单实体
    public OrderListHomeResponse orderListHomeResponse;//预约列表创建用车订单实体
    private CarDriverResponse driverResponse;
    /**
     * When non-null, this extra alone decides two things: the order id comes from the plain
     * "carOrderId" string extra, and the back button reopens CarActivity.
     */
    private CarCreateOrderRequset requset;
    private CarOrderDidiData carOrderDidiData;



    /**
     * View binding must finish before the Intent is read, because the order-source branches write
     * tv_trip_msg directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_fourth);

        //动态注册取消用车广播过滤器
        IntentFilter intentFilter = new IntentFilter();
        // Only this single action is matched, so the receiver ignores every other broadcast.
        intentFilter.addAction(ACTION_TAG);
        //注册接收者
        myBroadCastReceiver.setListener(this);
        // Not exported, so only broadcasts sent from inside this app with ACTION_TAG reach
        // receive(). It must stay paired with the unregisterReceiver in onDestroy.
        // The flags form exists from API 26; below it the receiver is registered without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(myBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadCastReceiver, intentFilter);
        }

        btn_enter_order = (Button) findViewById(R.id.btn_enter_order);
        tv_trip_msg = (TextView) findViewById(R.id.tv_trip_msg);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_driver_content = (LinearLayout) findViewById(R.id.ll_driver_content);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        iv_return = (ImageButton) findViewById(R.id.iv_return);
        tv_origin = (TextView) findViewById(R.id.tv_origin);
        tv_destination = (TextView) findViewById(R.id.tv_destination);
        tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
        tv_driver_star = (TextView) findViewById(R.id.tv_driver_star);
        tv_driver_car_num = (TextView) findViewById(R.id.tv_driver_car_num);
        tv_driver_color = (TextView) findViewById(R.id.tv_driver_color);
        tv_service_num = (TextView) findViewById(R.id.tv_service_num);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_policy_msg = (TextView) findViewById(R.id.tv_policy_msg);
        tv_cancle_order = (TextView) findViewById(R.id.tv_cancle_order);
        image_driver_head = (ImageView) findViewById(R.id.image_driver_head); //司机头像
        image_driver_phone = (ImageView) findViewById(R.id.image_driver_phone); //打电话
        rl_policy_msg = (RelativeLayout) findViewById(R.id.rl_policy_msg);

        //动态申请读取手机状态和写内存卡权限
        requestPermission(0);
        // Read before the confirm flow can run, since requestPermission(1) checks it inside the
        // dialog callback.
        payType = SharedPreferencesUtils.getUserLogoData(this, "carPayType");

        // The progress dialog is registered before the presenter is built, so the presenter's
        // first requests below can show it.
        DialogProgress.getInstance().registDialogProgress(this);
        // The dialog receives this activity twice, presumably as both its context and a listener;
        // it is built eagerly so the confirm callback can just call show().
        payDialog = new CarOrderPayDialog(this, this);
        // Built after the views and dialogs it may touch, and before the two requests issued with
        // carOrderId.
        presenter = new CarFourthPresenter(this);

        Intent intent = getIntent();
        carIsExist = (CarIsExistResponse) intent.getSerializableExtra("carIsExist"); //有进行中的订单
        carOrderCaocaoData = (CarOrderDidiData) intent.getSerializableExtra("carOrderCaocaoData"); //打车列表 车轮 创建订单实体
        orderListHomeResponse = (OrderListHomeResponse) intent.getSerializableExtra("orderListHomeResponse");//预约列表创建用车订单实体
        requset = (CarCreateOrderRequset) intent.getSerializableExtra("carRequest");
        driverResponse = (CarDriverResponse) intent.getSerializableExtra("driverResponse");
        carOrderDidiData = (CarOrderDidiData) intent.getSerializableExtra("carOrderDidiData");

        // Picks exactly one source for the order, in this order: carIsExist, requset,
        // carOrderCaocaoData, orderListHomeResponse, carOrderDidiData. If none is present,
        // carOrderId stays "" and tv_trip_msg keeps its layout text.
        if (carIsExist != null) {
            carOrderId = carIsExist.getOrderId();
            channelOrderStatus = carIsExist.getChannelOrderStatus();
            phone = carIsExist.getDriverPhone();
            String localOrderStatus = carIsExist.getLocalOrderStatus();
            // Local status "3" titles the screen 行程确认, and "2" or "4" titles it 订单信息. Any other
            // status leaves the layout title unchanged, while the id, channel status and phone are
            // still taken.
            if (localOrderStatus.equals("3")) {
                tv_trip_msg.setText("行程确认");
            } else if (localOrderStatus.equals("2") || localOrderStatus.equals("4")) {
                tv_trip_msg.setText("订单信息");
            }
        } else { //不是最近的订单
            // For this source the order id is not on the request object but on a separate
            // "carOrderId" string extra.
            if (requset != null) {//有未结束的订单
                carOrderId = intent.getStringExtra("carOrderId");
            } else {
                // Only the car-list source supplies a driver phone besides carIsExist.
                if (carOrderCaocaoData != null) { //打车创建订单
                    phone = carOrderCaocaoData.getDriverPhone();
                    carOrderId = carOrderCaocaoData.getOrderId();
                    tv_trip_msg.setText("订单信息");
                } else {
                    if (orderListHomeResponse != null) { //预约
                        carOrderId = orderListHomeResponse.getOrderId();
                        tv_trip_msg.setText("订单信息");
                    } else {
                        // The only source besides local status "3" that titles the screen 行程确认.
                        if (carOrderDidiData != null) {
                            carOrderId = carOrderDidiData.getOrderId();
                            tv_trip_msg.setText("行程确认");
                        }
                    }
                }
            }
        }

        //订单费用
        presenter.orderCostInfo(carOrderId);
        //差旅行程规则
        presenter.orderDetail(carOrderId);

        initOnclick();
    }



    /**
     * Each of these views dispatches to onClick by its id, so a new clickable view also needs a
     * case in that switch.
     */
    private void initOnclick() {
        image_driver_phone.setOnClickListener(this);
        ll_detail.setOnClickListener(this);
        iv_return.setOnClickListener(this);
        tv_cancle_order.setOnClickListener(this);
        btn_enter_order.setOnClickListener(this);
        rl_policy_msg.setOnClickListener(this);
    }

    /**
     * Overridden so that every resource lookup runs against a fresh default Configuration.
     */
    @SuppressLint("ResourceType")
    @Override
    public Resources getResources() {
        // setToDefaults resets values such as fontScale to 1, so text sizes ignore the system
        // font-size setting. updateConfiguration runs again on every call, including the getColor
        // call in showTravelPolicy.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Kept as a field, not a local, so onRequestPermissionsResult can redial the same number once
     * the call permission has been granted.
     */
    private String telPhone = "";

    /**
     * Uses view ids in a switch; an id not listed here is ignored.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the fare breakdown popup filled from infoResponse.
            case R.id.ll_detail: //点击了明细信息
                showCostInfo(ll_detail);
                break;
            case R.id.image_driver_phone: //司机电话
                // A missing or empty driver phone shows a one-button notice whose callback does
                // nothing, so no call is attempted.
                if (!TextUtils.isEmpty(phone)) {
                    // Builds a tel: URI, for example phone "13800000000" becomes
                    // "tel:13800000000", and stores it for a retry after the permission prompt.
                    telPhone = "tel:" + phone;
                    call(telPhone);
                } else {
                    NotCancelDialog notCancelDialog = new NotCancelDialog(this, "提示", "未获取到手机号", null, new NotCancelDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean isLeftBtnClick, Bundle bundle) {
                        }
                    }, true, "确定");
                    notCancelDialog.setCanceledOnTouchOutside(false);
                    notCancelDialog.show();
                }
                break;
            case R.id.iv_return: //返回
                // When the screen was reached with a create-order request, CarActivity is started
                // before this activity finishes, so the user returns there instead of to whatever
                // lies beneath.
                if (requset != null) { //去了主页进去车管家回到车管家主页
                    Intent intent = new Intent(this, CarActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_cancle_order: //取消用车
                // Cancelling is done by phoning the fixed number in the code, not by a presenter
                // call, so it goes through the same call-permission path as the driver phone.
                telPhone = "tel:4000000000";
                call(telPhone);
                break;
            case R.id.btn_enter_order: //确认订单
                // The button's current label decides its mode: the exact text 返回主页 opens
                // MainActivity and finishes, and any other label starts the confirm flow. Code
                // that changes the label therefore changes what a tap does.
                if (btn_enter_order.getText().toString().equals("返回主页")) {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                    // Tag 1 marks a user-initiated confirm, so a missing permission leads to the
                    // settings dialog rather than a system prompt.
                    requestPermission(1);
                }
                break;
            case R.id.rl_policy_msg: //差旅行程信息
                // Opens the travel-policy popup anchored to the tapped row.
                showTravelPolicy(rl_policy_msg);
                break;
        }
    }

    /**
     * Inflates the cost layout into a full-screen popup and fills it from infoResponse as it
     * stands at tap time, so a response that arrives later is seen only when the popup is
     * reopened.
     */
    private void showCostInfo(View parent) {//查看费用明细
        View costInfoView = getLayoutInflater().inflate(R.layout.dialog_cost_estimates, null);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup is sized to the whole default display, so the translucent background covers
        // the screen behind the panel.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The last argument makes the popup focusable at creation, which lets it take back presses
        // and touches.
        PopupWindow popupWindow = new PopupWindow(costInfoView, width, height, true);
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to normal popup handling; the interceptor
        // consumes nothing.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An ARGB colour with alpha 0xb0, which is about 69% opaque black, dims the activity
        // behind the panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        popupWindow.update();
        //显示PopupWindow
        popupWindow.showAtLocation(ll_detail, Gravity.BOTTOM, 0, 0);
        // Declared final because the dismiss listener here and the valuation-rules listener below
        // both use it.
        final RelativeLayout rl_cancle = (RelativeLayout) costInfoView.findViewById(R.id.rl_cancle);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // These two scroll views swap between the breakdown and the pricing rules; the listeners
        // at the end of this method toggle them in opposite directions.
        final RelativeLayout rl_dismiss = (RelativeLayout) costInfoView.findViewById(R.id.rl_dismiss);
        final ScrollView scroll_view = (ScrollView) costInfoView.findViewById(R.id.scroll_view);
        final ScrollView scroll_view_msg = (ScrollView) costInfoView.findViewById(R.id.scroll_view_msg);

        LinearLayout ll_start_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_start_fee);//起步价
        LinearLayout ll_travel_km_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_travel_km_fee);//里程费
        LinearLayout ll_travel_minute_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_travel_minute_fee);//乘时费
        LinearLayout ll_night_fix = (LinearLayout) costInfoView.findViewById(R.id.ll_night_fix);//夜间固定费
        LinearLayout ll_night_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_night_fee);//夜间费用 是一个百分比
        LinearLayout ll_long_km_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_long_km_fee);//远途费
        LinearLayout ll_valuation_rules = (LinearLayout) costInfoView.findViewById(R.id.ll_valuation_rules);//计费规则
        LinearLayout ll_park_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_park_fee);//停车费
        LinearLayout ll_bridge_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_bridge_fee);//过桥费
        LinearLayout ll_msg = (LinearLayout) costInfoView.findViewById(R.id.ll_msg);//字布局

        LinearLayout ll_lowest_cost_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_lowest_cost_fee);//最低消费差额
        LinearLayout ll_discount_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_discount_fee);//优惠金额
        LinearLayout ll_other_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_other_fee);//其他费用
        LinearLayout ll_refund_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_refund_fee);//退款金额
        LinearLayout ll_height_speed_fee = (LinearLayout) costInfoView.findViewById(R.id.ll_height_speed_fee);//高速费

        TextView tv_start_fee = (TextView) costInfoView.findViewById(R.id.tv_start_fee);//起步价
        TextView tv_travel_km_fee = (TextView) costInfoView.findViewById(R.id.tv_travel_km_fee);//里程费
        TextView tv_travel_minute_fee = (TextView) costInfoView.findViewById(R.id.tv_travel_minute_fee);//乘时费
        TextView tv_night_fix = (TextView) costInfoView.findViewById(R.id.tv_night_fix);//夜间固定费
        TextView tv_night_fee = (TextView) costInfoView.findViewById(R.id.tv_night_fee);//夜间费用 是一个百分比
        TextView tv_long_km_fee = (TextView) costInfoView.findViewById(R.id.tv_long_km_fee);//远途费

        TextView tv_price_estimates = (TextView) costInfoView.findViewById(R.id.tv_price_estimates); //差旅 订单最终价格
        TextView tv_travel_km = (TextView) costInfoView.findViewById(R.id.tv_travel_km); //差旅 行程费用
        TextView tv_travel_minute = (TextView) costInfoView.findViewById(R.id.tv_travel_minute); //差旅 结算费用
        TextView tv_long_km = (TextView) costInfoView.findViewById(R.id.tv_long_km);//远途费
        TextView tv_park_fee = (TextView) costInfoView.findViewById(R.id.tv_park_fee);//停车费
        TextView tv_bridge_fee = (TextView) costInfoView.findViewById(R.id.tv_bridge_fee);//过桥费

        TextView tv_title = (TextView) costInfoView.findViewById(R.id.tv_title); //底部行程费用
        TextView tv_price_title = (TextView) costInfoView.findViewById(R.id.tv_price_title);//结算费用

        TextView tv_lowest_cost_fee = (TextView) costInfoView.findViewById(R.id.tv_lowest_cost_fee);//最低消费差额
        TextView tv_discount_fee = (TextView) costInfoView.findViewById(R.id.tv_discount_fee);//优惠金额
        TextView tv_other_fee = (TextView) costInfoView.findViewById(R.id.tv_other_fee);//其他费用
        TextView tv_refund_fee = (TextView) costInfoView.findViewById(R.id.tv_refund_fee);//退款金额
        TextView tv_height_speed_fee = (TextView) costInfoView.findViewById(R.id.tv_height_speed_fee);//高速费

        tv_title.setText("行程费用");
        tv_price_title.setText("结算费用");

        // The sub-message block is always hidden in this screen before any fee is filled.
        ll_msg.setVisibility(View.GONE);

        // Each fee row is revealed only when its string is non-empty. A row with an empty value
        // keeps the visibility it has in the layout, which for most rows is presumably hidden,
        // since the code sets VISIBLE.
        if (infoResponse != null) {
            // The start fee only gets its text; its row's visibility is never changed, so it
            // follows the layout.
            if (!TextUtils.isEmpty(infoResponse.getStartFee())) {
                tv_start_fee.setText(infoResponse.getStartFee() + "元");
            }

            if (!TextUtils.isEmpty(infoResponse.getTravelKmFee())) {
                ll_travel_km_fee.setVisibility(View.VISIBLE);
                tv_travel_km_fee.setText(infoResponse.getTravelKmFee() + "元");
            }

            if (!TextUtils.isEmpty(infoResponse.getTravelMinuteFee())) {
                ll_travel_minute_fee.setVisibility(View.VISIBLE);
                tv_travel_minute_fee.setText(infoResponse.getTravelMinuteFee() + "元");
            }

            if (!TextUtils.isEmpty(infoResponse.getLongKmFee())) {
                ll_long_km_fee.setVisibility(View.VISIBLE);
                tv_long_km_fee.setText(infoResponse.getLongKmFee() + "元");
            }

            // The night fee value goes into the fixed night-fee row (ll_night_fix); the percentage
            // row ll_night_fee is not touched.
            if (!TextUtils.isEmpty(infoResponse.getNightFee())) {
                ll_night_fix.setVisibility(View.VISIBLE);
                tv_night_fix.setText(infoResponse.getNightFee() + "元");
            }
            if (!TextUtils.isEmpty(infoResponse.getParkFee())) {
                ll_park_fee.setVisibility(View.VISIBLE);
                tv_park_fee.setText(infoResponse.getParkFee() + "元");
            }
            if (!TextUtils.isEmpty(infoResponse.getBridgeFee())) {
                ll_bridge_fee.setVisibility(View.VISIBLE);
                tv_bridge_fee.setText(infoResponse.getBridgeFee() + "元");
            }

            if (!TextUtils.isEmpty(infoResponse.getLowestCostFee())) {
                ll_lowest_cost_fee.setVisibility(View.VISIBLE);
                tv_lowest_cost_fee.setText(infoResponse.getLowestCostFee() + "元");
            }
            if (!TextUtils.isEmpty(infoResponse.getOtherFee())) {
                ll_other_fee.setVisibility(View.VISIBLE);
                tv_other_fee.setText(infoResponse.getOtherFee() + "元");
            }
            if (!TextUtils.isEmpty(infoResponse.getRefundFee())) {
                ll_refund_fee.setVisibility(View.VISIBLE);
                tv_refund_fee.setText(infoResponse.getRefundFee() + "元");
            }
            if (!TextUtils.isEmpty(infoResponse.getHeightSpeedFee())) {
                ll_height_speed_fee.setVisibility(View.VISIBLE);
                tv_height_speed_fee.setText(infoResponse.getHeightSpeedFee() + "元");
            }
            // Discount is shown as a deduction; for example "5" is displayed as "-5元".
            if (!TextUtils.isEmpty(infoResponse.getDiscountFee())) {
                ll_discount_fee.setVisibility(View.VISIBLE);
                tv_discount_fee.setText("-" + infoResponse.getDiscountFee() + "元");
            }
            // The total is written as returned, with no 元 suffix and no empty check; for example
            // "36.5" shows as "36.5".
            tv_price_estimates.setText(infoResponse.getTotalFee());//结算费用的数字
        }

        // Shows the pricing-rules scroll view and hides both the breakdown and the close control,
        // so rl_dismiss becomes the only way back.
        ll_valuation_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll_view.setVisibility(View.VISIBLE);
                scroll_view_msg.setVisibility(View.GONE);
                rl_cancle.setVisibility(View.GONE);
            }
        });

        // Reverses the valuation-rules switch and restores the close control.
        rl_dismiss.setOnClickListener(new View.OnClickListener() { //返回 计费明细
            @Override
            public void onClick(View v) {
                scroll_view.setVisibility(View.GONE);
                scroll_view_msg.setVisibility(View.VISIBLE);
                rl_cancle.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills a full-screen popup with the travel policy from detailResponse and marks violated
     * categories using existResponse's illegalType. Unlike the cost popup, it is anchored with
     * Gravity.TOP on the tapped view.
     */
    public void showTravelPolicy(View view) {//差旅行程规则
        View travelPolicyView = getLayoutInflater().inflate(R.layout.dialog_travel_policy, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Final so the close listener below can dismiss this exact popup.
        final PopupWindow popupWindow = new PopupWindow(travelPolicyView, width, height, true);
        popupWindow.setAnimationStyle(R.style.Popup_Animation_DownToUp);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true); //获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.update();
        // Shown before the views are filled; the texts are set on the already visible popup in the
        // same call.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0); //显示PopupWindow

        RelativeLayout rl_cancle = (RelativeLayout) travelPolicyView.findViewById(R.id.rl_cancle);
        rl_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //标题
        TextView tv_available_date = (TextView) travelPolicyView.findViewById(R.id.tv_available_date);//可用日期
        TextView tv_transport_time = (TextView) travelPolicyView.findViewById(R.id.tv_transport_time);//用车时段
        TextView tv_transport_type = (TextView) travelPolicyView.findViewById(R.id.tv_transport_type);//用车类型
        TextView tv_vehicle_location = (TextView) travelPolicyView.findViewById(R.id.tv_vehicle_location);//是否限定上下车位置

        //限额
        TextView tv_monthly_quota = (TextView) travelPolicyView.findViewById(R.id.tv_monthly_quota);//月度限额
        TextView tv_month_balance = (TextView) travelPolicyView.findViewById(R.id.tv_month_balance);//月度余额
        TextView tv_daily_limit = (TextView) travelPolicyView.findViewById(R.id.tv_daily_limit);//每日限额
        TextView tv_day_balance = (TextView) travelPolicyView.findViewById(R.id.tv_day_balance);//每日余额
        TextView tv_single_limit = (TextView) travelPolicyView.findViewById(R.id.tv_single_limit);//单次限额
        TextView tv_weigui_msg = (TextView) travelPolicyView.findViewById(R.id.tv_weigui_msg);//限额违规信息
        //标题
        ImageView image_time = (ImageView) travelPolicyView.findViewById(R.id.image_time);//可用日期和用车时间段是否违规（超出）
        ImageView image_address = (ImageView) travelPolicyView.findViewById(R.id.image_address);//用车类型和限定上下车位置是否违规（超出）
        ImageView image_money = (ImageView) travelPolicyView.findViewById(R.id.image_money);//月度限额、每日限额、单次限额是否违规（超出）
        //限额
        LinearLayout ll_xiane_msg = (LinearLayout) travelPolicyView.findViewById(R.id.ll_xiane_msg);//限额违规信息



        // With no policy data, every label and violation marker keeps its layout default.
        if (detailResponse != null) {
            CarPolicyDetailResponse.AvailableDateDetails dateDetails = detailResponse.getAvailableDateDetails();
            if (dateDetails != null) {
                // Shown as a single range, for example start "2024-01-01" and end "2024-12-31"
                // give "2024-01-01 至 2024-12-31".
                tv_available_date.setText(dateDetails.getStartTime() + " 至 " + dateDetails.getEndTime());
            }

            List<CarPolicyDetailResponse.TransportTimeDetails> transportTimeDetailsList = detailResponse.getTransportTimeDetails();
            StringBuffer stringBuffer = new StringBuffer();
            if (transportTimeDetailsList != null && transportTimeDetailsList.size() > 0) {//用车时间段
                for (int i = 0; i < transportTimeDetailsList.size(); i++) {
                    stringBuffer.append(transportTimeDetailsList.get(i).getDayOfTheWeek() + "   " + transportTimeDetailsList.get(i).getStartTime() + " - " + transportTimeDetailsList.get(i).getEndTime() + "\n");

                }
            }

            // Each flag adds text only when it equals "1". With both flags set, the result is
            // "从公司到家/从家到公司"; with neither, the layout text stays.
            StringBuffer type = new StringBuffer();
            if (!TextUtils.isEmpty(detailResponse.getCompanyToHome())) {
                if (detailResponse.getCompanyToHome().equals("1")) {//从公司到家
                    type.append("从公司到家/");
                }
            }

            if (!TextUtils.isEmpty(detailResponse.getHomeToCompany())) {
                if (detailResponse.getHomeToCompany().equals("1")) {//从家到公司
                    type.append("从家到公司");
                }
            }

            // StringBuffer is a CharSequence, so it can be passed to setText directly.
            if (type.length() > 0) {
                tv_transport_type.setText(type);
            }

            // Each allowed pickup or drop-off area becomes one line of city, address and radius.
            // For example "上海 某路1号 500" becomes "上海 某路1号 500米以内".
            List<CarPolicyDetailResponse.ComplanyAddressDetails> addressDetailsList = detailResponse.getComplanyAddressDetails();
            StringBuffer addressDetails = new StringBuffer();
            if (addressDetailsList != null && addressDetailsList.size() > 0) {//上下车位置

                for (int j = 0; j < addressDetailsList.size(); j++) {
                    addressDetails.append(addressDetailsList.get(j).getCityName()
                            + " " + addressDetailsList.get(j).getAddress()
                            + " " + addressDetailsList.get(j).getRange()
                            + "米以内" + "\n");
                }
            }

            if (addressDetails.length() > 0) {
                tv_vehicle_location.setText(addressDetails);
            }

            // A quota's amount is shown only when its flag is "1" and the amount is non-empty; the
            // monthly remainder, unlike the limit, has no flag check.
            if (!TextUtils.isEmpty(detailResponse.getMonthQuota())) {
                if (detailResponse.getMonthQuota().equals("1")) {
                    if (!TextUtils.isEmpty(detailResponse.getMonthQuotaMoney())) {//月度限额
                        tv_monthly_quota.setText(detailResponse.getMonthQuotaMoney() + "元");
                    }
                }
            }

            // The monthly remainder is printed as is, with no overdraft check like the daily one
            // below.
            if (!TextUtils.isEmpty(detailResponse.getMonthQuotaResidue())) {//月度余额
                tv_month_balance.setText(detailResponse.getMonthQuotaResidue() + "元");
            }

            if (!TextUtils.isEmpty(detailResponse.getDayQuota())) {
                if (detailResponse.getDayQuota().equals("1")) {
                    if (!TextUtils.isEmpty(detailResponse.getDayQuotaMoney())) {//每日限额
                        tv_daily_limit.setText(detailResponse.getDayQuotaMoney() + "元");
                    }
                }
            }

            // A minus sign anywhere in the daily remainder counts as overdrawn. For example
            // "-12.5" shows 已超额 in the warning colour, while "30" shows "30元".
            if (!TextUtils.isEmpty(detailResponse.getDayQuotaResidue())) {//每日余额
                if (detailResponse.getDayQuotaResidue().contains("-")) {//负数 超额
                    tv_day_balance.setText("已超额");
                    tv_day_balance.setTextColor(getResources().getColor(R.color.train_order_time_table));
                } else {
                    tv_day_balance.setText(detailResponse.getDayQuotaResidue() + "元");
                }
            }

            // Same gating as the monthly and daily limits: flag "1" plus a non-empty amount.
            if (!TextUtils.isEmpty(detailResponse.getSingleQuota())) {
                if (detailResponse.getSingleQuota().equals("1")) {
                    if (!TextUtils.isEmpty(detailResponse.getSingleQuotaMoney())) {//单次限额
                        tv_single_limit.setText(detailResponse.getSingleQuotaMoney() + "元");
                    }
                }
            }


            // A string of violation codes matched by substring: "1" marks the time rules, "2" the
            // location rules, and "3", "4" and "5" the single, daily and monthly limits, judging
            // by the messages below. Because contains is used, "13" matches both 1 and 3.
            String illegalType = existResponse.getIllegalType();
            if (!TextUtils.isEmpty(illegalType)) {
                // Each marker is only ever made visible here, never hidden, so a popup always
                // starts from the layout state.
                if (illegalType.contains("1")) {
                    image_time.setVisibility(View.VISIBLE);
                }

                if (illegalType.contains("2")) {
                    image_address.setVisibility(View.VISIBLE);
                }

                // Any limit code reveals the money marker and the message block; the text itself
                // comes from the combination checks that follow.
                if (illegalType.contains("3") || illegalType.contains("4") || illegalType.contains("5")) {
                    image_money.setVisibility(View.VISIBLE);
                    ll_xiane_msg.setVisibility(View.VISIBLE);
                }

                // The seven checks cover every non-empty combination of 3, 4 and 5, and they are
                // mutually exclusive, so at most one message is set. For example "4,5" matches
                // only the daily-and-monthly case.
                if (illegalType.contains("3") && illegalType.contains("4") && illegalType.contains("5")) {//限额都超了
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出月、日、单次限额范围！");
                }

                if (illegalType.contains("3") && illegalType.contains("4") && !illegalType.contains("5")) {
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出日、单次限额范围！");
                }

                if (illegalType.contains("3") && !illegalType.contains("4") && illegalType.contains("5")) {
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出月、单次限额范围！");
                }

                if (!illegalType.contains("3") && illegalType.contains("4") && illegalType.contains("5")) {
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出月、日范围！");
                }

                if (illegalType.contains("3") && !illegalType.contains("4") && !illegalType.contains("5")) {
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出单次限额范围！");
                }

                if (!illegalType.contains("3") && illegalType.contains("4") && !illegalType.contains("5")) {
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出日限额范围！");
                }

                if (!illegalType.contains("3") && !illegalType.contains("4") && illegalType.contains("5")) {
                    tv_weigui_msg.setText("限额违规原因: 行程费用超出月限额范围！");
                }
            }

        }

    }


    /**
     * Runs on the way out of the activity, so no broadcast reaches this instance after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {//Activity退出时销毁广播接收器
        super.onDestroy();
        unregisterReceiver(myBroadCastReceiver);
    }

    /**
     * 广播取消用车，orderId为取消用车订单的Id
     */
    @Override
    public void receive(Context context, Intent intent) {
        // The broadcast replaces the current order id, so later pay requests use the broadcast
        // order rather than the one from the Intent.
        carOrderId = intent.getStringExtra("orderId");
        channelOrderStatus = intent.getStringExtra("orderStatus");
        // Only status "5" changes the title (to 行程确认); other statuses update the fields silently.
        if (channelOrderStatus.equals("5")) {
            tv_trip_msg.setText("行程确认");
        }
    }


    /**
     * Identifies the startup phone-state and storage request in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Identifies call-permission requests from checkReadPermission, so the result handler can
     * redial telPhone.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    //ActivityCompat.requestPermissions触发onRequestPermissionsResult回调方法，获取权限
    private void requestPermission(int tag) {//动态获取读取手机状态和写内存卡权限
        // Both permissions must be granted to take the granted branch; missing either one counts
        // as not granted.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {//先查看有没有权限

            // For a confirm tap (tag 1), a missing permission sends the user toward the app
            // settings page instead of re-prompting. At startup (tag 0), the system prompt is used
            // instead.
            if (tag == 1) { //点击确认订单并且权限未授权
                showPermissionsDialog();
            } else {
                // The result arrives asynchronously in onRequestPermissionsResult under
                // PERMISSIONS_REQUEST_CODE.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                       }, PERMISSIONS_REQUEST_CODE);
            }
        } else {//已授权过
            // At startup with the permissions already granted, tag 0 does nothing; only a confirm
            // tap reaches this dialog.
            if (tag == 1) { //点击确认订单并且权限已授权
                PublicDialog publicDialog = new PublicDialog(this, "提示", "是否确认订单", null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean isConfirmBtnClick, Bundle bundle) {
                        // Cancelling the confirmation dialog does nothing, so the order stays
                        // unpaid and the button can be pressed again.
                        if (isConfirmBtnClick) {
                            // With pay type "1" the pay dialog takes over. Any other value,
                            // including empty, shows progress and pays carOrderId directly through
                            // the presenter.
                            if (!TextUtils.isEmpty(payType) && payType.equals("1")) {
                                payDialog.show();
                            } else {
                                DialogProgress.getInstance().registDialogProgress(CarFourthActivity.this);
                                presenter.orderPay(carOrderId);
                            }
                        }
                    }
                }, true, "取消", "确认");
                publicDialog.setCanceledOnTouchOutside(false);
                publicDialog.show();
            }
        }
    }


    /**
     * Dispatches on the request code: the startup pair only reports denial with a toast, while the
     * call permission retries the pending call on success.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //回调权限，判断申请权限是否通过
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array (an interrupted request) is treated the same as a denial.
            if (grantResults.length == 0) {
                ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
            } else {
                // The first denied entry shows the toast and returns, so at most one toast appears
                // per result.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        ToastUtils.show("无法获取支付 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
            }
        } else if (requestCode == REQUEST_CALL_PERMISSION) {
            // Only the first result is inspected, since call-permission requests ask for a single
            // permission. When permissions is empty, the else branch runs and call re-checks the
            // permission itself.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show("请允许拨号权限后再试");
            } else {
                // Redials the number saved before the prompt; telPhone still holds it because the
                // call path is the only one that writes it.
                call(telPhone);
            }
        }


    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the system
     * prompt and returns false immediately, without waiting for the user's answer.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * Only the 设置 button acts; it opens the app's system settings page so the user can grant the
     * permissions there.
     */
    public void showPermissionsDialog() {
        PublicLeftDialog publicLeftDialog = new PublicLeftDialog(CarFourthActivity.this, "提示", "无法获取支付 SDK 所需的权限, 请到系统设置开启", null, new PublicLeftDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean isConfirmBtnClick, Bundle bundle) {
                if (isConfirmBtnClick) {
                    getAppDetailSettingIntent(CarFourthActivity.this);
                }
            }
        }, true, "取消", "设置");
        publicLeftDialog.setCanceledOnTouchOutside(false);
        publicLeftDialog.show();
    }

    //App设置页面
    private void getAppDetailSettingIntent(Context context) {
        // NEW_TASK starts the settings screen in its own task, separate from this activity's back
        // stack.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the standard app-details action with a package URI; older versions
        // address the settings app's InstalledAppDetails screen directly by class name.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Starts the call immediately when CALL_PHONE is held; otherwise the permission prompt appears
     * and a granted result comes back through onRequestPermissionsResult, which calls this method
     * again.
     */
    public void call(String telUri) { //拨打电话权限的动态申请
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse(telUri));
            startActivity(intent1);
        } else {
            // Shown at the same moment the system prompt appears, since checkReadPermission has
            // only asked and not yet been answered.
            ToastUtils.show("请允许拨号权限后再试");
        }
    }
}
