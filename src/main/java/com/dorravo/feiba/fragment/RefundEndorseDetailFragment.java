/*
 * Shows the detail of one passenger's refund or change on an air order inside a BranchActivity.
 * After the view lookups, stepView takes the selected passenger and the order from the host
 * activity and builds a ChangeAirlistRequest from their ids. It hands that request to the
 * presenter's postDetail. The presenter is built in newInstance with this fragment; it sets up
 * both lists and handles a tap on the call row through getTmcPhone. Widgets, adapters and the
 * order are public fields, so code outside the fragment can reach them.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.OperateDetailsAdapter;
import com.dorravo.feiba.adapter.RefundOrderDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ChangeAirlistRequest;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.RefundEndorseDetailPresenter;
import com.dorravo.feiba.utils.GsonTools;

public class RefundEndorseDetailFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout orderwrite_topsdetailly;
    public TextView orderwrite_timestart;
    public TextView orderwrite_spacend;
    public TextView orderwrite_timend;
    public RelativeLayout rl_money;

    public TextView tv_fly_status;
    public TextView tv_details_content;
    public TextView tv_endorse_money;
    public TextView tv_service_money;
    public TextView tv_total_money;
    public TextView airdetail_spacestart;
    public TextView tv_pay_name;

    public RecyclerView recycler_change_detail;
    public RecyclerView recycler_operate_detail;
    public String tmcTel = "";
    public RelativeLayout rl_call_daili;
    public LinearLayout ll_endorse;

    public RelativeLayout rl_foot;

    public LinearLayout orderwrite_share_ll;
    public TextView orderwrite_stopspace;
    public TextView orderwrite_flightNumber;
    public TextView orderwrite_datas;
    public TextView orderwrite_planeType;
    public TextView tv_shengcang;
    public TextView orderwrite_seattype;
    public TextView tv_class_fee;
    public TextView tv_ins_payment;
    public TextView tv_ins_money;
    public TextView tv_passenger_name;
    private ChangeAirlistRequest request;

    /**
     * Create instances only through this factory, which attaches the presenter before the fragment
     * is returned. stepView and onClick use presenter without a null check, so a fragment made
     * with the plain constructor fails on first use.
     */
    public static RefundEndorseDetailFragment newInstance() {
        RefundEndorseDetailFragment fragment = new RefundEndorseDetailFragment();
        fragment.setPresenter(new RefundEndorseDetailPresenter(fragment));
        return fragment;
    }

    public RefundEndorseDetailPresenter presenter;

    public void setPresenter(RefundEndorseDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Inflates against viewGroup with attachToRoot false, so the parent's layout params apply to
     * the root view while attaching is left to the fragment machinery.
     */
    @Override  protected View inflateLayout(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refund_endorse_detail,viewGroup,false);
    }

    /**
     * Only looks up views and stores them in fields; nothing is filled here. stepView relies on
     * these fields being set first, for example rl_call_daili and the two RecyclerViews it
     * configures.
     */
    @Override protected void initView(View view) {
        ifVisableNet = true;
        scrollview_content = (ScrollView) view.findViewById(R.id.scrollview_content);
        rl_foot = (RelativeLayout) view.findViewById(R.id.rl_foot);
        rl_call_daili = (RelativeLayout) view.findViewById(R.id.rl_call_daili);
        recycler_change_detail = (RecyclerView) view.findViewById(R.id.recycler_change_detail);
        recycler_operate_detail = (RecyclerView) view.findViewById(R.id.recycler_operate_detail);
        tv_passenger_name = (TextView) view.findViewById(R.id.tv_passenger_name);

        ll_endorse = (LinearLayout) view.findViewById(R.id.ll_endorse);

        orderwrite_seattype = (TextView) view.findViewById(R.id.orderwrite_seattype);

        orderwrite_share_ll = (LinearLayout) view.findViewById(R.id.orderwrite_share_ll);
        orderwrite_datas = (TextView) view.findViewById(R.id.orderwrite_datas);
        orderwrite_timestart = (TextView) view.findViewById(R.id.orderwrite_timestart);
        airdetail_spacestart = (TextView) view.findViewById(R.id.airdetail_spacestart);
        orderwrite_topsdetailly = (RelativeLayout) view.findViewById(R.id.orderwrite_topsdetailly);
        rl_money = (RelativeLayout) view.findViewById(R.id.rl_money);
        orderwrite_timend = (TextView) view.findViewById(R.id.orderwrite_timend);
        orderwrite_spacend = (TextView) view.findViewById(R.id.orderwrite_spacend);
        tv_fly_status = (TextView) view.findViewById(R.id.tv_fly_status);
        tv_details_content = (TextView) view.findViewById(R.id.tv_details_content);
        tv_endorse_money = (TextView) view.findViewById(R.id.tv_endorse_money);
        tv_service_money = (TextView) view.findViewById(R.id.tv_service_money);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        tv_pay_name = (TextView) view.findViewById(R.id.tv_pay_name);
        tv_shengcang = (TextView) view.findViewById(R.id.tv_shengcang);
        tv_class_fee = (TextView) view.findViewById(R.id.tv_class_fee);
        tv_ins_payment = (TextView) view.findViewById(R.id.tv_ins_payment);
        tv_ins_money = (TextView) view.findViewById(R.id.tv_ins_money);

        view_one = view.findViewById(R.id.view_one);
        tv_endorse_payment = (TextView) view.findViewById(R.id.tv_endorse_payment);
        tv_service_payment = (TextView) view.findViewById(R.id.tv_service_payment);
        tv_total_payment = (TextView) view.findViewById(R.id.tv_total_payment);

    }

    public ScrollView scrollview_content;
    public View view_one;
    public TextView tv_endorse_payment;
    public TextView tv_service_payment;
    public TextView tv_total_payment;
    private OrderDetailBeanResponse.Passengers passengers;
    /**
     * Only the call row is handled; clicks on any other view fall through the switch and do
     * nothing. The listener is attached in stepView, so before that a tap on the row has no
     * effect.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_call_daili:
                presenter.getTmcPhone();
                break;
        }
    }

    public OperateDetailsAdapter operateDetailsAdapter;
    public RefundOrderDetailAdapter refundOrderDetailAdapter;
    public OrderDetailBeanResponse orderDetailBeanResponse;
    /**
     * 在该方法中进行初始化
     */
    @Override
    protected void stepView() {
        rl_call_daili.setOnClickListener(this);
        // Both casts assume the host is a BranchActivity, otherwise a ClassCastException is
        // thrown. The passenger and order it returns must be non-null, since their ids are read a
        // few lines below.
        passengers = ((BranchActivity)mContext).getOnclickPassenger();
        orderDetailBeanResponse = ((BranchActivity)mContext).getOrderDetailBeanResponse();
        presenter.initRecyclerView(recycler_change_detail);
        presenter.initRecyclerView(recycler_operate_detail);

        request = new ChangeAirlistRequest();//网络请求详情
        request.setOrderId(orderDetailBeanResponse.getOrderId());
        request.setOrderPassengerId(passengers.getOrderPassengerId());

        refundOrderDetailAdapter = new RefundOrderDetailAdapter(this);
        operateDetailsAdapter = new OperateDetailsAdapter(mContext);

        // The request is passed both as its Gson JSON string and as the object itself, so
        // postDetail receives the same order and passenger ids in both forms.
        presenter.postDetail(GsonTools.createGsonString(request),request);

        // Making the lists unfocusable keeps an enclosing scroll container from jumping to a
        // RecyclerView when it gets content. Turning off nested scrolling on the operate list
        // makes it move with the page instead of scrolling on its own.
        recycler_change_detail.setFocusable(false);
        recycler_operate_detail.setFocusable(false);
        recycler_operate_detail.setNestedScrollingEnabled(false);

    }

}
