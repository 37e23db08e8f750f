/*
 * Lists the seat classes of one train with a price, a ticket count and a booking button. onBind
 * turns the seat code into a label, shows the lowest price, and turns the ticket count into text
 * and button styling. A booking click stores the chosen TicketType on the BranchActivity, then
 * picks the next step from saved order and user data. For a change, it hands over
 * fragment.detailBean and opens the change order form; for a new booking, it either opens the
 * order form at once or, when travel audit is on, sends a travel request through
 * fragment.presenter. Any exception while binding is logged, and the row is left only as far as it
 * was filled.
 */
package com.dorravo.feiba.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.TrainSeatSelectFragment;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelByUseRequest;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.widget.DialogProgress;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainSeatSelectAdapter extends BaseRecyclerAdapter<TrainListResponse.TicketType> {
    private View getView;
    private TrainSeatSelectFragment fragment;

    public TrainSeatSelectAdapter(TrainSeatSelectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_seat_select, parent,false);
        MyHolder myholder = new MyHolder(getView);
        return myholder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, TrainListResponse.TicketType data) {
        // One try wraps the whole bind, so a bad cast, a null field or an unparsable count is
        // logged at the catch rather than crashing the list.
        try {
            final MyHolder holder = (MyHolder) viewHolder;
            final TrainListResponse.TicketType finalData = mDatas.get(RealPosition);


            // Codes "0" to "10" and "20" to "22" each get a label; any other code gets the same
            // label as "10". A null seat type throws here and ends in the catch.
            switch (finalData.getSeatType()) {
                case "0":  //商务座
                    holder.tv_seat_type.setText("商务座");
                    break;
                case "1":  //特等座
                    holder.tv_seat_type.setText("特等座");
                    break;
                case "2":  //一等座
                    holder.tv_seat_type.setText("一等座");
                    break;

                case "3":  //二等座
                    holder.tv_seat_type.setText("二等座");
                    break;

                case "4":  //高级软卧
                    holder.tv_seat_type.setText("高级软卧");
                    break;

                case "5":  //软卧
                    holder.tv_seat_type.setText("软卧");
                    break;

                case "6":  //硬卧
                    holder.tv_seat_type.setText("硬卧");
                    break;

                case "7":  //软座
                    holder.tv_seat_type.setText("软座");
                    break;

                case "8":  //硬座
                    holder.tv_seat_type.setText("硬座");
                    break;

                case "9":  //无座
                    holder.tv_seat_type.setText("无座");
                    break;

                case "10":  //其他
                    holder.tv_seat_type.setText("其他");
                    break;

                case "20":  //动卧
                    holder.tv_seat_type.setText("动卧");
                    break;

                case "21":  //一等卧
                    holder.tv_seat_type.setText("一等卧");
                    break;

                case "22":  //二等卧
                    holder.tv_seat_type.setText("二等卧");
                    break;
                default:
                    holder.tv_seat_type.setText("其他");
                    break;
            }

            // Only the number is set, with trailing zeros stripped, so 553.50 shows "553.5".
            holder.tv_train_money.setText(finalData.getLowestPrice().stripTrailingZeros().toPlainString());

            if(!TextUtils.isEmpty(finalData.getTicketNum())){
                // The count is parsed as a double and truncated, so "12.0" gives 12 and "0.5"
                // gives 0.
                final int ticketNum = (int)Double.parseDouble(finalData.getTicketNum());
                // A recycled holder may carry the gray sold-out look from another row, so the
                // button's original background and text, saved at creation, are restored first.
                holder.tv_booking_ticket.setBackground(holder.bookBackground);
                holder.tv_booking_ticket.setText(holder.bookText);
                // A count of 0 shows sold out and grays the button, a count above 99 shows only
                // that tickets exist, and 1 to 99 shows the count; for example, 15 gives "15张".
                if(ticketNum == 0){
                    holder.tv_ticket_number.setText("无票");
                    holder.tv_booking_ticket.setBackgroundResource(R.drawable.four_gray_shape);
                    holder.tv_booking_ticket.setText("无票");
                } else if(ticketNum > 99){
                    holder.tv_ticket_number.setText("有票");
                }else{
                    holder.tv_ticket_number.setText(ticketNum+"张");
                }
                // Set on each bind, so the listener captures this row's count and seat; a click
                // with a count of 0 does nothing.
                holder.tv_booking_ticket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ticketNum != 0){
                            ((BranchActivity)fragment.mContext).setTicketType(finalData);
                            // An "isEndorse" of "0" means a new booking; any other value takes the
                            // change path below.
                            if(SharedPreferencesUtils.getOrderData(fragment.mContext,"isEndorse").equals("0")){

                                // A "typeStyle" of "1" goes straight to the order form without any
                                // travel check.
                                if(SharedPreferencesUtils.getOrderData(fragment.mContext,"typeStyle").equals("1")){
                                    fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                                }else{

                                    // With travel audit on, a progress dialog is shown, and a
                                    // TravelByUseRequest is built from the user, the company and
                                    // the saved cities and date. The request is sent to the
                                    // presenter as JSON, along with the request object and the
                                    // chosen seat.
                                    if(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "travelAuditIsOpen").equals("1")){
                                        //走差旅申请
                                        DialogProgress.getInstance().registDialogProgress(fragment.mContext);

                                        TravelByUseRequest request = new TravelByUseRequest();
                                        request.setUserId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "userId"));
                                        request.setCorpId(SharedPreferencesUtils.getUserLogoData(fragment.mContext, "corpId"));
                                        request.setBusinessType("2");
                                        request.setDepartureName(SharedPreferencesUtils.getOrderData(fragment.mContext,"trainCityStart"));
                                        request.setDepartureTime(SharedPreferencesUtils.getOrderData(fragment.mContext,"trainDate"));
                                        request.setDestinationName(SharedPreferencesUtils.getOrderData(fragment.mContext,"trainCityEnd"));
                                        fragment.presenter.travelByUser(GsonTools.createGsonString(request),request,finalData);
                                    }else{
                                        fragment.sendGoBroadcast(BranchActivity.TRAINORDERWRITE);
                                    }

                                }

                            }else{
                                ((BranchActivity)fragment.mContext).setTrainOrderDetailsResponse(fragment.detailBean);
                                // Opened only after the activity has received the order being
                                // changed.
                                fragment.sendGoBroadcast(BranchActivity.CHANGETRAINORDERWRITE);
                            }
                        }
                    }
                });
            }else{//无票
                // With an empty count the click listener is cleared, so the row books nothing.
                holder.tv_booking_ticket.setOnClickListener(null);
                // An empty or null count is treated as sold out.
                holder.tv_ticket_number.setText("无票");
                holder.tv_booking_ticket.setBackgroundResource(R.drawable.four_gray_shape);
            }
        }catch (Exception e){
            // The log line carries only the exception message, with no stack trace.
            FeibaLog.e("火车选座适配器"+e.getMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_seat_type, tv_train_money, tv_ticket_number,tv_booking_ticket;
        /**
         * Captured once from the inflated layout, before any bind changes the button, so onBind
         * can undo the sold-out styling.
         */
        Drawable bookBackground;
        CharSequence bookText;

        public MyHolder(View view) {
            super(view);

            tv_seat_type = (TextView) view.findViewById(R.id.tv_seat_type);
            tv_train_money = (TextView) view.findViewById(R.id.tv_train_money);
            tv_ticket_number = (TextView) view.findViewById(R.id.tv_ticket_number);
            tv_booking_ticket = (TextView)view.findViewById(R.id.tv_booking_ticket);
            bookBackground = tv_booking_ticket.getBackground();
            bookText = tv_booking_ticket.getText();
        }
    }
}
