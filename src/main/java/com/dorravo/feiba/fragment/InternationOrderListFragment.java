/*
 * Shows the user's international flight order list in a RecyclerView and loads it page by page
 * through the presenter, 20 orders per request. In onScrolled, a scroll listener records the last
 * visible position. When scrolling stops at the end of the list, the listener asks for the next
 * page if page is below countPage. Pull-to-refresh, the empty-content retry button and the
 * network-error retry each reset page to 1 and reload the first page. The third argument of
 * getInterOrderList is true only for pull-to-refresh. These listeners share the fields page,
 * countPage and lastVisibleItemPosition.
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
import com.dorravo.feiba.adapter.InternationOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.InternationOrderListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.widget.citylist.utils.ToastUtils;

public class InternationOrderListFragment extends BaseFragment{

    /**
     * 初始化布局
     */
    public RelativeLayout inter_layscontent;
    public RecyclerView inter_fly_order_list;
    public InternationOrderListAdapter adapter;
    public Handler handler = new Handler();
    public int loadNext = 0;
    public int page = 1;
    /**
     * The next page is requested only while page is below this value. Since page starts at 1, any
     * value of 1 or less makes the end-of-list scroll show the no-more-data toast instead.
     */
    public int countPage = 0;// 总页数
    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * onScrolled writes this and onScrollStateChanged reads it, so the end-of-list test uses the
     * position from the most recent scroll.
     */
    private int lastVisibleItemPosition;// 标记上次滑动位置
    /**
     * Reused buffer for StaggeredGridLayoutManager, sized to the span count on first use and kept
     * after that.
     */
    private int[] lastPositions;
    private SwipeRefreshLayout refreshView;
    /**
     * Resolved from the RecyclerView's layout manager on the first scroll event, then kept for
     * later events.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }


    public InternationOrderListPresenter presenter;
    public InternationOrderListFragment() {

    }

    /**
     * Factory that binds a presenter to the new fragment, which the empty constructor does not do.
     */
    public static InternationOrderListFragment newInstance(){
        InternationOrderListFragment fragment = new InternationOrderListFragment();
        fragment.setPresenter(new InternationOrderListPresenter(fragment));
        return fragment;
    }

    public void setPresenter(InternationOrderListPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_internation_order_list, container, false);
    }

    @Override
    protected void initView(View rootView) {

        ifVisableNet = true;

        inter_fly_order_list = (RecyclerView) rootView.findViewById(R.id.inter_fly_order_list);
        inter_layscontent = (RelativeLayout) rootView.findViewById(R.id.inter_layscontent);


        refreshView=(SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void stepView() {

        // A fragment built through the empty constructor, for instance when the system recreates
        // it, has no presenter yet. One is created here before any call uses it.
        if (presenter == null) {
            presenter = new InternationOrderListPresenter(this);
        }
        presenter.initRecyclerView(inter_fly_order_list);

        adapter = new InternationOrderListAdapter(presenter);

        // First load: page 1, 20 items, and false because this is not a pull-to-refresh.
        presenter.getInterOrderList(page,20,false);

        initNetworkManager();
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty-content view: switch back to the loading state, then reload
                // from page 1.
                initLayListEndsLoading(1,true,true,false);
                page = 1;
                presenter.getInterOrderList(page,20,false);
            }
        });

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getInterOrderList(page,20,true);
                // The spinner is hidden right after the request is sent, without waiting for the
                // response.
                refreshView.setRefreshing(false);
            }
        });

        inter_fly_order_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();

                int totalItemCount = layoutManager.getItemCount();

                // More is loaded only when items are on screen, scrolling has settled and the last
                // visible item is the final one. Example: with 20 items loaded,
                // lastVisibleItemPosition 19 gives 19 >= 19. With countPage 3, page then goes from
                // 1 to 2 and page 2 is requested.
                if (visibleItemCount > 0
                        && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition >= totalItemCount - 1) {

                    if (page<countPage){
                        page++;
                        presenter.getInterOrderList(page,20,false);
                    }else{
                        // Reached at the end of the list when page is already at or past
                        // countPage.
                        ToastUtils.showToast(mContext,"没有更多数据");
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // GridLayoutManager extends LinearLayoutManager, so a grid also passes the first
                // test and is stored as LINEAR. Both branches read findLastVisibleItemPosition, so
                // the position comes out the same.
                if (layoutManagerType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
                    } else {
                        // Any other layout manager type throws here on the first scroll event.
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
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        // Each span writes its own last visible position into lastPositions. The
                        // largest of them is the last item on screen.
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }
            }


        });
    }

    /**
     * 求将数组中的最大值
     */
    public int findMax(int[] lastPositions) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        // Example: {7, 9, 8} returns 9.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 初始化错误布局
     */
    private void initNetworkManager(){
        // Network-error retry repeats the empty-content retry: loading state, page reset to 1,
        // first 20 items requested.
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1,true,true,false);
                page = 1;
                presenter.getInterOrderList(page,20,false);
            }
        });
    }

}
