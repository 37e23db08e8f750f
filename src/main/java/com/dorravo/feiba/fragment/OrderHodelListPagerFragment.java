/*
 * Shows one tab page of the hotel order list. The position argument becomes which (0 all, 1
 * processing, 2 completed) and selects the status sent to the presenter. initAdapter is the only
 * load path. A normal load resets page to 1, while a footer load increments page and passes true.
 * It is called from stepView, from the empty-view and network retries, from swipe-to-refresh and
 * scroll-to-end on list_all, and from the parent list fragment when a tab is selected. Three lists
 * and three adapters share the one presenter, but only list_all has refresh and scroll listeners.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.dorravo.feiba.adapter.OrderHotelListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderHotelResponseRowsBean;
import com.dorravo.feiba.fragment.presenter.OrderHotelListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;

import java.util.ArrayList;
import java.util.List;

public class OrderHodelListPagerFragment extends BaseFragment {
    public OrderHotelListPresenter presenter;
    public int isNetFinish = 0; //定义网络加载状态
    /**
     * Read from the "position" argument in initView and used as the status for every load.
     */
    public int which = 0; //which = 0 全部， which = 1 处理中，which = 2 已完成
    Handler handler = new Handler();

    public RelativeLayout orderlist_laysall;
    public RelativeLayout orderlist_layspay;
    public RelativeLayout orderlist_layscomplete;

    public SwipeRefreshLayout swipeRefreshLayout_all;
    public RecyclerView list_all;
    public RecyclerView list_pay;
    public RecyclerView list_complete;

    public OrderHotelListAdapter adapterAll;
    public OrderHotelListAdapter adapterPay;
    public OrderHotelListAdapter adapterComplete;

    /**
     * Changed only by initAdapter and the refresh handler: reset to 1 on normal loads, incremented
     * on footer loads.
     */
    public int page = 1; // 当前页码
    public int countPage = 0; // 总页数

    public List<OrderHotelResponseRowsBean> rowsBeanList = new ArrayList<OrderHotelResponseRowsBean>(); // 返回数据集合

    /**
     * Resolved lazily on the first onScrolled, then reused.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Set by onScrolled and compared against the last index in onScrollStateChanged.
     */
    private int lastVisibleItemPosition;
    private int currentScrollState = 0;

    private int[] lastPositions;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * The position argument must be set here, because initView unboxes it directly and would fail
     * if it were missing.
     */
    public static OrderHodelListPagerFragment newInstance(int position) {
        OrderHodelListPagerFragment fragment = new OrderHodelListPagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        OrderHotelListPresenter presenter = new OrderHotelListPresenter((fragment));
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(OrderHotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // SUCCESS comes from the base class. When it equals 1, all three lists are made visible
        // before loading.
        if (SUCCESS == 1) {
            list_all.setVisibility(View.VISIBLE);
            list_pay.setVisibility(View.VISIBLE);
            list_complete.setVisibility(View.VISIBLE);
        }
        // The first load always requests page 1 for this tab's status.
        initAdapter(which, false);
        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderHodelListPagerFragment.this.initLayListEndsLoading(1, true, true, false);
                // The empty-view retry restarts from page 1.
                initAdapter(which, false);
            }
        });
    }

    @Override
    protected void initView(View v) {
        // Requires the fragment to come from newInstance, so the "position" argument is present.
        which = ((Integer) getArguments().get("position"));
        orderlist_laysall = (RelativeLayout) v.findViewById(R.id.orderlist_laysall);
        orderlist_layspay = (RelativeLayout) v.findViewById(R.id.orderlist_layspay);
        orderlist_layscomplete = (RelativeLayout) v.findViewById(R.id.orderlist_layscomplete);

        swipeRefreshLayout_all = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout_all);

        list_all = (RecyclerView) v.findViewById(R.id.list_all);
        list_pay = (RecyclerView) v.findViewById(R.id.list_pay);
        list_complete = (RecyclerView) v.findViewById(R.id.list_complete);

        // Each list is configured by the presenter before any load can target it.
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pay);
        presenter.initRecyclerView(list_complete);

        adapterAll = new OrderHotelListAdapter(presenter);
        adapterPay = new OrderHotelListAdapter(presenter);
        adapterComplete = new OrderHotelListAdapter(presenter);

        ifVisableNet = true;
        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // initAdapter with false also sets page to 1, so both lines leave page at 1.
                initAdapter(which, false);
                // The spinner is hidden right after the request call returns.
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });

        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Converts the count to the last index. With 20 rows, reaching index 19 triggers a
                // footer load.
                totalItemCount--;
                if ((visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount)) {
                    // Each stop at the end advances one page. With page 2, the next request is
                    // page 3 with the footer flag true.
                    initAdapter(which, true);
                    swipeRefreshLayout_all.setRefreshing(false);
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
                        // Layout managers other than the three listed stop scroll tracking with
                        // this exception.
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
                        // Takes the furthest last-visible row across all spans.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }

            }
        });
    }

    /**
     * Returns the largest entry and needs a non-empty array, because element 0 seeds the maximum.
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

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_hodel_pager, null);

    }

    /**
     * The status string and the int passed to the presenter both equal which. For example, which 1
     * with a footer load and page 3 calls prepareListListener("1", 1, true, 4, 20). A which
     * outside 0 to 2 sends no request, though page still changes.
     */
    public void initAdapter(int which, boolean isFootLoading) {


        if (!isFootLoading) {
            page = 1;
            if (which == 0) {
                presenter.prepareListListener("0", 0, false, page, 20);
            } else if (which == 1) {
                presenter.prepareListListener("1", 1, false, page, 20);
            } else if (which == 2) {
                presenter.prepareListListener("2", 2, false, page, 20);
            }
        } else if (isFootLoading) {
            page++;
            if (which == 0) {
                presenter.prepareListListener("0", 0, true, page, 20);
            } else if (which == 1) {
                presenter.prepareListListener("1", 1, true, page, 20);
            } else if (which == 2) {
                presenter.prepareListListener("2", 2, true, page, 20);
            }
        }

    }

    private void initNetworkManager(final int which) {
        // which is captured when stepView runs, so the network retry always reloads page 1 of this
        // tab's status.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                OrderHodelListPagerFragment.this.initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);

            }
        });
    }

}
