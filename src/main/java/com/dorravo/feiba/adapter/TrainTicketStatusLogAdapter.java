/*
 * Lists the ticket status log entries, one item_operate_detail row per entry, showing the log time
 * and log info joined into one text. The row number is filled in but hidden. Only the entry at
 * position 0 is explicitly recolored train_list_black. The Context given to the constructor is
 * used only to resolve that color.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TicketStatusLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainTicketStatusLogAdapter extends BaseRecyclerAdapter<TicketStatusLog> {
    /**
     * Holds only the view inflated most recently.
     */
    private View getView;
    private Context context;
    public TrainTicketStatusLogAdapter(Context context) {
     this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operate_detail, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holders, int position, TicketStatusLog response) {
        if (holders instanceof MyHolder) {
            MyHolder holder = (MyHolder) holders;
            // The position is stored in the tag and parsed straight back, so positions always
            // equals position, and the entry is read from mDatas instead of the response argument.
            holder.tv_number.setTag(position);//标记position
            int positions = Integer.parseInt(String.valueOf(holder.tv_number.getTag()));
            TicketStatusLog ticketStatusLog = mDatas.get(positions);
            holder.tv_number.setVisibility(View.GONE);
            holder.tv_number.setText((positions + 1) + "、");
            // The time and info go into the same TextView, separated by three spaces.
            holder.tv_operate_time.setText(ticketStatusLog.getLogTime() + "   " + ticketStatusLog.getLogInfo());
            if (positions == 0){
                holder.tv_number.setTextColor(context.getResources().getColor(R.color.train_list_black));
                holder.tv_operate_time.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        // 操作信息
        private TextView tv_number;
        private TextView tv_operate_time;
        private TextView tv_operate_info;
        public MyHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_operate_time = itemView.findViewById(R.id.tv_operate_time);
            tv_operate_info = itemView.findViewById(R.id.tv_operate_info);

        }
    }
}
