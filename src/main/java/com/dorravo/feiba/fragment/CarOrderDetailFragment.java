/*
 * Shows the details of one car order, choosing the order id from whichever data the host
 * BranchActivity holds and asking the presenter to load it. The sources are checked in order:
 * carOrderDidiData, then sheduleResponse, then orderListHomeResponse, and the first non-null one
 * supplies orderId. The retry button of the network-error layout reloads through getOrderDetails
 * with that id, and tv_order_detail opens the DIOpenSDK page.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.CarOrderDidiData;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.CarOrderDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.sdu.didi.openapi.DIOpenSDK;

import java.util.HashMap;

public class CarOrderDetailFragment extends BaseFragment implements View.OnClickListener{
    public ScheduleBeanString.SheduleResponse sheduleResponse;
    public OrderListHomeResponse orderListHomeResponse;
    private String orderId = "";
    public ScrollView scroll_content;
    public TextView tv_car_start_time;
    public TextView tv_car_arrive_time;
    public TextView tv_start_address;
    public TextView tv_end_address;
    public TextView tv_driver_name;
    public TextView tv_driver_score;
    public TextView tv_car_number;
    public TextView tv_car_type;
    public TextView tv_pay_money;
    public TextView tv_order_detail;
    public CarOrderDidiData carOrderDidiData;//滴滴订单数据

    public CarOrderDetailPresenter presenter;
    /**
     * Use this factory so presenter is set before stepView calls it.
     */
    public static CarOrderDetailFragment newInstance() {
        CarOrderDetailFragment fragment = new CarOrderDetailFragment();
        fragment.setPresenter(new CarOrderDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(CarOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }



    @Override
    protected void stepView() {
        ifLoadNullLay(false);
        // The casts require the host activity to be a BranchActivity.
        sheduleResponse = ((BranchActivity) mContext).getSheduleResponse();
        carOrderDidiData = ((BranchActivity) mContext).getCarOrderDidiData();
        orderListHomeResponse = ((BranchActivity) mContext).getOrderListHomeResponse();
        if (null != carOrderDidiData) {
            orderId = carOrderDidiData.getOrderId();
            // Orders from the "曹操专车" channel are loaded with orderDetail; every other channel uses
            // getOrderDetails.
            if (carOrderDidiData.getChannelName().equals("曹操专车")) {//曹操专车通过订单id获取详情
                presenter.orderDetail(orderId);
            }else{//滴滴专车通过先获取详情，然后点击查看详情跳转到滴滴专车进行查看
                presenter.getOrderDetails(orderId);
            }
        } else {
            if(null != sheduleResponse) {//调度专车
                orderId = sheduleResponse.getOrderId();
                presenter.getOrderDetails(orderId);
            }else{//其他专车
                // If all three sources are null, orderId stays "" and no detail request is made.
                if(null != orderListHomeResponse) {//专车
                    orderId = orderListHomeResponse.getOrderId();
                    presenter.getOrderDetails(orderId);
                }
            }
        }
        setOnClick();
        initNetworkManager();
    }

    /*添加点击事件*/
    private void setOnClick() {
        tv_order_detail.setOnClickListener(this);
    }

    @Override
    protected void initView(View rootView) {
        ifVisableNet = true;
        scroll_content = rootView.findViewById(R.id.scroll_content);
        tv_car_start_time = rootView.findViewById(R.id.tv_car_start_time);
        tv_car_arrive_time = rootView.findViewById(R.id.tv_car_arrive_time);
        tv_start_address = rootView.findViewById(R.id.tv_start_address);
        tv_end_address = rootView.findViewById(R.id.tv_end_address);
        tv_driver_name = rootView.findViewById(R.id.tv_driver_name);
        tv_driver_score = rootView.findViewById(R.id.tv_driver_score);
        tv_car_number = rootView.findViewById(R.id.tv_car_number);
        tv_car_type = rootView.findViewById(R.id.tv_car_type);
        tv_pay_money = rootView.findViewById(R.id.tv_pay_money);
        tv_order_detail = rootView.findViewById(R.id.tv_order_detail);
    }

    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                // Retry always goes through getOrderDetails, even for an order first loaded with
                // orderDetail.
                presenter.getOrderDetails(orderId);
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_order_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_detail:
                // Passes an empty parameter map, so the order id is not sent with this call.
                DIOpenSDK.showDDPage(mContext, new HashMap<String, String>());//跳转到滴滴页面查看
                break;
        }
    }
}
