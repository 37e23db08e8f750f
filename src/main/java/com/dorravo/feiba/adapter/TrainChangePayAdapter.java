/*
 * Fills a RecyclerView list with one row per passenger of a train ticket change, showing the
 * passenger name, a seat class label and the change price. onCreate inflates item_train_change_pay
 * into MyHolder. onBind reads the passenger at the bound position from the adapter's own data
 * list, turns the seat type code into a label and formats the price. onCreateHead returns null, so
 * this adapter supplies no header holder.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class TrainChangePayAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
    /**
     * Holds the row view inflated most recently by onCreate; each call overwrites it.
     */
    public View getview;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train_change_pay, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, TrainOrderPassengerResponse data) {
        if (holder instanceof MyHolder) {
            final int finalRealPosition;
            final MyHolder holder1 = (MyHolder) holder;
            // The position is stored as a tag on the name view and read straight back, so
            // finalRealPosition always equals RealPosition.
            holder1.tv_name.setTag(RealPosition);
            finalRealPosition = Integer.parseInt(String.valueOf(holder1.tv_name.getTag()));
            TrainOrderPassengerResponse trainOrderPassengerResponse = mDatas.get(finalRealPosition);
            holder1.tv_name.setText(trainOrderPassengerResponse.getName());

            String seat;
            // A null or empty change seat type becomes an empty string, so the switch below never
            // sees null and falls to the default label.
            if (!TextUtils.isEmpty(trainOrderPassengerResponse.getChangeSeatType()))
                seat = trainOrderPassengerResponse.getChangeSeatType();
            else
                seat = "";
            // Codes 0 to 9 and 20 to 22 each get their own label. Code 10 and every other value,
            // including the empty string, get the same label as the default branch.
            switch (seat) {
                case "0":       //商务座
                    seat="商务座";
                    break;
                case "1":       //特等座
                    seat = "特等座";
                    break;
                case "2":       //一等座
                    seat = "一等座";
                    break;
                case "3":       //二等座
                    seat = "二等座";
                    break;
                case "4":      //高级软卧
                    seat = "高级软卧";
                    break;
                case "5":    //软卧
                    seat = "软卧";
                    break;
                case "6":    //硬卧
                    seat = "硬卧";
                    break;
                case "7":    //软座
                    seat = "软座";
                    break;
                case "8":    //硬座
                    seat = "硬座";
                    break;
                case "9":    //无座
                    seat = "无座";
                    break;
                case "10":
                    seat = "其他";
                    break;
                case "20":    //动卧
                    seat = "动卧";
                    break;
                case "21":    //一等卧
                    seat = "一等卧";
                    break;
                case "22":    //二等卧
                    seat = "二等卧";
                    break;
                default:
                    seat = "其他";
                    break;
            }
            holder1.tv_seat_name.setText(seat);
            // stripTrailingZeros drops trailing decimal zeros and toPlainString avoids exponent
            // notation. A price of 100.00 strips to 1E+2 and prints as ¥100, while 120.50 prints
            // as ¥120.5.
            holder1.tv_money.setText("¥" + new BigDecimal(trainOrderPassengerResponse.getChangeOrderPrice()).stripTrailingZeros().toPlainString());
        }
    }

    /**
     * Caches the three text views of one row so onBind does not look them up again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_seat_name;
        private TextView tv_money;

        public MyHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_seat_name = (TextView) view.findViewById(R.id.tv_seat_name);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
