/*
 * Shows the approval trail of a corporate travel request, one row per person. onBind fills in the
 * name and the time, turns the auditing level into a stage label and the auditing status into a
 * status label, and then colours the row through setShowStatus using the fragment's resources. The
 * whole bind runs inside a try block. Any exception, such as a null level or status reaching a
 * string switch, is logged with FeibaLog, and the rest of that row's binding is skipped.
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
import com.dorravo.feiba.fragment.model.bean.CorpTravelApprovalData;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class ApprovalDetailAdapter extends BaseRecyclerAdapter<CorpTravelApprovalData.AuditingApprovalPersonDate> {
    /**
     * Holds the last inflated row view; each onCreate call overwrites it.
     */
    private View getview;
    private ApprovalListDetailsFragment fragment;

    public ApprovalDetailAdapter( ApprovalListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_approval, parent, false);
        MyHolder  holder = new MyHolder(getview);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final int position, final CorpTravelApprovalData.AuditingApprovalPersonDate data) {
        if (holder instanceof MyHolder) {
            try {
                final MyHolder mHolder=(MyHolder)holder;
                mHolder.name.setTag(position);
                // realPosition always equals position, because the tag is set on the line before.
                int realPosition = Integer.parseInt(String.valueOf(mHolder.name.getTag()));
                CorpTravelApprovalData.AuditingApprovalPersonDate data1 = mDatas.get(realPosition);
                // The time text joins the output of msToNoYear and msToTime on updateTime with a
                // slash; it is set only when updateTime is non-empty.
                if (!TextUtils.isEmpty(data1.getUpdateTime())){
                    mHolder.tv_time.setText(TimeUtils.msToNoYear(data1.getUpdateTime())+"/"+TimeUtils.msToTime(data1.getUpdateTime()));
                }
                mHolder.name.setText(data1.getUserName());
                // The status label is made visible on every bind, because level 0 below hides it
                // and a reused holder would otherwise stay hidden.
                mHolder.tv_status.setVisibility(View.VISIBLE);
                // Level 0 marks the person who started the request and hides the status with
                // INVISIBLE, which keeps its space. Levels 1 to 9 become first- to ninth-level
                // approver labels, and any other value leaves the label as it was.
                switch (data1.getAuditingLevel()){
                    case "0":
                        mHolder.tv_auditing_level.setText("发起申请");
                        mHolder.tv_status.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        mHolder.tv_auditing_level.setText("一级审批人");
                        break;

                    case "2":
                        mHolder.tv_auditing_level.setText("二级审批人");
                        break;
                    case "3":
                        mHolder.tv_auditing_level.setText("三级审批人");
                        break;
                    case "4":
                        mHolder.tv_auditing_level.setText("四级审批人");
                        break;
                    case "5":
                        mHolder.tv_auditing_level.setText("五级审批人");
                        break;
                    case "6":
                        mHolder.tv_auditing_level.setText("六级审批人");
                        break;
                    case "7":
                        mHolder.tv_auditing_level.setText("七级审批人");
                        break;
                    case "8":
                        mHolder.tv_auditing_level.setText("八级审批人");
                        break;
                    case "9":
                        mHolder.tv_auditing_level.setText("九级审批人");
                        break;
                }

                // Each status sets the label text, the colours and the time visibility. The time
                // stays visible only for 1, 2 and 6; values outside 0 to 6 change nothing.
                switch (data1.getAuditingStatus()){

                    case "0":
                        mHolder.tv_status.setText("待审批");
                        setShowStatus(mHolder,R.color.color_a8a8a8,R.drawable.two_one_a0a4a8_shape,R.color.color_a8a8a8);
                        // Status 0 first gets the gray pending style; when getIsNowAudit is 1, the
                        // text becomes the in-progress label and the blue style replaces the gray
                        // one.
                        if (data1.getIsNowAudit().equals("1")){
                            mHolder.tv_status.setText("审批中");
                            setShowStatus(mHolder,R.color.white,R.drawable.blue_two_shape,R.color.approval_fly);
                        }
                        mHolder.tv_time.setVisibility(View.INVISIBLE);
                        break;
                    case "1":
                        mHolder.tv_status.setText("已通过");
                        setShowStatus(mHolder,R.color.white,R.drawable.blue_two_shape,R.color.train_list_black);
                        mHolder.tv_time.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        mHolder.tv_status.setText("拒绝并提前终结");
                        mHolder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(mHolder,R.color.white,R.drawable.blue_two_shape,R.color.train_order_time_table);
                        break;
                    case "3":
                        mHolder.tv_status.setText("已终结");
                        mHolder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(mHolder,R.color.color_a8a8a8,R.drawable.two_one_a0a4a8_shape,R.color.color_a8a8a8);
                        break;
                    case "4":
                        mHolder.tv_status.setText("已过期");
                        mHolder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(mHolder,R.color.color_a8a8a8,R.drawable.two_one_a0a4a8_shape,R.color.color_a8a8a8);
                        break;
                    case "5":
                        mHolder.tv_status.setText("处理中");
                        mHolder.tv_time.setVisibility(View.INVISIBLE);
                        setShowStatus(mHolder,R.color.white,R.drawable.blue_two_shape,R.color.approval_fly);
                        break;
                    case "6":
                        mHolder.tv_status.setText("同意并终结");
                        mHolder.tv_time.setVisibility(View.VISIBLE);
                        setShowStatus(mHolder,R.color.white,R.drawable.blue_two_shape,R.color.approval_fly);
                        break;
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Applies the name colour resource to the name text, the approval_fly drawable to the name
     * background, and the status colour resource to the status text. For example, status 1 passes
     * white, blue_two_shape and train_list_black.
     */
    private void setShowStatus(MyHolder mHolder, int name, int approval_fly, int status) {
        mHolder.name.setTextColor(fragment.getResources().getColor(name));
        mHolder.name.setBackgroundResource(approval_fly);
        mHolder.tv_status.setTextColor(fragment.getResources().getColor(status));

    }


    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView name,tv_auditing_level,tv_status;
       public MyHolder(View view) {
            super(view);
            tv_time= (TextView) view.findViewById(R.id.tv_time);
            name = (TextView) view.findViewById(R.id.tv_name);
            tv_auditing_level= (TextView) view.findViewById(R.id.tv_auditing_level);
            tv_status= (TextView) view.findViewById(R.id.tv_status);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }

}
