/*
 * Lists approval-person candidates and, when one is tapped, writes that person into the host
 * BranchActivity's approval lists. Each row shows the name and the department, plus an extra label
 * when the permission string contains 1002. A tap dismisses the presenter view's dialog and finds
 * the entry at the index held in presenter.view.passpostion. It fills that entry from the tapped
 * person and the activity's default response, stores it back, hands the activity a new intent, and
 * then asks the view to send its broadcast. Every tap casts presenter.view.mContext to
 * BranchActivity, so that context must be one.
 */
package com.dorravo.feiba.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.List;

public class AppUserAuditPersonAdapter extends BaseRecyclerAdapter<ApprovalPersonBean> {
    public ChooseApprovalPersonPresenter presenter;
    /**
     * Holds the row view from the most recent onCreate call; each new holder overwrites it.
     */
    public View getView;


    public AppUserAuditPersonAdapter(ChooseApprovalPersonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_common_approval_person, parent, false);
        return new AppUserAuditPersonAdapter.MyHolder(getView);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, ApprovalPersonBean data) {
        AppUserAuditPersonAdapter.MyHolder mHolder = (AppUserAuditPersonAdapter.MyHolder) holder;
        mHolder.tv_user_department.setTag(position);
        // The tag is set on the line before, so realPosition always equals position here; the
        // click handler reads the same tag again when the row is tapped.
        int realPosition = Integer.parseInt(String.valueOf(mHolder.tv_user_department.getTag()));
        final ApprovalPersonBean bean = mDatas.get(realPosition);
        mHolder.tv_user_name.setText(bean.getUserName());
        mHolder.tv_user_department.setText(bean.getDepartmentName());
        // A permission string that contains 1002 anywhere shows the fixed label; any other value
        // takes the label out of the layout with GONE, which also clears it on a reused holder.
        if (bean.getPermission().contains("1002")) {
            mHolder.tv_can_end.setVisibility(View.VISIBLE);
            mHolder.tv_can_end.setText("可终结审批");
        } else {
            mHolder.tv_can_end.setVisibility(View.GONE);
        }

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the lists change; a null dialog is simply skipped.
                if (presenter.view.dialog != null) {
                    presenter.view.dialog.dismiss();
                }

                // Reading the tag at tap time gives the position this holder was last bound to,
                // not the position it had when this listener was created.
                int realPosition = Integer.parseInt(String.valueOf(mHolder.tv_user_department.getTag()));
                ApprovalPersonBean selectbean = mDatas.get(realPosition);
                List<SelectApprovalResponse> responseList = ((BranchActivity) presenter.view.mContext).getDefaultList();
                SelectApprovalResponse defaultResponse = ((BranchActivity) presenter.view.mContext).getSelectApprovalResponse();
                // count mirrors the loop index, so only the entry whose index equals passpostion
                // is changed, and that entry is also stored at the same index of
                // getSelectApprovalResponseList. If passpostion is past the end, nothing changes
                // but the broadcast is still sent.
                int count = 0;
                for (SelectApprovalResponse response : responseList) {
                    if (count == Integer.parseInt(presenter.view.passpostion)) {
                        // Level, method, modify flag, department id and seq come from the
                        // activity's default response; user id, name, phone, department name,
                        // permission and email come from the tapped person.
                        response.setAuditingLevel(defaultResponse.getAuditingLevel());
                        response.setAuditingMethod(defaultResponse.getAuditingMethod());
                        response.setUserId(selectbean.getUserId());

                        response.setUserName(selectbean.getUserName());
                        response.setIsModify(defaultResponse.getIsModify());
                        response.setPhone(selectbean.getPhone());
                        response.setDepartmentId(defaultResponse.getDepartmentId());
                        response.setDepartmentName(selectbean.getDepartmentName());
                        response.setPermission(selectbean.getPermission());
                        response.setEmail(selectbean.getEmail());
                        response.setSeq(defaultResponse.getSeq());
                        ((BranchActivity) presenter.view.mContext).getSelectApprovalResponseList().set(Integer.parseInt(presenter.view.passpostion), response);
                        Intent intent = new Intent();
                        // The activity receives a fresh intent whose styletype extra is 1, once
                        // for the matched entry.
                        intent.putExtra("styletype", "1");
                        ( (BranchActivity) presenter.view.mContext).setTrainIntent(intent);
                    }
                    count++;
                }
                //发送广播
                presenter.view.sendBackBroadcast();
            }
        });
    }


    /**
     * Holds the three text views of item_common_approval_person; onBind and the click handler read
     * them directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name;
        public TextView tv_user_department;
        public TextView tv_can_end;
        public MyHolder(View view) {
            super(view);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_user_department = (TextView) view.findViewById(R.id.tv_user_department);
            tv_can_end = (TextView) view.findViewById(R.id.tv_can_end);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        return null;
    }


}
