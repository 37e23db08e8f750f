/*
 * Binds each passenger of an order detail to a row of the cost-split list, showing name, cost
 * center, cost-bearing department and attributed fee. onCreate inflates item_divide_detail into a
 * MyHolder, and onBind fills it from mDatas at the row position. When the cost center or
 * department is missing, the row falls back to values read through SharedPreferencesUtils with the
 * owning fragment's mContext. The fragment's orderDetailBeanResponse decides whether the express
 * marker shows on the first row.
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
import com.dorravo.feiba.fragment.model.bean.OrderDetailBeanResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class DivideOrderDetailAdapter extends BaseRecyclerAdapter<OrderDetailBeanResponse.Passengers> {
	/**
	 * Owning screen. Its mContext feeds the shared-preference fallbacks, and its
	 * orderDetailBeanResponse is read on every bind that has a fee.
	 */
	private DivideDetailFragment fragment;

	public DivideOrderDetailAdapter(DivideDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private View getView;

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divide_detail, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder cHolder, int position, OrderDetailBeanResponse.Passengers clazz) {
		if (cHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder) cHolder;


            // The position goes into the tag and is parsed back, so index equals position; the row
            // reads mDatas at that index, not the clazz argument.
            holder.tv_name.setTag(position);
            int index = Integer.parseInt(holder.tv_name.getTag() + "");
            OrderDetailBeanResponse.Passengers data = mDatas.get(index);
			holder.tv_name.setText(data.getName());
			// A non-empty cost center name selects the passenger's attribution cost center name
			// for display; otherwise the costCenterName stored in shared preferences follows the
			// same prefix.
			if (!TextUtils.isEmpty(data.getCostCenterName())) {
				holder.tv_costcentername.setText("成本中心：" + data.getCostAttributionCostCenterName());
			} else {
				holder.tv_costcentername.setText("成本中心：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "costCenterName"));
			}
			if (!TextUtils.isEmpty(data.getDepartmentName())) {
				holder.tv_departmentname.setText("费用承担部门：" + data.getCostAttributionDepartmentName());
			} else {
				holder.tv_departmentname.setText("费用承担部门：" + SharedPreferencesUtils.getUserLogoData(fragment.mContext, "departmentName"));
			}
			holder.ll_bottom.setVisibility(View.VISIBLE);


            // A fee such as "120.5" shows as ¥120.5, and null or empty shows ¥--; that branch
            // leaves tv_kuaidi's visibility as the recycled holder last had it.
            if (!TextUtils.isEmpty(data.getAttributionFee())) {
                holder.tv_kuaidi.setVisibility(View.GONE);

                // The marker is hidden first, then shown only for index 0 and only when the order
                // carries express data.
                if(fragment.orderDetailBeanResponse.getExpress()!=null&&index==0){
                    holder.tv_kuaidi.setVisibility(View.VISIBLE);
                }

                holder.tv_money.setText("¥" + data.getAttributionFee());
            } else {
                holder.tv_money.setText("¥--");
            }

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	public class MyHolder extends RecyclerView.ViewHolder {
		private TextView tv_name, tv_departmentname, tv_costcentername, tv_money;
		private LinearLayout ll_bottom;
        private TextView tv_kuaidi;

		public MyHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_departmentname = (TextView) itemView.findViewById(R.id.tv_departmentname);
			tv_costcentername = (TextView) itemView.findViewById(R.id.tv_costcentername);
			tv_money = (TextView) itemView.findViewById(R.id.tv_money);
			ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            tv_kuaidi=(TextView)itemView.findViewById(R.id.tv_kuaidi);
		}
	}
}
