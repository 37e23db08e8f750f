/*
 * Binds each train-order passenger to a row of the cost-split list, reusing the item_divide_detail
 * layout. onCreate wraps the inflated row in a MyHolder, and onBind fills name, cost center,
 * cost-bearing department and attributed fee from mDatas at the row position. Empty cost center or
 * department names fall back to values read from shared preferences through the owning fragment's
 * mContext.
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
import com.dorravo.feiba.fragment.model.bean.TrainOrderPassengerResponse;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class DivideTrainOrderDetailAdapter extends BaseRecyclerAdapter<TrainOrderPassengerResponse> {
	/**
	 * Owning screen; only its mContext is read here, for the shared-preference fallbacks.
	 */
	private DivideDetailFragment fragment;

	public DivideTrainOrderDetailAdapter(DivideDetailFragment fragment) {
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
	public void onBind(RecyclerView.ViewHolder cHolder, int position, TrainOrderPassengerResponse clazz) {
		if (cHolder instanceof MyHolder) {
			MyHolder holder = (MyHolder) cHolder;

			// The tag round trip leaves index equal to position, and data comes from mDatas, not
			// the clazz argument.
			holder.tv_name.setTag(position);
			int index = Integer.parseInt(holder.tv_name.getTag() + "");

			TrainOrderPassengerResponse data = mDatas.get(index);
			holder.tv_name.setText(data.getName());

			// The emptiness check is on the cost center name, while the shown text is the
			// attribution cost center name; with no name, the stored costCenterName follows the
			// prefix.
			if (!TextUtils.isEmpty(data.getCostCenterName())) {
				holder.tv_costcentername.setText("成本中心：" + data.getCostAttributionCostCenterName());
			} else {
				holder.tv_costcentername.setText("成本中心：" + SharedPreferencesUtils.getUserLogoData
					(fragment.mContext, "costCenterName"));
			}
			if (!TextUtils.isEmpty(data.getDepartmentName())) {
				holder.tv_departmentname.setText("费用承担部门：" + data.getCostAttributionDepartmentName());
			} else {
				holder.tv_departmentname.setText("费用承担部门：" + SharedPreferencesUtils.getUserLogoData
					(fragment.mContext, "departmentName"));
			}
			// The bottom block is made visible on every bind, so recycled rows always show the fee
			// area.
			holder.ll_bottom.setVisibility(View.VISIBLE);
			// No express marker is handled here: a fee like "88" reads ¥88, and null or empty
			// reads ¥--.
			if (!TextUtils.isEmpty(data.getAttributionFee())) {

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
