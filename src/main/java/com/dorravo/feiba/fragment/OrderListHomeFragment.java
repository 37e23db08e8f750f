/*
 * Hosts the workbench order list: three tab pages (all, processing, completed) in a ViewPager,
 * each an OrderListHomePagerFragment created with its status index. A business-type label opens an
 * OrderScreenDialog when tapped. stepView builds the titles and pages and binds the tabs. It then
 * restores the business type saved under "orderListType" and sets the label and unread dot from
 * it. Tab selection and re-showing the fragment both reload the current page with the current
 * businessType. initView must run before stepView, since stepView uses the views it finds.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.OrderListHomePagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.OrderScreenDialog;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListHomeFragment extends BaseFragment {

    public ArrayList<Fragment> fragmentList; // 存放tab标题控制的fragment
    public ViewPager pager;
    public ImageView head_item_unread;
    private TabLayout tab;
    private LinearLayout ll_order_type;
    public TextView tv_order_type;
    private RelativeLayout rl_select_order;
    public int isNetFinish = 0;
    private OrderListHomePagerFragment allFrag;
    private OrderListHomePagerFragment processingFrag;
    private OrderListHomePagerFragment completedFrag;
    /**
     * Index of the selected tab, 0 to 2. It equals the status value passed to that page's
     * initAdapter.
     */
    public int whichPosition=0;
    private OrderListHomePagerAdapter adapter;
    private OrderScreenDialog screenDialog;
    /**
     * Business filter sent with each page request: "0" all, "1" flight, "2" train, "3" hotel,
     * matching the labels set in stepView.
     */
    public String businessType="0";
    private List<String> titleList; // tab标题
    public static OrderListHomeFragment newInstance() {
        OrderListHomeFragment fragment = new OrderListHomeFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        FeibaLog.FileLog("请求订单接口 ---start");
        initTabTitle();
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
        // The stored value is read here but not cleared; OrderListHomePagerFragment reads the same
        // key and clears it. A value other than "0" to "3" is kept in businessType but leaves the
        // label text unchanged.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "orderListType"))){
            businessType = SharedPreferencesUtils.getOrderData(mContext, "orderListType");
            if(businessType.equals("0")){
                tv_order_type.setText("全部订单");
            }else if(businessType.equals("1")){
                tv_order_type.setText("机票订单");
            }else if(businessType.equals("2")){
                tv_order_type.setText("火车订单");
            }else if(businessType.equals("3")){
                tv_order_type.setText("酒店订单");
            }
        }
        // The dialog is given this fragment, built once and reused on every tap of the filter row.
        screenDialog = new OrderScreenDialog(mContext,this);
        rl_select_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.show();
            }
        });
        // The unread dot is hidden only when the label reads all orders, so any narrower filter
        // shows it.
        if(tv_order_type.getText().toString().equals("全部订单")){
            head_item_unread.setVisibility(View.GONE);
        }else{
            head_item_unread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View v) {
        tab = (TabLayout) v.findViewById(R.id.order_list_home_tab);
        pager = (ViewPager) v.findViewById(R.id.order_list_home_viewpager);
        tv_order_type = (TextView) v.findViewById(R.id.tv_order_type);
        ll_order_type = (LinearLayout) v.findViewById(R.id.ll_order_type);
        head_item_unread = (ImageView) v.findViewById(R.id.head_item_unread);
        rl_select_order = (RelativeLayout) v.findViewById(R.id.rl_select_order);
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_order_list_home, container,false);
    }

    public void initTabTitle() {
        titleList=new ArrayList<String>();
        titleList.add("全部");
        titleList.add("处理中");
        titleList.add("已完成");
    }

    /******
     * 标题点击返回
     ******/
    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                whichPosition=tab.getPosition();
                pager.setCurrentItem(tab.getPosition());
                OrderListHomePagerFragment frag=(OrderListHomePagerFragment) fragmentList.get(whichPosition);
                // Passing false for isLoad makes the page restart at page 1. Passing true for
                // isReloadingNull makes the page hide its list and show loading while it
                // refetches.
                frag.initAdapter(whichPosition,businessType,false, false,true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab arg0) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapter() {
        adapter = new OrderListHomePagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    public void initViewPager() {
        fragmentList = new ArrayList<Fragment>();
        allFrag=OrderListHomePagerFragment.newInstance(0);
        processingFrag=OrderListHomePagerFragment.newInstance(1);
        completedFrag=OrderListHomePagerFragment.newInstance(2);
        fragmentList.add(allFrag);
        fragmentList.add(processingFrag);
        fragmentList.add(completedFrag);
        // With three pages the limit equals 3, so both other pages always stay alive.
        pager.setOffscreenPageLimit(fragmentList.size());
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, the current page is refetched from page 1 with the
        // current filter.
        if(hidden==false){
            OrderListHomePagerFragment frag=(OrderListHomePagerFragment) fragmentList.get(whichPosition);
            frag.initAdapter(whichPosition, businessType,false, false, true);
        }
    }
}
