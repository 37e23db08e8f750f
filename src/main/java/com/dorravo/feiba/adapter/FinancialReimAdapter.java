/*
 * Inflates item_financial_reim_list rows for a list of FinancialReimResponse entries and finds
 * their title, state, content, name and date views. onBind casts the holder and resolves the row's
 * entry from mDatas through the date view's tag. It writes nothing to the views, so rows show what
 * the layout itself contains.
 */
package com.dorravo.feiba.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.model.bean.FinancialReimResponse;
import com.dorravo.feiba.fragment.presenter.FinancialReimPresenter;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class FinancialReimAdapter extends BaseRecyclerAdapter<FinancialReimResponse> {

	public FinancialReimAdapter(FinancialReimPresenter presenter) {
		this.presenter = presenter;
	}

	private View getView;
	/**
	 * The presenter handed in by the constructor, kept in a public field.
	 */
	public FinancialReimPresenter presenter;

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getView = LayoutInflater.from(parent.getContext()).inflate
			(R.layout.item_financial_reim_list, parent, false);
		return new MyHolder(getView);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder cHolder, int position, FinancialReimResponse clazz) {
		// Holders must come from onCreate: the cast is unchecked, and any other holder type throws
		// ClassCastException.
		MyHolder holder = (MyHolder) cHolder;
		holder.date.setTag(position);
		int index = Integer.parseInt(holder.date.getTag() + "");
		FinancialReimResponse data = mDatas.get(index);

	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	public class MyHolder extends RecyclerView.ViewHolder {
		TextView date;
		TextView state;
		TextView name;
		TextView content;
		TextView title;


		public MyHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.item_financial_title);
			state = (TextView) itemView.findViewById(R.id.item_financial_state);
			content = (TextView) itemView.findViewById(R.id.item_financial_content);
			name = (TextView) itemView.findViewById(R.id.item_financial_name);
			date = (TextView) itemView.findViewById(R.id.item_financial_date);
		}
	}
}
