/*
 * Lists big-customer entries with description and VIP code, and marks the entry whose VIP code
 * equals markPost with a visible icon and a highlight colour. Each row's tap calls
 * onClickCostCenter with the row position and its entry, so the caller learns the chosen customer.
 * markPost is fixed at construction; with a null or empty markPost no row is marked.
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
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.sqlite.bean.BigCustomers;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class BigCustomersAdapter extends BaseRecyclerAdapter<BigCustomers> {

    /**
     * VIP code of the entry to highlight, compared with equals against each row's getVipCode.
     */
    String markPost;
    /**
     * Last view inflated by onCreate; replaced for each new row.
     */
    private View getview;
    private setOnClickListener setOnClickListener;
    Context context;
    public interface setOnClickListener{
        void onClickCostCenter(int position, BigCustomers beansInfo);
    }

    public BigCustomersAdapter(Context context, setOnClickListener setOnClickListener, String markPost) {
        this.setOnClickListener = setOnClickListener;
        this.markPost = markPost;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_big_customers, parent, false);
        BigCustomersAdapter.MyHolder holder = new BigCustomersAdapter.MyHolder(getview);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int realPosition, final BigCustomers beansInfo) {
        if (holder instanceof BigCustomersAdapter.MyHolder) {
            try {
                BigCustomersAdapter.MyHolder myHolder = (BigCustomersAdapter.MyHolder) holder;
                myHolder.description.setTag(realPosition);
                // The position goes into the tag and is parsed back, so location equals
                // realPosition and the entry comes from mDatas.
                int location = Integer.parseInt(String.valueOf(myHolder.description.getTag()));
                BigCustomers informatonBean = mDatas.get(location);

                myHolder.description.setText(informatonBean.getDescription());
                myHolder.vipCode.setText(informatonBean.getVipCode());
                setOnclicks(myHolder.itemView, location, informatonBean);
                // Every branch sets icon and colour explicitly, so a recycled row marked earlier
                // loses its mark when it shows another entry.
                if (markPost != null && !markPost.equals("")){
                    if (markPost.equals(informatonBean.getVipCode())){
                        myHolder.seats_icon.setVisibility(View.VISIBLE);
                        myHolder.description.setTextColor(context.getResources().getColor(R.color.seats_txtstouch));
                    }else {
                        // INVISIBLE rather than GONE keeps the icon's space, so marked and
                        // unmarked rows keep the same layout.
                        myHolder.seats_icon.setVisibility(View.INVISIBLE);
                        myHolder.description.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                    }
                }else {
                    myHolder.seats_icon.setVisibility(View.INVISIBLE);
                    myHolder.description.setTextColor(context.getResources().getColor(R.color.train_order_reminder));
                }

            } catch (Exception e) {
                // Any exception while binding is logged, and the row keeps whatever was set before
                // it.
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Sets a fresh listener on each bind so the callback gets this row's position and entry; taps
     * are ignored while no callback is set.
     */
    private void setOnclicks(View itemView, final int RealPosition, final BigCustomers data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnClickListener != null) {
                    setOnClickListener.onClickCostCenter(RealPosition, data);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This adapter builds no header holder.
        return null;
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView vipCode, description;
        public ImageView seats_icon;
        public MyHolder(View itemView) {
            super(itemView);
            vipCode = (TextView) itemView.findViewById(R.id.tv_vipcode);
            description = (TextView) itemView.findViewById(R.id.tv_description);
            seats_icon = (ImageView) itemView.findViewById(R.id.seats_icon);
        }
    }

}
