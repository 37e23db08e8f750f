/*
 * Shows the approvers chosen for the order, taken from the BranchActivity host, with an
 * empty-state view when there are none. Leaving goes straight back when isFlag is 0; otherwise the
 * presenter shows a confirmation dialog. onBackActivityResult applies the same rule for callers
 * outside the title bar. When the fragment is shown again, back always goes through the dialog. If
 * updateAppPass was 1 and the host intent's styletype is "1", the list is also reloaded from the
 * host.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.SelectApprovalAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalPersonBean;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.SelectApprovalPresenter;
import com.dorravo.feiba.utils.FeibaLog;

import java.util.ArrayList;
import java.util.List;

public class SelectApprovalFragment extends BaseFragment {
    public RecyclerView recycler_person;
    public SelectApprovalPresenter presenter;
    public SelectApprovalAdapter adapter;
    public RelativeLayout rl_content;
    /*updateAppPass为1时重新显示时刷新审批人列表*/
    public int isNetFinish = 0, updateAppPass = 0;
    /*0直接返回，否则弹出返回确认框*/
    public int isFlag = 0;
    public List<SelectApprovalResponse> responseList = new ArrayList<SelectApprovalResponse>();
    public List<SelectApprovalResponse> approvalResponseList = new ArrayList<SelectApprovalResponse>();
    public List<SelectApprovalResponse> defaultApprovalList = new ArrayList<SelectApprovalResponse>();
    public LinearLayout nocontent_tops;
    public ApprovalPersonBean approvalPersonBean;
    public List<SelectApprovalResponse> approvalList = new ArrayList<SelectApprovalResponse>();

    public static SelectApprovalFragment newInstance() {
        SelectApprovalFragment fragment = new SelectApprovalFragment();
        fragment.setPresenter(new SelectApprovalPresenter(fragment));
        return fragment;
    }

    public void setPresenter(SelectApprovalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        managerincl.setTitleOrderWriteName("查看审批人", mContext);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFlag == 0) {
                    sendBackBroadcast();
                } else {
                    presenter.initBackDialogs();
                }
            }
        });
        // The adapter is created here, but it is attached only when there is data to show.
        adapter = new SelectApprovalAdapter(presenter);
        presenter.initRecyclerView(recycler_person);
        // responseList and approvalResponseList come from the same host call. defaultApprovalList
        // is a new list with the same elements, so later adds or removes on the host's list leave
        // it unchanged.
        responseList = ((BranchActivity) mContext).getSelectApprovalResponseList();
        approvalList = ((BranchActivity) mContext).getDefaultList();
        approvalResponseList = (((BranchActivity) mContext).getSelectApprovalResponseList());
        defaultApprovalList = new ArrayList<SelectApprovalResponse>();
        if (responseList != null) {
            defaultApprovalList.addAll(responseList);
        }
        // Null or empty shows the no-content view and leaves the RecyclerView without an adapter.
        if (approvalResponseList == null || approvalResponseList.size() == 0) {
            nocontent_tops.setVisibility(View.VISIBLE);
        } else {
            nocontent_tops.setVisibility(View.GONE);
            adapter.setDatas(approvalResponseList);
            recycler_person.setAdapter(adapter);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(View view) {
        recycler_person = (RecyclerView) view.findViewById(R.id.recycler_person);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_approval,container,false);
    }

    public void onBackActivityResult(){
        if (isFlag == 0) {
            sendBackBroadcast();
        } else {
            presenter.initBackDialogs();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            // Replaces the back listener set in stepView, so after a re-show back opens the dialog
            // whatever isFlag holds.
            managerincl.setFinish(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.initBackDialogs();
                }
            });
            if (updateAppPass==1){
                // Cleared before the type check, so one setting of 1 triggers at most one reload.
                updateAppPass = 0;
                String type = ((BranchActivity)mContext).getTrainIntent().getStringExtra("styletype");
                if (type!=null && type.equals("1")){
                    try {
                        // Any exception during the reload is logged, and the list already shown
                        // stays.
                        approvalResponseList =((BranchActivity)presenter.view.mContext).getSelectApprovalResponseList();
                        adapter.setDatas(approvalResponseList);
                        recycler_person.setAdapter(adapter);
                    } catch (Exception e) {
                        FeibaLog.e(e.getMessage(),e);
                    }
                }
            }
        }
        super.onHiddenChanged(hidden);
    }
}
