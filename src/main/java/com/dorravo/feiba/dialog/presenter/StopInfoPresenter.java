/*
 * Presenter for the stop-info dialog that builds a StopInfoModel over the same dialog and
 * configures the dialog's list.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.StopInfoDialog;
import com.dorravo.feiba.dialog.model.StopInfoModel;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

public class StopInfoPresenter {
    private StopInfoDialog view;
    private StopInfoModel model;
    /**
     * Passed to the divider decoration as its orientation argument; 1 is
     * LinearLayoutManager.VERTICAL.
     */
    private static final int ITEMSPAN = 1;

    public StopInfoPresenter(StopInfoDialog fragment) {
        this.view = fragment;
        this.model = new StopInfoModel(view);
    }

    public void initData() {
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // The divider thickness comes from a dimension resource, converted to whole pixels, and is
        // drawn in the orderwrite_lines colour.
        int space = view.context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
        Context context = view.context;
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, ITEMSPAN, space, context.getResources().getColor(R.color.orderwrite_lines)));
    }
}
