/*
 * Supports the train change-payment fragment: initArgue shows a TrainOrderWriteArgueDialog with a
 * listener that ignores its result, and initRecycler sets up a vertical list that does not scroll
 * by itself.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.TrainOrderWriteArgueDialog;
import com.dorravo.feiba.fragment.TrainChangePayFragment;
import com.garnovan.app_sdk.util.DensityUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

public class TrainChangePayPresenter {

	private TrainChangePayFragment view;

	public TrainChangePayPresenter(TrainChangePayFragment view) {
		this.view = view;
	}

	public void initArgue(){
		TrainOrderWriteArgueDialog.AlertDialogUser listener = new TrainOrderWriteArgueDialog.AlertDialogUser() {
			@Override
			public void onResult(Integer position) {
			}
		};
		TrainOrderWriteArgueDialog dialog = new TrainOrderWriteArgueDialog(view.mContext, listener, true);
		dialog.show();
	}

	/**
	 * Turning off both vertical scrolling in the layout manager and nested scrolling leaves all
	 * scrolling to an enclosing scrolling parent; Dp2Px of 0 gives 0, so the white dividers take
	 * up no height.
	 */
	public void initRecycler(RecyclerView recyclerView){
		final Context context = view.mContext;
		int rided = DensityUtil.Dp2Px(context, 0.0F);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(context){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
				rided, context.getResources().getColor(R.color.white)));
	}

}
