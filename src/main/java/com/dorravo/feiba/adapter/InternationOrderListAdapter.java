/*
 * Binds international flight order records to list rows and opens the order detail when a row is
 * tapped. onCreate inflates a row and wraps it in MyHolder. onBind fills the created time, handled
 * state, route, outbound and return dates and trip type. Each row's record is read from mDatas at
 * the index given by the type argument, not from the record parameter. On click, the record is
 * handed to the hosting activity and a broadcast asks for the detail screen. The constructor's
 * presenter supplies that activity, and its view context must be a BranchActivity or the cast
 * throws.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.InternationAirResponse;
import com.dorravo.feiba.fragment.presenter.InternationOrderListPresenter;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * description:  国际订单列表
 */
public class InternationOrderListAdapter extends BaseRecyclerAdapter<InternationAirResponse> {
    public InternationOrderListPresenter presenter;
    /**
     * Holds the row view inflated most recently; each onCreate call overwrites it.
     */
    public View getView;

    public InternationOrderListAdapter(InternationOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_international_order_list, parent, false);
        MyHolder holder = new MyHolder(getView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int type, final InternationAirResponse internationAirResponse) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            // The type argument is stored as a tag and parsed back to an int, which is then used
            // as the index into mDatas; for example type 3 becomes tag 3, then "3", then index 3.
            myHolder.tv_inter_state_type.setTag(type);
            final int finalRealPosition = Integer.parseInt(String.valueOf(myHolder.tv_inter_state_type.getTag()));
            // Display data comes from mDatas at that index, so the internationAirResponse
            // parameter is not read here.
            InternationAirResponse data = mDatas.get(finalRealPosition);
            myHolder.tv_deal_with_time.setText(TimeUtils.mills2data(data.getCreateTime())); // 处理时间
            // Status "0" shows as unhandled and any other value, including an empty string, shows
            // as handled; the status must not be null because equals is called on it.
            if (data.getOrderStatus().equals("0")) {
                myHolder.tv_deal_with_state.setText("未处理");// 处理状态
            } else {
                myHolder.tv_deal_with_state.setText("已处理");// 处理状态
            }
            myHolder.tv_inter_city_name.setText(data.getFromCity() + "-" + data.getToCity()); // 出发地-目的地
            // A null or empty date shows as empty text and is not passed to TimeUtils.subdate; the
            // return date below follows the same rule.
            if (data.getGoDate() != null && data.getGoDate().length() != 0) {
                myHolder.tv_inter_from_date.setText(TimeUtils.subdate(data.getGoDate())); // 去程时间
            } else {
                myHolder.tv_inter_from_date.setText("");
            }
            if (data.getReturnDate() != null && data.getReturnDate().length() != 0) {
                myHolder.tv_inter_return_date.setText(TimeUtils.subdate(data.getReturnDate())); // 返程时间
            } else {
                myHolder.tv_inter_return_date.setText("");
            }
            String flightType = data.getFlightType();
            // "1" hides the return-date block, "2" shows it as round trip, and any other value
            // shows it as multi-leg; flightType must not be null because equals is called on it.
            if (flightType.equals("1")) {  // 单程
                myHolder.ll_return.setVisibility(View.GONE);
                myHolder.tv_inter_state_type.setText("单程");
            } else if (flightType.equals("2")) { // 往返
                myHolder.ll_return.setVisibility(View.VISIBLE);
                myHolder.tv_inter_state_type.setText("往返");
            } else {   // 联程
                myHolder.ll_return.setVisibility(View.VISIBLE);
                myHolder.tv_inter_state_type.setText("联程");
            }
            // A new listener replaces the old one on every bind, so a recycled row always clicks
            // through to the index it was bound with last.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mDatas is read again at click time, so if the list changed after binding,
                    // the record at that index is the one sent.
                    InternationAirResponse internationAirResponse = mDatas.get(finalRealPosition);
                    ((BranchActivity)presenter.view.mContext).setInternationAirResponse(internationAirResponse);
                    // The record is stored on the activity before the broadcast is sent, so it is
                    // already set when the detail navigation is requested.
                    presenter.view.sendGoBroadcast(BranchActivity.INTERNATIONALORDERDETAIL);
                }
            });
        }
    }

    /**
     * Caches the row's child views once per holder so onBind does not look them up by id on every
     * bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        public TextView tv_deal_with_time, tv_deal_with_state;
        public TextView tv_inter_city_name;
        public TextView tv_inter_from_date;
        public TextView tv_inter_return_date;
        public LinearLayout ll_return;
        public TextView tv_inter_state_type;

        public MyHolder(View itemView) {
            super(itemView);
            tv_deal_with_time = (TextView) itemView.findViewById(R.id.tv_deal_with_time);
            tv_deal_with_state = (TextView) itemView.findViewById(R.id.tv_deal_with_state);
            tv_inter_city_name = (TextView) itemView.findViewById(R.id.tv_inter_city_name);
            tv_inter_from_date = (TextView) itemView.findViewById(R.id.tv_inter_from_date);
            tv_inter_return_date = (TextView) itemView.findViewById(R.id.tv_inter_return_date);
            tv_inter_state_type = (TextView) itemView.findViewById(R.id.tv_inter_state_type);
            ll_return = (LinearLayout) itemView.findViewById(R.id.ll_return);
        }
    }
}
