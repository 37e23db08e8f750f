/*
 * Builds one row per approval step in a reimbursement approval list, reading each step's record
 * from the base adapter's mDatas. onCreate inflates item_trip_approval into a MyHolder, and onBind
 * fills it in. The step's level picks the role label. The step's status picks the status text,
 * whether the time is visible, and, through setShowStatus, the name and status colours. Colours
 * are resolved through the owning fragment's mContext. Any exception while binding is caught and
 * logged, so a failing row keeps whatever was set before the error.
 */
package com.dorravo.feiba.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.ReimburseApprovalDetailFragment;
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ApprovalPersonAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.AuditingApprovalPersonDate>{

    /**
     * Holds the row view from the latest onCreate call; each new row replaces it.
     */
    private View getview;

    /**
     * Supplies the context whose resources setShowStatus uses to look up colours.
     */
    private ReimburseApprovalDetailFragment fragment;

    public ApprovalPersonAdapter(ReimburseApprovalDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_approval, parent, false);
        return new MyHolder(getview);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, CorpTravelApprovalData.AuditingApprovalPersonDate infoBean) {
        if (holder instanceof MyHolder) {
            try {
                final MyHolder myholder = (MyHolder) holder;
                // The position is stored as the name view's tag and read straight back, so
                // poistions equals position. The record is then taken from mDatas at that index,
                // not from infoBean.
                myholder.name.setTag(position);
                int poistions = Integer.parseInt(String.valueOf(myholder.name.getTag()));

                final CorpTravelApprovalData.AuditingApprovalPersonDate finalData = mDatas.get(poistions);

                // The time text is set only when an update time exists; an empty or null value
                // leaves the view's previous text. It shows the month-day part and the time part
                // joined by "/", and the status switch below decides whether it is visible.
                if (!TextUtils.isEmpty(finalData.getUpdateTime())) {
                    myholder.tv_time.setText(TimeUtils.msToNoYear(finalData.getUpdateTime()) + "/" + TimeUtils.msToTime(finalData.getUpdateTime()));
                }

                myholder.name.setText(finalData.getUserName());
                // The status is visible by default; only level "0" hides it again below.
                myholder.tv_status.setVisibility(View.VISIBLE);

                // Level "0" is the applicant's own "submitted application" entry, and "1" to "9"
                // label the first to ninth approver. Any other value leaves the label untouched. A
                // null level throws inside the switch and ends in the catch below.
                switch (finalData.getAuditingLevel()) {
                    case "0":
                        myholder.tv_auditing_level.setText("发起申请");

                        myholder.tv_status.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        myholder.tv_auditing_level.setText("一级审批人");
                        break;
                    case "2":
                        myholder.tv_auditing_level.setText("二级审批人");

                        break;
                    case "3":
                        myholder.tv_auditing_level.setText("三级审批人");

                        break;
                    case "4":
                        myholder.tv_auditing_level.setText("四级审批人");

                        break;
                    case "5":
                        myholder.tv_auditing_level.setText("五级审批人");

                        break;
                    case "6":
                        myholder.tv_auditing_level.setText("六级审批人");

                        break;
                    case "7":
                        myholder.tv_auditing_level.setText("七级审批人");

                        break;
                    case "8":
                        myholder.tv_auditing_level.setText("八级审批人");

                        break;
                    case "9":
                        myholder.tv_auditing_level.setText("九级审批人");

                        break;
                }

                // Pending "0" is grey unless isNowAudit is "1", which relabels it "in approval" in
                // the blue style. Approved "1", rejected-and-ended "2" and agreed-and-ended "6"
                // show the time. Ended "3", expired "4" and processing "5" hide it.
                switch (finalData.getAuditingStatus()) {

                    case "0"://待审批
                        myholder.tv_status.setText("待审批");

                        setShowStatus(myholder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);

                        // equals is called on getIsNowAudit(), so a null value throws and is
                        // logged by the catch.
                        if (finalData.getIsNowAudit().equals("1")) {
                            myholder.tv_status.setText("审批中");

                            setShowStatus(myholder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        }

                        myholder.tv_time.setVisibility(View.INVISIBLE);
                        break;
                    case "1"://已通过
                        myholder.tv_status.setText("已通过");
                        setShowStatus(myholder, R.color.white, R.drawable.blue_two_shape, R.color.train_list_black);

                        myholder.tv_time.setVisibility(View.VISIBLE);
                        break;
                    case "2"://拒绝并提前终结
                        myholder.tv_status.setText("拒绝并提前终结");
                        myholder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(myholder, R.color.white, R.drawable.blue_two_shape, R.color.train_order_time_table);

                        break;
                    case "3"://已终结
                        myholder.tv_status.setText("已终结");
                        myholder.tv_time.setVisibility(View.INVISIBLE);

                        setShowStatus(myholder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "4"://已过期
                        myholder.tv_status.setText("已过期");
                        myholder.tv_time.setVisibility(View.INVISIBLE);

                        setShowStatus(myholder, R.color.color_a8a8a8, R.drawable.two_one_a0a4a8_shape, R.color.color_a8a8a8);
                        break;
                    case "5"://处理中
                        myholder.tv_status.setText("处理中");
                        myholder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(myholder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                    case "6"://同意并终结
                        myholder.tv_status.setText("同意并终结");
                        myholder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(myholder, R.color.white, R.drawable.blue_two_shape, R.color.approval_fly);
                        break;
                }

            } catch (Exception e) {
                // Errors are only logged and never rethrown, so one bad record does not stop the
                // list from binding.
                FeibaLog.e(e.getMessage());
            }


        }
    }

    /**
     * The first argument is the colour resource for the name text, the second the drawable
     * resource for the name background, and the third the colour resource for the status text.
     */
    private void setShowStatus(MyHolder myholder, int hui, int two_one_a0a4a8_shape, int hui1) {
        myholder.name.setTextColor(fragment.mContext.getResources().getColor(hui));
        myholder.name.setBackgroundResource(two_one_a0a4a8_shape);
        myholder.tv_status.setTextColor(fragment.mContext.getResources().getColor(hui1));

    }


    /**
     * Returns null, so no header row view is supplied by this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int type) {
        return null;
    }



    /**
     * Looks up the four text views once per row so onBind can reuse them when the row is rebound.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private  TextView tv_time;
        private  TextView name;
        private  TextView tv_auditing_level;
        private  TextView tv_status;

        public MyHolder(View view) {
            super(view);

            tv_time=(TextView)view.findViewById(R.id.tv_time);
            name=(TextView)view.findViewById(R.id.tv_name);
            tv_auditing_level=(TextView) view.findViewById(R.id.tv_auditing_level);
            tv_status=(TextView) view.findViewById(R.id.tv_status);
        }
    }
}
