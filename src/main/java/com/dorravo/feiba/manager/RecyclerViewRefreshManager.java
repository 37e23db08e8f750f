/*
 * Wires pull-to-refresh on a SwipeRefreshLayout and load-more-at-bottom on a RecyclerView, plus a
 * callback that turns scroll distance into an alpha value. Callers construct it, set the optional
 * listeners, and call initRefreshView once after the list has its layout manager. The scroll
 * listener and the adapter observer share isLoading, so at most one load-more request runs until
 * the adapter reports a data change. Listeners are read when events fire, so they may be set
 * before or after initialization.
 */
package com.dorravo.feiba.manager;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.base.BaseActivity;
import com.garnovan.app_sdk.adapter.BaseRecyclerAdapter;
import com.garnovan.app_sdk.util.DensityUtil;

/**
 *
 * @content 刷新和加载更多事件的监听
 * 
 */
public class RecyclerViewRefreshManager {
	public boolean loadMore = false;
	private boolean isLoading = false;
	private RecyclerView.LayoutManager layoutManager;
	public BaseRecyclerAdapter adapter;
	private Handler handler = new Handler();
	public final int maxAlpha = 255;// 不透明度
	private int totalDY;// recyclerView滑动的高度
	private int minTranslucenceScale = 3;// 透明高度刻度
	private int minTranslucenceHeight = 0;// 透明高度刻度的高度
	private int currentAlpha = 0;// 当前的不透明度
	public int end = 0;

	private RecyclerView list;
	private SwipeRefreshLayout refreshView;

	public RecyclerViewRefreshManager(View rootView,
                                      BaseRecyclerAdapter adapter, boolean loadMore,
                                      SwipeRefreshLayout refreshView, RecyclerView list) {
		this.refreshView = refreshView;
		this.list = list;
		// A negative third of the screen height, because scrolling down makes totalDY negative.
		// Example: a 1920 px screen gives -640.
		this.minTranslucenceHeight = -DensityUtil.getScreenHeight(BaseActivity.getForegroundActivity())
								/ minTranslucenceScale;
		this.loadMore = loadMore;
		this.adapter = adapter;
	}

	public void setRefresh(boolean flag) {
		refreshView.setRefreshing(flag);
	}

	/**
	 * 初始化刷新和加载更多
	 */
	public void initRefreshView() {
		// The layout manager is read here, so the list must have one before this call. Otherwise
		// the scroll handler's LinearLayoutManager branch fails on null.
		layoutManager = list.getLayoutManager();
		adapter.setLoadMore(loadMore);
		refreshView.setColorSchemeColors(
                refreshView.getResources().getColor(R.color.app_color),
                refreshView.getResources().getColor(R.color.red),
                refreshView.getResources().getColor(R.color.btn_green_noraml),
                refreshView.getResources().getColor(R.color.btn_blue_normal));
		refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Read at refresh time, so a refresh listener set after initialization still
				// fires.
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
		});
		checkLoadMore();
	}

	/**
	 * 初始化加载更多
	 */
	public void checkLoadMore() {
		// The adapter is told the flag even when load-more is off, before the early return.
		adapter.setLoadMore(loadMore);
		if (loadMore == false) {
			return;
		}
		// A load runs until the adapter's data changes (the page arrives or the list is refreshed).
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				isLoading = false;
			}
		});
		// Each call to checkLoadMore adds another observer and scroll listener, so calling it
		// repeatedly runs the bottom check more than once per scroll.
		list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// totalDY accumulates the negated scroll distance, so scrolling 320 px down makes
				// it -320.
				totalDY -= dy;
				if (totalDY > minTranslucenceHeight) {// 如果已经滑动的距离大于透明高度
					// Example: with -640 as the threshold and totalDY at -320, alpha is -320 * 255
					// / -640 = 127. It starts at 0 at the top and rises toward 255. Once the
					// scroll passes 640 px, no further updates are sent.
					currentAlpha = totalDY * 255 / minTranslucenceHeight;// 获得而已经滑动的高度和最小透明高度的百分比
					if (scrollChangeListener != null) {
						scrollChangeListener
                                .OnScrollChange(currentAlpha);
					}

				}
				// Staggered grids leave this at 0, so the bottom check passes only when the
				// adapter has at most one item.
				int lastVisibleItem = 0;
				if (layoutManager instanceof GridLayoutManager) {
					lastVisibleItem = ((GridLayoutManager) layoutManager)
							.findLastVisibleItemPosition();
				} else if (layoutManager instanceof StaggeredGridLayoutManager) {
					// 暂时不做处理
				} else {
					lastVisibleItem = ((LinearLayoutManager) layoutManager)
							.findLastVisibleItemPosition();
				}

				// 滑动到底部时加载更多
				if (lastVisibleItem + 1 >= adapter.getItemCount()&& loadMore) {
					// During a pull-to-refresh, no page is requested. A removal at the position
					// just past the current item count is notified instead.
					if (refreshView.isRefreshing()) {
						adapter.notifyItemRemoved(adapter.getItemCount());
						return;
					}
					// With no loadMoreListener, nothing is requested and isLoading stays false.
					if (loadMoreListener != null && !isLoading) {
						// The flag stays set until the data changes, so scrolling on at the
						// bottom does not ask for the same page again while it loads.
						isLoading = true;
						loadMoreListener.onLoadMore();
					}
				}
			}
		});
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnScrollChangeListener {
		void OnScrollChange(int alpha);
	}

	/**
	 * All three listeners are optional. Each is null-checked before it is called.
	 */
	private OnLoadMoreListener loadMoreListener;
	private OnRefreshListener refreshListener;
	private OnScrollChangeListener scrollChangeListener;

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setScrollChangeListener(
			OnScrollChangeListener scrollChangeListener) {
		this.scrollChangeListener = scrollChangeListener;
	}
}
