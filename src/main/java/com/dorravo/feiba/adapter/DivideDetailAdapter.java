/*
 * Renders one cost-sharing row per passenger, showing the name, the cost center and the charged
 * department. When a passenger has no cost center or department, the logged-in user's stored
 * values are shown instead. The amount shown depends on the fragment's divideType: "1" hides the
 * amount, "2" splits a total evenly, "3" shows each passenger's attribution fee, and "4" shows the
 * ticket's highest price. All of this is read from DivideDetailFragment fields, so they must be
 * set before the list is bound.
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
import com.dorravo.feiba.fragment.model.bean.ApprovalListDetailsResponse;
import com.dorravo.feiba.fragment.model.bean.CompanyPersonResPonse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class DivideDetailAdapter extends BaseRecyclerAdapter<CompanyPersonResPonse> {

    private DivideDetailFragment fragment;

    private View itemView;

    public DivideDetailAdapter(DivideDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divide_detail, parent, false);
        return new DivideDetailAdapter.MyHolder(itemView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, CompanyPersonResPonse data) {
        if (viewHolder instanceof DivideDetailAdapter.MyHolder) {
            DivideDetailAdapter.MyHolder holder = (DivideDetailAdapter.MyHolder) viewHolder;
            holder.tv_name.setTag(RealPosition);
            // The tag round trip yields RealPosition, and the item is then read from mDatas
            // instead of the data parameter.
            int temp = Integer.parseInt(String.valueOf(holder.tv_name.getTag()));
            CompanyPersonResPonse data_p = mDatas.get(temp);
            holder.tv_name.setText(data_p.getName());
            if(!TextUtils.isEmpty(data_p.getCostCenterName())){
                holder.tv_costcentername.setText("成本中心："+data_p.getCostCenterName());
            }else{
                holder.tv_costcentername.setText("成本中心："+ SharedPreferencesUtils.getUserLogoData(fragment.mContext,"costCenterName"));
            }
            if(!TextUtils.isEmpty(data_p.getDepartmentName())){
                holder.tv_departmentname.setText("费用承担部门："+data_p.getDepartmentName());
            }else{
                holder.tv_departmentname.setText("费用承担部门："+ SharedPreferencesUtils.getUserLogoData(fragment.mContext,"departmentName"));
            }
            // The express label is reset on every bind so that a recycled row does not keep it;
            // only row 0 can show it again below.
            holder.tv_kuaidi.setVisibility(View.GONE);
            if(fragment.divideType.equals("1")){
                holder.ll_bottom.setVisibility(View.GONE);
            }else if(fragment.divideType.equals("2")){
                holder.ll_bottom.setVisibility(View.VISIBLE);
                // With distStyle "0", noKuaidiPrice is split over the passengers in
                // showResPonseList, rounded half-up to 2 decimals, and the first row also carries
                // the stored expressFee. For example, 100 split over 3 passengers is 33.33, and
                // with a fee of "10" the first row shows 43.33.
                if(fragment.distStyle.equals("0")){
                    if(temp==0){
                        holder.tv_kuaidi.setVisibility(View.VISIBLE);
                        String comSize = String.valueOf(fragment.showResPonseList.size());
                        BigDecimal divide = fragment.noKuaidiPrice.divide(new BigDecimal(comSize),2,BigDecimal.ROUND_HALF_UP);
                        BigDecimal add = divide.add(new BigDecimal(SharedPreferencesUtils.getUserLogoData(fragment.mContext,"expressFee")));
                        // stripTrailingZeros and toPlainString trim the output, so 40.00 prints as
                        // "40" and 33.50 prints as "33.5", never in exponent form.
                        holder.tv_money.setText("¥"+add.stripTrailingZeros().toPlainString());
                    }else {
                        String comSize = String.valueOf(fragment.showResPonseList.size());
                        BigDecimal divide = fragment.noKuaidiPrice.divide(new BigDecimal(comSize),2,BigDecimal.ROUND_HALF_UP);
                        holder.tv_money.setText("¥"+divide.stripTrailingZeros().toPlainString());
                    }
                } else {
                    // With any other distStyle, fragment.money is split evenly with no express
                    // fee. For example, 200 split over 3 passengers is 66.67.
                    BigDecimal divide = new BigDecimal(fragment.money).divide(new BigDecimal(fragment.showResPonseList.size()), 2, BigDecimal.ROUND_HALF_UP);
                    holder.tv_money.setText("¥" + divide.stripTrailingZeros().toPlainString());
                }
            }else if(fragment.divideType.equals("3")){
                holder.ll_bottom.setVisibility(View.VISIBLE);
                // Shows the attribution fee as it is, or "¥--" when it is missing. The express
                // label appears only on row 0, and only when the flight detail exists and its
                // expressType is "1".
                if(!TextUtils.isEmpty(data_p.getAttributionFee())){
                    ApprovalListDetailsResponse.FlightDetail flightDetail = fragment.approvalListDetailsResponse.getFlightDetail();
                    if(flightDetail!=null&&flightDetail.getExpressType().equals("1")){
                        if(temp==0){
                            holder.tv_kuaidi.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.tv_money.setText("¥"+data_p.getAttributionFee());
                }else {
                    holder.tv_money.setText("¥--");
                }
            }else if(fragment.divideType.equals("4")){
                holder.ll_bottom.setVisibility(View.VISIBLE);
                // divideType "4" shows the ticket type's highest price, trimmed of trailing zeros.
                holder.tv_money.setText("¥"+data_p.getTicketType().getHighestPrice().stripTrailingZeros().toPlainString());
            }
        }
    }


    /**
     * This list has no header view, so null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Caches the row's views once per inflated row; tv_kuaidi is the express-fee marker toggled in
     * onBind.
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
