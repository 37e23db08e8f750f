/*
 * Shows each insurance entry of an order as its name and a price line. The line reads as the unit
 * price times the count of entries in the whole order that share this insurance id. That count
 * comes from the presenter view's orderDetailBeanResponse rather than from this adapter's own
 * list, so that response has to be present when rows bind. A separate helper truncates a numeric
 * price string to whole units.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.MeOrderDetPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class MeOrderDetInsurAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Insurances> {
    private MeOrderDetPresenter presenter;
    private String passengerNumber;

    public MeOrderDetInsurAdapter(MeOrderDetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_meorderdet_insur, viewGroup,false);
        return new MyHolder(view);
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, final OrderDetailBeanResponse.Insurances insurances) {
        if(viewHolder instanceof MyHolder){
            MyHolder myHolder = (MyHolder)viewHolder;

            myHolder.type.setTag(realPosition);
            // The position is read back from the tag just set, so it equals realPosition, and the
            // row's item comes from mDatas.
            int position = Integer.parseInt(String.valueOf(myHolder.type.getTag()));
            OrderDetailBeanResponse.Insurances finalData = mDatas.get(position);
            myHolder.type.setText(finalData.getInsuranceName());

            List<OrderDetailBeanResponse.Insurances> datas = presenter.view.orderDetailBeanResponse.getInsurances();
            // number of insurances in the order sharing this insurance id
            int insurNum = 0;
            // For example, if the order holds three entries with id A and one with id B, every A
            // row shows x3 and the B row shows x1.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getInsuranceId().equals(finalData.getInsuranceId())) {
                    insurNum++;
                }
            }
            // A null or zero unit price prints as ¥0. Otherwise stripTrailingZeros trims the scale
            // and toPlainString prevents exponent form: 30.00 with count 2 gives "¥30x2份", and
            // 100.00, which strips to 1E+2, still prints as 100.
            if(finalData.getUnitPrice() == null || finalData.getUnitPrice().compareTo(BigDecimal.ZERO) == 0){
                myHolder.prize.setText("¥0x" + insurNum + "份");
            }else{
                myHolder.prize.setText("¥" + finalData.getUnitPrice().stripTrailingZeros().toPlainString() + "x" + insurNum + "份");
            }
        }
    }

    /**
     * Parses the string as a double and casts it to int, which drops the fraction toward zero:
     * "12.9" gives "12" and "-3.7" gives "-3". A non-numeric string makes Double.valueOf throw
     * NumberFormatException.
     */
    public String getRealPrice(String price){
        double realPrice = Double.valueOf(price);
        int sum = (int)realPrice;
        return String.valueOf(sum);
    }


    class MyHolder extends RecyclerView.ViewHolder{
        private TextView type,prize;
        public MyHolder(View itemView) {
            super(itemView);

            type = (TextView)itemView.findViewById(R.id.meorderdet_insurtxtlfet);
            prize = (TextView)itemView.findViewById(R.id.meorderdet_insurprize);
        }
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }
}
