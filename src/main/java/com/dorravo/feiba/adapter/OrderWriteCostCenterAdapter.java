/*
 * Lists CostCenter entries as selectable rows in the item_seats layout. The entry whose id equals
 * markPost gets a visible icon and orange name text, and every other entry gets train_list_black
 * text with the icon hidden. onCreate inflates a MyHolder, and onBind fills the name and applies
 * the highlight. onBind then points the shared getview field at the bound row and calls
 * setOnclicks, which attaches a click handler that forwards the position and CostCenter to the
 * callback given at construction.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.utils.sqlite.bean.CostCenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteCostCenterAdapter extends BaseRecyclerAdapter<CostCenter> {

    private SeatsPresenter presenter;
    private setOnClickListener setOnClickListener;
    private View getview;
    /**
     * Id of the selected cost center, compared as a number against each row's costCenterId.
     */
    private long markPost;
    Context context;

    public OrderWriteCostCenterAdapter(SeatsPresenter presenter, Context context, setOnClickListener setOnClickListener, long markPost) {
        this.presenter = presenter;
        this.setOnClickListener = setOnClickListener;
        this.markPost = markPost;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int RealPosition, final CostCenter data) {//绑定数据

        if (holder instanceof MyHolder) {
            ((MyHolder) holder).name.setTag(RealPosition);
            // Tagging and parsing back the position leaves relPos equal to RealPosition; the row
            // item is then read from mDatas at that index.
            final int relPos = Integer.parseInt(String.valueOf(((MyHolder) holder).name.getTag()));
            final CostCenter costCenter = mDatas.get(relPos);
            ((MyHolder) holder).name.setText(costCenter.getCostCenterName());

            // Highlights only when the id is non-empty and parses to markPost: with markPost 12,
            // an id "12" is marked and "13" is not, while an empty id goes straight to the plain
            // style.
            if (!TextUtils.isEmpty(costCenter.getCostCenterId()) && markPost == Integer.parseInt(costCenter.getCostCenterId())) {
                ((MyHolder) holder).seats_icon.setVisibility(View.VISIBLE);
                ((MyHolder) holder).name.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ((MyHolder) holder).seats_icon.setVisibility(View.INVISIBLE);
                ((MyHolder) holder).name.setTextColor(context.getResources().getColor(R.color.train_list_black));
            }
            // The listener goes on this holder's itemView, so the click lands on the row bound.
            getview = holder.itemView;
            setOnclicks(relPos, costCenter);

            // Stops RecyclerView from recycling this holder, so the listener and colours set in
            // this bind stay with this row.
            holder.setIsRecyclable(false);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    private void setOnclicks(final int RealPosition, final CostCenter data) {
        // The handler captures RealPosition and data at bind time, so a click reports the values
        // from that row's last bind.
        getview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing when no listener was passed to the constructor.
                if (setOnClickListener != null) {
                    setOnClickListener.onClickCostCenter(RealPosition, data);
                }
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView seats_icon;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.seats_name);
            seats_icon = itemView.findViewById(R.id.seats_icon);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the caller to learn which cost center row was tapped and at what position.
     */
    public interface setOnClickListener {
        void onClickCostCenter(int realPosition, CostCenter costCenter);
    }
}
