/*
 * Shows the extra fee for changing a flight order and leads on to payment. stepView takes the
 * order and the chosen passenger from BranchActivity, lets the presenter set up the fee list, and
 * asks it to look up the change fee. The order id is sent both as JSON and as the request object.
 * A click either asks the presenter for the agency phone, or stores the route and shown price in
 * order preferences and opens the checkstand screen.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.EndorsedSupplementAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.EndorsedSupplementPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

public class EndorsedSupplementFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout rl_not_pay;
    public RecyclerView recycler_change_fee;
    public EndorsedSupplementAdapter supplementAdapter;
    public TextView pay_price;
    public RelativeLayout rl_call_daili;
    public String tmcTel = "";
    public OrderDetailBeanResponse orderDetailBeanResponse;
    private ChangeAirlistRequest request;
    public EndorsedSupplementPresenter presenter;
    public ScrollView scrollview_content;
    private TextView tv_pay;
    /**
     * Passenger chosen before this screen, read from BranchActivity in stepView; here it is only
     * stored.
     */
    private OrderDetailBeanResponse.Passengers onclickPassenger;

    public static EndorsedSupplementFragment newInstance() {
        EndorsedSupplementFragment fragment = new EndorsedSupplementFragment();
        EndorsedSupplementPresenter presenter = new EndorsedSupplementPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(EndorsedSupplementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_endorsed_supplement, container, false);
        return view;
    }



    @Override
    protected void initView(View view) {
        ifVisableNet =true;
        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        rl_not_pay = (RelativeLayout)  view.findViewById(R.id.rl_not_pay);

        recycler_change_fee = (RecyclerView)  view.findViewById(R.id.recycler_change_fee);

        pay_price = (TextView) view.findViewById(R.id.meorderdet_not_pay_price);

        rl_call_daili = (RelativeLayout)  view.findViewById(R.id.rl_call_daili);

        tv_pay = (TextView)  view.findViewById(R.id.meorderdet_not_pay);
    }



    @Override
    protected void stepView() {
        // The shared title bar's phone icon is hidden; calls go through rl_call_daili instead.
        managerincl.image_service_phone.setVisibility(View.GONE);
        rl_call_daili.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        request = new ChangeAirlistRequest();
        supplementAdapter = new EndorsedSupplementAdapter(this);
        presenter.initRecyclerView(recycler_change_fee);
        orderDetailBeanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        onclickPassenger = ((BranchActivity) mContext).getOnclickPassenger();
        //派旅行者的orderId进去
        request.setOrderId(orderDetailBeanResponse.getOrderId());

        // The JSON string is built after the order id is set, so both arguments carry the same id.
        presenter.searchChangeFee(GsonTools.createGsonString(request),request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_call_daili:    //呼叫代理
                presenter.getTmcPhone();
                break;
            case R.id.meorderdet_not_pay://支付
                SharedPreferencesUtils.putOrderData(mContext, "jumpType","7");
                // The route is stored as the departure and destination city names joined by " - ".
                SharedPreferencesUtils.putOrderData(mContext, "departure_city", (orderDetailBeanResponse.getDepartureCityName() + " - " + orderDetailBeanResponse.getDestinationCityName()));
                // Drops the first character of the shown price before storing it, so a text like
                // "X120" is saved as "120"; an empty text throws here.
                SharedPreferencesUtils.putOrderData(mContext, "change_pay_price", pay_price.getText().toString().substring(1));
                ((BranchActivity) mContext).setOrderDetailBeanResponse(orderDetailBeanResponse);
                sendGoBroadcast(BranchActivity.CHECKSTAND);
                break;
            default:
                break;
        }
    }
}
