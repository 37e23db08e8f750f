/*
 * Offers four order types to import from; a tap stores the type's businessType code in an Intent,
 * hands that Intent to the host BranchActivity and broadcasts a move to its IMPORTORDERLIST
 * screen. The codes are "1" flight, "2" train, "3" hotel and "5" car, the same values
 * ImportOrderListPageFragment sends as business types.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;

/**
 * 导入订单的order type fragment
 */
public class ImportOrderTypeFragment extends BaseFragment implements View.OnClickListener{
    public static ImportOrderTypeFragment newInstance(){
        ImportOrderTypeFragment fragment =new ImportOrderTypeFragment();
        return fragment;
    }
    private RelativeLayout rl_plane_order;
    private RelativeLayout rl_hotel_order;
    private RelativeLayout rl_train_order;
    private RelativeLayout rl_car_order;
    private RelativeLayout rl_inter_plane_order;
    /**
     * One Intent serves every tap; putExtra on the same key replaces the earlier value, so only
     * the last chosen type remains.
     */
    private Intent intent = new Intent();


    @Override
    protected void stepView() {
        // Listeners are attached to the four rows bound in initView, so that must run first.
        rl_plane_order.setOnClickListener(this);
        rl_hotel_order.setOnClickListener(this);
        rl_train_order.setOnClickListener(this);
        rl_car_order.setOnClickListener(this);
    }

    @Override
    protected void initView(View rootView) {
        rl_plane_order =  rootView.findViewById(R.id.rl_plane_order);
        rl_hotel_order =  rootView.findViewById(R.id.rl_hotel_order);
        rl_train_order =  rootView.findViewById(R.id.rl_train_order);
        rl_car_order =  rootView.findViewById(R.id.rl_car_order);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_order_type,container,false);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than these four rows fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.rl_plane_order://机票订单
                intent.putExtra("businessType", "1");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_hotel_order://酒店订单
                intent.putExtra("businessType", "3");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_train_order://火车订单
                intent.putExtra("businessType", "2");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
            case R.id.rl_car_order://用车订单
                intent.putExtra("businessType", "5");
                ((BranchActivity)mContext).setmIntent(intent);
                sendGoBroadcast(BranchActivity.IMPORTORDERLIST);
                break;
        }
    }
}
