/*
 * Connects the order-list fragment to MyOrderModel. initData returns the model's locally built
 * response, initRecyclerView sets the list up as a linear list with default item animations and
 * line-coloured dividers, and goEvaluatePager asks the fragment to broadcast the ORDERLIST target
 * defined on BranchActivity.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.fragment.MyOrderFragment;
import com.dorravo.feiba.fragment.model.MyOrderModel;
import com.dorravo.feiba.fragment.model.bean.MyOrderRespone;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

public class MyOrderPresenter{
    /**
     * The divider's orientation: a vertical list, so a line is drawn below each row.
     */
    private final int ITEMSPAN = LinearLayoutManager.VERTICAL;
    private MyOrderFragment view;
    private MyOrderModel model;
    public MyOrderPresenter(MyOrderFragment fragment){
        this.view = fragment;
        this.model = new MyOrderModel();
    }

    /**
     * No request is made; each call has the model build a new response of twenty default entries.
     */
    public MyOrderRespone initData() {
        return model.initData();
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        Context context = view.mContext;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // DefaultItemAnimator animates row insertions, removals and moves when the adapter reports
        // them.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider thickness is 5dp converted to pixels for the current screen density, so it
        // looks the same size across devices.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, ITEMSPAN, DensityUtil.Dp2Px(context,5), context.getResources().getColor(R.color.color_line)));
    }

    /**
     * Navigation is done by the fragment's broadcast rather than here, so this presenter holds no
     * activity reference.
     */
    public void goEvaluatePager(){
        view.sendGoBroadcast(BranchActivity.ORDERLIST);
    }


}
