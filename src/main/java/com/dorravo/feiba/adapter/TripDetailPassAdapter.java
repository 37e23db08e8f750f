/*
 * Renders the passenger rows of a trip detail and labels them by the trip's route type, read from
 * the hosting TripDetailFragment's responseDetail. Route types "1", "3" and "4" set the captions
 * for air passengers, hotel guests and train riders. Only "4" also builds a seat line from
 * carriage, seat number and seat-type code and shows the ticket pick-up number. As with the
 * insurance rows, only the first row shows the caption, the last row (judged by the size of
 * getPassengers()) hides its divider, and a passenger with an empty user id gets an extra marker
 * label.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TripDetailFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TripDetailPassAdapter extends
        BaseRecyclerAdapter<ScheduleBeanString.SheduleResponse.Passenger> {


    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    private View getView;
    private TripDetailFragment fragment;

    public TripDetailPassAdapter(TripDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_trip_detail_passenger, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position,
                       ScheduleBeanString.SheduleResponse.Passenger item) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.name.setTag(position);
            int i = Integer.parseInt(myHolder.name.getTag().toString());
            ScheduleBeanString.SheduleResponse.Passenger pass = mDatas.get(i);
            // Row 0 alone shows the caption; both branches set visibility, so a recycled row is
            // corrected either way.
            if (i != 0) {
                myHolder.meorderdet_coacttxt.setVisibility(View.INVISIBLE);
            } else {
                myHolder.meorderdet_coacttxt.setVisibility(View.VISIBLE);
            }
            // The last index is taken from getPassengers() on the fragment rather than from
            // mDatas; with 2 passengers, row 1 hides its divider.
            if (i == fragment.responseDetail.getPassengers().size() - 1) {
                myHolder.view.setVisibility(View.GONE);
            }
            // The seat block is hidden first and made visible only in the train branch, so a
            // recycled train row shows no seat data for a flight or hotel trip.
            myHolder.ll_train_seat.setVisibility(View.GONE);
            String routeType = fragment.responseDetail.getRouteType();
            // A route type other than "1", "3" or "4" leaves the caption text from the row's
            // earlier binding.
            if (routeType.equals("1")) {
                myHolder.meorderdet_coacttxt.setText("乘机人");
            } else if (routeType.equals("3")) {
                myHolder.meorderdet_coacttxt.setText("入住人");
            } else if (routeType.equals("4")) {
                myHolder.meorderdet_coacttxt.setText("乘车人");
                // Each part is appended only when present, so missing pieces simply drop out of
                // the seat line.
                StringBuffer stringBuffer = new StringBuffer();
                // The unit suffix is stripped and then appended again, so "5" and "5车厢" both
                // become "5车厢". The seat number is handled the same way with "号".
                if (!TextUtils.isEmpty(pass.getCarriageNumber())) {
                    //车厢
                    stringBuffer.append(pass.getCarriageNumber().replace("车厢", "") + "车厢");
                }
                if (!TextUtils.isEmpty(pass.getSeatNumber())) {
                    //座位
                    stringBuffer.append(pass.getSeatNumber().replace("号", "") + "号");
                }
                if (!TextUtils.isEmpty(pass.getSeatType())) {
                    // Codes "20" to "22" go beyond the list above, and any unknown code also gets
                    // the "other" label. For example, carriage "05", seat "12A" and type "3" give
                    // "05车厢12A号(二等座)".
                    switch (pass.getSeatType()) {//（座位类型 0：商务座；1：特等座；2：一等座；3：二等座；4：高级软卧；5：软卧；6：硬卧；7：软座；8：硬座；9：无座；10：其他）
                        case "0":
                            stringBuffer.append("(商务座)");
                            break;
                        case "1":
                            stringBuffer.append("(特等座)");
                            break;
                        case "2":
                            stringBuffer.append("(一等座)");
                            break;
                        case "3":
                            stringBuffer.append("(二等座)");
                            break;
                        case "4":
                            stringBuffer.append("(高级软卧)");
                            break;
                        case "5":
                            stringBuffer.append("(软卧)");
                            break;
                        case "6":
                            stringBuffer.append("(硬卧)");
                            break;
                        case "7":
                            stringBuffer.append("(软座)");
                            break;
                        case "8":
                            stringBuffer.append("(硬座)");
                            break;
                        case "9":
                            stringBuffer.append("(无座)");
                            break;
                        case "10":
                            stringBuffer.append("(其他)");
                            break;
                        case "20":
                            stringBuffer.append("(动卧)");
                            break;
                        case "21":
                            stringBuffer.append("(一等卧)");
                            break;
                        case "22":
                            stringBuffer.append("(二等卧)");
                            break;
                        default:
                            stringBuffer.append("(其他)");
                            break;
                    }
                }
                myHolder.tv_train_seat.setText(stringBuffer.toString());
                // The pick-up number is shown after a fixed "取票号:" prefix, exactly as returned.
                myHolder.tv_train_railway_order_number.setText("取票号" + ":" + pass.getRailwayOrderNumber());
                myHolder.ll_train_seat.setVisibility(View.VISIBLE);
            }

            myHolder.name.setText(pass.getPassengerName());
            // An empty passenger user id shows the tv_isemployees marker, and a non-empty one
            // hides it. Both branches are set, so recycled rows never keep a stale marker.
            if (TextUtils.isEmpty(pass.getPassengerUserId())) {
                myHolder.tv_isemployees.setVisibility(View.VISIBLE);
            } else {
                myHolder.tv_isemployees.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row. ll_train_seat wraps the seat line and the
     * pick-up number, so onBind toggles them together.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView name, meorderdet_coacttxt;
        private TextView tv_train_seat, tv_train_railway_order_number;
        private LinearLayout ll_train_seat;
        private TextView tv_isemployees;
        private View view;

        public MyHolder(View itemView) {
            super(itemView);
            meorderdet_coacttxt = (TextView) itemView
                    .findViewById(R.id.meorderdet_coacttxt);
            name = (TextView) itemView
                    .findViewById(R.id.meorderdet_coact_name);
            tv_isemployees = (TextView) itemView.findViewById(R.id.tv_isemployees);
            view = itemView.findViewById(R.id.view);
            tv_train_seat = (TextView) itemView.findViewById(R.id.tv_train_seat);
            tv_train_railway_order_number = (TextView) itemView.findViewById(R.id.tv_train_railway_order_number);
            ll_train_seat = (LinearLayout) itemView.findViewById(R.id.ll_train_seat);
        }
    }
}
