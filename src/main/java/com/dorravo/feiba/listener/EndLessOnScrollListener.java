/*
 * Drives paging for a RecyclerView with a linear layout. On each downward scroll it compares the
 * current item count with the count recorded at the last load. Once a new batch has arrived and
 * the end of the list is in view, it bumps the page number and calls onLoadMore. loading starts as
 * true, so nothing fires until the first page has grown the count past 0.
 */
package com.dorravo.feiba.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表上拉加载更多：向下滑动到最后一项可见且数据比上次加载时多时，页码加一并回调 onLoadMore
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLinearLayoutManager;

    /**
     * 当前页
     */
    private int currentPage = 0;

    /**
     * 上次加载时的总条数
     */
    private int previousTotal = 0;

    /**
     * 是否在等待上一次加载的数据
     */
    private boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward and zero-distance scrolls never trigger a load.
        if (dy <= 0) {
            return;
        }
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // A larger item count means the requested page has arrived, so loading is cleared and the
        // new total becomes the baseline.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (totalItemCount < previousTotal) {
            // 列表被刷新成更少的数据
            previousTotal = totalItemCount;
            currentPage = 0;
        }
        // The last item is in view once total minus attached children reaches the first visible
        // position. With 20 items, 8 attached and the first visible at 12, 20 - 8 = 12 <= 12, so
        // page 1 is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            // Set after the callback so no further load fires until the item count grows again.
            loading = true;
        }
    }

    /**
     * 加载下一页
     */
    public abstract void onLoadMore(int currentPage);
}
