/*
 * Binds each passenger of an order into a list row that shows the name, a status label colored by
 * status, a child marker, the ID document type and number, and the ticket number when there is
 * one. The presenter supplies the context used to resolve colors and also supplies the order
 * response. For status codes 2, 3, 6 and 8 to 13, the row shows an arrow icon. For those codes a
 * click stores the passenger and the order on the hosting BranchActivity, then broadcasts
 * REFUNDENDORSEDETAIL through the presenter's view. Only the first row shows the heading text.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.MeOrderDetPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class MeOrderDetCoactAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
    /**
     * Gives access to the presenter's view. Its mContext resolves the status colors and is cast to
     * BranchActivity on click, and its orderDetailBeanResponse is handed to that activity.
     */
    private MeOrderDetPresenter presenter;


    public MeOrderDetCoactAdapter(MeOrderDetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // Passes the parent with attachToRoot false so the layout params from the XML apply, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_meorderdet_coact, viewGroup,false);
        return new MyHolder(view);
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        // Returns null, so this adapter supplies no header view.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, final OrderDetailBeanResponse.Passengers passengers) {
        if(viewHolder instanceof MyHolder){
            final MyHolder myHolder = (MyHolder)viewHolder;

            // Set visible on every bind because a recycled holder may come from any earlier row.
            myHolder.meorderdet_ticket_state.setVisibility(View.VISIBLE);
            myHolder.name.setTag(realPosition);
            // The position is read back from the tag that was just set, so it always equals
            // realPosition. The item is then taken from mDatas rather than from the passengers
            // parameter; for example, realPosition 2 reads mDatas.get(2).
            final int position = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
            final OrderDetailBeanResponse.Passengers finalData = mDatas.get(position);
            // Only the first passenger row shows the heading. Later rows use INVISIBLE rather than
            // GONE so they keep the same space and stay aligned with the first row.
            if (position != 0) {
                myHolder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            }else {
                myHolder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            myHolder.name.setText(finalData.getName());
            //乘机人  0	已预订，1	已出票，2	已退款，3	已改签，4	已签转，5	已作废，6	退票中，7	已取消，8	改签中，9	已退票; 10.退票失败 11.改签失败 12.取消退票 13取消改签   其他服务类用 2,3,6,8,9,10,11,12,13;
            switch (finalData.getTicketStatus()){
                case "0":
                    myHolder.meorderdet_ticket_state.setText("已预订");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "1":
                    myHolder.meorderdet_ticket_state.setText("已出票");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "2":
                    myHolder.meorderdet_ticket_state.setText("已退款");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "3":
                    myHolder.meorderdet_ticket_state.setText("已改签");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "4":
                    myHolder.meorderdet_ticket_state.setText("已签转");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "5":
                    myHolder.meorderdet_ticket_state.setText("已作废");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "6":
                    myHolder.meorderdet_ticket_state.setText("退票中");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "7":
                    myHolder.meorderdet_ticket_state.setText("已取消");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "8":
                    myHolder.meorderdet_ticket_state.setText("改签中");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "9":
                    myHolder.meorderdet_ticket_state.setText("已退票");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_order_reminder));
                    break;
                case "10":
                    myHolder.meorderdet_ticket_state.setText("退票失败");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "11":
                    myHolder.meorderdet_ticket_state.setText("改签失败");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "12":
                    myHolder.meorderdet_ticket_state.setText("取消退票");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
                case "13":
                    myHolder.meorderdet_ticket_state.setText("取消改签");
                    myHolder.meorderdet_ticket_state.setTextColor(presenter.view.mContext.getResources().getColor(R.color.orange));
                    break;
            }
            // Passenger type "2" marks a child row. The isEmpty check rejects null before equals
            // is called.
            if (!TextUtils.isEmpty(finalData.getPassengerType()) && finalData.getPassengerType().equals("2")) {
                myHolder.tv_children_sign.setVisibility(View.VISIBLE);
            } else {
                myHolder.tv_children_sign.setVisibility(View.GONE);
            }
            // Codes 1 to 9 map to document names, and any other code falls back to the same
            // generic label that code 6 uses, so type ends up non-null on every branch.
            String idcardType = finalData.getIdcardType();
            String type = null;
            if(idcardType.equals("1")){
                type = "身份证";
            }else if(idcardType.equals("2")){
                type = "护照";
            }else if(idcardType.equals("3")){
                type = "军官证";
            }else if(idcardType.equals("4")){
                type = "港澳通行证";
            }else if(idcardType.equals("5")){
                type = "台湾居民来往大陆通行证";
            }else if(idcardType.equals("6")){
                type = "其他";
            }else if(idcardType.equals("7")){
                type = "港澳台居民居住证";
            }else if(idcardType.equals("8")){
                type = "外国人永久居留身份证";
            }else if(idcardType.equals("9")){
                type = "港澳居民来往内地通行证";
            }else {
                type = "其他";
            }

            // For example, code "1" with ID number "X123" produces the label for code 1 followed
            // by ": X123".
            myHolder.cardNumber.setText(type+": "+finalData.getIdcardCode());
            // The ticket number block appears only when a number exists; GONE removes its space
            // entirely so the row shrinks.
            if (!TextUtils.isEmpty(finalData.getTicketNumber())){
                myHolder.rl_ticket_num.setVisibility(View.VISIBLE);
                myHolder.tv_ticket_num.setText(finalData.getTicketNumber());
            }else {
                myHolder.rl_ticket_num.setVisibility(View.GONE);
            }
            //乘机人  0	已预订，1	已出票，2	已退款，3	已改签，4	已签转，5	已作废，6	退票中，7	已取消，8	改签中，9	已退票; 10.退票失败 11.改签失败 12.取消退票 13取消改签   其他服务类用 2,3,6,8,9,10,11,12,13;
            if (finalData.getTicketStatus().equals("2") || finalData.getTicketStatus().equals("3")|| finalData.getTicketStatus().equals("6")
                    || finalData.getTicketStatus().equals("8") || finalData.getTicketStatus().equals("9")
                    || finalData.getTicketStatus().equals("10") || finalData.getTicketStatus().equals("11")
                    ||finalData.getTicketStatus().equals("12") || finalData.getTicketStatus().equals("13") ){
                // Only these service statuses make the row clickable and show the icon. Codes 0,
                // 1, 4, 5 and 7 take the else branch.
                myHolder.orderwrite_address_icon.setVisibility(View.VISIBLE);
                // The listener uses finalData captured at this bind, so a click refers to the
                // passenger shown in the row at that moment.
                myHolder.ll_ticket_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BranchActivity)presenter.view.mContext).setOnclickPassenger(finalData);
                        ((BranchActivity)presenter.view.mContext).setOrderDetailBeanResponse(presenter.view.orderDetailBeanResponse);
                        // The passenger and the order are both stored on the activity before
                        // sendGoBroadcast runs with REFUNDENDORSEDETAIL.
                        presenter.view.sendGoBroadcast(BranchActivity.REFUNDENDORSEDETAIL);
                    }
                });
            } else {
                myHolder.orderwrite_address_icon.setVisibility(View.GONE);
                // Holders are reused, so clearing the listener stops a row that was clickable for
                // an earlier status from keeping that click target.
                myHolder.ll_ticket_type.setOnClickListener(null);
            }
        }
    }


    /**
     * Looks up the row's views once per holder so binding does no repeated findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView name,cardNumber,meorderdet_coacttxt,meorderdet_ticket_state,tv_children_sign,tv_ticket_num;
        private ImageView orderwrite_address_icon;
        private RelativeLayout rl_ticket_num;
        private LinearLayout ll_ticket_type;
        public MyHolder(View itemView) {
            super(itemView);

            name = (TextView)itemView.findViewById(R.id.meorderdet_coact_name);
            tv_children_sign = (TextView)itemView.findViewById(R.id.tv_children_sign);
            cardNumber = (TextView)itemView.findViewById(R.id.meorderdet_phone);
            meorderdet_coacttxt = (TextView)itemView.findViewById(R.id.meorderdet_coacttxt);
            meorderdet_ticket_state = (TextView)itemView.findViewById(R.id.meorderdet_ticket_state);
            orderwrite_address_icon = (ImageView)itemView.findViewById(R.id.orderwrite_address_icon);
            tv_ticket_num = (TextView)itemView.findViewById(R.id.tv_ticket_num);
            ll_ticket_type = itemView.findViewById(R.id.ll_ticket_type);
            rl_ticket_num = itemView.findViewById(R.id.rl_ticket_num);
        }
    }
}
