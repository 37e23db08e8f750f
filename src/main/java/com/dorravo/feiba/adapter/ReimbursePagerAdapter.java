/*
 * Feeds a list view with one item_reimburse_pager row per reimbursement claim. setResponseList
 * must be called before the list asks for its count, since getCount reads the list directly.
 * getView reuses a recycled row through the ViewHolder stored in its tag, resets it, maps the
 * approval status code to a label, text color and icon, formats the amount, and sets a click that
 * opens BranchActivity in draft-edit or approval-detail mode. An exception while binding is
 * logged, and the row is returned with whatever was set up to that point.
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
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.ReimbursPagerFragment;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.List;

public class ReimbursePagerAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes made to the list outside the adapter show after the next
     * refresh.
     */
    private List<ReimbursableResponse> responseList;
    private LayoutInflater inflater;
    /**
     * Supplies mContext for the status colors and for the preference write on click.
     */
    private ReimbursPagerFragment fragment;

    public void setResponseList(List<ReimbursableResponse> responseList) {
        this.responseList = responseList;
    }

    public ReimbursePagerAdapter( Context context,ReimbursPagerFragment fragment) {
        inflater = LayoutInflater.from(context);
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int position) {
        return responseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            // A recycled row already carries its holder in the tag, so inflation and view lookups
            // happen only for new rows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_reimburse_pager, null);
                holder.rl_content = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                holder.image_sign= (ImageView) convertView.findViewById(R.id.image_sign);
                holder.tv_reimbursable_reason = (TextView) convertView.findViewById(R.id.tv_reimbursable_reason);
                holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
                holder.tv_approval_status = (TextView) convertView.findViewById(R.id.tv_approval_status);
                holder.tv_paid_amount = (TextView) convertView.findViewById(R.id.tv_paid_amount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ReimbursableResponse response=responseList.get(position);
            // Cleared first, so a row that fails below keeps no status, amount or listener of a
            // record bound to it before.
            holder.tv_approval_status.setText("");
            holder.tv_paid_amount.setText("");
            holder.rl_content.setOnClickListener(null);
            if(holder.image_sign!=null){
                // Gray is the default icon; only statuses "1" and "4" switch it to blue.
                holder.image_sign.setBackgroundResource(R.mipmap.reimburse_gray);
            }
            holder.tv_reimbursable_reason.setText(response.getReimbursableReason());
            String reimbursableType=response.getReimbursableType();
            holder.tv_create_time.setText("报销时间:"+ TimeUtils.msTodate(response.getCreateTime()));
            // Default status color; statuses "-1", "0" and "3" override it with approval_fly.
            holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.train_order_reminder));
            String approval=response.getApprovalStatus();
            // Any code outside "-1" to "7" is shown as the raw code text. Example: "5" becomes
            // "修改已拒绝" with the default color and gray icon. A draft of reimbursable type "2"
            // instead shows "出差申请" and the travel start and end dates from its travel approval
            // info.
            if(approval.equals("-1")){// -1草稿0审批中1审批同意2审批拒绝
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                approval="草稿";
                holder.tv_create_time.setText("最后保存时间:"+TimeUtils.msTodate(response.getUpdateTime()));
                if(reimbursableType.equals("2")){//出差
                    approval="出差申请";
                    TravelApprovalListResponse listResponse=response.getTravelApprovalInfo();
                    holder.tv_create_time.setText("出差时间:"+ TimeUtils.subdate(listResponse.getTravelStartTime())+"  -  "+TimeUtils.subdate(listResponse.getTravelEndTime()));
                }
            }else if(approval.equals("0")){
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                approval="审批中";
            }else if(approval.equals("1")){
                approval="审批已同意";
                holder.image_sign.setBackgroundResource(R.mipmap.reimburse_blue);
            }else if(approval.equals("2")){
                approval="审批已拒绝";
            }else if(approval.equals("3")){//-1草稿0审批中1审批同意2审批拒绝3修改审批中4修改已同意5修改已拒绝6已撤销7修改已撤销
                holder.tv_approval_status.setTextColor(fragment.mContext.getResources().getColor(R.color.approval_fly));
                approval="修改审批中";
            }else if(approval.equals("4")){
                approval="修改已同意";
                holder.image_sign.setBackgroundResource(R.mipmap.reimburse_blue);
            }else if(approval.equals("5")){
                approval="修改已拒绝";
            }else if(approval.equals("6")){
                approval="已撤销";
            }else if(approval.equals("7")){
                approval="修改已撤销";
            }
            holder.tv_approval_status.setText(approval);
            // Rounded to two decimals half-up, for example 12.345 shows as "¥12.35" and 7 as
            // "¥7.00".
            holder.tv_paid_amount.setText("¥"+response.getReimbursableAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the value "1" under the key reimbursablekeysdata before the next
                    // screen opens.
                    SharedPreferencesUtils.putOrderData(fragment.mContext,"reimbursablekeysdata","1");
                // Drafts open the new-reimbursement screen with this record for editing; every
                // other status opens the approval detail screen.
                if(response.getApprovalStatus().equals("-1")){//修改草稿
                    BaseActivity.getForegroundActivity().openActivityReimburse(BranchActivity.class, "branchType",BranchActivity.NEWREIMBURSE, BaseActivity.ANIM_WX,response);
                }else{
                    BaseActivity.getForegroundActivity().openActivityReimburse(BranchActivity.class, "branchType",BranchActivity.REIMBURSEAPPROVALDETAIL, BaseActivity.ANIM_WX,response);
                }

                }
            });
        } catch (Exception e) {
            // Logs only the message; the partly filled row is still returned below.
            FeibaLog.e(e.getMessage());
        }
        return convertView;
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private RelativeLayout rl_content;
        private TextView tv_reimbursable_reason,tv_create_time,tv_approval_status,tv_paid_amount;
        private ImageView image_sign;
    }
}
