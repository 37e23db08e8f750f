/*
 * Backs a ListView of travel approvals that can be linked to a reimbursement. setRows supplies the
 * list, and getView fills a recycled row with the trip purpose and date range while hiding the
 * image and amount views that this row layout also holds. Tapping a row stores the chosen approval
 * on the hosting BranchActivity and has the fragment broadcast a move to the new-reimbursement
 * screen, so the context passed in must be a BranchActivity.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.ReimburseSelectTravelFragment;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.utils.TimeUtils;

import java.util.List;

/**
 * 报销关联出差参数适配器
 */
public class ReimburseSelectTravelAdapter extends BaseAdapter {
	private LayoutInflater li;
	private Context context;
	private List<TravelApprovalListResponse> rows;
	private ReimburseSelectTravelFragment fragment;
	
	public ReimburseSelectTravelAdapter(Context context, ReimburseSelectTravelFragment fragment) {
		this.li = LayoutInflater.from(context);
		this.context = context;
		this.fragment = fragment;
	}

	/**
	 * Only the reference is stored. getCount and getView read rows directly, so a non-null list
	 * must be set before the list view first queries the adapter.
	 */
	public void setRows(List<TravelApprovalListResponse> rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		// A new row is inflated once and its child views are cached in a ViewHolder kept as the
		// view's tag. A recycled row reads that holder back instead of calling findViewById again.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_reimburse_pager, null);
			holder.image_sign = (ImageView) convertView.findViewById(R.id.image_sign);
			holder.tv_reimbursable_reason = (TextView) convertView.findViewById(R.id.tv_reimbursable_reason);
			holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			holder.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
			holder.tv_paid_amount = (TextView) convertView.findViewById(R.id.tv_paid_amount);
			holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
	
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// These three settings are applied on every bind, so a recycled row never shows the sign
		// image or paid amount and always carries the same status label.
		holder.image_sign.setVisibility(View.GONE);
		holder.tv_paid_amount.setVisibility(View.GONE);
		holder.tv_approval_status.setText("出差申请");
		
		holder.tv_reimbursable_reason.setText(rows.get(position).getTravelPurpose());
		
		// Start and end times both go through TimeUtils.subdate and are joined with " - " after
		// the date label.
		String startTime = TimeUtils.subdate(rows.get(position).getTravelStartTime());
		String endTime = TimeUtils.subdate(rows.get(position).getTravelEndTime());
		holder.tv_create_time.setText("出差日期: "+ startTime + " - " + endTime);
		
		
		// A new listener replaces the old one on each bind. It captures position but reads rows
		// only when tapped, so it picks whatever item is at that index in the current list.
		holder.rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BranchActivity)context).setTravelApprovalListResponse(rows.get(position));
				fragment.sendGoBroadcast(BranchActivity.NEWREIMBURSE);
			}
		});
		
		return convertView;
	}

	private class ViewHolder {
		private RelativeLayout rl_content;
		private TextView tv_paid_amount;
		private TextView tv_approval_status;
		private TextView tv_reimbursable_reason;
		private TextView tv_create_time;
		private ImageView image_sign;
	}

}
