/*
 * Shows the insurance details of an order inside the BranchActivity host, using whichever order
 * response the activity holds. stepView prefers the general order response. It lists every
 * insurance detail and enables a drop-down selection panel (ll_select_ins), whose open state is
 * kept in type and which onClick toggles, dismisses or resets. When only the train order response
 * exists, the selector is hidden and each passenger's insurance entries are joined into one list
 * for a separate adapter. stepView uses the views that initView looks up, so initView has to run
 * first.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.InsDetailAdapter;
import com.dorravo.feiba.adapter.InsDetailSelectAdapter;
import com.dorravo.feiba.adapter.InsTrainDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InsDetailFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recycler_ins,recycler_ins_type;
    public TextView tv_ins_type,tv_ins_num,tv_ins_name;
    private RelativeLayout rl_select_ins_type,rl_all;
    private View view_address_bg;
    public LinearLayout ll_select_ins;
    public ImageView image_select;

    private InsDetailSelectAdapter selectAdapter;
    public OrderDetailBeanResponse beanResponse;
    public InsDetailAdapter adapter;
    private InsTrainDetailAdapter trainDetailAdapter;
    private TrainOrderDetailsResponse response;

    /**
     * type is 1 while the selection panel is open and 0 while it is closed; each onClick branch
     * leaves it in step with the panel's visibility.
     */
    public int type=0,position=0;

    public static InsDetailFragment newInstance() {

        return new InsDetailFragment();
    }

    @Override
    protected void stepView() {
        managerincl.setImageDeleteGone();
        managerincl.image_service_phone.setVisibility(View.GONE);
        // The general order response is checked first, so when the activity holds both responses
        // the train data is ignored. When both are null, no adapter is attached and the list stays
        // empty.
        beanResponse = ((BranchActivity) mContext).getOrderDetailBeanResponse();
        response = ((BranchActivity) mContext).getTrainOrderDetailsResponse();
        initRecyclerView(recycler_ins);
        initRecyclerSelectView(recycler_ins_type);
        adapter=new InsDetailAdapter(this);
        trainDetailAdapter=new InsTrainDetailAdapter();
        if (beanResponse!=null) {
            tv_ins_type.setText("全部保险");
            tv_ins_num.setText("共" + beanResponse.getInsuranceDetails().size() + "种保险");
            selectAdapter=new InsDetailSelectAdapter(this);
            adapter.setDatas(beanResponse.getInsuranceDetails());
            recycler_ins.setAdapter(adapter);
            // The three click listeners are registered only in this branch, which is why onClick
            // can use beanResponse and selectAdapter without a null check.
            rl_select_ins_type.setOnClickListener(this);
            view_address_bg.setOnClickListener(this);
            rl_all.setOnClickListener(this);
        }else if(response!=null){
            rl_select_ins_type.setVisibility(View.GONE);
            trainDetailAdapter.setResponse(response);
            List<TrainInsurance> list = new ArrayList<>();
            // Entries are appended passenger by passenger: two passengers with two and one
            // insurance entries give one list of three, in passenger order.
            for (int i = 0; i < response.getPassengerList().size(); i++) {
                list.addAll(response.getPassengerList().get(i).getOrderInsDatas());
            }
            trainDetailAdapter.setDatas(list);
            recycler_ins.setAdapter(trainDetailAdapter);
        }


    }

    @Override
    protected void initView(View view) {
          recycler_ins= (RecyclerView) view.findViewById(R.id.recycler_ins);
          tv_ins_type= (TextView) view.findViewById(R.id.tv_ins_type);
          tv_ins_num= (TextView) view.findViewById(R.id.tv_ins_num);
          rl_select_ins_type= (RelativeLayout) view.findViewById(R.id.rl_select_ins_type);
          ll_select_ins= (LinearLayout) view.findViewById(R.id.ll_select_ins);
          view_address_bg=  view.findViewById(R.id.view_address_bg);
          recycler_ins_type= (RecyclerView)view.findViewById(R.id.recycler_ins_type);

          tv_ins_name= (TextView) view.findViewById(R.id.tv_ins_name);
          image_select= (ImageView) view.findViewById(R.id.image_select);
          rl_all= (RelativeLayout)view.findViewById(R.id.rl_all);
    }

    public  void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The main list gets a 14 dp gap in the background color between items, while the
        // selection list below uses a 1 dp line-colored divider.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                DensityUtil.Dp2Px(mContext, 14.0F), mContext.getResources().getColor(R.color.background)));
    }

    public  void initRecyclerSelectView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, DensityUtil.Dp2Px(mContext, 1.0F), mContext.getResources().getColor(R.color.addshipdist_lines)));
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ins_detail, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_ins_type:
                // The first tap fills the selection list from the same detail objects shown in the
                // main list and opens the panel; the next tap only closes it.
                if(type==0) {
                    type = 1;
                    selectAdapter.setDatas(beanResponse.getInsuranceDetails());
                    recycler_ins_type.setAdapter(selectAdapter);
                    ll_select_ins.setVisibility(View.VISIBLE);
                }else{
                    type=0;
                    ll_select_ins.setVisibility(View.GONE);
                }
                break;
            // Tapping the background outside the panel closes it and resets type, so the next
            // selector tap opens it again.
            case R.id.view_address_bg:
                ll_select_ins.setVisibility(View.GONE);
                type=0;
                break;
            case R.id.rl_all:
                // Clearing the select flag on every detail before rebinding makes the list show
                // all insurances with none marked, and the label returns to the all-insurance
                // text.
                for (int i=0;i<beanResponse.getInsuranceDetails().size();i++){
                    beanResponse.getInsuranceDetails().get(i).setSelect(false);
                }
                adapter.setDatas(beanResponse.getInsuranceDetails());
                recycler_ins.setAdapter(adapter);
                image_select.setVisibility(View.VISIBLE);
                tv_ins_type.setText("全部保险");
                ll_select_ins.setVisibility(View.GONE);
                type=0;
                break;
        }
    }
}
