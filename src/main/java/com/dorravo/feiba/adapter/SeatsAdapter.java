/*
 * Shows one row per seat option with its name, marking the row whose position equals markPost with
 * a visible icon and orange text while every other row gets a hidden icon and black text. Tapping
 * a row reports its position and displayed name to the setOnClickListener callback, which is given
 * in the constructor and can be replaced later through the setter.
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
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 座位选择列表
 */
public class SeatsAdapter extends BaseRecyclerAdapter<SeatsRespone.DataBean> {

    private SeatsPresenter presenter;
    private setOnClickListener setOnClickListener;
    /**
     * Position of the preselected row, fixed at construction; a value that matches no position
     * leaves every row unmarked.
     */
    private long markPost;
    Context context;
    public SeatsAdapter(SeatsPresenter presenter, Context context,setOnClickListener setOnClickListener,long markPost) {
        this.presenter=presenter;
        this.setOnClickListener=setOnClickListener;
        this.markPost=markPost;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // getview holds only the most recently inflated row. setOnclick attaches the listener to
        // the item view of the holder passed in.
        getview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_seats, viewGroup, false);
        return new MyHolder(getview);

    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, int i, SeatsRespone.DataBean dataBean) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.name.setTag(i);
            // Set from i and read back, so getPosition equals i.
            int getPosition = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
            SeatsRespone.DataBean seatsRespone = mDatas.get(getPosition);
            myHolder.name.setText(seatsRespone.getName());
            // Both branches set the icon and the color, so a rebound view never keeps another
            // row's marking.
            if(markPost==getPosition){
                myHolder.seats_icon.setVisibility(View.VISIBLE);
                myHolder.name.setTextColor(context.getResources().getColor(R.color.orange));
            }else{
                myHolder.seats_icon.setVisibility(View.INVISIBLE);
                myHolder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            setOnclick(getPosition,myHolder);

            // After binding, this holder is taken out of recycling, so RecyclerView will not reuse
            // it for another position.
            holder.setIsRecyclable(false);
        }
    }


    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    private View getview;

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.seats_name);
            seats_icon = itemView.findViewById(R.id.seats_icon);
        }
    }


    /**  点击选择事件
     * @param RealPosition
     */
    private void setOnclick(final int RealPosition, final MyHolder holder) {

        // The listener keeps the position and holder of this bind and is replaced the next time
        // the same holder is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap is ignored.
                if(SeatsAdapter.this.setOnClickListener!=null){
                    SeatsAdapter.this.setOnClickListener.onClick(RealPosition,holder.name.getText().toString());
                }
            }
        });
    }

   /**
    * Receives the tapped row's position and the seat name shown in it.
    */
   public interface setOnClickListener{
        void onClick(int position,String name );
    }

    public void setOnClickListener(SeatsAdapter.setOnClickListener setOnClickListener) {
        this.setOnClickListener = setOnClickListener;
    }
}
