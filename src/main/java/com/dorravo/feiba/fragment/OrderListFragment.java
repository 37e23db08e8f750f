/*
 * Shows domestic flight orders as four tab pages (all, unpaid, cancelled, completed) in a
 * ViewPager, each an OrderListPagerFragment built with its index. initView finds the views and
 * fills the tab titles; stepView then builds the pages, binds the tabs to the pager and installs
 * the tab listener, so initView must run first. Selecting a tab records its index, reports it to
 * the host BranchActivity in an Intent extra and reloads that page. Showing the fragment again
 * reloads the current page, or the all-orders page after a cancel. The title bar's back action and
 * onBackActivityResult share one rule based on the "ispaystate" preference.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.adapter.OrderListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.OrderPagerListPresenter;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;
import com.garnovan.app_sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment {

    private ArrayList<Fragment> fragmentList; // 存放tab标题控制的fragment
    private ViewPager pager;
    private TabLayout tab;
    private List<String> titleList; // tab标题
    private OrderListPagerAdapter adapter;
    public int isNetFinish = 0;
    public int isFromNetAll = 0;
    public int isFromNetPay = 0;
    public int isFromNetCancel = 0;
    public int isFromNetCom = 0;
    private OrderListPagerFragment allFra;
    private OrderListPagerFragment notPayFra;
    private OrderListPagerFragment cancelFra;
    private OrderListPagerFragment completedFra;
    /**
     * Index of the selected tab, 0 to 3, matching the page order in fragmentList and titleList.
     * setIntent sends it to the activity, and it picks which page to reload.
     */
    private int whichPosition=0;
    private OrderPagerListPresenter presenter;

    public static OrderListFragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        // This runs before any tab is selected, so the activity first receives position "0".
        setIntent();
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // setupWithViewPager creates one tab per adapter page. titleList must hold at least as
        // many entries as fragmentList or get throws; here both hold four.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    @Override
    protected void initView(View v) {
        tab = (TabLayout) v.findViewById(R.id.order_list_tab);
        pager = (ViewPager) v.findViewById(R.id.order_list_viewpager);
        // The titles are built here so they exist by the time stepView labels the tabs.
        initTabTitle();
    }

    public void setPresenter(OrderPagerListPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, null);
    }

    public void initTabTitle() {
        titleList=new ArrayList<String>();
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("已取消");
        titleList.add("已完成");
    }

    /******
     * 标题点击返回
     ******/
    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int whichPage=tab.getPosition();
                // The index is stored before setIntent so the activity receives the new value; for
                // example, tapping the third tab sends "2".
                whichPosition=whichPage;
                setIntent();
                pager.setCurrentItem(tab.getPosition());
                OrderListPagerFragment frag=(OrderListPagerFragment) fragmentList.get(whichPosition);
                // Each tab selection reloads the chosen page with the current time. Reselecting a
                // tab that is already selected does nothing.
                frag.initAdapter(whichPosition, TimeUtil.getCurrentTime(),false,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();
        initTitleManagerBaseFrament("国内机票订单");
        managerincl.setImageDeleteGone();
    }

    private void initAdapter() {
        adapter = new OrderListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    public void initViewPager() {
        fragmentList = new ArrayList<Fragment>();
        allFra=OrderListPagerFragment.newInstance(0);
        notPayFra=OrderListPagerFragment.newInstance(1);
        cancelFra=OrderListPagerFragment.newInstance(2);
        completedFra=OrderListPagerFragment.newInstance(3);
        fragmentList.add(allFra);
        fragmentList.add(notPayFra);
        fragmentList.add(cancelFra);
        fragmentList.add(completedFra);
        // With four pages, a limit of 3 keeps every other page alive, so each page keeps its list
        // while the user switches tabs.
        pager.setOffscreenPageLimit(3);
    }

    public void setIntent(){
        Intent intent=new Intent();
        // The index travels as a string, so 3 becomes "3". mContext must be a BranchActivity or
        // the cast throws ClassCastException.
        intent.putExtra("order_list_position", String.valueOf(whichPosition));
        BranchActivity act=(BranchActivity) mContext;
        act.setmIntent(intent);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Work is done only when the fragment becomes visible again; hiding it just passes through
        // to the superclass.
        if(hidden==false){
        initTitleManagerBaseFrament("订单列表");
            managerincl.setImageDeleteGone();
            try{
                //订单详情中取消订单返回订单列表的刷新效果
                BranchActivity act=(BranchActivity) mContext;
                String flag= act.getmIntent().getStringExtra("meorder_cancel_goback");
                // A value of "1" marks a return from cancelling an order in the detail screen. Any
                // other or missing value falls to the else branch.
                if(!TextUtils.isEmpty(flag)&&flag.equals("1")){
                    //刷新全部订单列表
                    OrderListPagerFragment frag=(OrderListPagerFragment) fragmentList.get(0);
                    frag.initAdapter(0, TimeUtil.getCurrentTime(),false,false);
                    // After page 0 is refreshed, the pager moves to the cancelled page, index 2.
                    pager.setCurrentItem(2);
                }else{
                    FeibaLog.e("");
                    OrderListPagerFragment frag=(OrderListPagerFragment) fragmentList.get(whichPosition);
                    frag.initAdapter(whichPosition, TimeUtil.getCurrentTime(),false,false);
                }
            }catch (Exception e){
                FeibaLog.e(e.getMessage());
            }
        }
        super.onHiddenChanged(hidden);

    }
    public void onBackActivityResult(){
        // A non-empty "ispaystate" value means the user came from finishing or cancelling an
        // order. The value is cleared so the check fires once, then MainActivity is started and
        // the host is finished instead of doing a normal back.
        String stateFinish=   SharedPreferencesUtils.getOrderData(mContext,"ispaystate");
        if(!TextUtils.isEmpty(stateFinish)){//完成订单和取消订单的点击边界处理
            SharedPreferencesUtils.clear(mContext,"ispaystate");
            Intent intent=new Intent(mContext, MainActivity.class);
            startActivity(intent);
            mContext.finish();
        }else{
            sendBackBroadcast();
        }
    }
    @Override
    public void initTitleManagerBaseFrament(final String title) {
        // Only the title bar's right text, ticket image and back action are set here. The back
        // logic applies the same "ispaystate" rule as onBackActivityResult.
        managerincl.setRightTxt("");
        managerincl.setImageToTicketGone();
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               String stateFinish=   SharedPreferencesUtils.getOrderData(mContext,"ispaystate");
                // Null and empty both count as no pending state and lead to the normal back
                // broadcast.
                if(stateFinish==null||stateFinish.length()==0){//完成订单和取消订单的点击边界处理
                    sendBackBroadcast();
                }else{
                    SharedPreferencesUtils.clear(mContext,"ispaystate");
                    Intent intent=new Intent(mContext,MainActivity.class);
                    startActivity(intent);
                    mContext.finish();
                }
            }
        });
    }

}
