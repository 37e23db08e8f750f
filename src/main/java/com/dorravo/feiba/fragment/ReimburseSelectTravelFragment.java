/*
 * Shows a pull-to-refresh, paged list of travel approvals from which a reimbursement can be
 * started. The fragment owns the list views and the paging counters, and a
 * ReimburseSelectTravelPresenter performs the requests for a given page and row count. A refresh
 * resets to page 1. Load-more advances the page and stops when it passes totalPage. The fields are
 * public, so page, totalPage and responseList can be read and changed from outside the fragment.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ReimburseSelectTravelAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ReimburseSelectTravelPresenter;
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

public class ReimburseSelectTravelFragment extends BaseFragment {
    public RefreshLayout mRefreshLayout;
    public ListView listView;
    public LinearLayout ll_no_msg;
    public ReimburseSelectTravelAdapter travelAdapter;
    public List<TravelApprovalListResponse> responseList=new ArrayList<>();

    private ClassicsHeader mClassicsHeader;
    /**
     * One-based page counter; refresh sets it back to 1 and load-more increments it before
     * checking it against totalPage.
     */
    public int page = 1;
    public int totalPage = 1;
    /**
     * Page size sent with every request.
     */
    private int row = 20;
    private ReimburseSelectTravelPresenter presenter;

    public static ReimburseSelectTravelFragment newInstance() {
        ReimburseSelectTravelFragment fragment = new ReimburseSelectTravelFragment();
        // The presenter is built with the fragment and attached before it is returned. Creating
        // the fragment another way leaves presenter null until stepView builds one.
        ReimburseSelectTravelPresenter presenter = new ReimburseSelectTravelPresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(ReimburseSelectTravelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reimburse_select_travel, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = view.findViewById(R.id.listView);
        ll_no_msg = view.findViewById(R.id.ll_no_msg);
    }

    @Override
    protected void stepView() {
        if (presenter == null) {
            presenter = new ReimburseSelectTravelPresenter(this);
        }
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Starts a refresh, which in turn calls the refresh listener registered further down.
        mRefreshLayout.autoRefresh();
        travelAdapter = new ReimburseSelectTravelAdapter(mContext, this);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This format replaces the SimpleDateFormat set on the line above, so the header displays
        // its time through DynamicTimeFormat.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.travelApprovalList(page, row);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page +=1;
                // With totalPage 3 and page at 3, load-more makes page 4, which is greater than 3,
                // so no request is sent and the footer is switched to its no-more-data state.
                if (page>totalPage){
                    ToastUtils.show("到底了,没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    presenter.travelApprovalList(page, row);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


}
