/*
 * Lists importable orders of one business type, ten rows per request, with pull-to-refresh and
 * load-more. Each request reuses one ImportOrderListRequest filled with the page, the type derived
 * from which, the host's approval id when present and the orders already chosen for import, then
 * serialized with Gson and passed with the request object to ImportOrderListPresenter. page counts
 * requested pages, and load-more stops once it passes totalPage, which this class only reads.
 * ImportOrderListFragment calls initAdapter when this page's tab is selected.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ImportOrderListAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.BusinessOrderListBean;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.dorravo.feiba.fragment.presenter.ImportOrderListPresenter;
import com.dorravo.feiba.utils.DynamicTimeFormat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImportOrderListPageFragment extends BaseFragment{

    public static ImportOrderListPageFragment newInstance(int position){
        // The tab's position is its type from the first load on (0 flight, 1 train, 2 hotel, 3 car).
        ImportOrderListPageFragment fragment = new ImportOrderListPageFragment();
        fragment.which = position;
        // setImportOrderListRequest calls the presenter, so a page needs one before it loads;
        // newInstance supplies it.
        fragment.setPresenter(new ImportOrderListPresenter(fragment));
        return fragment;
    }

    public RecyclerView recycler_order;
    public TextView tv_no_msg;
    public RefreshLayout mRefreshLayout;

    /**
     * All four are created in stepView; ImportOrderListFragment reads only the one named after
     * this page's type.
     */
    public ImportOrderListAdapter flyAdapter,trainAdapter,hotelAdapter,carAdapter;

    private ClassicsHeader mClassicsHeader;
    private ImportOrderListPresenter presenter;
    private List<ImportOrderListResponse> importOrderListResponseList;

    public List<ImportOrderListResponse> flyResponseList = new ArrayList<>();
    public List<ImportOrderListResponse> trainResponseList = new ArrayList<>();
    public List<ImportOrderListResponse> hotelResponseList = new ArrayList<>();
    public List<ImportOrderListResponse> carResponseList = new ArrayList<>();

    private ImportOrderListRequest importOrderListRequest;
    private TravelApprovalListResponse travelApprovalListResponse;

    public int which = 0;

    /**
     * page is 1-based, and row fixes ten orders per request.
     */
    public int page = 1;
    public int totalPage = 1;
    private int row = 10;

    @Override
    protected void stepView() {
        importOrderListRequest = new ImportOrderListRequest();
        travelApprovalListResponse = ((BranchActivity)mContext).getTravelApprovalListResponse();
        // Orders already chosen for import, if any, are read from the host so their ids go into
        // every request.
        importOrderListResponseList = ((BranchActivity)mContext).getImportOrderListResponseList();
        //初始化adapter
        flyAdapter = new ImportOrderListAdapter();
        trainAdapter = new ImportOrderListAdapter();
        hotelAdapter = new ImportOrderListAdapter();
        carAdapter = new ImportOrderListAdapter();

        recycler_order.setHasFixedSize(true);
        recycler_order.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        recycler_order.addItemDecoration(new DividerItemDecoration(mContext,RecyclerView.VERTICAL,10, mContext.getResources().getColor(R.color.background)));
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.autoRefresh();
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The header starts with the current time as its last update, shown through the "更新于 %s"
        // format.
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page.
                page = 1;
                setImportOrderListRequest(page);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the check; with totalPage 3, page 3 becomes 4, the
                // toast shows and no request is made, and page stays at 4 until a refresh resets
                // it. finishLoadMore is called right after sending the request, without waiting
                // for its reply.
                page = page + 1;
                if(page >totalPage){
                    ToastUtils.show("到底了,没有更多数据");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    setImportOrderListRequest(page);
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void initView(View rootView) {
        recycler_order =  rootView.findViewById(R.id.recycler_order);
        tv_no_msg =  rootView.findViewById(R.id.tv_no_msg);
        mRefreshLayout =  rootView.findViewById(R.id.refreshLayout);
    }

    /**
     * Sets the type and requests the current page value, which this method does not reset to 1.
     */
    public void initAdapter(int which) {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.autoRefresh();
        this.which = which;
        setImportOrderListRequest(page);
    }

    /**
     * 设置请求订单列表参数
     */
    private void setImportOrderListRequest(int page) {
        importOrderListRequest.setPage(page);
        importOrderListRequest.setRows(row);
        // Tab index maps to business type 0 to 1, 1 to 2, 2 to 3 and 3 to 5; any other index
        // leaves the type from the previous call, since the request object is reused.
        if (which == 0) {
            importOrderListRequest.setBusinessType(1);
        } else if (which == 1) {
            importOrderListRequest.setBusinessType(2);
        } else if (which == 2) {
            importOrderListRequest.setBusinessType(3);
        } else if (which == 3) {
            importOrderListRequest.setBusinessType(5);
        }
        importOrderListRequest.setTimeHorizon("");//所有订单
        // The approval id is sent as a one-element list only when the host holds an approval.
        if(null != travelApprovalListResponse){
            List<String> approvalIdList = new ArrayList<>();
            approvalIdList.add(travelApprovalListResponse.getApprovalId());
            importOrderListRequest.setApprovalId(approvalIdList);
        }
        if(null != importOrderListResponseList){
            //单号列表
            List<BusinessOrderListBean> orderIdList = new ArrayList<>();
            // Each chosen order becomes an id and type pair; Long.parseLong throws
            // NumberFormatException if an order id is not a decimal number.
            for(int i=0;i<importOrderListResponseList.size();i++){
                BusinessOrderListBean businessOrderListBean = new BusinessOrderListBean();
                businessOrderListBean.setOrderId(Long.parseLong(importOrderListResponseList.get(i).getOrderId()));
                businessOrderListBean.setBusinessType(importOrderListResponseList.get(i).getBusinessType());
                orderIdList.add(businessOrderListBean);
            }
            importOrderListRequest.setOrderIdList(orderIdList);
        }
        // disableHtmlEscaping keeps characters such as <, >, & and = literal in the JSON instead
        // of writing them as unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        presenter.getOrderList(gson.toJson(importOrderListRequest), importOrderListRequest);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_order_list_page,container,false);
    }

    public void setPresenter(ImportOrderListPresenter presenter) {
        this.presenter = presenter;
    }
}
