/*
 * Renders one cost-sharing row per hotel order customer, using the same layout as the flight split
 * list. Each row shows the name, the cost center and department from the customer's cost
 * attribution fields, falling back to the logged-in user's stored values. The amount row is always
 * visible and shows the customer's attribution fee.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.DivideDetailFragment;
import com.dorravo.feiba.fragment.model.bean.HotelOrderDetailsResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class DivideHotelOrderDetailAdapter extends BaseRecyclerAdapter<HotelOrderDetailsResponse.Customers> {

    private DivideDetailFragment fragment;

    private View itemView;

    public DivideHotelOrderDetailAdapter(DivideDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divide_detail, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, HotelOrderDetailsResponse.Customers data) {
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            // The tag round trip yields RealPosition, and the item is then read from mDatas
            // instead of the data parameter.
            int temp = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            HotelOrderDetailsResponse.Customers data_p = mDatas.get(temp);
            holder.tv_name.setText(data_p.getName());
            // Emptiness is tested on getCostCenterName, but the text shown comes from
            // getCostAttributionCostCenterName; the department branch follows the same pattern.
            if(!TextUtils.isEmpty(data_p.getCostCenterName())){
                holder.tv_costcentername.setText("成本中心："+data_p.getCostAttributionCostCenterName());
            }else{
                holder.tv_costcentername.setText("成本中心："+ SharedPreferencesUtils.getUserLogoData(fragment.mContext,"costCenterName"));
            }
            if(!TextUtils.isEmpty(data_p.getDepartmentName())){
                holder.tv_departmentname.setText("费用承担部门："+data_p.getCostAttributionDepartmentName());
            }else{
                holder.tv_departmentname.setText("费用承担部门："+ SharedPreferencesUtils.getUserLogoData(fragment.mContext,"departmentName"));
            }
            // Unlike the flight list, the amount row is always shown here. A missing attribution
            // fee leaves a bare "¥".
            holder.ll_bottom.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(data_p.getAttributionFee())){
                holder.tv_money.setText("¥"+data_p.getAttributionFee());
            }else{
                holder.tv_money.setText("¥");
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // This list has no header view, so null is returned.
        return null;
    }

    /**
     * Caches the views of the shared item_divide_detail layout once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_name,tv_departmentname,tv_costcentername,tv_money;
        private LinearLayout ll_bottom;
        private TextView tv_kuaidi;
        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_departmentname = (TextView) itemView.findViewById(R.id.tv_departmentname);
            tv_costcentername = (TextView) itemView.findViewById(R.id.tv_costcentername);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_kuaidi = (TextView) itemView.findViewById(R.id.tv_kuaidi);
        }
    }
}
