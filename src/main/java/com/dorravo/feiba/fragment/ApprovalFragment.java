/*
 * Shows a four-page ViewPager of ApprovalPagerListFragment pages, one per status filter (positions
 * 0–3), with a TabLayout bound to it and two toggle text views that switch the shared type between
 * 1 and 2. The chosen type is saved under the "approvalType" preference key. stepView reads it
 * back to restore the toggle styling, and every page reload receives it. stepView depends on the
 * views that initView looks up. Inside stepView, the titles, pages and adapter are built before
 * the tabs are bound, and the tab texts are set after that. Selecting a tab or tapping a toggle
 * reloads the affected page from its first page.
 */
package com.dorravo.feiba.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ApprovalAdapter;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ApprovalFragment extends BaseFragment implements View.OnClickListener {
    private ApprovalAdapter adapter;
    private ViewPager pager;
    private TabLayout tab;
    private ArrayList<Fragment> fragmentList;
    private ApprovalPagerListFragment fragNetAll, notFragNetApp, fragNetPass, fragNetNotPass;
    private List<String> titleList;
    /**
     * Index of the last selected tab. onTabSelected updates it, and setIntent sends it as a string
     * extra.
     */
    private int whichPosition = 0;
    public TextView tv_my_initiate, tv_my_approval;
    /**
     * Either 1 or 2, matching the saved "approvalType". It is passed as the type argument on every
     * reload this class triggers.
     */
    public int type = 1;
    public int flag = 0;
    public int isNetFinish = 0;
    public String approvalType = "";

    public static ApprovalFragment newInstance() {
        ApprovalFragment fragment = new ApprovalFragment();
        return fragment;
    }

    @Override
    protected void stepView() {
        approvalType = SharedPreferencesUtils.getOrderData(mContext, "approvalType");
        // Only the stored string "2" selects type 2. A null, empty or any other value falls back
        // to type 1 and its styling.
        if (!TextUtils.isEmpty(approvalType) && approvalType.equals("2")) {
            type = 2;
            tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
            tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_write_shape));
            tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_blue_shape));
        } else {
            type = 1;
            tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
            tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_write_shape));
            tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_blue_shape));
        }
        // Order matters: the title list must exist before the loop below, and initViewPager must
        // fill fragmentList before initAdapter hands that list to ApprovalAdapter.
        initTabTitle();
        initViewPager();
        initAdapter();

        // setupWithViewPager builds the tabs from the pager's adapter, so tab texts can only be
        // set after this call. The selection listener is registered after binding.
        tab.setupWithViewPager(this.pager);
        setTabCallBack();

        // The tab count equals the number of pages, which is 4. Tab i gets titleList entry i, so
        // both lists must keep the same order and length.
        for (int i = 0; i < fragmentList.size(); i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }

        tv_my_approval.setOnClickListener(this);
        tv_my_initiate.setOnClickListener(this);
    }

    @Override
    protected void initView(View rootView) {
        tab = rootView.findViewById(R.id.approval_list_tab);
        pager = rootView.findViewById(R.id.approval_list_viewpager);
        tv_my_initiate = rootView.findViewById(R.id.tv_my_initiate);
        tv_my_approval = rootView.findViewById(R.id.tv_my_approval);
    }

    /**
     * The titles line up by index with the pages made in initViewPager and with the status codes
     * "0" to "3" that ApprovalPagerListFragment.initAdapter sends for those positions.
     */
    public void initTabTitle() {
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待审批");
        titleList.add("已通过");
        titleList.add("未通过");
    }

    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Each selection moves the pager and asks that page for a fresh first page using
                // the type field as it is at that moment.
                whichPosition = tabs.getPosition();
                pager.setCurrentItem(tabs.getPosition());
                ((ApprovalPagerListFragment) fragmentList.get(whichPosition)).initAdapter(whichPosition, type, false);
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
        adapter = new ApprovalAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }


    public void initViewPager() {
        fragmentList = new ArrayList<>();

        fragNetAll = ApprovalPagerListFragment.newInstance(0);
        notFragNetApp = ApprovalPagerListFragment.newInstance(1);
        fragNetPass = ApprovalPagerListFragment.newInstance(2);
        fragNetNotPass = ApprovalPagerListFragment.newInstance(3);

        fragmentList.add(fragNetAll);
        fragmentList.add(notFragNetApp);
        fragmentList.add(fragNetPass);
        fragmentList.add(fragNetNotPass);

        // With four pages, a limit of 3 keeps all of them alive. Page 0 therefore keeps its views
        // while another tab is shown, which the click handlers need when they touch its list_all
        // directly.
        pager.setOffscreenPageLimit(3);

    }

    /**
     * Hands the current tab index to the hosting activity. mContext must be a BranchActivity, or
     * the cast throws ClassCastException.
     */
    public void setIntent() {
        Intent intent = new Intent();
        intent.putExtra("approval_list_position", String.valueOf(whichPosition));
        ((BranchActivity) mContext).setTrainIntent(intent);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_approval, container, false);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Both branches save the choice, swap the toggle colours and backgrounds, set type, jump
        // to page 0 and reload it. The other pages pick up the new type when they read the
        // preference again on resume or refresh, or through the type field on their next tab
        // selection.
        switch (view.getId()) {
            case R.id.tv_my_approval:
                SharedPreferencesUtils.putOrderData(mContext, "approvalType", "2");
                tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_write_shape));
                tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_blue_shape));
                type = 2;
                pager.setCurrentItem(0);
                // setOnTabSelectedListener replaces the listener registered earlier instead of
                // adding a second one. The new listener reads the type field, so it uses the value
                // just set.
                setTabCallBack();
                // Page 0's list is hidden and put into its loading state before page 1 is
                // requested with the new type.
                ApprovalPagerListFragment fragent = (ApprovalPagerListFragment) fragmentList.get(0);
                fragent.list_all.setVisibility(View.GONE);
                fragent.isLoading(true);
                fragent.initLayListEndsLoading(2, false, true, false);
                fragent.initAdapter(0, type, false);
                break;
            case R.id.tv_my_initiate:
                SharedPreferencesUtils.putOrderData(mContext, "approvalType", "1");
                tv_my_approval.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_my_initiate.setTextColor(mContext.getResources().getColor(R.color.approval_fly));
                tv_my_initiate.setBackground(mContext.getResources().getDrawable(R.drawable.five_left_write_shape));
                tv_my_approval.setBackground(mContext.getResources().getDrawable(R.drawable.five_right_blue_shape));
                type = 1;
                pager.setCurrentItem(0);
                setTabCallBack();
                ApprovalPagerListFragment fragent_1 = (ApprovalPagerListFragment) fragmentList.get(0);
                fragent_1.initLayListEndsLoading(2, false, true, false);
                fragent_1.isLoading(true);
                fragent_1.list_all.setVisibility(View.GONE);
                fragent_1.initAdapter(0, type, false);
                break;
        }
    }
}
