/*
 * Hosts the three hotel order tab pages in a ViewPager linked to a TabLayout. initView finds the
 * views and prepares the tab titles. stepView builds the pages and the pager adapter, links the
 * tabs, installs the selection listener and writes the tab texts. Selecting a tab records its
 * position in an Intent on the host BranchActivity, moves the pager and makes that page reload
 * from page 1. The title-bar back action and onBackActivityResult share one rule: a stored
 * "ispaystate" value is cleared and the app restarts MainActivity, otherwise a back broadcast is
 * sent.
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
import com.dorravo.feiba.adapter.OrderHotelListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.OrderHotelListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderHotelListFragment extends BaseFragment {

    private TabLayout tab;
    private ViewPager pager;
    /**
     * Each page's newInstance position equals its index in fragmentList, which the tab listener
     * relies on when it passes the index as which.
     */
    private OrderHodelListPagerFragment allFragment;
    private OrderHodelListPagerFragment inTreatmentFragment;
    private OrderHodelListPagerFragment completedFragment;
    private ArrayList<Fragment> fragmentList;
    private OrderHotelListPagerAdapter adapter;
    private List<String> titleList;
    private OrderHotelListPresenter presenter;
    /**
     * Index of the last selected tab, used both for the intent extra and to pick the page to
     * reload.
     */
    private int whichPosition = 0;

    public int isNetFinish = 0; //定义网络加载状态

    public int isFromNetAll = 0;
    public int isFromNetInTreatment = 0;
    public int isFromNetCom = 0;

    public static OrderHotelListFragment newInstance() {
        OrderHotelListFragment fragment = new OrderHotelListFragment();
        return fragment;
    }

    public void setPresenter(OrderHotelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View v) {

        tab = (TabLayout) v.findViewById(R.id.order_hotel_list_tab);
        pager = (ViewPager) v.findViewById(R.id.order_hotel_list_viewpager);
        initTabTitle();
    }

    @Override
    protected void stepView() {
        // The order matters: fragmentList must exist before the adapter is built, and the tabs
        // must be linked before their texts are set.
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        setTabCallBack();

        // Runs after setupWithViewPager, which creates the tabs from the pager adapter, so these
        // texts replace whatever titles the adapter supplied. The loop assumes one tab per
        // fragment.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    private void initAdapter() {
        adapter = new OrderHotelListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    public void initTabTitle() {
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("处理中");
        titleList.add("已完成");
    }

    public void setTabCallBack() {

        // Installed after setupWithViewPager, so every tab tap goes through this handler.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                int position = tabs.getPosition();

                whichPosition = position;

                // The position is stored on the host before the reload so the host can read the
                // current tab.
                OrderHotelListFragment.this.setIntent();
                pager.setCurrentItem(tabs.getPosition());
                ((OrderHodelListPagerFragment) fragmentList.get(whichPosition)).initAdapter(whichPosition, false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
    }

    public void initViewPager() {
        fragmentList = new ArrayList<>();

        allFragment = OrderHodelListPagerFragment.newInstance(0);
        inTreatmentFragment = OrderHodelListPagerFragment.newInstance(1);
        completedFragment = OrderHodelListPagerFragment.newInstance(2);

        fragmentList.add(allFragment);
        fragmentList.add(inTreatmentFragment);
        fragmentList.add(completedFragment);
    }

    /**
     * Stores the tab index as a string under "order_hotel_list_position" and requires the host to
     * be a BranchActivity.
     */
    public void setIntent() {
        Intent intent = new Intent();
        intent.putExtra("order_hotel_list_position", String.valueOf(whichPosition));
        ((BranchActivity) mContext).setmIntent(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the override below on every resume, so the title bar's back handler is reinstalled
        // each time the fragment returns.
        initTitleManagerBaseFrament("酒店订单");
    }


    public void onBackActivityResult() {
        // A non-empty "ispaystate" means the stored value is cleared, MainActivity is started and
        // the host finishes. Null or empty only sends the back broadcast.
        String ispaystate = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");
        if (!TextUtils.isEmpty(ispaystate)) {
            SharedPreferencesUtils.clear(mContext, "ispaystate");
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            mContext.finish();
        } else {
            sendBackBroadcast();
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String title) {
        // Hides the service phone icon and clears the right-hand text before installing the back
        // handler.
        managerincl.image_service_phone.setVisibility(View.GONE);
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String ispaystate = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");
                // TextUtils.isEmpty is true for both null and "", so either case takes the
                // broadcast branch.
                if (TextUtils.isEmpty(ispaystate) || ispaystate.length() == 0) {
                    sendBackBroadcast();
                } else {
                    SharedPreferencesUtils.clear(mContext, "ispaystate");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    mContext.finish();
                }
            }
        });
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_hotel, null);

    }
}
