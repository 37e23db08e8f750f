/*
 * Shows one tab of an order list, chosen by the "position" argument, with pull-to-refresh, paging
 * when scrolled to the bottom, and retry buttons. newInstance stores the position and attaches an
 * OrderPagerListPresenter. initView reads the position into which and wires four RecyclerViews and
 * adapters to that presenter, and stepView stamps orderTime and hooks up the retry controls. Every
 * load goes through initAdapter, which maps which to a status code and asks the presenter for
 * either a fresh page or more rows. onResume reloads the tab, and onHiddenChanged reloads tabs 0
 * and 2 when the host activity's intent carries a flag.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.dorravo.feiba.adapter.OrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.OrderPagerListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.TimeUtils;
import com.garnovan.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListPagerFragment extends BaseFragment {

    public SwipeRefreshLayout swipeRefreshLayout_all;
    public RecyclerView list_all, list_pay, list_cancel, list_complete;
    public RelativeLayout orderlist_laysall, orderlist_layspay, orderlist_layscancel
            , orderlist_layscomplete;
    public OrderListAdapter adapterAll, adapterPay
            , adapterCancel, adapterComplete;
    public OrderPagerListPresenter presenter;
    /**
     * which holds the tab index from the "position" argument; initAdapter uses it to choose the
     * status code sent to the presenter.
     */
    public int isNetFinish = 0, which = 0;
    /**
     * Timestamp passed to the presenter on resume and when loading more; it is set from the
     * current time in stepView.
     */
    public String orderTime = "";
    public List<OrderListResponseBean> beens = new ArrayList<>();
    public boolean isRefresh = false;
    /**
     * Updated in onScrolled and read in onScrollStateChanged to decide whether the end of list_all
     * has been reached.
     */
    private int lastVisibleItemPosition;
    private int currentScrollState = 0;
    /**
     * Reused buffer for the staggered-grid case, sized to the span count the first time it is
     * needed.
     */
    private int[] lastPositions;
    /**
     * 布局管理器的类型
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    Handler handler = new Handler();

    /**
     * 获取实例
     */
    public static OrderListPagerFragment newInstance(int position) {

        // The presenter is attached here before the view exists; initView only creates one if it
        // is still null, so a fragment rebuilt without this factory still gets a presenter.
        OrderListPagerFragment fragment = new OrderListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        fragment.setPresenter(new OrderPagerListPresenter(fragment));
        return fragment;
    }

    @Override
    protected void stepView() {
        if (SUCCESS == 1) {

            list_all.setVisibility(View.VISIBLE);
            list_pay.setVisibility(View.VISIBLE);
            list_cancel.setVisibility(View.VISIBLE);
            list_complete.setVisibility(View.VISIBLE);
            isLoading(true);
        }
        // orderTime must be set before onResume calls initAdapter with it, or the first request
        // goes out with an empty string.
        orderTime = TimeUtils.mills2data("" + TimeUtils.getNowDates());
        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // Retry from the no-content view shows the loading state again and reloads this tab from
        // the current time.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, TimeUtils.mills2data("" + TimeUtils.getNowDates()), false, false);
            }
        });
    }

    @Override
    protected void initView(View view) {

        ifVisableNet = true;
        // getArguments() is only non-null when the fragment was built through newInstance; without
        // it this line throws before any view is bound.
        which = (int) getArguments().get("position");

        orderlist_laysall = (RelativeLayout) view.findViewById(R.id.orderlist_laysall);
        orderlist_layspay = (RelativeLayout) view.findViewById(R.id.orderlist_layspay);
        orderlist_layscancel = (RelativeLayout) view.findViewById(R.id.orderlist_layscancel);
        orderlist_layscomplete = (RelativeLayout) view.findViewById(R.id.orderlist_layscomplete);

        swipeRefreshLayout_all = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_all);
        list_all = (RecyclerView) view.findViewById(R.id.list_all);
        list_pay = (RecyclerView) view.findViewById(R.id.list_pay);
        list_cancel = (RecyclerView) view.findViewById(R.id.list_cancel);
        list_complete = (RecyclerView) view.findViewById(R.id.list_complete);

        // Every list below shares one presenter, so its callbacks can reach any adapter through
        // the public fields.
        if (presenter == null) {
            presenter = new OrderPagerListPresenter(this);
        }
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pay);
        presenter.initRecyclerView(list_cancel);
        presenter.initRecyclerView(list_complete);

        adapterAll = new OrderListAdapter(presenter);
        adapterPay = new OrderListAdapter(presenter);
        adapterCancel = new OrderListAdapter(presenter);
        adapterComplete = new OrderListAdapter(presenter);

        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initAdapter(which, TimeUtils.mills2data("" + TimeUtils.getNowDates()), false, false);

                swipeRefreshLayout_all.setRefreshing(false);
            }
        });

        // 滑动到底部时加载更多
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // More is requested only when scrolling stops with items on screen and the last
                // visible index reaches the last item. For example, with 20 items, stopping at
                // index 19 qualifies (19 >= 19), while index 18 does not.
                if (visibleItemCount > 0
                        && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= totalItemCount - 1) {

                    initAdapter(which, orderTime, true, false);
                    swipeRefreshLayout_all.setRefreshing(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // 判断是当前layoutManager是否为空，为空则设置layoutManager，和判断layoutManager的类型
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {

                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other layout manager is rejected on the first scroll, because none
                        // of the branches below can compute a last visible position for it.
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }

                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // A staggered grid reports one last position per span, so the largest one
                        // is used as the list's last visible item.
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                    default:
                        break;
                }

            }

        });

    }

    /**
     * Returns the largest value by scanning from the first entry. For example, [4, 7, 5] gives 7.
     * An empty array throws at positions[0], so it relies on a span count of at least one.
     */
    public int findMax(int[] positions) {
        int maxValue = positions[0];
        for (int value : positions) {
            if (value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.recycler_order_list, null);
    }

    /**
     * Must be called before initView runs to take effect; otherwise initView installs its own
     * presenter.
     */
    public void setPresenter(OrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume using orderTime, not the current time, so returning to the
        // screen re-queries from the time stamped in stepView.
        initAdapter(which, orderTime, false, false);
    }

    /**
     * Tab index to status code: 0→"0", 1→"1", 2→"3", 3→"2". The index is also passed on, and
     * isloadMore becomes the presenter's last argument. Any which outside 0–3 sends no request.
     * When ifClearBeens is true, beens is emptied before the request.
     */
    public void initAdapter(int which, String time, boolean isloadMore, boolean ifClearBeens) {

        if (ifClearBeens) {

            beens.clear();
        }
        if (!isloadMore) {

            switch (which) {
                case 0:

                    presenter.prepareListListener("0",0, time, false);
                    break;
                case 1:

                    presenter.prepareListListener("1",1, time, false);
                    break;
                case 2:

                    presenter.prepareListListener("3",2, time, false);
                    break;
                case 3:

                    presenter.prepareListListener("2", 3, time, false);
                    break;
            }

        } else if (isloadMore) {

            switch (which) {
                case 0:

                    presenter.prepareListListener("0",0, time, true);
                    break;
                case 1:

                    presenter.prepareListListener("1",1, time, true);
                    break;
                case 2:

                    presenter.prepareListListener("3",2, time, true);
                    break;
                case 3:

                    presenter.prepareListListener("2", 3, time, true);
                    break;
            }
        }
    }


    private void initNetworkManager(final int which) {

        // The listener captures the which passed in, so the net-error retry reloads that tab from
        // the current time.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {

            @Override
            public void onTitleManagerButonClick() {

                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, TimeUtil.getCurrentTime(), false, false);
            }
        });
    }

    /**
     * 刷新订单列表
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The cast, the intent lookup and the equals check are all wrapped, so a host that is
            // not a BranchActivity, or one with no intent, is logged instead of crashing.
            try {
                String requstFlag = ((BranchActivity) mContext).getmIntent().getStringExtra(
                        "meorder_cancel_goback");
                // TextUtils.isEmpty also covers a missing extra (null), so equals is only reached
                // with a real string.
                if (!TextUtils.isEmpty(requstFlag) && requstFlag.equals("1")) {
                    // Reloads tabs 0 and 2 (status codes "0" and "3") regardless of which tab this
                    // fragment shows.
                    initAdapter(0, TimeUtil.getCurrentTime(), false, false);
                    initAdapter(2, TimeUtil.getCurrentTime(), false, false);
                }
            } catch (Exception e) {
                FeibaLog.e(e.getMessage());
            }
        }
    }

    /**
     * Layout manager kinds that onScrolled can compute a last visible position for.
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR, GRID, STAGGERED_GRID
    }

}
