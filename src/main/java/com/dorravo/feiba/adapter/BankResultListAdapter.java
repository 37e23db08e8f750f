/*
 * Shows bank search results as rows with the bank name and a logo that Glide loads from the
 * service's /images/bank/ path by bank id, and changeData swaps in a new result set and refreshes
 * the list.
 */
package com.dorravo.feiba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorravo.feiba.R;
import com.dorravo.feiba.config.ConfigInterFace;
import com.dorravo.feiba.fragment.model.bean.BankBean;

import java.util.List;

public class BankResultListAdapter extends BaseAdapter {

	private List<BankBean> mbanks;
	private Context mContext;

	public BankResultListAdapter(Context context, List<BankBean> banks) {
		mbanks = banks;
		mContext = context;
	}

	/**
	 * When a list is already held it is cleared and refilled in place, so the list object passed
	 * to the constructor changes too; only when none is held is the new list adopted directly.
	 * Either way notifyDataSetChanged redraws the rows.
	 */
	public void changeData(List<BankBean> banks) {
		if (mbanks == null) {
			mbanks = banks;
		} else {
			mbanks.clear();
			mbanks.addAll(banks);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mbanks == null ? 0 : mbanks.size();
	}

	@Override
	public BankBean getItem(int position) {
		return mbanks == null ? null : mbanks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		// Inflates only when no recycled view is given; otherwise the holder stored in its tag is
		// reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_search_result, parent, false);
			holder = new ResultViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			holder.image_bank = (ImageView) convertView.findViewById(R.id.image_bank);
			convertView.setTag(holder);
		} else {
			holder = (ResultViewHolder) convertView.getTag();
		}
		holder.name.setText(mbanks.get(position).getBankName());

		String bankPreff = ConfigInterFace.Service + "/images/bank/";
		Glide.with(mContext).load(bankPreff+mbanks.get(position).getBankId() + ".png").into(holder.image_bank);
		return convertView;
	}

	public static class ResultViewHolder {
		TextView name;
		ImageView image_bank;
	}

}
