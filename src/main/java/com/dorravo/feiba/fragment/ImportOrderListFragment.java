/*
 * Holds four order-list pages, flight, train, hotel and car, in a ViewPager tied to a TabLayout,
 * and collects the orders picked in them for import. stepView builds the titles, then the pages,
 * then the pager adapter, and only then links the tabs; selecting a tab moves the pager and makes
 * that page reload for its type. The import button gathers the selected orders from all four
 * pages, hands them and an Intent marked "isImport" to the host BranchActivity and sends the back
 * broadcast.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ImportOrderListPageAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListRequest;
import com.dorravo.feiba.fragment.model.bean.ImportOrderListResponse;
import com.dorravo.feiba.fragment.model.bean.TravelApprovalListResponse;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ImportOrderListFragment extends BaseFragment {
    public static ImportOrderListFragment newInstance(){
        ImportOrderListFragment fragment = new ImportOrderListFragment();
        return fragment;
    }

    private TabLayout tab;
    public ViewPager pager;
    public RelativeLayout rl_bottom;

    public TextView tv_import;
    private ImportOrderListPageAdapter adapter;
    public ArrayList<Fragment> fragmentList;

    private List<String> titleList;

    /**
     * Index of the last selected tab, 0 until a tab is picked.
     */
    public int whichPosition = 0;

    private TravelApprovalListResponse travelApprovalListResponse;
    private ImportOrderListRequest importOrderListRequest;

    //机票、火车、酒店、用车四个fragment
    private ImportOrderListPageFragment flyFragment;
    private ImportOrderListPageFragment trainFragment;
    private ImportOrderListPageFragment hotelFragment;
    private ImportOrderListPageFragment carFragment;


    @Override
    protected void stepView() {
        initTabTitle();//设置title_tab
        // The pages must exist before initAdapter, which passes fragmentList to the pager adapter.
        initViewPager();//初始化ViewPager
        initAdapter();//设置adapter
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // Titles are set after setupWithViewPager, which rebuilds the tabs from the adapter;
        // titleList and fragmentList both hold four entries in the same order.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
        tv_import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each page's selection is read from the adapter named after that page's own type,
                // in the order flight, train, hotel, car; a null selection is skipped.
                List<ImportOrderListResponse> importOrderListResponseList = new ArrayList<>();
                if (null != flyFragment.flyAdapter.getSelectedItem()) {
                    importOrderListResponseList.addAll(flyFragment.flyAdapter.getSelectedItem());
                }
                if (null != trainFragment.trainAdapter.getSelectedItem()) {
                    importOrderListResponseList.addAll(trainFragment.trainAdapter.getSelectedItem());
                }
                if (null != hotelFragment.hotelAdapter.getSelectedItem()) {
                    importOrderListResponseList.addAll(hotelFragment.hotelAdapter.getSelectedItem());
                }
                if (null != carFragment.carAdapter.getSelectedItem()) {
                    importOrderListResponseList.addAll(carFragment.carAdapter.getSelectedItem());
                }
                // With nothing selected the click does nothing and the screen stays open.
                if (importOrderListResponseList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isImport", "1");
                    ((BranchActivity) mContext).setmIntent(intent);
                    ((BranchActivity) mContext).setImportOrderListResponseList(importOrderListResponseList);
                    sendBackBroadcast();
                }

            }
        });
    }

    @Override
    protected void initView(View rootView) {
        tab =  rootView.findViewById(R.id.order_list_home_tab);
        pager =  rootView.findViewById(R.id.order_list_home_viewpager);
        rl_bottom = rootView.findViewById(R.id.rl_bottom);
        tv_import = rootView.findViewById(R.id.tv_import);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_import_list,container,false);
    }

    /**
     * Titles follow the same order as the pages created in initViewPager.
     */
    public void initTabTitle(){
        titleList = new ArrayList<>();
        titleList.add("机票");
        titleList.add("火车");
        titleList.add("酒店");
        titleList.add("用车");
    }

    public void setTabCallBack(){
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index doubles as the page index and as the type index passed to
                // initAdapter.
                whichPosition = tab.getPosition();
                pager.setCurrentItem(tab.getPosition());
                ((ImportOrderListPageFragment) fragmentList.get(whichPosition)).initAdapter(whichPosition);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initAdapter() {
        // The pages are nested in this fragment, so they are managed by the child fragment
        // manager.
        adapter = new ImportOrderListPageAdapter(getChildFragmentManager(),fragmentList);
        pager.setAdapter(adapter);
    }

    public void initViewPager(){
        fragmentList = new ArrayList<>();
        flyFragment = ImportOrderListPageFragment.newInstance(0);
        trainFragment = ImportOrderListPageFragment.newInstance(1);
        hotelFragment = ImportOrderListPageFragment.newInstance(2);
        carFragment = ImportOrderListPageFragment.newInstance(3);
        fragmentList.add(flyFragment);
        fragmentList.add(trainFragment);
        fragmentList.add(hotelFragment);
        fragmentList.add(carFragment);
        // An offscreen limit of three with four pages keeps every page created once the pager lays
        // out, so the import button can reach all four pages' adapters.
        pager.setOffscreenPageLimit(3);
    }
}
