/*
 * Shows the detail of one international flight request. stepView takes the id from whichever
 * response object the hosting BranchActivity holds, then asks the presenter to load the detail.
 * The empty-content and network-error retry buttons repeat the same request with the same id.
 * Tapping the consulting phone number calls the presenter's phone lookup.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.presenter.InternationalOrderDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

public class InternationalOrderDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 初始化布局
     */
    public ScrollView scrollview_content;
    public LinearLayout ll_return_date;
    public TextView tv_demand_num;
    public TextView tv_create_date;
    public TextView tv_deal_with_state;
    public TextView tv_international_city;
    public TextView tv_international_type;
    public TextView tv_international_from_date;
    public TextView tv_international_return_date;
    public TextView tv_international_cang;
    public TextView tv_international_stopping;
    public TextView tv_contact_person;
    public TextView tv_contact_phone;
    public TextView tv_passenger_num;
    public TextView tv_feiba;
    public TextView tv_consulting_phone;
    public TextView tv_complaints_phone;
    public RecyclerView recycle_person_info;

    public String tmcTel = "";
    /**
     * Id passed to getOrderDetail; it stays empty when neither response object is present.
     */
    public String applyId = "";


    public InternationalOrderDetailPresenter presenter;
    public InternationAirResponse internationAirResponse;
    public OrderListHomeResponse orderListHomeResponse;
    public InternationalOrderDetailFragment() {

    }

    public static InternationalOrderDetailFragment newInstance(){
        InternationalOrderDetailFragment fragment = new InternationalOrderDetailFragment();
        // stepView does not create a presenter. Instances must come from this factory, or receive
        // one through setPresenter, before stepView runs.
        fragment.setPresenter(new InternationalOrderDetailPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationalOrderDetailPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_international_order_detail, container, false);
    }

    @Override
    protected void initView(View rootView) {

        ifVisableNet = true;
        scrollview_content = (ScrollView) rootView.findViewById(R.id.scrollview_content);
        ll_return_date = (LinearLayout) rootView.findViewById(R.id.ll_return_date);
        tv_demand_num = (TextView) rootView.findViewById(R.id.tv_demand_num);
        tv_create_date = (TextView) rootView.findViewById(R.id.tv_create_date);
        tv_deal_with_state = (TextView) rootView.findViewById(R.id.tv_deal_with_state);
        tv_international_city = (TextView) rootView.findViewById(R.id.tv_international_city);
        tv_international_type = (TextView) rootView.findViewById(R.id.tv_international_type);
        tv_international_from_date = (TextView) rootView.findViewById(R.id.tv_international_from_date);
        tv_international_return_date = (TextView) rootView.findViewById(R.id.tv_international_return_date);
        tv_international_cang = (TextView) rootView.findViewById(R.id.tv_international_cang);
        tv_international_stopping = (TextView) rootView.findViewById(R.id.tv_international_stopping);
        tv_contact_person = (TextView) rootView.findViewById(R.id.tv_contact_person);
        tv_contact_phone = (TextView) rootView.findViewById(R.id.tv_contact_phone);
        tv_passenger_num = (TextView) rootView.findViewById(R.id.tv_passenger_num);
        tv_feiba = (TextView) rootView.findViewById(R.id.tv_feiba);
        tv_consulting_phone = (TextView) rootView.findViewById(R.id.tv_consulting_phone);
        tv_complaints_phone = (TextView) rootView.findViewById(R.id.tv_complaints_phone);
    }

    @Override
    protected void stepView() {

        tv_consulting_phone.setOnClickListener(this);

        // Both casts require the hosting activity to be BranchActivity.
        internationAirResponse = ((BranchActivity)mContext).getInternationAirResponse();
        orderListHomeResponse = ((BranchActivity)mContext).getOrderListHomeResponse();
        // The flight response takes precedence: its apply id is used even when an order-list
        // response is also present. The order id is taken only when the flight response is absent.
        if (internationAirResponse!=null){
            applyId = internationAirResponse.getApplyId();
        }else if (orderListHomeResponse!=null){
            applyId = orderListHomeResponse.getOrderId();
        }

        // Scrolls to 20 pixels from the top when the screen opens.
        scrollview_content.smoothScrollTo(0,20);

        initNetworkManager();
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches back to the loading state and requests the same applyId again.
                initLayListEndsLoading(1,true,true,false);
                presenter.getOrderDetail(applyId);
            }
        });

        // Initial load, issued after both retry handlers are in place.
        presenter.getOrderDetail(applyId);
    }

    /**
     * 初始化错误布局
     */
    private void initNetworkManager(){
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false);
                presenter.getOrderDetail(applyId);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the consulting number is registered with this listener; the complaints number gets
        // no click handling here.
        switch (view.getId()){
            case R.id.tv_consulting_phone:
                presenter.getTmcPhone();
                break;
        }
    }

}
