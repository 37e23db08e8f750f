/*
 * Lists the insurance products on an approval detail screen, one row per product, each with its
 * unit price and a count of copies. The count comes from scanning presenter.view.insurances for
 * entries whose insurance id matches the row's. Tapping a row opens an OrderWriteResultDialog with
 * the product name, and its result callback does nothing.
 */
package com.dorravo.feiba.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.OrderWriteResultDialog;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.dorravo.feiba.fragment.presenter.ApprovalListDetailsPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

public class ApprovalDetailInsurAdapter extends BaseRecyclerAdapter<InsurLists> {
    private ApprovalListDetailsPresenter presenter;
    private String passengerNumber;

    public ApprovalDetailInsurAdapter(ApprovalListDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_list_detail_insur, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final InsurLists data) {//绑定数据
        if (holder instanceof MyHolder) {
            final MyHolder mHolder = (MyHolder) holder;
            mHolder.type.setTag(position);
            int realPosition = Integer.parseInt(String.valueOf(mHolder.type.getTag()));
            final InsurLists finalData = mDatas.get(realPosition);
            mHolder.type.setText(finalData.getInsuranceName());
            // Counts the entries of the view's insurances list whose insuranceId equals this
            // row's; a product with no match shows a count of 0.
            List<InsurLists> lists = presenter.view.insurances;
            int selectCount = 0;
            for (int i=0;i<lists.size();i++){
                if (lists.get(i).getInsuranceId().equals(finalData.getInsuranceId())){
                    selectCount++;
                }
            }
           // 不四舍五入，去掉末尾的0
            BigDecimal bigDecimal = new BigDecimal(finalData.getUnitPrice());
            // Example: a unit price of 20.50 with three matching entries gives ¥20.5x3份.
            // toPlainString keeps a stripped value such as 20.00 as 20 rather than scientific
            // notation.
            mHolder.prize.setText("¥".concat(bigDecimal.stripTrailingZeros().toPlainString()+"x"+selectCount+"份"));
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes 提示 as the first text, the product name, and the texts 取消 and 确定; the
                    // empty onResult means neither choice changes any state here.
                    new OrderWriteResultDialog(presenter.view.mContext, "提示", finalData.getInsuranceName(), null, new OrderWriteResultDialog.AlertDialogUser() {
                        @Override
                        public void onResult(boolean succ, Bundle bundle) {
                        }
                    }, true, "取消", "确定").show();
                }
            });
        }
    }

    public void setPassengerNumber(String number) {
        this.passengerNumber = number;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView type;
        private TextView prize;

        public MyHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.meorderdet_insurtxtlfet);
            prize = (TextView) view.findViewById(R.id.meorderdet_insurprize);
        }
    }




}
