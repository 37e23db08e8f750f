/*
 * Shows a four-tab train order screen in which each tab is one `TrainOrderListPagerFragment` page
 * of types 0 to 3. `initView` finds the `TabLayout` and `ViewPager` and builds the tab titles.
 * `stepView` then creates the pages, binds them through `OrderListPagerAdapter`, links the tabs to
 * the pager and sets the titles; it uses `tab`, `pager` and `titleList`, so `initView` must run
 * first. Selecting a tab stores its index, publishes it to the host `BranchActivity`, switches the
 * page and reloads that page from page one. The finish button and `onBackActivityResult` both
 * check the "ispaystate" preference to choose between returning to `MainActivity` and sending the
 * back broadcast.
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
import com.dorravo.feiba.fragment.presenter.TrainOrderPagerListPresenter;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 火车订单
 */
public class TrainOrderListFragment extends BaseFragment {
    public int isNetFinish = 0;
    public int isFromNetAll = 0;
    public int isFromNetPay = 0;
    public int isFromNetCancel = 0;
    public int isFromNetCom = 0;

    public static TrainOrderListFragment newInstance() {
        return new TrainOrderListFragment();
    }

    @Override
    protected void stepView() {
        // `whichPosition` is still 0 here, so the activity first receives position "0".
        setIntent();
        initViewPager();
        initAdapter();
        // The adapter must already be set, because `setupWithViewPager` creates one tab per
        // adapter page.
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // This assumes `titleList` holds at least as many entries as there are pages (four each
        // here), and it overwrites whatever tab text the adapter supplied.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    @Override
    protected View inflateLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_train_order_list, container, false);
    }

    private TabLayout tab;

    private ViewPager pager;

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.order_list_tab);
        pager = (ViewPager) view.findViewById(R.id.order_list_viewpager);
        // Titles are built here because `stepView` reads them when it labels the tabs.
        initTabTitle();

    }

    /**
     * Index of the selected tab; it stays 0 until the user picks another tab.
     */
    private int whichPosition = 0;

    @Override
    public void onResume() {
        super.onResume();
        initTitleManagerBaseFrament("火车票订单");
    }

    /**
     * The title order must match the page positions 0 to 3 that `initViewPager` creates.
     */
    public void initTabTitle(){
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("未完成");
        titleList.add("退改签");
        titleList.add("已完成");
    }

    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                whichPosition = position;
                setIntent();
                // After switching, the selected page is cast to `TrainOrderListPagerFragment` and
                // reloaded from page one, with `loading` set to false.
                pager.setCurrentItem(tab.getPosition());
                ((TrainOrderListPagerFragment) fragmentList.get(whichPosition)).initAdapter(whichPosition, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private ArrayList<Fragment> fragmentList;
    private List<String> titleList;
    private TrainOrderListPagerFragment allFra;
    private TrainOrderListPagerFragment notPayFra;
    private TrainOrderListPagerFragment cancelFra;
    private TrainOrderListPagerFragment completedFra;

    private OrderListPagerAdapter adapter;

    /**
     * The adapter uses getChildFragmentManager, so the pages are attached to this fragment's own
     * manager.
     */
    private void initAdapter() {
        adapter = new OrderListPagerAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    /**
     * Each page receives its index as the "position" argument, and the page uses it as its order
     * type.
     */
    public void initViewPager() {
        fragmentList = new ArrayList<>();

        allFra = TrainOrderListPagerFragment.newInstance(0);
        notPayFra = TrainOrderListPagerFragment.newInstance(1);
        cancelFra = TrainOrderListPagerFragment.newInstance(2);
        completedFra = TrainOrderListPagerFragment.newInstance(3);

        fragmentList.add(allFra);
        fragmentList.add(notPayFra);
        fragmentList.add(cancelFra);
        fragmentList.add(completedFra);
        // A limit of 3 keeps the other three pages alive beside the current one, so with four
        // pages none is destroyed by swiping.
        pager.setOffscreenPageLimit(3);
    }

    private TrainOrderPagerListPresenter presenter;

    /**
     * This replaces the host's train Intent with one that carries only the position as a string;
     * for example tab 2 gives "2". The cast requires the host to be a `BranchActivity`.
     */
    public void setIntent() {
        Intent it = new Intent();
        it.putExtra("train_order_list_position", String.valueOf(whichPosition));
        ((BranchActivity) mContext).setTrainIntent(it);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the screen is shown again, the title is reset and the first page is reloaded and
        // selected. Any exception, such as one from `fragmentList` not being built yet, is caught
        // and ignored.
        if (!hidden) {
            initTitleManagerBaseFrament("火车票订单");
            try {
                ((TrainOrderListPagerFragment) fragmentList.get(0)).initAdapter(0, false);
                pager.setCurrentItem(0);
            } catch (Exception e) {

            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * This follows the same decision as the finish button: a stored pay-state flag leads back to
     * `MainActivity`, and an absent or empty one sends the back broadcast.
     */
    public void onBackActivityResult() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getOrderData(mContext, "ispaystate"))) {
            SharedPreferencesUtils.clear(mContext, "ispaystate");
            startActivity(new Intent(mContext, MainActivity.class));
            mContext.finish();
        }else{
            sendBackBroadcast();
        }
    }

    @Override
    public void initTitleManagerBaseFrament(String titlestr) {
        managerincl.setRightTxt("");
        managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String flag = SharedPreferencesUtils.getOrderData(mContext, "ispaystate");//支付完成进入订单页面
                // A null or empty flag means this screen was not reached from a finished payment.
                if (flag == null || flag.length() == 0) {
                    sendBackBroadcast();
                } else {
                    // The flag is cleared before leaving, so the next back press takes the
                    // broadcast path.
                    SharedPreferencesUtils.clear(mContext, "ispaystate");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    TrainOrderListFragment.this.startActivity(intent);
                    mContext.finish();
                }
            }
        });
    }
}
