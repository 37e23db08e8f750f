/*
 * Binds flight passengers to rows inflated from item_approval_passenger. onCreate builds a
 * MyHolder that caches the row's text views, and onBind fills each row with the passenger's name
 * and an ID line built from the type code plus the ID number. onBind also shows the heading label
 * on the first row only. onCreateHead returns null, so this adapter supplies no header holder of
 * its own.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 告知/行程-乘机人列表展示
 */
public class ApprovalDetailsPassengersAdapter extends BaseRecyclerAdapter<ApprovalListDetailsResponse.FlightDetail.Passengers> {
    public ApprovalListDetailsPresenter presenter;

    public ApprovalDetailsPassengersAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params resolve against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_passenger, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ApprovalListDetailsResponse.FlightDetail.Passengers item) {
        if (holder instanceof MyHolder) {
            final MyHolder temp = (MyHolder)holder;
            temp.name.setTag(position);
            // The tag is set from position and read straight back, so index always equals
            // position; the passenger is then taken from mDatas at that index rather than from
            // item.
            final int index = Integer.parseInt(String.valueOf(temp.name.getTag()));
            ApprovalListDetailsResponse.FlightDetail.Passengers passenger = mDatas.get(index);

            // Only the first row shows the heading label. INVISIBLE keeps its space so the names
            // stay aligned, and the VISIBLE branch is needed because a recycled holder may arrive
            // with the label hidden.
            if(index !=0) {
                temp.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else{
                temp.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }

            //乘机人
            temp.name.setText(passenger.getName());
            //证件类型 1：身份证 2：护照  3:军官证；4：通行证；5：来往大陆通行证；6：其它 7:港澳台居民居住证 8:外国人永久居留身份证9:港澳居民来往内地通行证
            //证件号
            String idcardType = passenger.getIdcardType() == null ? "" : passenger.getIdcardType();
            // A passenger with no type code is treated as an empty code.
            // Codes not matched by any branch fall back to the "其他" label.
            if (idcardType.equals("1")) {
                temp.cardNumber.setText("身份证:" + passenger.getIdcardCode());
            } else if (idcardType.endsWith("2")) {
                temp.cardNumber.setText("护照:" + passenger.getIdcardCode());
            } else if (idcardType.endsWith("3")) {
                temp.cardNumber.setText("军官证:" + passenger.getIdcardCode());
            } else if (idcardType.equals("4")) {
                temp.cardNumber.setText("港澳通行证:" + passenger.getIdcardCode());
            }  else if (idcardType.endsWith("5")) {
                temp.cardNumber.setText("台湾居民来往大陆通行证:" + passenger.getIdcardCode());
            }   else if (idcardType.endsWith("6")) {
                temp.cardNumber.setText("其他:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("7")) {
                temp.cardNumber.setText("港澳台居民居住证:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("8")) {
                temp.cardNumber.setText("外国人永久居留身份证:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("9")) {
                temp.cardNumber.setText("港澳居民来往内地通行证:" + passenger.getIdcardCode());
            }  else{
                temp.cardNumber.setText("其他:" + passenger.getIdcardCode());
            }

        }
    }

    /**
     * No header holder is built here; returns null for every viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Looks up the row's three text views once per holder so binding does not search the view tree
     * each time; the ID line goes into the view with id meorderdet_phone.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name, cardNumber, meorderdet_coacttxt;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.meorderdet_coact_name);
            cardNumber = (TextView)itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView)itemView.findViewById(R.id.meorderdet_coacttxt);
        }
    }

}
