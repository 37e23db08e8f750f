/*
 * Lists the passengers of an order for a change form, showing each name and ID type with its
 * number, and hides each row's select area. A passenger with a non-empty description gets a policy
 * link that opens a dialog with that text. That case also makes the fragment's
 * orderwrite_layspolic view visible. setView writes the passenger count into four of the
 * fragment's text views. The adapter depends on the fragment's public fields throughout.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ChangeAirOrderWriteAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {

    /**
     * The adapter writes directly into this fragment's views and uses its mContext for dialogs.
     */
    public ChangeAirOrderWriteFragment fragment;

    public View getView;

    public ChangeAirOrderWriteAdapter(ChangeAirOrderWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_change_air_order_write, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, final OrderDetailBeanResponse.Passengers data) {
        if (holder instanceof MyHolder) {
            final MyHolder holder1 = (MyHolder) holder;
            holder1.info_name.setTag(position);
            // The tag round trip yields the same position, and the item is taken from mDatas at
            // that index.
            int postion = Integer.parseInt(String.valueOf(holder1.info_name.getTag()));
            final OrderDetailBeanResponse.Passengers finalData = mDatas.get(postion);
            holder1.info_name.setText(finalData.getName());
            String type = finalData.getIdcardType();
            // Maps ID type codes "1" to "9" to labels. Any other code is shown as its raw value,
            // and a null code throws NullPointerException in a switch on String.
            switch (type) {
                case "1":
                    type = "身份证";
                    break;
                case "2":
                    type = "护照";
                    break;
                case "3":
                    type = "军官证";
                    break;
                case "4":
                    type = "港澳通行证";
                    break;
                case "5":
                    type = "台湾居民来往大陆通行证";
                    break;
                case "6":
                    type = "其他";
                    break;
                case "7":
                    type = "港澳台居民居住证";
                    break;
                case "8":
                    type = "外国人永久居留身份证";
                    break;
                case "9":
                    type = "港澳居民来往内地通行证";
                    break;
            }
            // For example, type "2" shows "护照", then two spaces, then the ID number.
            holder1.info_code.setText(type + "  " + finalData.getIdcardCode());
            // The select area is hidden on every row of this list.
            holder1.rl_select.setVisibility(View.GONE);
            // There is no else branch. This only turns the policy link and the fragment section on
            // and never hides them.
            if (!TextUtils.isEmpty(finalData.getDesc())) {
                holder1.ll_policy.setVisibility(View.VISIBLE);
                fragment.orderwrite_layspolic.setVisibility(View.VISIBLE);
            }
            holder1.ll_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog shows the passenger's description under the title 违规情况, and its
                    // result callback ignores both arguments.
                    new OrderWriteResultDialog(fragment.mContext, "违规情况", finalData.getDesc(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean flag, Bundle data) {

                        }
                    }, true, "取消", "确定").show();
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int headtype) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView info_name, info_code;
        private ImageView info_icon;
        private RelativeLayout rl_select;
        private LinearLayout ll_policy;

        public MyHolder(View itemView) {
            super(itemView);
            info_name = (TextView) itemView.findViewById(R.id.orderwriteinfo_name);
            info_code = (TextView) itemView.findViewById(R.id.orderwriteinfo_code);
            info_icon = (ImageView) itemView.findViewById(R.id.orderwriteinfo_iconrights);
            rl_select = (RelativeLayout) itemView.findViewById(R.id.rl_select);
            ll_policy = (LinearLayout) itemView.findViewById(R.id.ll_policy);
        }
    }

    /**
     * Uses the size of the list passed in, not mDatas. For example, 3 passengers gives "x3人" in
     * the three detail rows and "(共3人)" in tv_num.
     */
    public void setView(List<OrderDetailBeanResponse.Passengers> mData) {
        fragment.details_endorse_count.setText("x" + mData.size() + "人");
        fragment.details_upgrades_num.setText("x" + mData.size() + "人");
        fragment.details_service_num.setText("x" + mData.size() + "人");
        fragment.tv_num.setText("(共" + mData.size() + "人)");
    }
}
