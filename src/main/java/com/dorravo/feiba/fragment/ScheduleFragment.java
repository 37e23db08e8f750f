/*
 * Shows the user's trips as a paged list of 20 rows per request, switchable between trips not yet
 * taken (tripType "1") and history (tripType "2"). Every load goes through presenter.getMyTrip
 * with page, size, type and isRefresh, where true marks a reload from page 1 and false marks a
 * next-page load. Reloads come from first setup, becoming visible again, pull-to-refresh, the
 * empty-view and network-error buttons, and the two tab buttons. The scroll listener asks for the
 * next page when the list rests on its last item and page is below countPage. The presenter must
 * be attached, as newInstance does, before stepView runs.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.TripHistoryAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ScheduleBeanString;
import com.dorravo.feiba.fragment.presenter.SchedulePresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.manager.RecyclerViewRefreshManager;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的行程主页
 */
public class ScheduleFragment extends BaseFragment implements View.OnClickListener {
    /*分页当前位置*/
    public int page = 1;
    /*总页数*/
    public int countPage = 0;
    /*我的行程类型，1未出行，2历史行程行*/
    public String tripType = "2";
    /*请求状态标记，为1时才允许切换行程类型*/
    public int isNetFinish = 0;
    public RecyclerView recyclerView;
    /*行程列表适配器*/
    public TripHistoryAdapter adapter;
    /**
     * Set only through setPresenter; every trip request in this class goes through it.
     */
    public SchedulePresenter presenter;
    /*列表数据*/
    public List<ScheduleBeanString.SheduleResponse> rows = new ArrayList<>();
    /*储存显示的行程记录*/
    public List<ScheduleBeanString.SheduleResponse> sheduleResponseList = new ArrayList<ScheduleBeanString.SheduleResponse>();

    public HashMap<String, Integer> hashMap = new HashMap<String, Integer>();

    public LinearLayout ll_nocontent_tops;
    public RelativeLayout schedule_layscontent;
    public RecyclerViewRefreshManager refreshManager;
    /*是否为刷新，默认第一次为true*/
    public boolean isRefresh = true;

    public List<String> yearName = new ArrayList<String>();
    private SwipeRefreshLayout refreshView;
    /*未开始和历史行程控件*/
    private TextView tv_no_travel, tv_history_travel;

    /**
     * Binds a SchedulePresenter that holds this fragment, so presenter is non-null when stepView
     * calls it; a fragment built any other way has a null presenter unless setPresenter is called.
     */
    public static ScheduleFragment newInstance() {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setPresenter(new SchedulePresenter(fragment));
        return fragment;
    }

    /**
     * The presenter configures the RecyclerView before the adapter is attached. The empty-view tap
     * repeats the reset-and-reload used by onHiddenChanged and the network-error button: page back
     * to 1, isRefresh true, then page 1 requested.
     */
    @Override
    protected void stepView() {
        tv_no_travel.setOnClickListener(this);
        tv_history_travel.setOnClickListener(this);
        presenter.initRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // First load: page 1, 20 rows, history by default because tripType starts as "2".
        presenter.getMyTrip(page, 20, tripType, isRefresh);
        initNetworkManager();
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                initLayListEndsLoading(1, false, true, false);
                isRefresh = true;
                presenter.getMyTrip(1, 20, tripType, isRefresh);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, old content is hidden and page 1 is reloaded, so
        // paging restarts from the top.
        if (!hidden) {
            page = 1;
            schedule_layscontent.setVisibility(View.GONE);
            initLayListEndsLoading(1, false, true, false);
            isRefresh = true;
            presenter.getMyTrip(1, 20, tripType, isRefresh);
        }
    }

    @Override
    protected void initView(View view) {
        ifVisableNet = true;
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        refreshView = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        adapter = new TripHistoryAdapter(mContext, this);
        refreshManager = new RecyclerViewRefreshManager(view, adapter, true, refreshView, recyclerView);
        schedule_layscontent = (RelativeLayout) view.findViewById(R.id.schedule_layscontent);
        tv_no_travel = (TextView) view.findViewById(R.id.tv_no_travel);
        tv_history_travel = (TextView) view.findViewById(R.id.tv_history_travel);
        ll_nocontent_tops = (LinearLayout) view.findViewById(R.id.nocontent_tops);

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                presenter.getMyTrip(page, 20, tripType, isRefresh);
                // The spinner is stopped right after the request is sent, not when the answer
                // arrives.
                refreshView.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisibleItemPosition is filled in by onScrolled, so it holds the position
                // from the last movement before the list came to rest.
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //当前RecyclerView显示的子项数量
                int visibleItemCount = layoutManager.getChildCount();
                //整个RecyclerView有多少数据项
                int totalItemCount = layoutManager.getItemCount();
                // Example: 20 rows loaded and last visible position 19, which is at least 20 - 1.
                // With page 1 and countPage 3, page becomes 2 and is requested with isRefresh
                // false. Once page reaches countPage, or while countPage is still 0, a toast
                // appears instead.
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= totalItemCount - 1) {
                    if (page < countPage) {
                        page++;
                        isRefresh = false;
                        presenter.getMyTrip(page, 20, tripType, isRefresh);
                    } else {
                        ToastUtils.showToast(mContext, "没有更多数据");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The manager type is found on the first scroll and cached. GridLayoutManager
                // extends LinearLayoutManager, so a grid matches the first test. Both branches
                // call the same findLastVisibleItemPosition, so the result is the same. Any other
                // manager throws.
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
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
                        // Sized to the span count on first use and reused; the last visible item
                        // is the largest position across all spans.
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
     * Returns the largest entry and needs at least one element, since it starts from index 0.
     * Example: [4, 9, 7] gives 9.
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
     * Null until the first onScrolled call decides it.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    private int[] lastPositions;

    /**
     * Stays 0 until the first scroll updates it.
     */
    private int lastVisibleItemPosition;

    private int currentScrollState = 0;

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule, null);
    }

    public void setPresenter(SchedulePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Makes the network-error retry button reload page 1 of the current trip type.
     */
    private void initNetworkManager() {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                page = 1;
                initLayListEndsLoading(1, false, true, false);
                isRefresh = true;
                presenter.getMyTrip(1, 20, tripType, isRefresh);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both buttons reset page and clear rows at once, but switch type only when isNetFinish is
        // 1. It is set to 0 here and nothing in this class sets it back, so later taps only reset
        // page and rows until it is 1 again.
        switch (view.getId()) {
            //未开始
            case R.id.tv_no_travel:
                page = 1;
                rows.clear();
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    schedule_layscontent.setVisibility(View.GONE);
                    initLayListEndsLoading(1, false, true, false);
                    // The two tabs swap text colors and backgrounds, the reverse of the history
                    // branch below.
                    tv_history_travel.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_no_travel.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_history_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_blue_shape));
                    tv_no_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_write_shape));
                    tripType = "1";
                    isRefresh = true;
                    presenter.getMyTrip(page, 20, tripType, isRefresh);
                    break;
                }
                break;
            /*历史行程*/
            case R.id.tv_history_travel:
                page = 1;
                rows.clear();
                if (isNetFinish == 1) {
                    isNetFinish = 0;
                    schedule_layscontent.setVisibility(View.GONE);
                    initLayListEndsLoading(1, false, true, false);
                    tv_history_travel.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                    tv_no_travel.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_history_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_write_shape));
                    tv_no_travel.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_blue_shape));
                    tripType = "2";
                    isRefresh = true;
                    presenter.getMyTrip(page, 20, tripType, isRefresh);
                }
                break;
        }
    }
}
