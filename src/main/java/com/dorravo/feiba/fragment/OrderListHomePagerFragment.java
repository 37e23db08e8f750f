/*
 * Shows one status page of workbench orders (0 all, 1 processing, 2 completed) in a RecyclerView
 * and fetches them through OrderListHomePresenter. initAdapter builds an OrderListHomeRequest with
 * a page, a fixed 300 rows, the business type and the status. It passes the request to
 * presenter.businessList both as JSON and as the object. A fresh load resets page to 1 and a
 * load-more raises it by one. So pull-to-refresh, the retry buttons and onResume all restart
 * paging, while scrolling to the end continues it. The status index comes from the "position"
 * argument set by newInstance and read in initView, which must run before stepView.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.OrderListHomeAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeRequest;
import com.dorravo.feiba.fragment.model.bean.OrderListHomeResponse;
import com.dorravo.feiba.fragment.presenter.OrderListHomePresenter;
import com.dorravo.feiba.listener.EndLessOnScrollListener;
import com.dorravo.feiba.manager.NetErrorManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台订单列表——按状态分页显示订单
 */
public class OrderListHomePagerFragment extends BaseFragment {
    /**
     * newInstance creates this with the fragment itself, so each page owns its own presenter.
     */
    public OrderListHomePresenter presenter;
    public RecyclerView list_all;
    public SwipeRefreshLayout swipeRefreshLayout_all;
    public int isNetFinish = 0;
    public int which = 0;
    /**
     * Page number of the last request. It stays 0 until the first fresh load sets it to 1.
     */
    public int page = 0;
    public int countPage = 0;
    public OrderListHomeAdapter allAdapter;
    public OrderListHomeAdapter processingAdapter;
    public OrderListHomeAdapter completedAdapter;
    public String businessType = "0";
    public RelativeLayout orderlist_laysall;
    private LinearLayoutManager manager;
    public List<OrderListHomeResponse> beens = new ArrayList<OrderListHomeResponse>();
    public boolean isRefresh = false;
    public boolean isDropDown=false;
    public int count=0;

    public static OrderListHomePagerFragment newInstance(int position) {
        OrderListHomePagerFragment fragment = new OrderListHomePagerFragment();
        fragment.setPresenter(new OrderListHomePresenter(fragment));
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPresenter(OrderListHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        allAdapter = new OrderListHomeAdapter(presenter);
        processingAdapter = new OrderListHomeAdapter(presenter);
        completedAdapter = new OrderListHomeAdapter(presenter);
        // A stored filter overrides the default "0" and is then cleared, so only the first page
        // fragment to build its views picks it up. Later pages start with "0" until the host
        // passes its businessType.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "orderListType"))){
            businessType = SharedPreferencesUtils.getOrderData(mContext, "orderListType");
            SharedPreferencesUtils.clear(mContext,"orderListType");
        }
        // The first load starts fresh from page 1, without the reload layout.
        initAdapter(which, businessType, false, false,false);
        initNetworkManager(which);
        ifLoadNullLay(false);
        noContentManager.nocontent_updates.setVisibility(View.VISIBLE);
        noContentManager.nocontent_tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-view retry refetches page 1 and hides the list while loading.
                initAdapter(which, businessType, false,false,true);
            }
        });
    }

    @Override
    protected void initView(View v) {
        ifVisableNet = true;
        // This throws if no "position" argument was set, which newInstance always does.
        which = (Integer) this.getArguments().get("position");
        orderlist_laysall = (RelativeLayout) v.findViewById(R.id.orderlist_laysall);
        list_all = (RecyclerView) v.findViewById(R.id.list_all);
        swipeRefreshLayout_all = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout_all);
        manager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.rll_footer_content_margin);
        list_all.setHasFixedSize(true);
        list_all.setLayoutManager(manager);
        list_all.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, spacing, mContext.getResources().getColor(R.color.background)));
        // 下拉刷新
        swipeRefreshLayout_all.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAdapter(which, businessType, false, false,false);
                // The spinner is hidden right after the request is issued, not when data arrives.
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
        list_all.addOnScrollListener(new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's currentPage is ignored; the fragment's own page counter decides
                // the next page. For example, after page 2 this requests page 3.
                initAdapter(which, businessType, true, true,false);
                swipeRefreshLayout_all.setRefreshing(false);
            }
        });
    }

    /**
     * @param status 0代表全部，1代表处理中，2代表已完成
     */
    public void initAdapter(final int status,String type,boolean isLoad,boolean isNoLayLoading,boolean isReloadingNull) {
        // The list container is hidden and the base loading layout is shown before refetching.
        if(isReloadingNull){//重新加载的时候设置隐藏外部控件
            orderlist_laysall.setVisibility(View.GONE);
            initLayListEndsLoading(1, true, true,false);
        }
        // The last type used is kept, so later refreshes and load-more calls reuse it.
        businessType = type;
        OrderListHomeRequest mRequest=new OrderListHomeRequest();
        mRequest.setPage(page+"");
        // Each request asks for 300 rows per page.
        mRequest.setRows("300");
        mRequest.setBusinessType(type);
        mRequest.setStatus(status+"");
        // A fresh load resets page to 1 whatever it was. For example, after pages 1 to 3 have
        // loaded, a refresh requests page 1 again.
        if (!isLoad) {
            page = 1;
            mRequest.setPage(page+"");
            // Statuses 0, 1 and 2 issue the same call. Any other status sends no request, though
            // page is still reset.
            switch (status) {
                case 0:
                    presenter.businessList(GsonTools.createGsonString(mRequest),mRequest,isLoad,isNoLayLoading,status);
                    break;
                case 1:
                    presenter.businessList(GsonTools.createGsonString(mRequest),mRequest,isLoad,isNoLayLoading,status);
                    break;
                case 2:
                    presenter.businessList(GsonTools.createGsonString(mRequest),mRequest,isLoad,isNoLayLoading,status);
                    break;
                default:
                    break;
            }
        }else{
            if(isLoad){
                // The counter is raised before the request is sent, so page 1 becomes 2 and "2" is
                // requested.
                page++;
                mRequest.setPage(page+"");
                switch (status) {
                    case 0:
                        presenter.businessList(GsonTools.createGsonString(mRequest),mRequest,isLoad,isNoLayLoading,status);
                        break;
                    case 1:
                        presenter.businessList(GsonTools.createGsonString(mRequest),mRequest,isLoad,isNoLayLoading,status);
                        break;
                    case 2:
                        presenter.businessList(GsonTools.createGsonString(mRequest),mRequest,isLoad,isNoLayLoading,status);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void initNetworkManager(final int which) {
        netErrorManager.setRefreshLays(new NetErrorManager.OnTitleManagerButtonClickListener() {
            @Override
            public void onTitleManagerButonClick() {
                // After a network error, the retry shows the loading layout and refetches page 1.
                initLayListEndsLoading(1,true,true,false);
                initAdapter(which,businessType, false, false,false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden==false){
                FeibaLog.e("");
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
           String sss= SharedPreferencesUtils.getOrderData(mContext,"orderCancel");
            // An "orderCancel" value of "1" triggers one reload of this page. The flag is cleared
            // on first read, so only the first page fragment resumed after it was set reloads.
            if(!TextUtils.isEmpty(sss)){
                if(sss.equals("1")){
                    SharedPreferencesUtils.clear(mContext,"orderCancel");
                    initAdapter(which,businessType,false, false,true);
                }
            }
        }catch (Exception e){
            FeibaLog.e(e.getMessage());
        }
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list_home_pager, container,false);
    }

}
