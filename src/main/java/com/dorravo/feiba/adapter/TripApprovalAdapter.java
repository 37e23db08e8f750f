/*
 * Renders each row of a trip's approval chain: the person's name, their place in the chain, the
 * state of their step and, when known, when it was last updated. The constructor keeps the hosting
 * BusinessTripApplyActivity, which setShowStatus uses to resolve color resources. onCreate
 * inflates a row into a MyHolder, and onBind reads the item for that position from mDatas and maps
 * its level and status code strings to labels, visibility and colors. Any exception raised while
 * binding is caught and logged, so a bad item leaves its row partly filled instead of ending the
 * list.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BusinessTripApplyActivity;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class TripApprovalAdapter extends
        BaseRecyclerAdapter<CorpTravelApprovalData.AuditingApprovalPersonDate> {


    /**
     * Holds the most recently inflated row; each onCreate call overwrites it.
     */
    private View getview;
    /**
     * Used only as the source of Resources in setShowStatus.
     */
    private BusinessTripApplyActivity applyActivity;

    public TripApprovalAdapter(BusinessTripApplyActivity applyActivity) {
        this.applyActivity = applyActivity;
    }

    /**
     * Returns null, so this adapter supplies no header holder of its own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_trip_approval, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position,
                       CorpTravelApprovalData.AuditingApprovalPersonDate item) {
        // Only MyHolder rows are bound; any other holder type is left untouched.
        if (holder instanceof MyHolder) {
            try {
                MyHolder myHolder = (MyHolder) holder;
                // The position is stored as the name view's tag and parsed straight back, so i
                // always equals position; the item is then read from mDatas rather than taken from
                // the item parameter.
                myHolder.name.setTag(position);
                int i = Integer.parseInt(myHolder.name.getTag().toString());
                CorpTravelApprovalData.AuditingApprovalPersonDate approvalData = mDatas.get(i);
                // The time text is set only when updateTime is non-empty; otherwise the view keeps
                // its earlier text. The same millisecond string is formatted twice and joined as
                // "<day part>/<time part>".
                if (!TextUtils.isEmpty(approvalData.getUpdateTime())) {
                    myHolder.tv_time.setText(TimeUtils.msToNoYear(approvalData.getUpdateTime()) + "/" + TimeUtils.msToTime(approvalData.getUpdateTime()));
                }
                myHolder.name.setText(approvalData.getUserName());
                // Status is made visible up front because level "0" hides it. Resetting it on
                // every bind keeps a recycled row from staying hidden when it is rebound to an
                // approver.
                myHolder.tv_status.setVisibility(View.VISIBLE);
                // Level "0" is the person who started the request and has no status shown; "1" to
                // "9" name the approver tier. Any other value leaves the label text from the row's
                // earlier binding.
                switch (approvalData.getAuditingLevel()) {
                    case "0":
                        myHolder.tv_auditing_level.setText("发起申请");
                        myHolder.tv_status.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        myHolder.tv_auditing_level.setText("一级审批人");
                        break;
                    case "2":
                        myHolder.tv_auditing_level.setText("二级审批人");
                        break;
                    case "3":
                        myHolder.tv_auditing_level.setText("三级审批人");
                        break;
                    case "4":
                        myHolder.tv_auditing_level.setText("四级审批人");
                        break;
                    case "5":
                        myHolder.tv_auditing_level.setText("五级审批人");
                        break;
                    case "6":
                        myHolder.tv_auditing_level.setText("六级审批人");
                        break;
                    case "7":
                        myHolder.tv_auditing_level.setText("七级审批人");
                        break;
                    case "8":
                        myHolder.tv_auditing_level.setText("八级审批人");
                        break;
                    case "9":
                        myHolder.tv_auditing_level.setText("九级审批人");
                        break;
                }
                // Each status code sets the status text, the time's visibility and the colors
                // through setShowStatus. A code outside "0" to "6" changes none of them.
                switch (approvalData.getAuditingStatus()) {
                    case "0"://待审批
                        myHolder.tv_status.setText("待审批");
                        setShowStatus(myHolder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        // Within a pending step, isNowAudit "1" marks the step now awaiting
                        // action. It is relabelled "in progress" and given the blue style,
                        // overriding the grey style set just above.
                        if (approvalData.getIsNowAudit().equals("1")) {
                            myHolder.tv_status.setText("审批中");
                            setShowStatus(myHolder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        }
                        // Pending steps have not been acted on yet, so their time is hidden.
                        myHolder.tv_time.setVisibility(View.INVISIBLE);
                        break;
                    case "1"://已通过
                        myHolder.tv_status.setText("已通过");
                        setShowStatus(myHolder, R.color.white, R.drawable.blue_two_shape, R.color.train_list_black);
                        myHolder.tv_time.setVisibility(View.VISIBLE);
                        break;
                    case "2"://拒绝并终止
                        // Codes "2" and "6" both end the chain early but keep the time visible,
                        // because a decision was made at that step.
                        myHolder.tv_status.setText("拒绝并提前终结");
                        myHolder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(myHolder, R.color.white, R.drawable.blue_two_shape, R.color.train_order_time_table);
                        break;
                    case "3":
                        myHolder.tv_status.setText("已终结");
                        myHolder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(myHolder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "4":
                        myHolder.tv_status.setText("已过期");
                        myHolder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(myHolder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "5":
                        myHolder.tv_status.setText("处理中");
                        myHolder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(myHolder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                    case "6":
                        myHolder.tv_status.setText("同意并终结");
                        myHolder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(myHolder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                }
            } catch (Exception e) {
                // Only the exception message is logged; the row keeps whatever was set before the
                // failure.
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Applies one color scheme to a row. color sets the name's text color, backgroundResource sets
     * the name's background drawable, and statusColor sets the status text color, all resolved
     * through the activity.
     */
    private void setShowStatus(MyHolder myHolder, int color,int backgroundResource, int statusColor) {
        myHolder.name.setTextColor(applyActivity.getResources().getColor(color));
        myHolder.name.setBackgroundResource(backgroundResource);
        myHolder.tv_status.setTextColor(applyActivity.getResources().getColor(statusColor));
    }

    /**
     * Looks up the four text views once per inflated row, so onBind does no searching by id.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView name;
        private TextView tv_auditing_level;
        private TextView tv_status;

        public MyHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_auditing_level = (TextView) itemView.findViewById(R.id.tv_auditing_level);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
