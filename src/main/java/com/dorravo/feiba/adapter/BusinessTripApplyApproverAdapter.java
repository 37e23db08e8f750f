/*
 * Shows the approvers chosen for a business-trip application, each row with the user name and a
 * fixed label for the approver's auditing level.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class BusinessTripApplyApproverAdapter extends BaseRecyclerAdapter<SelectApprovalResponse> {

	/**
	 * Most recent view inflated by onCreate; each new row replaces it.
	 */
	private View getview;

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_trip_apply_approver, parent, false);
		MyHolder holder = new MyHolder(getview);
		return holder;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder holder, int realPosition, SelectApprovalResponse beansInfo) {
		if (holder instanceof MyHolder) {
			try {
				MyHolder myHolder = (MyHolder) holder;
				myHolder.name.setTag(realPosition);
				// The tag round-trip leaves position equal to realPosition; the row data is read
				// from mDatas.
				int position = Integer.parseInt(String.valueOf(myHolder.name.getTag()));
				SelectApprovalResponse informatonBean = mDatas.get(position);

				myHolder.name.setText(informatonBean.getUserName());
				String level = "";
				// Each level "1" to "9" gets its own fixed label, while any other value, such as
				// "10", leaves the label empty. A null level makes the string switch throw a
				// NullPointerException, which the catch below logs, so tv_hierarchy keeps its
				// earlier text.
				switch (informatonBean.getAuditingLevel()) {
					case "1":
						level = "一级审批人";
						break;
					case "2":
						level = "二级审批人";
						break;
					case "3":
						level = "三级审批人";
						break;
					case "4":
						level = "四级审批人";
						break;
					case "5":
						level = "五级审批人";
						break;
					case "6":
						level = "六级审批人";
						break;
					case "7":
						level = "七级审批人";
						break;
					case "8":
						level = "八级审批人";
						break;
					case "9":
						level = "九级审批人";
						break;
					default:
						break;
				}
				myHolder.tv_hierarchy.setText(level);
			} catch (Exception e) {
				FeibaLog.e(e.getMessage());
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		// No header holder is built by this adapter.
		return null;
	}

	class MyHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public TextView tv_hierarchy;

		public MyHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_hierarchy = (TextView) itemView.findViewById(R.id.tv_approver_hierarchy);
		}
	}
}
