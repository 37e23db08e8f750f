/*
 * Shows each insurance product as its name, a tap target that opens a description dialog, and a
 * nested list of the people insured. Each bind builds a new InsDetailPersonAdapter from the
 * product's details and attaches it to a nested RecyclerView. That nested list uses a layout
 * manager with vertical scrolling turned off, so the outer list does the scrolling. The fragment
 * supplies the Activity context used for dialogs and layout managers.
 */
package com.dorravo.feiba.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.InsuranceDialog;
import com.dorravo.feiba.fragment.InsDetailFragment;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetails;
import com.dorravo.feiba.fragment.model.bean.InsuranceDetailsResponse;
import com.dorravo.feiba.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 保险详情
 */
public class InsDetailAdapter extends BaseRecyclerAdapter<InsuranceDetails> {
    /**
     * Provides mContext for the dialog and the nested layout managers, and is passed on to each
     * person adapter.
     */
    private InsDetailFragment fragment;

    public InsDetailAdapter(InsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ins_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder head, int realPosition, final InsuranceDetails data) {
        // Holders of any other type are ignored.
        if (head instanceof MyHolder) {
            MyHolder hd = (MyHolder) head;

            hd.tv_ins_name.setText(data.getInsName());

            hd.ll_ins_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no description text, the user sees a toast saying insurance details
                    // were not found, and no dialog opens.
                    if (TextUtils.isEmpty(data.getInsuranceDesc())){
                        ToastUtils.show("未查询到保险详情");
                    }else{
                        // The per-person price shown is the unit price of the first detail entry,
                        // so a tap needs at least one detail with a price; for example, 50.00
                        // shows as "¥50/人".
                        BigDecimal perTotalMoney = data.getDetails().get(0).getUnitPrice();
                        // The description is wrapped into HTML by Utils.jointHtml for the dialog,
                        // and the dialog's result callback does nothing.
                        String html = Utils.jointHtml(data.getInsuranceDesc());
                        InsuranceDialog insuranceDialog = new InsuranceDialog(fragment.mContext, data.getInsName(), "¥" + perTotalMoney.stripTrailingZeros().toPlainString() + "/人",  html, null, new InsuranceDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {

                            }
                        });
                        insuranceDialog.show();
                    }
                }
            });

            // The layout manager and a new person adapter are set on every bind, so a recycled
            // holder's nested list is rebuilt for the current product.
            initRecyclerView(hd.recycler_ins_person);

            InsDetailPersonAdapter personAdapter = new InsDetailPersonAdapter(fragment);
            personAdapter.setDatas(data.getDetails());
            hd.recycler_ins_person.setAdapter(personAdapter);
        }
    }

    /**
     * 嵌套列表使用不可纵向滚动的布局管理器
     */
    public void initRecyclerView(RecyclerView mRecyclerView) {
        Activity context = fragment.mContext;
        // The nested list keeps a fixed size and takes its context from the fragment's Activity.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    /**
     * Caches the views of item_ins_detail for one product row, including the nested person list
     * and the description tap area.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_ins_name;
        private RecyclerView recycler_ins_person;

        private LinearLayout ll_ins_desc;

        private TextView tv_company_name;
        private TextView tv_ins_no;
        private TextView tv_city_name;
        private TextView tv_flight_num;
        private TextView tv_passenger_name;
        private TextView tv_passenger_code;
        private TextView tv_ins_id;
        private TextView tv_ins_price;
        private TextView tv_ins_desc;
        private WebView web_insdesc;

        public MyHolder(View itemView) {
            super(itemView);

            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
            recycler_ins_person = (RecyclerView) itemView.findViewById(R.id.recycler_ins_person);

            ll_ins_desc = (LinearLayout) itemView.findViewById(R.id.ll_ins_desc);

            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_ins_no = (TextView) itemView.findViewById(R.id.tv_ins_no);
            tv_city_name = (TextView) itemView.findViewById(R.id.tv_city_name);
            tv_flight_num = (TextView) itemView.findViewById(R.id.tv_flight_num);
            tv_passenger_name = (TextView) itemView.findViewById(R.id.tv_passenger_name);
            tv_passenger_code = (TextView) itemView.findViewById(R.id.tv_passenger_code);
            tv_ins_id = (TextView) itemView.findViewById(R.id.tv_ins_id);
            tv_ins_price = (TextView) itemView.findViewById(R.id.tv_ins_price);
            tv_ins_desc = (TextView) itemView.findViewById(R.id.tv_ins_desc);
            web_insdesc = (WebView) itemView.findViewById(R.id.web_insdesc);
        }
    }
}
