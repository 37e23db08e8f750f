/*
 * Connects the ship address fragment to its model: it sets up the address list's layout and
 * dividers, requests pages of addresses, and deletes an address by id. Server replies arrive as
 * JSON strings in callbacks that parse them with Gson and write straight into the fragment's
 * adapter, RecyclerView and loading flag. Every callback ends with isLoading(false), so the
 * fragment's loading state is cleared on success, failure and error alike.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.dialog.model.bean.SeatsRespone;
import com.dorravo.feiba.fragment.ShipAddressFrament;
import com.dorravo.feiba.fragment.model.ShipAddressModel;
import com.dorravo.feiba.fragment.model.bean.AddressResponseString;
import com.dorravo.feiba.listener.CommonResponseLogoListener;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.widget.DialogProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnovan.app_sdk.util.ToastUtil;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class ShipAddressPresenter {

	public ShipAddressFrament view;
	private ShipAddressModel model;
	private static final int ITEMSPAN = 1;

	public ShipAddressPresenter(ShipAddressFrament view) {
		this.view = view;
		model = new ShipAddressModel(view);
	}

	public List<SeatsRespone.DataBean> initData() {
		return model.initData();
	}

	/**
	 * Vertical list whose divider thickness comes from a dimension resource and whose colour comes
	 * from a colour resource; setHasFixedSize tells the RecyclerView that adapter changes do not
	 * alter its own size.
	 */
	public void initRecyclerView(RecyclerView mRecyclerView) {
		final Context context = view.mContext;
		int space = context.getResources().getDimensionPixelSize(R.dimen.addshipdist_marg_list);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.addItemDecoration(
				new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
						space, context.getResources().getColor(R.color.orderwrite_back)));
	}


	/**
	 * The page number goes to the model unchanged, and each page's parsed list is passed to the
	 * adapter's addDatas.
	 */
	public void AddressList(int page) {
		model.listAddress(getAddressListListener(),page);
	}

	private CommonResponseLogoListener getAddressListListener() {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String result) {
				Gson gson = new Gson();
				// The TypeToken keeps the generic element type, so Gson builds
				// AddressResponseString objects rather than generic maps.
				Type listType = new TypeToken<List<AddressResponseString>>(){}.getType();
				List<AddressResponseString> list = gson.fromJson(result, listType);
				view.adapter.addDatas(list);
				view.mRecyclerView.setVisibility(View.VISIBLE);
				view.isLoading(false);
			}

			@Override
			public void onFailure(String messages) {
				FeibaLog.e(messages);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);

			}

			@Override
			public void onError(String messages) {
				FeibaLog.e(messages);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);
			}
		};
	}

	public void DeleteAddressList(String addressId) {
		model.deleteAddress(deleteAddressListListener(addressId),addressId);
	}

	/**
	 * The id is captured so that the success callback can find the matching row in the adapter's
	 * data without reloading the list.
	 */
	private CommonResponseLogoListener deleteAddressListListener(final String id) {
		return new CommonResponseLogoListener() {
			@Override
			public void onResponse(String result) {
				ToastUtil.shortToast(view.mContext, "删除成功" + result);
				DialogProgress.getInstance().unRegistDialogProgress();

				view.isLoading(true);

				// Removes the first entry whose id matches and then refreshes the adapter;
				// breaking right after remove stops the for-each iterator before it can throw
				// ConcurrentModificationException, and if nothing matches, the list is left
				// unchanged.
				List<AddressResponseString> list = view.adapter.getDatas();
				for (AddressResponseString bean : list) {
					if (bean.getAddressId().equals(id)) {
						list.remove(bean);
						break;
					}
				}
				view.adapter.notifyDataSetChanged();
				view.isLoading(false);
			}

			@Override
			public void onFailure(String messages) {
				FeibaLog.e(messages);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);

			}

			@Override
			public void onError(String messages) {
				FeibaLog.e(messages);
				DialogProgress.getInstance().unRegistDialogProgress();
				view.isLoading(false);

			}

		};
	}


}
