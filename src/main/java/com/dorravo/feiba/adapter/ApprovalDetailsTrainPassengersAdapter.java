/*
 * Binds train travellers to rows of the same item_approval_passenger layout used for flight
 * passengers. onBind fills each row with the name and an ID line from the type code plus number.
 * It also fills a seat-class line mapped from a seat code and relabels the first-row heading. The
 * seat line is shown or collapsed depending on whether a seat code is present. onCreate builds a
 * MyHolder that caches four text views, and onCreateHead supplies no header holder.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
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
 * 告知/行程-出行人列表展示
 */
public class ApprovalDetailsTrainPassengersAdapter extends BaseRecyclerAdapter<ApprovalListDetailsResponse.TrainDetail.PassengerList> {
    public ApprovalListDetailsPresenter presenter;

    public ApprovalDetailsTrainPassengersAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Reuses the flight passenger row layout, which also carries the tv_seat_type view this
        // adapter fills.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_passenger, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ApprovalListDetailsResponse.TrainDetail.PassengerList item) {
        if (holder instanceof MyHolder) {
            final MyHolder temp = (MyHolder)holder;
            temp.name.setTag(position);
            // Setting the tag from position and parsing it back gives index equal to position, so
            // the traveller comes from mDatas at the row's own position.
            final int index = Integer.parseInt(String.valueOf(temp.name.getTag()));
            ApprovalListDetailsResponse.TrainDetail.PassengerList passenger = mDatas.get(index);

            // The heading shows on row 0 only. INVISIBLE rather than GONE keeps later rows
            // aligned, and both branches are set because holders are recycled between positions.
            if(index !=0) {
                temp.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else{
                temp.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }

            // The heading text is written on every bind, so train rows read 出行人 whatever text the
            // shared layout or a recycled holder carried before.
            temp.meorderdet_coacttxt.setText("出行人");


            //出行人
            temp.name.setText(passenger.getName());
            //证件类型 1：身份证 2：护照  3:军官证；4：通行证；5：来往大陆通行证；6：其它 7:港澳台居民居住证 8:外国人永久居留身份证9:港澳居民来往内地通行证
            //证件号
            String idcardType = passenger.getIdcardType() == null ? "" : passenger.getIdcardType();
            // A missing type code is treated as an empty code. A code outside 1–9 clears
            // cardNumber.
            temp.cardNumber.setText("");
            if (idcardType.equals("1")) {
                temp.cardNumber.setText("身份证:" + passenger.getIdcardCode());
            } else if (idcardType.equals("2")) {
                temp.cardNumber.setText("护照:" + passenger.getIdcardCode());
            } else if (idcardType.equals("3")) {
                temp.cardNumber.setText("军官证:" + passenger.getIdcardCode());
            } else if (idcardType.equals("4")) {
                temp.cardNumber.setText("港澳通行证:" + passenger.getIdcardCode());
            }  else if (idcardType.equals("5")) {
                temp.cardNumber.setText("台湾居民来往大陆通行证:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("6")) {
                temp.cardNumber.setText("其他:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("7")) {
                temp.cardNumber.setText("港澳台居民居住证:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("8")) {
                temp.cardNumber.setText("外国人永久居留身份证:" + passenger.getIdcardCode());
            }   else if (idcardType.equals("9")) {
                temp.cardNumber.setText("港澳居民来往内地通行证:" + passenger.getIdcardCode());
            }

            //席别
            if(!TextUtils.isEmpty(passenger.getSeatType())){
                // This starting value never reaches the view, because every path through the
                // switch, including default, assigns seatType.
                String seatType="";
                // Matches exact strings: codes 0 to 10 and 20 to 22 map to their seat names, and
                // any other code falls to default and shows 其他. For example, "22" shows 二等卧, while
                // "11" or "02" show 其他.
                switch (passenger.getSeatType()){
                    case "0":
                        //商务座
                        seatType="商务座";
                        break;
                    case "1":
                        //特等座
                        seatType="特等座";
                        break;
                    case "2":
                        //一等座
                        seatType="一等座";
                        break;
                    case "3":
                        //二等座
                        seatType="二等座";
                        break;
                    case "4":
                        //高级软卧
                        seatType="高级软卧";
                        break;
                    case "5":
                        //软卧
                        seatType="软卧";
                        break;
                    case "6":
                        //硬卧
                        seatType="硬卧";
                        break;
                    case "7":
                        //软座
                        seatType="软座";
                        break;
                    case "8":
                        //硬座
                        seatType="硬座";
                        break;
                    case "9":
                        //无座
                        seatType="无座";
                        break;
                    case "10":
                        //其他
                        seatType="其他";
                        break;
                    case "20":
                        //动卧
                        seatType="动卧";
                        break;
                    case "21":
                        //一等卧
                        seatType="一等卧";
                        break;
                    case "22":
                        //二等卧
                        seatType="二等卧";
                        break;
                    default:
                        seatType="其他";
                        break;
                }
                temp.tv_seat_type.setText(seatType);
                temp.tv_seat_type.setVisibility(View.VISIBLE);
            }else{
                // GONE removes the seat line's space, so rows without a seat code collapse to name
                // and ID only.
                temp.tv_seat_type.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Supplies no header holder; returns null for every viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Caches the name, ID, heading and seat-class views once per holder; the ID line is the view
     * with id meorderdet_phone.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name, cardNumber, meorderdet_coacttxt,tv_seat_type;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.meorderdet_coact_name);
            tv_seat_type = (TextView)itemView.findViewById(R.id.tv_seat_type);
            cardNumber = (TextView)itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView)itemView.findViewById(R.id.meorderdet_coacttxt);
        }
    }

}
