/*
 * Hosts the flight-status search as three tabs: by flight number, by departure and arrival place,
 * and followed flights. Each tab is a FlightDynamicQueryPageFragment built with its index 0, 1 or
 * 2. initView finds the TabLayout and ViewPager and builds the titles; stepView then creates the
 * pages, attaches the pager adapter, links the tabs and sets the titles. whichPosition tracks the
 * selected tab so that onHiddenChanged refreshes only that page when the fragment is shown again.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.OrderHotelListPagerAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:航班动态查询
 */
public class FlightDynamicQueryFragment extends BaseFragment {
    private TabLayout tab;
    private ViewPager pager;
    private OrderHotelListPagerAdapter adapter;
    private ArrayList<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Index of the selected tab, from 0 to 2; updated by the tab listener and read in
     * onHiddenChanged.
     */
    private int whichPosition = 0;
    public int isNetFinish = 0;
    private FlightDynamicQueryPageFragment flyNumFrag;/*按航班分页的*/
    private FlightDynamicQueryPageFragment flyCityFrag;/*按起降地分页的*/
    private FlightDynamicQueryPageFragment flyFocusFrag;/*关注页面的*/


    public static FlightDynamicQueryFragment newInstance() {
        FlightDynamicQueryFragment fragment = new FlightDynamicQueryFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        // The pages must exist before the adapter is built from fragmentList, and the adapter must
        // be set before setupWithViewPager creates the tabs from it.
        initViewPager();
        initAdapter();
        tab.setupWithViewPager(pager);
        this.setTabCallBack();
        // Titles are set after setupWithViewPager, so they replace whatever it put on the tabs;
        // titleList must have at least as many entries as fragmentList, three each here.
        for (int i = 0; i < this.fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        managerincl.setRightTxt("");
        managerincl.setImageToTicketGone();
        // The title bar's back button calls sendBackBroadcast.
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackBroadcast();
            }
        });
    }

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_hotel_list_tab);
        pager = (ViewPager) view.findViewById(R.id.order_hotel_list_viewpager);
        initTabTitle();
    }

    public void initTabTitle() {
        titleList = new ArrayList<>();
        titleList.add("按航班号");
        titleList.add("按起降地");
        titleList.add("已关注的航班");
    }

    private void initAdapter() {
        adapter = new OrderHotelListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    public void setTabCallBack() {
        this.tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int positions = tab.getPosition();
                whichPosition = positions;
                // Moves the pager to the chosen page and passes the page its index through
                // initShow; the cast holds only because every entry added in initViewPager is a
                // FlightDynamicQueryPageFragment.
                FlightDynamicQueryFragment.this.pager.setCurrentItem(tab.getPosition());
                FlightDynamicQueryPageFragment fragmentPlane = (FlightDynamicQueryPageFragment) FlightDynamicQueryFragment.this.fragmentList.get(whichPosition);
                fragmentPlane.initShow(whichPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, only the selected tab is refreshed. Tab 2 hides its
        // list and reloads the followed flights with "1" and "200". Tabs 0 and 1 reread
        // "trainDate" and "startweeks" from order data into their date and week labels.
        if (!hidden) {
            if (whichPosition == 2) {
                //关注航班的页面
                flyFocusFrag.rececler_flight.setVisibility(View.GONE);
                flyFocusFrag.presenter.getFocusDynamicList("1", "200");
            } else if (whichPosition == 1) {
                flyCityFrag.tv_fly_date.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                flyCityFrag.tv_fly_week.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            } else if (whichPosition == 0) {
                flyNumFrag.tv_fly_time.setText(SharedPreferencesUtils.getOrderData(mContext, "trainDate"));
                flyNumFrag.tv_fly_num_date.setText(SharedPreferencesUtils.getOrderData(mContext, "startweeks"));
            }
        }
    }

    public void initViewPager() {
        this.fragmentList = new ArrayList<>();
        flyNumFrag = FlightDynamicQueryPageFragment.newInstance(0);
        flyCityFrag = FlightDynamicQueryPageFragment.newInstance(1);
        flyFocusFrag = FlightDynamicQueryPageFragment.newInstance(2);
        fragmentList.add(flyNumFrag);
        fragmentList.add(flyCityFrag);
        fragmentList.add(flyFocusFrag);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_dynamic_query, container, false);
    }
}
