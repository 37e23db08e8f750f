/*
 * Lists departments for choosing an approver. Tapping a department makes it the view's current
 * department, appends it to the department path shown in rv_title with duplicates dropped, and
 * asks the presenter for that department's list of approvers. The request carries the department
 * id, the auditing level and method from the view's selectApprovalResponse, and the user ids of
 * approvers already chosen. The presenter's view fields (rl_title, newAdapter, rv_title, both
 * lists) must be set up before any tap.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.UserAuditListRequest;
import com.dorravo.feiba.fragment.model.bean.UserAuditListResponse;
import com.dorravo.feiba.fragment.presenter.ChooseApprovalPersonPresenter;
import com.dorravo.feiba.utils.GsonTools;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 部门命名称适配
 */

public class AppUserAuditAdapter extends BaseRecyclerAdapter<UserAuditListResponse.DepatartMentBean> {

    public ChooseApprovalPersonPresenter presenter;//数据控件

    public View getView;

    public AppUserAuditAdapter(ChooseApprovalPersonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the presenter's context instead of the parent's; the layout params still
        // come from the parent.
        getView = LayoutInflater.from(presenter.view.mContext).inflate(R.layout.item_recycler_department, parent, false);
        MyHolder holder = new MyHolder(getView);
        return holder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, final UserAuditListResponse.DepatartMentBean departMentBean) {
        // There is no instanceof check, so every holder passed here must be a MyHolder.
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.tv_department.setTag(realPosition);
        int position = Integer.parseInt(String.valueOf(myHolder.tv_department.getTag()));
        final UserAuditListResponse.DepatartMentBean finalData = mDatas.get(position);
        myHolder.tv_department.setText(finalData.getDepartmentName());
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAuditListRequest userAuditListRequest = new UserAuditListRequest();
                userAuditListRequest.setCorpId("");
                userAuditListRequest.setDepartmentId(finalData.getDepartmentId());
                presenter.view.departmentId = finalData.getDepartmentId();
                presenter.view.rl_title.setVisibility(View.VISIBLE);
                // The department is appended first and duplicates are removed afterwards, so
                // tapping a department already in the path keeps it at its first place. Duplicates
                // are judged by the bean's equals and hashCode.
                presenter.view.depatartMentBeanList.add(finalData);
                removeDuplicate(presenter.view.depatartMentBeanList);
                // The adapter is set again so the title list shows the updated path.
                presenter.view.newAdapter.setDatas(presenter.view.depatartMentBeanList);
                presenter.view.rv_title.setAdapter(presenter.view.newAdapter);

                userAuditListRequest.setAuditingLevel(presenter.view.selectApprovalResponse.getAuditingLevel());
                userAuditListRequest.setAuditingMethod(presenter.view.selectApprovalResponse.getAuditingMethod());
                List<String> listStr = new ArrayList<String>();
                // Null entries are skipped, so the id list can be shorter than the source list;
                // for example [A, null, B] gives the ids of A and B.
                for (int i = 0; i < presenter.view.selectApprovalResponsesList.size(); i++) {
                    if (presenter.view.selectApprovalResponsesList.get(i) != null) {
                        listStr.add(presenter.view.selectApprovalResponsesList.get(i).getUserId());
                    }
                }
                userAuditListRequest.setUserIds(listStr);
                // The presenter receives the request both as a JSON string and as the object
                // itself.
                presenter.getUserAuditList(GsonTools.createGsonString(userAuditListRequest), userAuditListRequest);
            }
        });
    }

    //list 去重并保留原有顺序
    public List<UserAuditListResponse.DepatartMentBean> removeDuplicate(List<UserAuditListResponse.DepatartMentBean> list) {
        // Changes the list in place and returns the same list: [A, B, A] becomes [A, B]. The
        // LinkedHashSet keeps the first occurrence of each entry in its original order.
        Set<UserAuditListResponse.DepatartMentBean> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_department;

        public MyHolder(View itemView) {
            super(itemView);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // No header rows; the header view type must never be requested.
        return null;
    }
}
