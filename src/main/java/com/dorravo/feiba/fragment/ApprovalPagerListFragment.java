/*
 * Shows one status page of the approval list. The "position" argument (0–3) chooses the status
 * code sent to ApprovalPagerListPresenter, and type (1 or 2) is normally read again from the
 * "approvalType" preference before a reload. All requests go through initAdapter: a fresh load
 * resets page to 1, a load-more increments it, and both ask the presenter for 20 rows. Reloads
 * come from onResume, onHiddenChanged, pull-to-refresh, the retry actions on the base class's
 * network-error and no-content views, and a scroll listener on list_all. That listener asks for
 * the next page when scrolling stops on the last item while page is below countPage.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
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
import com.dorravo.feiba.adapter.ApprovalPagerListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ApprovalPagerListPresenter;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ApprovalPagerListFragment extends BaseFragment {
    /**
     * Records which kind of layout manager list_all uses, so the scroll listener can cast it
     * correctly when finding the last visible item.
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
    public ApprovalPagerListPresenter presenter;

    public ApprovalPagerListAdapter adapterAll, adapterApproval, adapterPass, adapterNotPass;
    public RecyclerView list_all, list_approval, list_pass, list_not_pass;
    public RelativeLayout all_orderList, approval_orderList, pass_orderList, not_pass_orderList;
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public int isNetFinish = 0;
    /**
     * Page index taken from the "position" argument in initView. It selects the status code in
     * initAdapter.
     */
    public int which = 0;
    public int type = 1;
    /**
     * One slot per span of a staggered grid, allocated on the first scroll and reused after that.
     */
    private int[] lastPositions;
    public int page = 0;//上拉刷新参数
    /**
     * Upper bound for load-more. This class only reads it and compares it with page.
     */
    public int countPage = 0;

    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Refreshed on every onScrolled call, then read in onScrollStateChanged once scrolling stops.
     */
    private int lastVisibleItemPosition;
    public String approvalType = "";
    public List<ApprovalListResponse> responseList = new ArrayList<ApprovalListResponse>();
    private int currentScrollState = 0;

    /**
     * The presenter is attached here; a fragment recreated by the system without this factory
     * gets its presenter in initView.
     */
    public static ApprovalPagerListFragment newInstance(int posi) {
        ApprovalPagerListFragment fragment = new ApprovalPagerListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", posi);
        fragment.setArguments(bundle);

        ApprovalPagerListPresenter presenter = new ApprovalPagerListPresenter(fragment);
        fragment.setPresenter(presenter);

        return fragment;
    }

    public void setPresenter(ApprovalPagerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        if (SUCCESS == 1) {
            list_all.setVisibility(View.VISIBLE);
            list_approval.setVisibility(View.VISIBLE);
            list_pass.setVisibility(View.VISIBLE);
            list_not_pass.setVisibility(View.VISIBLE);
        }

        // The retry action in the network-error view gets which and type as they are at this
        // point.
        initNetworkManager(which, type);
        ifLoadNullLay(false);//只显示刷新按钮
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);//显示刷新提示
        // Tapping the no-content view reads the saved type again before reloading, so it follows a
        // toggle change made after this view was set up.
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLayListEndsLoading(1, true, true, false);
                approvalType = SharedPreferencesUtils.getOrderData(mContext, "approvalType");
                if (!TextUtils.isEmpty(approvalType)) {
                    // parseInt throws NumberFormatException on a non-numeric stored value.
                    // ApprovalFragment only ever writes "1" or "2".
                    type = Integer.parseInt(approvalType);
                } else {
                    type = 1;
                }
                initAdapter(which, type, false);
            }
        });

    }

    @Override
    protected void initView(View rootView) {
        // Needs the arguments set by newInstance. Without a "position" entry, the unboxing here
        // throws.
        which = (Integer) this.getArguments().get("position");
        all_orderList = rootView.findViewById(R.id.orderlist_laysall);
        approval_orderList = rootView.findViewById(R.id.orderlist_layspay);
        pass_orderList = rootView.findViewById(R.id.orderlist_layscancel);
        not_pass_orderList = rootView.findViewById(R.id.not_pass_order_list);
        swipeRefreshLayout_all = rootView.findViewById(R.id.swipeRefreshLayout_all);
        list_all = rootView.findViewById(R.id.list_all);
        list_approval = rootView.findViewById(R.id.list_pay);
        list_pass = rootView.findViewById(R.id.list_cancel);
        list_not_pass = rootView.findViewById(R.id.list_complete);

        if (presenter == null) {
            presenter = new ApprovalPagerListPresenter(this);
        }
        // All four lists share one presenter, and each gets its own adapter bound to that
        // presenter.
        presenter.initRecyclerView(list_approval);
        presenter.initRecyclerView(list_all);
        presenter.initRecyclerView(list_pass);
        presenter.initRecyclerView(list_not_pass);

        adapterAll = new ApprovalPagerListAdapter(presenter);
        adapterApproval = new ApprovalPagerListAdapter(presenter);
        adapterPass = new ApprovalPagerListAdapter(presenter);
        adapterNotPass = new ApprovalPagerListAdapter(presenter);

        ifVisableNet = true;
        approvalType = SharedPreferencesUtils.getOrderData(mContext, "approvalType");
        if (approvalType != null && approvalType.length() != 0) {
            type = Integer.parseInt(approvalType);
        } else {
            type = 1;
        }

        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                approvalType = SharedPreferencesUtils.getOrderData(mContext, "approvalType");
                if (approvalType != null && approvalType.length() != 0) {
                    type = Integer.parseInt(approvalType);
                } else {
                    type = 1;
                }
                initAdapter(which, type, false);
                // The spinner is cleared right after the request starts, not when its data
                // arrives.
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });

        // Only list_all has load-more paging. The other three lists load only their first page.
        list_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // 判断是否滚动到底部
                if (visibleItemCount > 0 && currentScrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {

                    if (page < countPage) {
                        initAdapter(which, type, true);
                        swipeRefreshLayout_all.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The manager type is detected once and cached. GridLayoutManager extends
                // LinearLayoutManager, so a grid is classed as LINEAR. Both classes report
                // findLastVisibleItemPosition the same way, so the result is the same.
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
                        if (lastPositions == null) {
                            lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // A staggered grid reports one last position per span, so the furthest one
                        // is used for the bottom check.
                        lastVisibleItemPosition = findMax(lastPositions);
                        break;
                }
            }
        });
    }

    /**
     * Returns the largest entry, for example 9 for {7, 9, 8}. The array must hold at least one
     * element, or reading index 0 throws ArrayIndexOutOfBoundsException.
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
     * which maps directly to the status string "0" to "3". A value outside 0–3 sends no request,
     * but page is still reset or incremented.
     */
    public void initAdapter(int which, int type, boolean ifLoadMore) {

        if (!ifLoadMore) {
            page = 1;
            switch (which) {
                case 0://全部
                    presenter.getPagerListener(which, type, "0", page, 20, false);
                    break;
                case 1://待审批
                    presenter.getPagerListener(which, type, "1", page, 20, false);
                    break;
                case 2://已通过
                    presenter.getPagerListener(which, type, "2", page, 20, false);
                    break;
                case 3://未通过
                    presenter.getPagerListener(which, type, "3", page, 20, false);
                    break;
            }
        } else if (ifLoadMore) {//上拉
            // Example: after pages 1 and 2 have loaded, this asks for page 3 with ifLoadMore true.
            page += 1;
            switch (which) {
                case 0://全部
                    presenter.getPagerListener(which, type, "0", page, 20, true);
                    break;
                case 1://待审批
                    presenter.getPagerListener(which, type, "1", page, 20, true);
                    break;
                case 2://已通过
                    presenter.getPagerListener(which, type, "2", page, 20, true);
                    break;
                case 3://未通过
                    presenter.getPagerListener(which, type, "3", page, 20, true);
                    break;
            }
        }
    }


    /**
     * The listener keeps the which and type values passed in here. Later changes to the type field
     * do not reach this retry path.
     */
    private void initNetworkManager(int which, int type) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                initLayListEndsLoading(1, true, true, false);
                initAdapter(which, type, false);
            }
        });
    }

    /**
     * Every resume reads the saved type again and reloads from page 1, discarding any extra pages
     * loaded earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        approvalType = SharedPreferencesUtils.getOrderData(mContext, "approvalType");
        if (approvalType != null && approvalType.length() != 0) {
            type = Integer.parseInt(approvalType);
        } else {
            type = 1;
        }
        initAdapter(which, type, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it reloads with the current type field and does not
        // read the preference.
        if (!hidden) {
            initAdapter(which, type, false);
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_approval_pager_list, container, false);
        return rootView;
    }
}
