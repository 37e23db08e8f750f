/*
 * Renders one card per train insurance policy by combining each item with a shared order response.
 * That response must be supplied through setResponse before the list binds. onBind fills in the
 * company, a sequence number, the route taken from the response and the passenger name. It also
 * builds an ID line by matching the item's passenger ID against the response's passenger list, and
 * it hides the flight-number field on these cards. The price is parsed into a BigDecimal so that
 * trailing zeros can be dropped.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainInsurance;
import com.dorravo.feiba.fragment.model.bean.TrainOrderDetailsResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class InsTrainDetailAdapter extends BaseRecyclerAdapter<TrainInsurance> {
    /**
     * Shared by every row. onBind reads the route and passenger list from it, so it has to be set
     * before any row binds.
     */
    private TrainOrderDetailsResponse response;
    public InsTrainDetailAdapter() {
    }

    public TrainOrderDetailsResponse getResponse() {
        return response;
    }

    public void setResponse(TrainOrderDetailsResponse response) {
        this.response = response;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //实例化你的 item 布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_train_detail, parent, false);
        return new MyHolder(view);
    }

    //数据与View绑定
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, TrainInsurance data) {

        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // The company and the passenger name are set only when non-empty. An empty value
            // leaves whatever text the view already holds.
            if (!TextUtils.isEmpty(data.getInsuranceCompanyName())){
                myHolder.tv_company_name.setText(data.getInsuranceCompanyName());
            }
            // realPosition is zero-based, so the first card shows "1".
            myHolder.tv_ins_no.setText((realPosition+1)+"");
            // The route text is taken from the order, not from the policy, so every card shows the
            // same cities joined by " - ".
            myHolder.tv_city_name.setText(response.getFromCity()+" - "+response.getToCity());
            myHolder.tv_flight_num.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getOrderPassengerName())){
                myHolder.tv_passenger_name.setText(data.getOrderPassengerName());
            }

            // These start empty, so a policy whose passenger is not found shows a blank ID line.
            String passengerCode="";
            String passengerCodeType="";
            // Linear scan of the order's passengers. If several entries share the ID, the last
            // match decides the code and label.
            for (int i = 0; i<response.getPassengerList().size(); i++){
                if (data.getOrderPassengerId().equals(response.getPassengerList().get(i).getOrderPassengerId())){
                    passengerCode=response.getPassengerList().get(i).getIdcardCode();
                    passengerCodeType=response.getPassengerList().get(i).getIdcardType();
                    // Maps the type code to a document label: 1 ID card, 2 passport, 3 military
                    // officer ID, 4 Hong Kong/Macau pass, and 5 to 9 further permit types. Labels
                    // for 1 to 4 end in a colon and the rest do not. An unlisted code keeps the
                    // raw code string as the prefix.
                    switch (passengerCodeType){
                        case "1":
                            passengerCodeType="身份证:";
                            break;
                        case "2":
                            passengerCodeType="护照:";
                            break;
                        case "3":
                            passengerCodeType="军官证:";
                            break;
                        case "4":
                            passengerCodeType="港澳通行证:";
                            break;
                        case "5":
                            passengerCodeType="台湾居民来往大陆通行证";
                            break;
                        case "6":
                            passengerCodeType="其他";
                            break;
                        case "7":
                            passengerCodeType="港澳台居民居住证";
                            break;
                        case "8":
                            passengerCodeType="外国人永久居留身份证";
                            break;
                        case "9":
                            passengerCodeType="港澳居民来往内地通行证";
                            break;
                    }
                }
            }
            // For type "1" and code C, this shows "身份证:C".
            myHolder.tv_passenger_code.setText(passengerCodeType+passengerCode);

            myHolder.tv_ins_id.setText(data.getInsuranceId());
            // The unit price becomes a BigDecimal so that stripTrailingZeros turns 30.00 into
            // "30". toPlainString avoids exponent notation.
            myHolder.tv_ins_price.setText(new BigDecimal(data.getUnitPrice()).stripTrailingZeros().toPlainString());
            myHolder.tv_ins_desc.setText(data.getInsuranceDesc());

        }
    }

    //不使用头部
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Holds the nine card fields, looked up once in the constructor.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView  tv_company_name,tv_ins_no,tv_city_name,tv_flight_num,tv_passenger_name,
                tv_passenger_code,tv_ins_id,tv_ins_price,tv_ins_desc;



        public MyHolder(View itemView) {
            super(itemView);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_ins_no = itemView.findViewById(R.id.tv_ins_no);
            tv_city_name = itemView.findViewById(R.id.tv_city_name);
            tv_flight_num = itemView.findViewById(R.id.tv_flight_num);
            tv_passenger_name = itemView.findViewById(R.id.tv_passenger_name);
            tv_passenger_code = itemView.findViewById(R.id.tv_passenger_code);
            tv_ins_id = itemView.findViewById(R.id.tv_ins_id);
            tv_ins_price = itemView.findViewById(R.id.tv_ins_price);
            tv_ins_desc = itemView.findViewById(R.id.tv_ins_desc);
        }
    }
}
