/*
 * Shows a list of invoices in a RecyclerView whose setup and loading are handed to
 * InvoiceInfoPresenter. initView finds the list view, and stepView then builds the adapter, has
 * the presenter set up the list and fetch the invoices. Both the empty-content retry button and
 * the network-error refresh reset the list's loading state and request the list again.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.InvoiceInfoAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.InvoiceInfoPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

public class InvoiceInfoFragment extends BaseFragment {

	public InvoiceInfoPresenter presenter;

	public RecyclerView recycler_invoice;

	public InvoiceInfoAdapter adapter;

	public InvoiceInfoFragment() {
		// Required empty public constructor
	}

	/**
	 * Builds the presenter with a reference back to this fragment. The empty constructor leaves
	 * presenter null until setPresenter is called.
	 */
	public static InvoiceInfoFragment newInstance() {
		InvoiceInfoFragment fragment = new InvoiceInfoFragment();

		fragment.setPresenter(new InvoiceInfoPresenter(fragment));

		return fragment;
	}

	public void setPresenter(InvoiceInfoPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void stepView() {
		ifLoadNullLay(false);

		adapter = new InvoiceInfoAdapter(presenter);

		// Relies on initView having already assigned recycler_invoice.
		presenter.initRecyclerView(recycler_invoice);

		presenter.getInvoiceList();

		noContentManager.nocontent_updates.setVisibility(View.VISIBLE);

		noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same reset-then-reload sequence as the network-error refresh in
				// initNetworkManager.
				initLayListEndsLoading(1, false, true, false);

				presenter.getInvoiceList();
			}
		});
		initNetworkManager();
	}

	@Override
	protected void initView(View view) {
		ifVisableNet = true;
		recycler_invoice = (RecyclerView) view.findViewById(R.id.recycler_invoice);
	}

	private void initNetworkManager() {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, false, true, false);

				presenter.getInvoiceList();
			}
		});
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invoice_info, container, false);
	}
}
