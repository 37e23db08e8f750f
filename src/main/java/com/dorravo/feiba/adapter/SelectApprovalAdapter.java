/*
 * Shows one row per approval level in a RecyclerView list built on BaseRecyclerAdapter. onCreate
 * inflates item_select_approval into a MyHolder, and onBind fills that holder from mDatas. A null
 * entry in the data list is drawn as a level-1 "no selection" row, with the department and edit
 * icon hidden; any other entry shows its sequence number, user name and department. No header row
 * is produced, because onCreateHead returns null. The presenter passed in is kept in a public
 * field for callers.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.SelectApprovalResponse;
import com.dorravo.feiba.fragment.presenter.SelectApprovalPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

/**
 * 选择审批人
 */
public class SelectApprovalAdapter extends BaseRecyclerAdapter<SelectApprovalResponse> {
    public SelectApprovalPresenter presenter;
    /**
     * Keeps the row view from the latest onCreate call; each new holder overwrites it, so it
     * refers to only one row.
     */
    public View getView;

    public SelectApprovalAdapter(SelectApprovalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        getView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_approval, parent, false);
        return new MyHolder(getView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
        // Null means no header view is built for this list.
        return null;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, SelectApprovalResponse data) {
        MyHolder viewholder = (MyHolder) holder;
        viewholder.image_modification.setTag(RealPosition);
        // The tag is set and read back just above, so position equals RealPosition; the entry
        // comes from mDatas at that index, not from the data parameter.
        int position = Integer.parseInt(String.valueOf(viewholder.image_modification.getTag()));
        final SelectApprovalResponse finalData = mDatas.get(position);
        // Null marks a "no approver" row, labelled level 1, with the extra views hidden.
        if (finalData == null) {
            viewholder.tv_hierarchy.setText("第1级");
            viewholder.tv_user_name.setText("不选择");
            viewholder.tv_technology_department.setVisibility(View.GONE);
            viewholder.image_modification.setVisibility(View.GONE);
        } else {
            // Example: seq 2 gives the label "第 2 级".
            viewholder.tv_hierarchy.setText("第 " + finalData.getSeq() + " 级");
            // The name depends on the icon's current visibility. A recycled holder may have been
            // last bound to a null entry, so the icon and department are shown again first.
            viewholder.tv_technology_department.setVisibility(View.VISIBLE);
            viewholder.image_modification.setVisibility(View.VISIBLE);
            if (viewholder.image_modification.getVisibility() == View.GONE){
                viewholder.tv_user_name.setText("不选择");
            } else {
                viewholder.tv_user_name.setText(finalData.getUserName());
            }
            viewholder.tv_technology_department.setText(finalData.getDepartmentName());
            // Leaves the icon's tag holding this row's index.
            viewholder.image_modification.setTag(position);
        }
    }

    //ViewHolder复用对象
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv_hierarchy;
        public TextView tv_user_name;
        public TextView tv_technology_department;
        public ImageView image_modification;
        public RelativeLayout rl_modification;

        /**
         * Looks up every row view once, so onBind reuses the references each time the holder is
         * bound.
         */
        public MyHolder(View itemView) {
            super(itemView);
            tv_hierarchy = (TextView) itemView.findViewById(R.id.tv_hierarchy);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_technology_department = (TextView) itemView.findViewById(R.id.tv_technology_department);
            image_modification = (ImageView) itemView.findViewById(R.id.image_modification);
            rl_modification = (RelativeLayout) itemView.findViewById(R.id.rl_modification);
        }
    }
}
