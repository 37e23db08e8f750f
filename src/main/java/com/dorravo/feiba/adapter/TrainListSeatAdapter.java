/*
 * Feeds a list of ticket-type entries into an AdapterView, one row per entry, each showing a
 * seat-class label and an availability text. setData must be called before the adapter is queried,
 * because getCount and getItem read the list directly. getView recycles rows through a ViewHolder
 * kept in the view tag. It turns the numeric seat code into a Chinese class label and sets the
 * availability text and its colour from the ticket count.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainListResponse;

import java.util.List;

public class TrainListSeatAdapter extends BaseAdapter {

    /**
     * Set only through setData; the adapter keeps the caller's list reference rather than a copy.
     */
    private List<TrainListResponse.TicketType> data;
    private LayoutInflater inflater;

    public TrainListSeatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TrainListResponse.TicketType> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id names a slot in the list, not a particular ticket
        // type.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its TextViews; a recycled row takes the holder from
        // its tag and skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_train_list_seat, parent, false);
            holder = new ViewHolder();
            holder.seat = convertView.findViewById(R.id.tv_seating);
            holder.number = convertView.findViewById(R.id.tv_number);
            holder.tv_ticket_num_no = convertView.findViewById(R.id.tv_ticket_num_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // unknown seat type codes are shown as they are
        String typeName = data.get(position).getSeatType();
        // Switching on a String throws NullPointerException if getSeatType returns null; codes
        // with no case, such as "12", skip the switch and show as "12:".
        switch (typeName) {
            case "0":
                typeName = "商务座";
                break;
            case "1":
                typeName = "特等座";
                break;
            case "2":
                typeName = "一等座";
                break;
            case "3":
                typeName = "二等座";
                break;
            case "4":
                typeName = "高级软卧";
                break;
            case "5":
                typeName = "软卧";
                break;
            case "6":
                typeName = "硬卧";
                break;
            case "7":
                typeName = "软座";
                break;
            case "8":
                typeName = "硬座";
                break;
            case "9":
                typeName = "无座";
                break;
            case "10":
                typeName = "其他";
                break;
            case "20":
                typeName = "动卧";
                break;
            case "21":
                typeName = "一等卧";
                break;
            case "22":
                typeName = "二等卧";
                break;
        }

        holder.seat.setText(typeName + ":");
        // The count must be a numeric string, or parseInt throws NumberFormatException. At 99 or
        // more the row shows 有票 instead of a number. Only the exact string "0" shows 无票, so "00"
        // parses to 0 but still falls to the last branch as "00张". Any other count shows with 张,
        // e.g. "15" becomes 15张.
        if (Integer.parseInt(data.get(position).getTicketNum()) >= 99) {
            holder.number.setText("有票");
            holder.number.setTextColor(convertView.getContext().getResources().getColor(R.color.train_order_reminder));
        } else if (data.get(position).getTicketNum().equals("0")) {
            holder.number.setText("无票");
            // Only this branch sets the seat label's colour; the other two branches set only the
            // number's colour.
            holder.seat.setTextColor(convertView.getContext().getResources().getColor(R.color.addshipdist_lines));
            holder.number.setTextColor(convertView.getContext().getResources().getColor(R.color.addshipdist_lines));
        } else {
            holder.number.setText(data.get(position).getTicketNum() + "张");
            holder.number.setTextColor(convertView.getContext().getResources().getColor(R.color.train_order_time_table));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView seat;
        TextView number;
        TextView tv_ticket_num_no;
    }
}
