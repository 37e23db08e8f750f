/*
 * Shows invoice profile records in list rows. onCreate inflates item_invoice_info using the
 * presenter's view context. onBind reads the record from mDatas at the index given by the type
 * argument and writes eight text fields, showing "--" for any value that is null or empty. The
 * whole bind is wrapped in a try/catch that only logs, so a failing row keeps whatever text it had
 * before. presenter.view must already be set when the first row is created.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.InvoiceInfoResponse;
import com.dorravo.feiba.fragment.presenter.InvoiceInfoPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 发票信息适配器
 */

public class InvoiceInfoAdapter extends BaseRecyclerAdapter<InvoiceInfoResponse> {

    private InvoiceInfoPresenter presenter;

    /**
     * Holds the row view inflated most recently; each onCreate call overwrites it.
     */
    private View getView;

    public InvoiceInfoAdapter(InvoiceInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {

        // The inflater uses presenter.view.mContext rather than the parent's context, so
        // presenter.view must be non-null at this point; parent only supplies layout params, with
        // attachToRoot false.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_invoice_info, parent, false);
        MyHolder holder = new MyHolder(getView);

        return holder;

    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int type, InvoiceInfoResponse invoiceInfoResponse) {
        // Any exception while binding, such as an index outside mDatas, is caught here; fields
        // already written keep their new text and the rest keep the recycled row's old text.
        try {
            if (holder instanceof MyHolder) {

                MyHolder myHolder = (MyHolder) holder;

                // The type argument is stored as a tag and parsed back to an int used as the index
                // into mDatas; the invoiceInfoResponse parameter is not read.
                myHolder.tv_title.setTag(type);
                final int finalRealPosition = Integer.parseInt(String.valueOf(myHolder.tv_title.getTag()));

                InvoiceInfoResponse data = mDatas.get(finalRealPosition);
                // TextUtils.isEmpty is true for both null and "", so either shows "--"; each field
                // below follows the same pattern.
                if (!TextUtils.isEmpty(data.getTitle())) {
                    myHolder.tv_title.setText(data.getTitle());
                } else {
                    myHolder.tv_title.setText("--");
                }
                if (!TextUtils.isEmpty(data.getInvoiceTitle())) {
                    myHolder.tv_invoice_title.setText(data.getInvoiceTitle());
                } else {
                    myHolder.tv_invoice_title.setText("--");
                }
                if (!TextUtils.isEmpty(data.getTaxNumber())) {
                    myHolder.tv_tax_num.setText(data.getTaxNumber());
                } else {
                    myHolder.tv_tax_num.setText("--");
                }
                if (!TextUtils.isEmpty(data.getBankNumber())) {
                    myHolder.tv_bankcard_num.setText(data.getBankNumber());
                } else {
                    myHolder.tv_bankcard_num.setText("--");
                }
                if (!TextUtils.isEmpty(data.getOpenBank())) {
                    myHolder.tv_opening_bank.setText(data.getOpenBank());
                } else {
                    myHolder.tv_opening_bank.setText("--");
                }
                if (!TextUtils.isEmpty(data.getRegisterAddress())) {
                    myHolder.tv_register_address.setText(data.getRegisterAddress());
                } else {
                    myHolder.tv_register_address.setText("--");
                }
                if (!TextUtils.isEmpty(data.getTelephone())) {
                    myHolder.tv_phone.setText(data.getTelephone());
                } else {
                    myHolder.tv_phone.setText("--");
                }
                if (!TextUtils.isEmpty(data.getMemo())) {
                    myHolder.tv_remark.setText(data.getMemo());
                } else {
                    myHolder.tv_remark.setText("--");
                }
            }
        } catch (Exception e) {
            // Only the message is logged, and getMessage can return null, for example for a
            // NullPointerException with no detail.
            FeibaLog.e(e.getMessage());
        }

    }

    /**
     * Caches the eight text views of an invoice row once per holder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_title; // 公司抬头
        private TextView tv_invoice_title; // 开票内容
        private TextView tv_tax_num; // 税号
        private TextView tv_bankcard_num; // 银行卡号
        private TextView tv_opening_bank; // 开户行
        private TextView tv_register_address; // 注册地址
        private TextView tv_phone; // 公司电话
        private TextView tv_remark; // 备注

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_invoice_title = (TextView) itemView.findViewById(R.id.tv_invoice_title);
            tv_tax_num = (TextView) itemView.findViewById(R.id.tv_tax_num);
            tv_bankcard_num = (TextView) itemView.findViewById(R.id.tv_bankcard_num);
            tv_opening_bank = (TextView) itemView.findViewById(R.id.tv_opening_bank);
            tv_register_address = (TextView) itemView.findViewById(R.id.tv_register_address);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }
    }
}
