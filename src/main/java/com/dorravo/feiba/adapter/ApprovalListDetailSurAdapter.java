/*
 * Binds insurance entries to rows of item_orderwrite_detailsur, showing name, unit price and
 * number of copies. The copy count is not stored on the item. It is computed on each bind from the
 * owning fragment's insurances list and flightList. Those two lists must therefore be filled
 * before the adapter binds, and a change to them shows up on the next bind. onCreateHead returns
 * null, so no header holder comes from here.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.model.bean.InsurLists;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 告知/行程-保险列表展示
 */
public class ApprovalListDetailSurAdapter extends BaseRecyclerAdapter<InsurLists> {

    /**
     * The owning fragment supplies the insurances and flightList data read during every bind.
     */
    private ApprovalListDetailsFragment fragment;


    public ApprovalListDetailSurAdapter(ApprovalListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderwrite_detailsur, parent, false);
       return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, InsurLists item) {

        if (holder instanceof MyHolder) {
            final MyHolder temp = (MyHolder)holder;
            temp.orderwrite_details_accent.setTag(position);
            // The tag round-trip leaves index equal to position, so the entry is read from mDatas
            // at the row's position.
            final int index = Integer.parseInt(String.valueOf(temp.orderwrite_details_accent.getTag()));
            InsurLists insurLists = mDatas.get(index);

            //保险名称
            temp.orderwrite_details_accent.setText(insurLists.getInsuranceName());

            //保险费可能是小数
            BigDecimal bigDecimal = new BigDecimal(insurLists.getUnitPrice());
            // stripTrailingZeros drops zero decimals, and toPlainString avoids exponent notation.
            // For example, 12.50 shows ¥12.5, and 100.00, which strips to 1E+2, still shows ¥100.
            temp.orderwrite_details_prizecounts.setText("¥" + bigDecimal.stripTrailingZeros().toPlainString());

            //该保险的份数
            List<InsurLists> insurances = fragment.insurances;
            // Counts every entry in fragment.insurances with the same insuranceId as this row. For
            // example, three entries with id A make each A row read x3份.
            int insuranceCount = 0;
            for(int i=0; i<insurances.size(); i++){
                if(insurances.get(i).getInsuranceId().equals(insurLists.getInsuranceId())){
                    insuranceCount++;
                }
            }

            //多行程时序号为0的保险份数加倍
            if(fragment.flightList.size() > 1){
                // With more than one flight, an entry whose serialNumber is "0" has its count
                // doubled, so 3 becomes 6. The isEmpty check runs first so a null serialNumber
                // never reaches equals.
                if(!TextUtils.isEmpty(insurLists.getSerialNumber()) && insurLists.getSerialNumber().equals("0")){
                    insuranceCount = insuranceCount*2;
                }
                temp.orderwrite_details_acccount.setText("x" + insuranceCount + "份");
            }else{
                temp.orderwrite_details_acccount.setText("x" + insuranceCount + "份");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView orderwrite_details_accent, orderwrite_details_prizecounts, orderwrite_details_acccount;

        public MyHolder(View itemView) {
            super(itemView);
            orderwrite_details_accent = (TextView)itemView.findViewById(R.id.orderwrite_details_accent);
            orderwrite_details_prizecounts = (TextView)itemView.findViewById(R.id.orderwrite_details_prizecounts);
            orderwrite_details_acccount = (TextView)itemView.findViewById(R.id.orderwrite_details_acccount);
        }
    }

    /**
     * Wraps a header row view without caching any of its children.
     */
    class MyHeadHolder extends RecyclerView.ViewHolder {
        public MyHeadHolder(View itemView) {
            super(itemView);
        }
    }

}
