/*
 * Shows a paged list of notifications for one message type, fetched through the presenter 20 rows
 * at a time. stepView reads the type from the hosting BranchActivity's intent, picks the title,
 * asks for the current page and then sets up three ways to reload: the empty-view retry tap, the
 * network-error retry, and swipe-to-refresh, which also resets to page 1. Two scroll callbacks
 * share lastVisibleItemPosition. onScrolled records the last visible row, and onScrollStateChanged
 * checks it once scrolling stops to request the next page while page is below totalPage. stepView
 * relies on the views and adapter found or built in initView.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.NotificationDetailAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.NotificationDetailPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

public class NotificationDetailFragment extends BaseFragment {
    public NotificationDetailAdapter adapter;
    public NotificationDetailPresenter presenter;


    public RecyclerView recyclerView;
    public RelativeLayout message_layscontent;

    private SwipeRefreshLayout refreshView;
    /**
     * Only a default; stepView replaces it with the "MessageType" extra before the first request.
     */
    public String type = "2";
    public int page = 1;
    /**
     * Stays 0 unless set from outside this class, and while it is 0 the end-of-list check always
     * shows the no-more-data toast instead of loading.
     */
    public int totalPage = 0;

    /**
     * Resolved lazily on the first onScrolled from the RecyclerView's layout manager, then reused
     * for every later scroll.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * Written by onScrolled and read by onScrollStateChanged, so the end-of-list check uses the
     * position from the most recent scroll event.
     */
    private int lastVisibleItemPosition;
    private int currentScrollState = 0;
    /**
     * Per-span buffer for a staggered grid, allocated once with the span count and refilled on
     * each scroll.
     */
    private int[] lastPositions;

    /**
     * Binds a presenter to the new fragment before it is returned, because initView hands that
     * presenter to the adapter and stepView calls it.
     */
    public static NotificationDetailFragment newInstance() {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        NotificationDetailPresenter detailPresenter = new NotificationDetailPresenter(fragment);
        fragment.setPresenter(detailPresenter);
        return fragment;
    }

    public void setPresenter(NotificationDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View v) {
        ifVisableNet = true;

        message_layscontent = (RelativeLayout) v.findViewById(R.id.message_layscontent);
        recyclerView = (RecyclerView) v.findViewById(R.id.message_list);
        refreshView = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);

        adapter = new NotificationDetailAdapter(presenter);
    }

    @Override
    protected void stepView() {
        presenter.initRecyclerView(recyclerView);

        // The host must be a BranchActivity, or this cast throws ClassCastException.
        type = ((BranchActivity) mContext).getmIntent().getStringExtra("MessageType");
        // Types "1", "2" and "3" each get their own title, and any other value gets the generic
        // list title.
        if (type.equals("1")) {
            initTitleManagerBaseFrament("订单通知");
        } else if (type.equals("2")) {
            initTitleManagerBaseFrament("系统通知");
        } else if (type.equals("3")) {
            initTitleManagerBaseFrament("审批通知");
        } else {
            initTitleManagerBaseFrament("通知列表");
        }

        presenter.getMessageList(page, 20, type, false);

        initNetworkManager();
        ifLoadNullLay(false);

        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);

        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the current page number rather than page 1.
                NotificationDetailFragment.this.initLayListEndsLoading(1, true, true, false);
                presenter.getMessageList(page, 20, type, false);
            }
        });

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // The true flag marks this as a pull-to-refresh load, unlike the false passed by
                // the first load and the retries.
                presenter.getMessageList(page, 20, type, true);
                // The spinner is hidden as soon as the request call returns.
                refreshView.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Turns the item count into the last index. With 20 items the last index is 19, so
                // a lastVisibleItemPosition of 19 counts as reaching the end.
                totalItemCount--;
                if ((visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount)) {
                    // With page 1 and totalPage 3, page becomes 2 and that page is requested. With
                    // page 3 and totalPage 3, only the toast appears.
                    if (page < totalPage) {
                        page++;
                        presenter.getMessageList(page, 20, type, false);
                    } else {
                        ToastUtils.showToast(mContext, "没有更多数据");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any layout manager other than the three listed stops the scroll handling
                        // with this exception.
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }

                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastPositions == null)
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // In a staggered grid each span has its own last row, so the largest of
                        // them is the true end position.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }
            }
        });

    }

    /**
     * Returns the largest entry by a single scan. The array must have at least one element,
     * because element 0 seeds the maximum.
     */
    public int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void initNetworkManager() {
        // Network-error retry resets the loading state and reloads the current page with the same
        // type.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                NotificationDetailFragment.this.initLayListEndsLoading(1, true, true, false);
                presenter.getMessageList(page, 20, type, false);
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it, because the fragment framework
        // attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_system_notification, container, false);
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
