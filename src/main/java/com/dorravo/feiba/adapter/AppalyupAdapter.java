/*
 * Shows an order's passengers as a checkable list and keeps the set of checked passengers across
 * view recycling. onBind colours each name, rebuilds the check image and its tag from
 * checkedPassengers, and then installs a click handler through checkClick. Tapping a passenger
 * whose type is 2 only shows the presenter view's showMsg as a toast. Any other tap flips the tag
 * between 0 and 1, updates the image and the set, and reports to the optional ItemClickListener.
 * The click handler decides by the image tag, so every bind must set that tag before the handler
 * can run.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.fragment.presenter.AppalyUpPresenter;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class AppalyupAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
    private AppalyUpPresenter presenter;
    /**
     * Tag value for an unchecked image; checkClick tests for 0, so this value is what lets an
     * unchecked row be selected.
     */
    private String isCheck = "0";
    private String ticketStatus;
    /**
     * Passengers currently checked. Bind reads it and clicks add to it or remove from it, so a
     * reused holder shows the right state for whichever passenger it now holds.
     */
    private Set<OrderDetailBeanResponse.Passengers> checkedPassengers = new HashSet<>();

    public AppalyupAdapter(AppalyUpPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appalyup, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, OrderDetailBeanResponse.Passengers data) {//绑定数据
        if (holder instanceof MyHolder) {
            final MyHolder mHolder = (MyHolder) holder;
            mHolder.appalyup_names.setTag(position);
            // realPosition always equals position, because the tag is set on the line before.
            int realPosition = Integer.parseInt(String.valueOf(mHolder.appalyup_names.getTag()));
            final OrderDetailBeanResponse.Passengers passengers = mDatas.get(realPosition);
            // Type 2 gets the gray name colour, matching the rows that checkClick refuses to
            // select; every other type, empty included, gets black.
            if (!TextUtils.isEmpty(passengers.getPassengerType()) && passengers.getPassengerType().equals("2")) {
                mHolder.appalyup_names.setTextColor(presenter.view.mContext.getResources().getColor(R.color.title_gray));
            }else {
                mHolder.appalyup_names.setTextColor(presenter.view.mContext.getResources().getColor(R.color.train_list_black));
            }
            mHolder.appalyup_names.setText(passengers.getName());
            // Each bind restores the tag and image from the passenger's stored check state.
            boolean checked = checkedPassengers.contains(passengers);
            mHolder.check_image.setTag(checked ? "1" : isCheck);
            mHolder.check_image.setImageResource(checked ? R.mipmap.select_yes : R.mipmap.select_a0a4a8solid);
            checkClick(mHolder,realPosition,passengers);
        }
    }

    /**
     * A new listener is set on each bind and replaces the one from the holder's previous row, so
     * the captured data and RealPosition always belong to the passenger now shown.
     */
    private void checkClick(final MyHolder holder, final int RealPosition, final OrderDetailBeanResponse.Passengers data) {

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getPassengerType()) && data.getPassengerType().equals("2")){
                    ToastUtils.show(presenter.view.showMsg);
                }else {
                    // Tag 0 means unchecked: the tap checks the row and calls onClickNormal. Any
                    // other tag unchecks the row and calls onClickSelected.
                    if (holder.check_image.getTag().equals("0")) {
                        holder.check_image.setImageResource(R.mipmap.select_yes);
                        holder.check_image.setTag("1");
                        checkedPassengers.add(data);
                        if (listener != null) {
                            listener.onClickNormal(RealPosition, data);
                        }

                    } else {
                        holder.check_image.setImageResource(R.mipmap.select_a0a4a8solid);
                        holder.check_image.setTag("0");
                        checkedPassengers.remove(data);
                        if (listener != null) {
                            listener.onClickSelected(RealPosition, data);
                        }
                    }
                }

            }
        });
    }
    /**
     * Optional callback; while it is null, taps still toggle the image, the tag and the set, but
     * nothing is reported.
     */
    private ItemClickListener listener;

    //添加点击接口
    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView appalyup_names;
        private ImageView check_image;
        private LinearLayout layout;
        private TextView tv_children_sign;

        public MyHolder(View view) {
            super(view);
            appalyup_names = (TextView) view.findViewById(R.id.appalyup_names);
            check_image = (ImageView) view.findViewById(R.id.appalyup_check);
            layout = (LinearLayout) view.findViewById(R.id.appalyup_ll);
            tv_children_sign = (TextView) view.findViewById(R.id.tv_children_sign);
        }
    }

    class MyHeadHolder extends RecyclerView.ViewHolder {

        public MyHeadHolder(View view) {
            super(view);
        }
    }

    //点击的监听
    public interface ItemClickListener {
        /**
         * Called after a passenger becomes checked, with its list position and bean.
         */
        void onClickNormal(int p, OrderDetailBeanResponse.Passengers s);
        /**
         * Called after a passenger becomes unchecked, with its list position and bean.
         */
        void onClickSelected(int p,OrderDetailBeanResponse.Passengers s);
    }


}
