/*
 * Lists reason entries as tappable rows and highlights the row whose index equals markPost with a
 * visible icon and orange text; every other row gets black text and a hidden icon. A tap passes
 * the row's index and reason to the setOnClickListener callback. markPost is set only in the
 * constructor, so moving the highlight needs a new adapter.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.presenter.SeatsPresenter;
import com.dorravo.feiba.utils.sqlite.bean.Resons;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;

public class OrderWriteResultsAdapter extends BaseRecyclerAdapter<Resons> {
	private SeatsPresenter presenter;
	private View getview;
	private setOnClickListener setOnClickListener;
	/**
	 * Compared with each row index; a value such as -1 matches no index, so no row is highlighted.
	 */
	private long markPost=0;
	Context context;


	public OrderWriteResultsAdapter(SeatsPresenter presenter, Context context, setOnClickListener setOnClickListener, long markPost) {
		this.presenter =presenter;
		this.setOnClickListener =setOnClickListener;
		this.markPost =markPost;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		getview=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seats, parent, false);
		return new MyHolder(getview);
	}

	@Override
	public void onBind(RecyclerView.ViewHolder RecyclerHolder, final int position, Resons data) {
		if (RecyclerHolder instanceof MyHolder) {
			final MyHolder holder = (MyHolder) RecyclerHolder;
			holder.name.setTag(position);
			final int RealPosition = Integer.parseInt(String.valueOf(holder.name.getTag()));
			Resons commocs = mDatas.get(RealPosition);
			holder.name.setText(commocs.getReasonInfo());

			if (markPost == RealPosition) {
				holder.seats_icon.setVisibility(View.VISIBLE);
				holder.name.setTextColor(context.getResources().getColor(R.color.orange));
			} else {
				holder.seats_icon.setVisibility(View.INVISIBLE);
				holder.name.setTextColor(context.getResources().getColor(R.color.train_list_black));
			}
			// setOnclick attaches its listener to getview, so this must be set to the current row
			// before that call.
			getview = holder.itemView;
			setOnclick(RealPosition,commocs);
			holder.setIsRecyclable(false);//防止复用
		}
	}

	private void setOnclick(final int RealPosition, final Resons data){
		// The listener goes on getview, which onBind sets to the item view of the row being bound.
		getview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (setOnClickListener!=null){
					setOnClickListener.onClick(RealPosition,data);
				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateHead(ViewGroup parent, int viewType) {
		return null;
	}

	class MyHeadHolder extends RecyclerView.ViewHolder {

		public MyHeadHolder(View itemView) {
			super(itemView);
		}
	}

	class MyHolder extends RecyclerView.ViewHolder {
		private TextView name;
		private ImageView seats_icon;

		public MyHolder(View view) {
			super(view);
			name= (TextView) view.findViewById(R.id.seats_name);
			seats_icon= (ImageView) view.findViewById(R.id.seats_icon);
		}
	}

	/**
	 * The callback can be swapped later; the click handler checks it for null, so clicks do
	 * nothing while it is unset.
	 */
	public void setOnClickListener(setOnClickListener setOnClickListener){
		this.setOnClickListener =setOnClickListener;
	}
	public interface setOnClickListener {
		void onClick(int RealPosition,Resons data);

	}
}
