/*
 * Binds each insured person from an insurance-details response into a RecyclerView row showing
 * name, policy number, unit price and a status label. onCreate inflates the row layout into a
 * MyHolder, and onBind fills it from the item the base adapter passes in. The header hook returns
 * null, so no header holder is built. The owning fragment is kept only to reach its context when
 * resolving status text colors.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetailsResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class InsDetailPersonAdapter extends BaseRecyclerAdapter<InsuranceDetailsResponse> {
    /**
     * Read only for its mContext, which resolves the status text colors in onBind.
     */
    private InsDetailFragment fragment;

    public InsDetailPersonAdapter(InsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        //实例化你的 item 布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_detail_person, parent, false);
        // MyHolder looks up the four text views once, so onBind only sets values.
        return new MyHolder(view);
    }

    //数据与View绑定
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, InsuranceDetailsResponse data) {

        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.tv_passenger_name.setText(data.getName());
            // An empty or null policy number shows "-". Both branches set text, so a recycled row
            // never keeps a previous passenger's number.
            if (!TextUtils.isEmpty(data.getChannelPolicyNum())){
                myHolder.tv_ins_id.setText(data.getChannelPolicyNum());
            }else {
                myHolder.tv_ins_id.setText("-");
            }
            // stripTrailingZeros drops the zero padding, so 20.00 becomes "20" and 1.50 becomes
            // "1.5". toPlainString keeps 100 from printing as "1E+2" after stripping.
            myHolder.tv_ins_price.setText(data.getUnitPrice().stripTrailingZeros().toPlainString());//去掉多余的零
            String status = data.getInsStatus();
            // The default color is set first and then overridden by the gray branches. Rows are
            // recycled, so without this reset a gray color from a not-insured or cancelled row
            // would carry into an insured row.
            myHolder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
            // Code 0 shows "not insured" in gray. Codes 1, 4, 5, 6, 8 and 9 show "insured" in the
            // default color. Code 3 shows "surrendered" and codes 2 and 7 show "cancelled", both
            // in gray.
            if (status.equals("0")) {
                myHolder.tv_ins_status.setText("未投保");
                myHolder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
            } else if (status.equals("1") || status.equals("4") || status.equals("5") || status.equals("6") || status.equals("8") || status.equals("9")) {
                myHolder.tv_ins_status.setText("已投保");
            } else if (status.equals("3")) {
                myHolder.tv_ins_status.setText("已退保");
                myHolder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
            } else if (status.equals("2") || status.equals("7")) {
                myHolder.tv_ins_status.setText("已取消");
                myHolder.tv_ins_status.setTextColor(fragment.mContext.getResources().getColor(R.color.title_gray));
            }
        }
    }

    //不使用头部
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Returning null here means this adapter builds no header row.
        return null;
    }

    /**
     * Caches the row's views for reuse across binds.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_passenger_name;
        private TextView tv_ins_id;
        private TextView tv_ins_price;
        private TextView tv_ins_status;


        public MyHolder(View itemView) {
            super(itemView);
            tv_passenger_name = itemView.findViewById(R.id.tv_passenger_name);
            tv_ins_id = itemView.findViewById(R.id.tv_ins_id);
            tv_ins_price = itemView.findViewById(R.id.tv_ins_price);
            tv_ins_status = itemView.findViewById(R.id.tv_ins_status);
        }
    }
}
