/*
 * Shows the refund and change history of one train passenger whose record the hosting
 * BranchActivity holds. stepView relies on the views initView found. It sets up the title bar,
 * creates the adapters and prepares both lists through the presenter. When a passenger is present,
 * it asks the presenter for the refund detail using that passenger's order passenger id. The
 * title-bar phone icon asks the presenter for a service number and the back arrow sends a back
 * broadcast.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.TrainRefundDetailAdapter;
import com.dorravo.feiba.adapter.TrainTicketStatusLogAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.model.bean.TrainRefundDetailBean;
import com.dorravo.feiba.fragment.presenter.TrainRefundEndordeDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 退票改签详情
 */
public class TrainRefundEndordeDetailFragment extends BaseFragment  {
    private TrainRefundEndordeDetailPresenter presenter;
    public ScrollView scrollview_content;
    public RecyclerView recycler_operate_detail,recycler_change_detail;
    public TextView tv_passenger_name,tv_total_refund;
    public TrainOrderPassengerResponse trainOrderPassengerResponse;
    public TrainTicketStatusLogAdapter statusLogAdapter;
    public TrainRefundDetailAdapter refundDetailAdapter;
    public List<TrainRefundDetailBean> refundDetailBeanList = new ArrayList<>();
    /**
     * Set only when the host holds a passenger; it is the key passed to getRefundDetail.
     */
    private String orderPassengerId ;
    public String tmcTel="";
    public static TrainRefundEndordeDetailFragment newInstance() {

        TrainRefundEndordeDetailFragment fragment = new TrainRefundEndordeDetailFragment();
        TrainRefundEndordeDetailPresenter presenter = new TrainRefundEndordeDetailPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    private void setPresenter(TrainRefundEndordeDetailPresenter presenters) {
        presenter = presenters;
    }

    @Override
    protected void stepView() {
        initTitleManagerBaseFrament();
        trainOrderPassengerResponse = ((BranchActivity) mContext).getTrainOrderPassengerResponse();

        statusLogAdapter = new TrainTicketStatusLogAdapter(mContext);

        // The detail adapter receives this fragment itself rather than a Context.
        refundDetailAdapter = new TrainRefundDetailAdapter(this);
        presenter.initRecyclerView(recycler_change_detail);
        presenter.initRecyclerView(recycler_operate_detail);
        // Both lists sit inside scrollview_content; making them non-focusable stops either one
        // from taking focus when its rows load.
        recycler_change_detail.setFocusable(false);
        recycler_operate_detail.setFocusable(false);
        // With no passenger on the host, nothing is requested and the lists stay as prepared
        // above.
        if (trainOrderPassengerResponse != null) {
            orderPassengerId = trainOrderPassengerResponse.getOrderPassengerId();
            presenter.getRefundDetail(orderPassengerId);
        }
    }

    @Override
    protected void initView(View view) {
        scrollview_content = view.findViewById(R.id.scrollview_content);
        tv_passenger_name = view.findViewById(R.id.tv_passenger_name);
        tv_total_refund = view.findViewById(R.id.tv_total_refund);
        recycler_change_detail = view.findViewById(R.id.recycler_change_detail);
        recycler_operate_detail = view.findViewById(R.id.recycler_operate_detail);
    }

    public void initTitleManagerBaseFrament() {
        // Called at the start of stepView; the phone icon made visible here is the only trigger
        // for the presenter's phone lookup in this class.
        managerincl.setRightTxt("");
        managerincl.image_service_phone.setVisibility(View.VISIBLE);
        managerincl.image_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTmcPhone();
            }
        });
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_train_refund_endorde_detail, container, false);
        return contentView;
    }


}
