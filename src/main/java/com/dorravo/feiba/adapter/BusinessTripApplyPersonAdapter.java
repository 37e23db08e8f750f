/*
 * Shows the travellers of a business trip application as a read-only list of names, one row per
 * CompanyPersonResPonse in mDatas. onCreate inflates a row holding a single name view, and onBind
 * fills it; unlike the other trip application lists there is no click or delete handling and no
 * listener.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 出差申请出行人员
 */

public class BusinessTripApplyPersonAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {
    private View getview;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_apply_person, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder rvHolder, final int RealPosition, final CompanyPersonResPonse data) {
        if (rvHolder instanceof MyHolder) {
            try {
                final MyHolder holder = (MyHolder) rvHolder;
                holder.name.setTag(RealPosition);
                int position = Integer.parseInt(String.valueOf(holder.name.getTag()));
                CompanyPersonResPonse companyPersonResPonse = mDatas.get(position);
                holder.name.setText(companyPersonResPonse.getName());
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header view is supplied.
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
