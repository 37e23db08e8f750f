/*
 * Sets up the list in the major-customer dialog as a vertical list with thin dividers.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.BigCustomersDialog;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

/**
 * 功  能: 大客户
 */
public class BigCustomersPresenter  {

	public BigCustomersDialog view;

	public BigCustomersPresenter(BigCustomersDialog bigCustomersDialog) {
		this.view=bigCustomersDialog;
	}

	public void initRecyclerView(RecyclerView view) {
		// The parameter named view is the RecyclerView, while this.view is the dialog. The
		// dialog's context supplies the divider thickness from a dimension resource and the
		// divider colour.
		int drawable=this.view.context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context=this.view.context;
		view.setHasFixedSize(true);
		view.setLayoutManager(new LinearLayoutManager(context));
		view.addItemDecoration(
				new DividerItemDecoration(
						context,
						LinearLayoutManager.VERTICAL,
						drawable,
						context.getResources().getColor(R.color.orderwrite_lines)));
	}

}
