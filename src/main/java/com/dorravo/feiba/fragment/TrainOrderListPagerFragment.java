/*
 * Shows one page of train orders whose type (0 to 3) comes from the "position" argument.
 * `initView` reads the type into `which` and sets up four RecyclerViews through the presenter,
 * with one `TrainOrderListAdapter` each. It also wires swipe-to-refresh and, on `list_all`,
 * scroll-to-end paging. `stepView` then requests the first page. Every request goes through
 * `initAdapter`, which keeps the `page` counter and calls `presenter.prepareListListener` with the
 * type string, the type, an append flag, the page and a page size of 10. The retry actions on the
 * no-content and network error views reload page one.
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
import com.dorravo.feiba.adapter.TrainOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TrainOrderListResponseBean;
import com.dorravo.feiba.fragment.presenter.TrainOrderPagerListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;

import java.util.ArrayList;
import java.util.List;

public class TrainOrderListPagerFragment extends BaseFragment{
    public int isNetFinish = 0;

    /**
     * The type is stored in the arguments Bundle so that `initView` can read it. For example,
     * `newInstance(2)` leads to `which` 2 and requests of type "2".
     */
    public static TrainOrderListPagerFragment newInstance(int type) {
        TrainOrderListPagerFragment fragment = new TrainOrderListPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        fragment.setArguments(bundle);
        fragment.setPresenter(new TrainOrderPagerListPresenter(fragment));
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_train_order_list_pager, container , false);
    }

    public RelativeLayout orderlist_laysall, orderlist_layspay, orderlist_layscancel, orderlist_layscomplete;
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public RecyclerView list_all, list_pay,
            list_cancel, list_complete;
    /**
     * Written by `onScrolled` and read by `onScrollStateChanged` to decide when the end of the
     * list has been reached.
     */
    private int lastVisibleItemPosition;
    public int which = 0;
    /**
     * Buffer for the per-span last positions of a staggered grid, allocated on first use with the
     * span count.
     */
    private int[] lastPositions;
    /**
     * Detected from the layout manager on the first scroll event and then cached.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    public void setPresenter(TrainOrderPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // When the inherited `SUCCESS` value is 1, all four lists are made visible and the loading
        // state is turned on before the first request.
        if(SUCCESS == 1) {
            list_all.setVisibility(View.VISIBLE);
            list_pay.setVisibility(View.VISIBLE);
            list_cancel.setVisibility(View.VISIBLE);
            list_complete.setVisibility(View.VISIBLE);
            isLoading(true);
        }
        initAdapter(which, false);
        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        // The retry action resets the layout state through `initLayListEndsLoading` and requests
        // page one of this page's type again.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // This needs the arguments set by `newInstance`; without them `getArguments()` is null and
        // this line throws.
        which = (Integer) getArguments().get("position");
        // The presenter is created here when missing, for instance in an instance that was not
        // built through `newInstance`.
        if (presenter == null) {
            presenter = new TrainOrderPagerListPresenter(this);
        }
        orderlist_laysall = (RelativeLayout) view.findViewById(R.id.orderlist_laysall);
        orderlist_layspay = (RelativeLayout) view.findViewById(R.id.orderlist_layspay);
        orderlist_layscancel = (RelativeLayout) view.findViewById(R.id.orderlist_layscancel);
        orderlist_layscomplete = (RelativeLayout) view.findViewById(R.id.orderlist_layscomplete);
        // init SwipeRefreshLayout
        swipeRefreshLayout_all = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_all);
        // init    RecyclerView
        list_all = (RecyclerView) view.findViewById(R.id.list_all);
        list_pay = (RecyclerView) view.findViewById(R.id.list_pay);
        list_cancel = (RecyclerView) view.findViewById(R.id.list_cancel);
        list_complete = (RecyclerView) view.findViewById(R.id.list_complete);
        //initRecyclerView
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pay);
        presenter.initRecyclerView(list_cancel);
        presenter.initRecyclerView(list_complete);
        //init    RecyclerView adapters
        adapterAll = new TrainOrderListAdapter(presenter);
        adapterPay = new TrainOrderListAdapter(presenter);
        adapterCancel = new TrainOrderListAdapter(presenter);
        adapterComplete = new TrainOrderListAdapter(presenter);
        ifVisableNet = true;

        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initAdapter(which, false);
                // The refresh indicator is turned off as soon as the request call returns, not
                // when its data arrives.
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });

        // Only `list_all` gets this listener, so scroll-to-end paging comes from that list alone.
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //如果当前宽显示的条目数!=0，就获取可现实的最后一个条目的位置
                int visibleCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // This loads more when items are laid out, scrolling has stopped and the last
                // visible item is the final one. For example, with 10 items and last visible
                // position 9, 9 >= 9 holds, so the next page is requested.
                if (visibleCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= totalItemCount - 1) {
                    initAdapter(which , true);
                    swipeRefreshLayout_all.setRefreshing(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //通过布局管理器获取
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // `GridLayoutManager` extends `LinearLayoutManager`, so grids match the first test
                // and are treated as `LINEAR`. Both types give the same result through
                // `findLastVisibleItemPosition`.
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other layout manager type stops the app with this exception on the
                        // first scroll.
                        throw new RuntimeException(
                                "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
                    }
                }
                switch (layoutManagerType) {
                    case LINEAR:
                        lastVisibleItemPosition =
                                ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID:
                        lastVisibleItemPosition =
                                ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // The furthest span decides; for example, span positions [7, 9, 8] give 9.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }
            }
        });
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Returns the largest entry. The array must hold at least one value, because element 0 is read
     * first.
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

    /**
     * Page number of the most recent request; it is reset to 1 for fresh loads and increased for
     * each load-more.
     */
    public int page = 1;
    public int countPage = 0;
    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;

    public TrainOrderListAdapter adapterAll, adapterPay,
            adapterCancel, adapterComplete;
    public TrainOrderPagerListPresenter presenter;
    public List<TrainOrderListResponseBean> responseBeenList = new ArrayList<TrainOrderListResponseBean>();

    /**
     * A fresh load resets `page` to 1, and each load-more call raises it first; for example, after
     * a fresh load the next load-more requests page 2. The type string always equals `whichi`, and
     * values outside 0 to 3 send no request, though `page` still changes.
     */
    public void initAdapter(int whichi, boolean loading) {
        if (!loading) {
            page = 1;
            // 不是上拉加载更多，从第一页重新请求
            switch (whichi) {
                case 0:
                    presenter.prepareListListener("0", 0, false, page, 10);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, false, page, 10);
                    break;
                case 2:
                    presenter.prepareListListener("2", 2, false, page, 10);
                    break;
                case 3:
                    presenter.prepareListListener("3", 3, false, page, 10);
                    break;
                default:
                    break;
            }
        } else if (loading) {
            page++;
            // 上拉加载更多，请求下一页
            switch (whichi) {
                case 0:
                    presenter.prepareListListener("0", 0, true, page, 10);
                    break;
                case 1:
                    presenter.prepareListListener("1", 1, true, page, 10);
                    break;
                case 2:
                    presenter.prepareListListener("2", 2, true, page, 10);
                    break;
                case 3:
                    presenter.prepareListListener("3", 3, true, page, 10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * `which` is captured as final, so the retry action always reloads the type that was passed
     * in.
     */
    private void initNetworkManager(final int which) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, false);
            }
        });
    }

    /**
     * When shown, this reads the "train_order_list_cancle" extra from the host's train Intent; "1"
     * reloads type 0 from page one whatever this page's type is. A missing extra or Intent throws
     * inside the try, and the exception is logged.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            if (!hidden) {
                String orderlist = ((BranchActivity) mContext).getTrainIntent().getStringExtra("train_order_list_cancle");
                if (orderlist.equals("1")) {
                    initAdapter(0, false);
                }
            }
        } catch (Exception e) {
            FeibaLog.e(e.getMessage(), e);
        }
    }
}
