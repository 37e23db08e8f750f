/*
 * Passes the seats dialog its two fixed option lists from SeatsModel and sets up the dialog's list
 * as a vertical list with dividers.
 */
package com.dorravo.feiba.dialog.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.SeatsDialog;
import com.dorravo.feiba.dialog.model.SeatsModel;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.List;

public class SeatsPresenter {

	private final static int ITEMSPAN=1;
	private SeatsDialog view;
	private SeatsModel model;

	public SeatsPresenter(SeatsDialog view) {
		this.view=view;
		model=new SeatsModel(this.view);
	}

	public List<SeatsRespone.DataBean> initData(){
		return model.initData();
	}

	public List<SeatsRespone.DataBean> initDataPolicReult(){
		return model.initDataPolicReult();
	}


	public void initRecyclerView(RecyclerView view) {
		// this.view is the dialog, while the parameter view is the RecyclerView. The divider
		// thickness comes from a dimension resource, and the divider uses its own line colour.
		int drawable=this.view.context.getResources().getDimensionPixelSize(R.dimen.common_marg_onepx);
		Context context=this.view.context;
		view.setHasFixedSize(true);
		view.setLayoutManager(new LinearLayoutManager(context));
		view.addItemDecoration(
				new DividerItemDecoration(
						context,
						LinearLayoutManager.VERTICAL,
						drawable,
						context.getResources().getColor(R.color.addshipdist_lines)));
	}

}
