/*
 * Shows the details of one hotel order and handles the actions on it. stepView takes the order id
 * from the first non-null source held by the host BranchActivity (row bean, schedule response,
 * order-list response), or else from the launching intent's "orderId" extra, and asks the
 * presenter to load the details. Both retry handlers repeat that request with the stored orderId.
 * onClick sends each tap to payment, phone calls, cancellation, rebooking or a navigation
 * broadcast to BranchActivity. Public fields such as hotelOrderDetailsResponse, qiantaiPhone,
 * kefuPhone and cancellationPolicy are read here but never assigned in this class. stepView
 * attaches listeners to views looked up in initView, so initView must run first.
 */
package com.dorravo.feiba.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.HotelOrderDetailsAdapter;
import com.dorravo.feiba.adapter.PoLicyPersonAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.PublicDialog;
import com.dorravo.feiba.fragment.model.bean.HotelOrderCancleBean;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.HotelOrderDetailsPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;

import java.math.BigDecimal;
import java.util.List;

/**
 * 酒店订单详情
 */
public class HotelOrderDetalisFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only through newInstance or setPresenter; initView calls it directly, so it must be
     * non-null before the view is built.
     */
    public HotelOrderDetailsPresenter presenter;
    public int isNetFinish = 0;
    public TextView order_hotel_name, orderNumber, order_state, order_details_content, order_details_time, order_details_gotime;
    public TextView order_details_interval, order_contacts_num, order_totalPrice, order_custom_service_phone;
    public TextView order_reception_phone, order_check_name, tv_hotelDetails_address, tv_end_time;
    public RelativeLayout rl_price_detail, foot_meorderdet_policy_rl;
    public TextView tv_first_name, tv_mingxi, tv_create_time;//状态
    public RelativeLayout rl_pay, rl_hotel_order_cancel;
    public ImageView orderwrite_address_icon;
    public LinearLayout rl_order_detail,ll_travel_irregularities;
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public OrderListHomeResponse orderListHomeResponse;
    //退改签
    public LinearLayout ll_policy,ll_cost_department;
    public RelativeLayout rl_feiyong_content;
    public TextView meorderdet_policy_reson,tv_cost_center_name,tv_cost_dep_name,tv_cost_type;
    public PoLicyPersonAdapter meorderdet_policy_adapter;
    public RecyclerView meorderdet_policy_name;
    public RelativeLayout rl_line_spacing_msg,rl_address;
    public LinearLayout ll_order_note,ll_pay_type;
    public TextView tv_order_note,tv_pay_type,tv_feiba,tv_consulting_phone,tv_hotel_detail;
    String[] strTime = null;
    String[] endTime = null;

    /**
     * Read only by the pay branch of onClick. Cancellation and the price popup read the copy held
     * by BranchActivity instead.
     */
    public HotelOrderDetailsResponse hotelOrderDetailsResponse;
    /**
     * Starts empty, and TextUtils.isEmpty is checked before dialing, so tapping the reception
     * phone does nothing until a number is stored.
     */
    public String qiantaiPhone = ""; //前台电话，客服电话
    public String tmcTel = "";
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Starts null; TextUtils.isEmpty treats null as empty, so the customer-service tap is ignored
     * until this is set.
     */
    public String kefuPhone;
    public String hotelOrderNumber = "";
    public String orderId = "";
    /**
     * Row bean from the host activity, and the first source tried for orderId.
     */
    public OrderHotelResponseRowsBean data;

    // 取消政策提示文案
    public String cancellationPolicy = "";
    public String backTime;
    public String goTime;

    /**
     * Builds the presenter with a back-reference to this fragment, so the two refer to each other
     * from creation.
     */
    public static HotelOrderDetalisFragment newInstance() {
        HotelOrderDetalisFragment model = new HotelOrderDetalisFragment();
        model.setPresenter(new HotelOrderDetailsPresenter(model));
        return model;
    }

    public void setPresenter(HotelOrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        // Shows the title-bar phone icon; a tap asks the presenter for the TMC phone.
        // onHiddenChanged sets this up again.
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTmcPhone();
            }
        });
        // These casts require the host to be BranchActivity; any other host throws
        // ClassCastException.
        data = ((BranchActivity) mContext).getRowsBean();
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        orderListHomeResponse = ((BranchActivity) mContext).getOrderListHomeResponse();
        // Priority order: for example, if data is null but sheduleResponse is not, its orderId is
        // used even when the intent also carries "orderId".
        if (data != null ) {
            orderId = data.getOrderId();
        } else if (sheduleResponse != null) {
            orderId = sheduleResponse.getOrderId();
        } else if (orderListHomeResponse != null) {
            orderId = orderListHomeResponse.getOrderId();
        } else {
            // Last fallback. If the extra is absent, orderId is null and is passed to the
            // presenter unchanged.
            orderId = mContext.getIntent().getStringExtra("orderId");
        }
        presenter.getOrderDetails(orderId);


        initNetworkManager();
        // Sets the text shown on the no-content layer when loading fails.
        noContentManager.initNoContentTxt("网络繁忙，请稍后重试");
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The no-content retry and the network-error retry (mode 2 below) differ only in
                // the first argument. Both reload with the same orderId.
                initLayListEndsLoading(1, false, true, false);
                presenter.getOrderDetails(orderId);
            }
        });

        rl_price_detail.setOnClickListener(this);
        rl_hotel_order_cancel.setOnClickListener(this);
        tv_hotel_detail.setOnClickListener(this);
        ll_travel_irregularities.setOnClickListener(this);
        rl_pay.setOnClickListener(this);
        order_custom_service_phone.setOnClickListener(this);
        order_reception_phone.setOnClickListener(this);
        tv_consulting_phone.setOnClickListener(this);
        rl_line_spacing_msg.setOnClickListener(this);
        // The TMC display name comes from stored user data under the key "tmcName".
        tv_feiba.setText(SharedPreferencesUtils.getUserLogoData(mContext, "tmcName"));
    }
    @Override
    protected void initView(View view) {

        ifVisableNet = true;

        orderNumber = view.findViewById(R.id.tv_hotel_order_num);
        order_state = view.findViewById(R.id.tv_hotel_order_state);
        order_hotel_name = view.findViewById(R.id.tv_hotel_order_name);
        order_details_content = view.findViewById(R.id.tv_hotel_order_details_content);
        order_details_time = view.findViewById(R.id.tv_hotel_order_details_time);
        order_details_gotime = view.findViewById(R.id.tv_hotel_order_details_gotime);
        order_details_interval = view.findViewById(R.id.tv_hotel_order_details_interval);
        tv_create_time = view.findViewById(R.id.tv_create_time);
        order_contacts_num = view.findViewById(R.id.tv_hotel_order_contacts_num);
        order_check_name = view.findViewById(R.id.tv_hotel_order_check_name);
        order_custom_service_phone = view.findViewById(R.id.tv_hotel_order_custom_service_phone);
        order_reception_phone = view.findViewById(R.id.tv_hotel_order_reception_phone);
        order_totalPrice = view.findViewById(R.id.tv_hotel_order_totalPrice);
        tv_hotelDetails_address = view.findViewById(R.id.tv_hotelDetails_address);
        rl_address = view.findViewById(R.id.rl_hotel_order_details_address);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        rl_price_detail = view.findViewById(R.id.rl_price_detail);
        orderwrite_address_icon = view.findViewById(R.id.orderwrite_address_icon);
        tv_mingxi = view.findViewById(R.id.tv_mingxi);
        foot_meorderdet_policy_rl = view.findViewById(R.id.foot_meorderdet_policy_rl);
        ll_travel_irregularities = view.findViewById(R.id.ll_travel_irregularities);
        rl_hotel_order_cancel = view.findViewById(R.id.rl_hotel_order_cancel);
        rl_pay = view.findViewById(R.id.rl_pay);
        tv_first_name = view.findViewById(R.id.tv_first_name);
        rl_order_detail = view.findViewById(R.id.rl_order_detail);
        //退改签
        ll_policy = view.findViewById(R.id.ll_policy);
        meorderdet_policy_reson = view.findViewById(R.id.meorderdet_policy_reson);
        meorderdet_policy_name = view.findViewById(R.id.meorderdet_policy_rv);
        //费用中心
        rl_feiyong_content = view.findViewById(R.id.rl_feiyong_content);
        ll_cost_department = view.findViewById(R.id.ll_cost_department);
        tv_cost_center_name = view.findViewById(R.id.tv_cost_center_name);
        tv_cost_dep_name = view.findViewById(R.id.tv_cost_dep_name);
        tv_cost_type = view.findViewById(R.id.tv_cost_type);
        //行間備註欄
        rl_line_spacing_msg = view.findViewById(R.id.rl_line_spacing_msg);
        //订单备注
        ll_order_note = view.findViewById(R.id.ll_order_note);
        tv_order_note = view.findViewById(R.id.tv_order_note);
        //支付方式
        ll_pay_type = view.findViewById(R.id.ll_pay_type);
        tv_pay_type = view.findViewById(R.id.tv_pay_type);
        //TMC名称
        tv_feiba = view.findViewById(R.id.tv_feiba);
        //咨询电话
        tv_consulting_phone = view.findViewById(R.id.tv_consulting_phone);
        tv_hotel_detail = view.findViewById(R.id.tv_hotel_detail);
        //退改签
        presenter.initPolicyRecyclerView(meorderdet_policy_name);
        meorderdet_policy_adapter = new PoLicyPersonAdapter(mContext);

    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_order_detalis, container, false);
        return view;
    }
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(2, false, true, false);
                presenter.getOrderDetails(orderId);

            }
        });
    }
    /**
     * Sets the label and background of the pay button. onClick branches on this label text, so
     * only "去付款" (pay) and "再次预订" (book again) make the button do anything.
     */
    public void setBackgroundName(String name, int id) {
        tv_first_name.setText(name);
        rl_pay.setBackgroundResource(id);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_price_detail://详细账单
                showPopWindow(rl_price_detail);
                break;
            case R.id.rl_pay://去支付
                // Payment path: stores jumpType "5", the hotel name under the key "departure_city"
                // and the description text, gives the response to the activity, then broadcasts
                // CHECKSTAND. The activity must hold the response before the broadcast.
                if (tv_first_name.getText().toString().equals("去付款")) {
                    SharedPreferencesUtils.putOrderData(mContext, "jumpType", "5");
                    SharedPreferencesUtils.putOrderData(mContext, "departure_city", hotelOrderDetailsResponse.getHotelName());
                    SharedPreferencesUtils.putOrderData(mContext, "hotel_desc", order_details_content.getText().toString());
                    ((BranchActivity) mContext).setHotelOrderDetailsResponse(hotelOrderDetailsResponse);
                    sendGoBroadcast(BranchActivity.CHECKSTAND);
                } else if (tv_first_name.getText().toString().equals("再次预订")) {
                    // Rebooking goes through the same confirmation dialog as the "book again"
                    // link.
                    goHotelDetail();
                }
                break;
            case R.id.tv_hotel_order_reception_phone: //前台电话
                if (!TextUtils.isEmpty(qiantaiPhone)) {
                    call(qiantaiPhone);
                }
                break;
            case R.id.tv_hotel_order_custom_service_phone://客服电话
                if (!TextUtils.isEmpty(kefuPhone)) {
                    call(kefuPhone);
                }
                break;
            case R.id.rl_line_spacing_msg: //行间备注
                sendGoBroadcast(BranchActivity.DIVIDEDETAIL);
                break;
            case R.id.ll_travel_irregularities: //差旅异常
                sendGoBroadcast(BranchActivity.VIOLATIONDETAIL);
                break;
            case R.id.rl_hotel_order_cancel: // 订单取消
                // The message is cancellationPolicy. On confirm, a progress dialog is registered,
                // and a cancel bean is built from the activity's stored details with the fixed
                // reason "其它" (other). The presenter gets both the bean and its Gson JSON. Cancel
                // does nothing.
                new PublicDialog(mContext, "提示", cancellationPolicy, null, new PublicDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirm, Bundle bundle) {
                        if (confirm) {
                            DialogProgress.getInstance().registDialogProgress(mContext);
                            HotelOrderCancleBean cancleBean = new HotelOrderCancleBean();
                            HotelOrderDetailsResponse detailsResponse = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
                            cancleBean.setCorpId(detailsResponse.getCorpId());
                            cancleBean.setTmcId(detailsResponse.getTmcId());
                            cancleBean.setCancelReason("其它");
                            cancleBean.setCorpUserId(detailsResponse.getCorpUserId());
                            cancleBean.setOrderId(detailsResponse.getOrderId());
                            presenter.postOrderCancle(GsonTools.createGsonString(cancleBean), cancleBean);
                        }
                    }
                }, true, "取消", "确定").show();
                break;
            case R.id.tv_hotel_detail:  //重新预定
                goHotelDetail();
                break;
            case R.id.tv_consulting_phone:  //联系客服
                presenter.getTmcPhone();
                break;
        }

    }


    /**
     * Each time this fragment is shown again, the title-bar phone icon and its listener are
     * restored, because the icon may have been hidden while another screen was visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            managerincl.image_service_phone.setVisibility(View.VISIBLE);
            managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getTmcPhone();
                }
            });
        }
    }

    /**
     * 跳转到酒店详情界面
     * 处理 因公因私改
     */
    private void goHotelDetail() {
        // Any stored typeStyle other than "0" is shown as private travel; "0" is shown as business
        // travel. HOTELDETAILS is broadcast only if the user confirms.
        String choose = SharedPreferencesUtils.getOrderData(mContext, "typeStyle");
        String chooseStyle = choose.equals("0") ? "因公出行" : "因私出行";
        new PublicDialog(mContext, "提示", "当前预订模式为:" + chooseStyle + ",请确认\n(预订模式可在首页修改)", null, new PublicDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirm, Bundle bundle) {
                if (confirm) {
                    sendGoBroadcast(BranchActivity.HOTELDETAILS);
                }
            }
        }, true, "取消", "继续查看").show();
    }

    /**
     * 房价明细
     *
     * @param view 弹窗的定位视图
     */
    private void showPopWindow(View view) {

        // The popup is sized to the full display width and height and is focusable and dismissable
        // by an outside touch, so it covers the screen like a dialog.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_hotel_order_detail, null);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        final PopupWindow window = new PopupWindow(popupView, width, height, true);
        window.setAnimationStyle(R.style.add_pop_style);
        window.setTouchable(true);
        // Returning false lets every touch reach the popup's own views as usual.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 0xb0000000 is black at alpha 176 of 255, which dims the screen behind the bill details.
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        window.update();
        // The popup is shown first, and its fields are filled in afterwards through popupView,
        // which is already attached.
        window.showAtLocation(view, Gravity.CENTER, 0, 0);

        ImageButton tv_del = popupView.findViewById(R.id.iv_return);
        View viewLine = popupView.findViewById(R.id.view_line_two);
        TextView tv_ratePlanName = popupView.findViewById(R.id.tv_pop_hotel_name);
        TextView tv_totalPrices = popupView.findViewById(R.id.tv_order_pop_total_price);
        ListView listView = popupView.findViewById(R.id.lv_order_detail_content);
        HotelOrderDetailsResponse response = ((BranchActivity) mContext).getHotelOrderDetailsResponse();
        // An empty or null rate-plan name hides that line instead of showing a blank.
        if (TextUtils.isEmpty(response.getRatePlanName())) {
            tv_ratePlanName.setVisibility(View.GONE);
        } else {
            tv_ratePlanName.setText(response.getRatePlanName());
        }

        // stripTrailingZeros followed by toPlainString drops extra decimals and avoids exponent
        // form. For example, 300.50 shows as 300.5 and 300.00 shows as 300.
        tv_totalPrices.setText(new BigDecimal(response.getTotalPrice()).stripTrailingZeros().toPlainString());

        List<HotelOrderDetailsResponse.Rates> rates = response.getRates();
        // A null or empty rates list hides both the per-night list and the divider above it.
        if (rates != null && rates.size() > 0) {
            listView.setAdapter(new HotelOrderDetailsAdapter(rates, mContext));
        } else {
            viewLine.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
        // Only this button closes the popup explicitly; the window reference is final so the
        // listener can capture it.
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
}
