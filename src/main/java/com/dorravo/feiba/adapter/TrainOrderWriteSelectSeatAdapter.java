/*
 * Shows a train's seat classes as cells that each hold the class name, ticket availability and
 * lowest price, and it highlights the cell whose index is in clickTemp. setData must be called
 * before the adapter is asked for its count. setSeclection only stores the index, so the highlight
 * moves when the cells are next drawn.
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

public class TrainOrderWriteSelectSeatAdapter extends BaseAdapter {
    private List<TrainListResponse.TicketType> data;
    public LayoutInflater li;
    private Context context;
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    public int clickTemp = -1;

    public TrainOrderWriteSelectSeatAdapter(Context context) {
        this.li = LayoutInflater.from(context);
        this.context = context;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    public void setData(List<TrainListResponse.TicketType> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // data must be set first; a null list throws here.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Recycled views keep their holder in the tag, so findViewById runs only when a cell is
        // first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = li.inflate(R.layout.item_train_order_write_select_seat, viewGroup, false);
            viewHolder.seat = (TextView) convertView.findViewById(R.id.tv_seat);
            viewHolder.number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This is the same code-to-name table as the passenger row, except it has no "10" case;
        // "10" still ends up as "其他" through default.
        switch (data.get(position).getSeatType()) {
            case "0":
                viewHolder.seat.setText("商务座");
                break;
            case "1":
                viewHolder.seat.setText("特等座");
                break;
            case "2":
                viewHolder.seat.setText("一等座");
                break;
            case "3":
                viewHolder.seat.setText("二等座");
                break;
            case "4":
                viewHolder.seat.setText("高级软卧");
                break;
            case "5":
                viewHolder.seat.setText("软卧");
                break;
            case "6":
                viewHolder.seat.setText("硬卧");
                break;
            case "7":
                viewHolder.seat.setText("软座");
                break;
            case "8":
                viewHolder.seat.setText("硬座");
                break;
            case "9":
                viewHolder.seat.setText("无座");
                break;
            case "20":
                viewHolder.seat.setText("动卧");
                break;
            case "21":
                viewHolder.seat.setText("一等卧");
                break;
            case "22":
                viewHolder.seat.setText("二等卧");
                break;
            default:
                viewHolder.seat.setText("其他");
                break;
        }

        // "0" reads "无票", "100" reads "有票", and any other count is shown with "张", e.g. "7"
        // becomes "7张".
        if (data.get(position).getTicketNum().equals("0")) {
            viewHolder.number.setText("无票");
        } else if (data.get(position).getTicketNum().equals("100")) {
            viewHolder.number.setText("有票");
        } else {
            viewHolder.number.setText(data.get(position).getTicketNum() + "张");
        }
        viewHolder.price.setText("¥ " + data.get(position).getLowestPrice().stripTrailingZeros().toPlainString());
        // Cells with "0" tickets get no background or colour change here. Others are blue with
        // white text when selected and gray with reminder-coloured text otherwise.
        if (!data.get(position).getTicketNum().equals("0")) {
            if (clickTemp == position) {
                convertView.setBackgroundResource(R.drawable.blue_two_shape);
                viewHolder.seat.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                convertView.setBackgroundResource(R.drawable.two_gray_shape);
                viewHolder.seat.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                viewHolder.number.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView seat;
        TextView number;
        TextView price;
    }
}
