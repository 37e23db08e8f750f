/*
 * Lists passengers as rows, each with a check image that toggles on tap. Each tap flips the image
 * and its tag between checked "1" and unchecked "0", records the result in checkedPositions under
 * the row's position, and notifies the ItemClickListener: onClickNormal when a row becomes
 * checked, onClickSelected when it becomes unchecked. onBind rebuilds the image and tag from
 * checkedPositions, so recycled views show each row's own state.
 */
package com.dorravo.feiba.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.fragment.presenter.TrainRefundEndorsePresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TrainRefundEndorseAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
    /**
     * Tag value for an unchecked row.
     */
    private String isCheck = "0";
    /**
     * Selection state per adapter position; a position never stored reads as false, so rows start
     * unchecked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();
    private TrainRefundEndorsePresenter presenter;
    private ItemClickListener listener;
    String ticketStatus;

    public TrainRefundEndorseAdapter(TrainRefundEndorsePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appalyup, parent, false);
        MyHolder myholder = new MyHolder(view);
        return myholder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position,  final TrainOrderPassengerResponse data) {
        if (viewHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) viewHolder;
            holder.appalyup_names.setTag(position);
            // Tag round trip; pos always equals position.
            int pos = Integer.parseInt(String.valueOf(holder.appalyup_names.getTag()));
            final int RealPosition = pos;

            final TrainOrderPassengerResponse finalData = mDatas.get(pos);
            holder.appalyup_names.setText(finalData.getName());
            // The image tag holds the selection state, "0" for unchecked and "1" for checked.
            // Each bind restores the tag and the image from the row's remembered state.
            boolean checked = checkedPositions.get(RealPosition);
            holder.check_image.setTag(checked ? "1" : isCheck);
            holder.check_image.setImageResource(checked ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);

            // The click listener is set again on every bind so that it captures this row's current
            // position and passenger.
            checkClick(holder, RealPosition, finalData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    private void checkClick(final MyHolder holder, final int RealPosition, final TrainOrderPassengerResponse data) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag, not checkedPositions, decides the direction, and both are updated
                // together so they stay in step. For example, an unchecked row with tag "0"
                // becomes "1", stores true and calls onClickNormal.
                if (holder.check_image.getTag().equals("0")) {
                    holder.check_image.setImageResource(R.mipmap.select_yes);
                    holder.check_image.setTag("1");
                    checkedPositions.put(RealPosition, true);
                    // Callbacks are skipped until setClickListener supplies a listener.
                    if (listener != null) {
                        listener.onClickNormal(RealPosition, data);
                    }
                } else {
                    holder.check_image.setImageResource(R.mipmap.select_a0a4a8solid);
                    holder.check_image.setTag("0");
                    // Storing false rather than removing the key gives the same result on the next
                    // bind, since a missing key also reads false.
                    checkedPositions.put(RealPosition, false);
                    if (listener != null) {
                        listener.onClickSelected(RealPosition, data);
                    }
                }
            }
        });
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View view) {
            super(view);
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView appalyup_names;
        private ImageView check_image;
        private LinearLayout layout;

        public MyHolder(View view) {
            super(view);
            appalyup_names = (TextView) view.findViewById(R.id.appalyup_names);
            check_image = (ImageView) view.findViewById(R.id.appalyup_check);
            layout = (LinearLayout)view.findViewById(R.id.appalyup_ll);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position and the passenger of the tapped row.
     */
    public interface ItemClickListener {
        void onClickSelected(int position,TrainOrderPassengerResponse data);

        void onClickNormal(int position,TrainOrderPassengerResponse data);
    }
}
