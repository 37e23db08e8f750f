/*
 * Lists the passengers of a refund order, showing each name with an ID document label and number,
 * and lets the user tap rows to exclude or re-include passengers. Each tap edits the fragment's
 * newPassengersList, calls fragment.insDetail, then recomputes the refund, actual payment and
 * deduction totals from per-passenger amounts times the included count plus the insurance totals,
 * and setView refreshes every count label. A row's excluded state is kept as the item view's
 * selected flag, and at least one passenger must stay included.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.RefundAirFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class RefundAirAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {

    /**
     * Last inflated row view, overwritten on each onCreate.
     */
    public View getView;
    public RefundAirFragment fragment;

    public RefundAirAdapter(RefundAirFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_air_order_write, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder1, int position, OrderDetailBeanResponse.Passengers passengers) {
        if (holder1 instanceof MyHolder) {
            MyHolder holder = (MyHolder) holder1;
            // The tag round-trip yields position itself; finalRealPosition is captured by the
            // listener to pick the same passenger from fragment.passengerList, so that list must
            // share the order of mDatas.
            holder.info_name.setTag(position);
            int finalRealPosition = Integer.parseInt(String.valueOf(holder.info_name.getTag()));
            OrderDetailBeanResponse.Passengers data = mDatas.get(finalRealPosition);
            holder.info_name.setText(data.getName());
            String type = data.getIdcardType();
            // Maps ID document type codes 1 to 9 to display labels; any other code is shown
            // unchanged, and a null code throws in the switch.
            switch (type) {
                case "1":
                    type = "身份证";
                    break;
                case "2":
                    type = "护照";
                    break;
                case "3":
                    type = "军官证";
                    break;
                case "4":
                    type = "港澳通行证";
                    break;
                case "5":
                    type = "台湾居民来往大陆通行证";
                    break;
                case "6":
                    type = "其他";
                    break;
                case "7":
                    type = "港澳台居民居住证";
                    break;
                case "8":
                    type = "外国人永久居留身份证";
                    break;
                case "9":
                    type = "港澳居民来往内地通行证";
                    break;
                default:
                    break;
            }
            holder.info_code.setText(type + "  " + data.getIdcardCode());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected means excluded: tapping an excluded row clears the flag, restores
                    // the blue icon and appends the passenger back to newPassengersList.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        holder.info_icon.setBackgroundResource(R.mipmap.selected_blue);
                        //重新加入该乘客
                        OrderDetailBeanResponse.Passengers bean = fragment.passengerList.get(finalRealPosition);
                        fragment.newPassengersList.add(bean);
                        // insDetail runs before the totals, which read insTotalPrice and
                        // insNotTotalPrice as they stand after it.
                        fragment.insDetail(fragment.insuranceRefundInfo);
                        // Refund total is refundPay times the included count plus insTotalPrice
                        // minus insNotTotalPrice; e.g. refundPay 500, 2 passengers, 40 and 10 give
                        // ¥1030. Actual payment adds insTotalPrice to actualPayment times the
                        // count; deduction adds insNotTotalPrice to deductionFee times the count.
                        fragment.tv_refund_allpays.setText(" ¥" + (fragment.refundPay.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice.subtract(fragment.insNotTotalPrice))).stripTrailingZeros().toPlainString());
                        fragment.tv_actual_payment.setText(" ¥" + (fragment.actualPayment.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice)).stripTrailingZeros().toPlainString());
                        fragment.tv_deduction_fee.setText("-¥" + (fragment.deductionFee.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insNotTotalPrice)).stripTrailingZeros().toPlainString());
                        setView(fragment.newPassengersList);
                    } else {
                        // Excluding is allowed only while more than one passenger is included, so
                        // the list never drops below one; otherwise a toast asks to keep at least
                        // one.
                        if (fragment.newPassengersList.size() > 1) {
                            v.setSelected(true);
                            holder.info_icon.setBackgroundResource(R.mipmap.selected_gray);
                            //移出该乘客
                            OrderDetailBeanResponse.Passengers bean = fragment.passengerList.get(finalRealPosition);
                            // remove(Object) drops the first element equal to this bean.
                            fragment.newPassengersList.remove(bean);
                            fragment.insDetail(fragment.insuranceRefundInfo);
                            fragment.tv_refund_allpays.setText(" ¥" + (fragment.refundPay.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice.subtract(fragment.insNotTotalPrice))).stripTrailingZeros().toPlainString());
                            fragment.tv_actual_payment.setText(" ¥" + (fragment.actualPayment.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insTotalPrice)).stripTrailingZeros().toPlainString());
                            fragment.tv_deduction_fee.setText("-¥" + (fragment.deductionFee.multiply(new BigDecimal(fragment.newPassengersList.size())).add(fragment.insNotTotalPrice)).stripTrailingZeros().toPlainString());
                            setView(fragment.newPassengersList);
                        } else {
                            ToastUtils.show("请至少选择一名乘客");
                        }
                    }
                }
            });


        }
    }

    /**
     * Writes the included count into every per-person label; e.g. 3 gives x3人 on the fare and fee
     * rows, x3 on the discount row, and (共3人) as the header total.
     */
    public void setView(List<OrderDetailBeanResponse.Passengers> list) {
        fragment.tv_ticket_count.setText("x" + list.size() + "人");
        fragment.tv_machine_num.setText("x" + list.size() + "人");
        fragment.tv_refund_num.setText("x" + list.size() + "人");
        fragment.tv_service_num.setText("x" + list.size() + "人");
        fragment.tv_service_num_two.setText("x" + list.size() + "人");
        fragment.tv_refund_service_num.setText("x" + list.size() + "人");
        fragment.tv_youhui_num.setText("x" + list.size());
        fragment.tv_num.setText("(共" + list.size() + "人)");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private TextView info_name;
        private TextView info_code;
        private ImageView info_icon;


        public MyHolder(View itemView) {
            super(itemView);
            info_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            info_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            info_icon = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
        }
    }


}
