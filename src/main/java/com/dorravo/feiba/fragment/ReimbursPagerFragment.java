/*
 * Shows one tab, chosen by which, of a paged list of reimbursable items with pull-to-refresh and
 * load-more. page, row and totalPage hold the paging state. Refresh resets page to 1, load-more
 * advances it and requests that page, and totalPage, which starts at 0, bounds it. The presenter
 * built in newInstance gets the tab, page, page size and a flag that is 0 for a first page and 1
 * for a further one.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ReimbursePagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ReimbursableResponse;
import com.dorravo.feiba.fragment.presenter.ReimbursePagerPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReimbursPagerFragment extends BaseFragment {
	public int isNetFinish = 0;
	public int which = 0;
	public int page = 1;
	/**
	 * Page size sent with every request.
	 */
	private int row = 10;
	public int totalPage = 0;
	public List<ReimbursableResponse> allResponseList = new ArrayList<>();
	public ListView listView;
	public RefreshLayout mRefreshLayout;
	public ReimbursePagerAdapter pagerAdapter;
	private ClassicsHeader mClassicsHeader;
	private ReimbursePagerPresenter presenter;

	public static ReimbursPagerFragment newInstance(int which) {
		ReimbursPagerFragment fragment = new ReimbursPagerFragment();
		fragment.which = which;
		fragment.setPresenter(new ReimbursePagerPresenter(fragment));
		return fragment;
	}

	private void setPresenter(ReimbursePagerPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected View inflateLayout(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reimburs_pager,viewGroup,false);
	}

	@Override
	protected void initView(View view) {
		ifVisableNet = true;
		mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
		listView = (ListView) view.findViewById(R.id.listView);
	}

	@Override
	protected void stepView() {
		ifLoadNullLay(false);
		initNetworkManager(which);
		pagerAdapter = new ReimbursePagerAdapter(mContext,this);
		initAdapter(which);
		mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
		mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
		mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

		// This second setTimeFormat replaces the SimpleDateFormat set just above, so the header's
		// update time is shown through DynamicTimeFormat.
		mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				presenter.getPagerListener(which,page,row,0);

			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {

				// page is advanced before the check and never stepped back. With totalPage 3 and
				// page 3 it becomes 4, the toast shows and load-more is marked as having no more
				// data; with totalPage still 0, the first load-more stops at page 2. A later
				// refresh sets page back to 1. The footer is closed as soon as a request is
				// issued, not when its result arrives.
				page++;
				if (page > totalPage) {
					ToastUtils.show("到底了,没有更多数据");
					refreshlayout.finishLoadMoreWithNoMoreData();

				} else {
					presenter.getPagerListener(which,page,row,1);
					refreshlayout.finishLoadMore();
				}
			}
		});
	}

	/**
	 * Enables automatic load-more, starts the header's refresh and asks the presenter for the
	 * current page with flag 0. which is stored again so a retry from the error layout keeps the
	 * same tab.
	 */
	public void initAdapter(int which) {
		mRefreshLayout.setEnableAutoLoadMore(true);
		mRefreshLayout.autoRefresh();
		this.which = which;
		presenter.getPagerListener(which,page,row,0);
	}

	// Reloads the list when the network error layout is tapped
	private void initNetworkManager(final int which) {
		netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

			@Override
			public void onTitleManagerButonClick() {
				initLayListEndsLoading(1, true, false, false);
				initAdapter(which);
			}
		});
	}

}
