/*
 * Binds AirLineList items into item_select_right rows, normally showing each item's airline name.
 * With isAirport set, rows 0 and 3 are instead fixed 不限 entries with a city label, row 3 also
 * showing 上海 in the highlight color. Row 0's check icon is shown in either mode. onBindViewHolder
 * attaches the item click listener for view type 1 before calling onBind, so clicks and display
 * share the same data position.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.SelectMessageBean;
import com.dorravo.feiba.utils.sqlite.bean.AirLineList;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 左右联动列表的右侧列表Adapter
 */
public class SelectAdapter  extends BaseRecyclerAdapter<AirLineList> {
    private Context context;
    private  SelectAdapter.OnItemClickListener mClickListener;
    /**
     * Highlight color, read once from resources in the constructor.
     */
    private  final  int color;
    public SelectAdapter(Context context) {
        this.context=context;
        color=context.getResources().getColor(R.color.select_ischeck);
    }


    public void setOnItemClickListener( SelectAdapter.OnItemClickListener mClickListener){
        this.mClickListener=mClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_right, viewGroup, false);
        return new MyHolder(view);
    }

    /**
     * @param holder
     * @param i
     * @param airLineList 机场，航空公司，客运列车
     */
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, AirLineList airLineList) {
        if (holder instanceof MyHolder) {
            int getPosition;
            MyHolder myHolder = (MyHolder) holder;
            myHolder.name.setTag(i);
            getPosition = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
            AirLineList airLineList1 = mDatas.get(getPosition);
            // Row 0 always shows its check icon; only in airport mode does it also show the city
            // label and 不限.
            if (getPosition == 0) {
                myHolder.iv.setVisibility(View.VISIBLE);
            if(isAirport){
                myHolder.cityName.setVisibility(View.VISIBLE);
                myHolder.name.setText("不限");
            }
            }
            if (getPosition == 3&&isAirport ) {
                myHolder.cityName.setVisibility(View.VISIBLE);
                myHolder.cityName.setText("上海");
                myHolder.name.setText("不限");
                myHolder.name.setTextColor(color);
            }

            // Parsed as (not 0, not 3 and airport) or not airport: outside airport mode every row,
            // rows 0 and 3 included, shows the airline name, while in airport mode rows 0 and 3
            // keep 不限.
            if ( getPosition!=3&& getPosition!=0&&isAirport||!isAirport ) {
                myHolder.name.setText(airLineList1.getAirlineName());
            }
            // onBind never resets the icon, the city label or the text color, and holders are not
            // recycled, so these settings stay with the row they were made for.
            holder.setIsRecyclable(false);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only view type 1 is bound; the other types get no data and no listener here.
        if (getItemViewType(position) == 0) {

        } else if (getItemViewType(position) == 1) {
            final int pos = getRealPosition(holder);
            final AirLineList data = mDatas.get(pos);
            // A listener set after a row was bound reaches that row only when the row is bound
            // again.
            if (mClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClickListener.onItemClick(pos, data,holder);
                    }
                });
            }

            onBind(holder, pos, data);
        } else if (getItemViewType(position) == 2) {

        }

    }

    /**
     * Only calls notifyDataSetChanged, so every row rebinds from the current mDatas.
     */
    public void resetDate(List<SelectMessageBean> list){
        notifyDataSetChanged();
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }
    protected MyHolder holder;

    public interface  OnItemClickListener<T>{
        void onItemClick(int position, T data,RecyclerView.ViewHolder holder);
    }

    public MyHolder getHolder() {
        return holder;
    }

    public class MyHolder extends  RecyclerView.ViewHolder{
        public TextView name;
        public ImageView iv;
        public TextView cityName;
        TextView select_cityname_tvgone;
        public MyHolder(View itemView){
            super(itemView);
            name = itemView.findViewById(R.id.select_content_tv);
            iv = itemView.findViewById(R.id.select_selected_iv);
            cityName = itemView.findViewById(R.id.select_cityname_tv);
            select_cityname_tvgone = itemView.findViewById(R.id.select_cityname_tvgone);
        }

    }

    /**
     * Read in onBind, so it must be set before rows are bound or refreshed.
     */
    private boolean isAirport;

    public void setIsAirport(boolean isAirport) {
        this.isAirport = isAirport;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }
}
