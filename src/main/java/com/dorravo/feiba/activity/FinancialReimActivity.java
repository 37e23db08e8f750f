/*
 * A reimbursement screen with two modes, each with its own TabLayout and ViewPager, and only one
 * shown at a time. "My reimbursements" has four status pages and "my approvals" has three.
 * createView binds the views. stepView then builds the reimbursement mode in a fixed order:
 * titles, fragments, adapter, then tabs. Tapping either mode label swaps colours and visibility
 * and rebuilds that mode's titles, fragments, adapter and tab bindings. fragmentList, titleList,
 * adapter and the fragment fields are shared by both modes and overwritten on every switch.
 */
package com.dorravo.feiba.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.adapter.ApprovalAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.fragment.FinancialReimMyPageFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务报销界面
 */
public class FinancialReimActivity extends BaseActivity implements View.OnClickListener {
    /*返回*/
    public ImageView back;
    /*财务报销*/
    public RelativeLayout rl_add_expense_account;
    /*我的报销LinearLayout*/
    private LinearLayout ll_reimburse;
    /*我的审批报销LinearLayout*/
    private LinearLayout ll_approval;
    /*我的报销TextView*/
    public TextView tv_my_reimburse;
    /*我的审批TextView*/
    public TextView tv_my_approval;

    /**
     * Holds the pages of whichever mode was built last. Tab-labelling loops use its size to index
     * titleList, so the two lists must be the same length: 4 for reimbursements and 3 for
     * approvals.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * initViewPager and initApproval both reassign these fields. initApproval leaves fragDead
     * alone, so after a switch to approvals fragDead still points at the fourth fragment from the
     * last reimbursement build.
     */
    public FinancialReimMyPageFragment fragToSubmit;//待提交
    public FinancialReimMyPageFragment fragOngoing;//进行中
    public FinancialReimMyPageFragment fragVictory;//胜利
    public FinancialReimMyPageFragment fragDead;//阵亡
    private ApprovalAdapter adapter;
    private TabLayout tab;/*我的报销的TabLayout*/
    private TabLayout tab_title;/*我的审批的TabLayout*/
    private ViewPager viewpager;/*我的报销的ViewPager*/
    private ViewPager viewpager_approval;/*我的审批的ViewPager*/
    private List<String> titleList;
    /**
     * Stays 1 until a mode label is tapped. The approval label then sets it to 1 and the
     * reimbursement label sets it to 2.
     */
    public int type = 1;
    /**
     * Index of the tab last selected in either TabLayout. Both tab listeners write it, and nothing
     * in this class reads it.
     */
    private int whichPosition = 0;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_financial_reim);
        back = (ImageView) findViewById(R.id.back);
        rl_add_expense_account = (RelativeLayout) findViewById(R.id.rl_add_expense_account);
        ll_reimburse = (LinearLayout) findViewById(R.id.ll_reimburse);
        ll_approval = (LinearLayout) findViewById(R.id.ll_approval);
        tv_my_reimburse = (TextView) findViewById(R.id.tv_my_reimburse);
        tv_my_approval = (TextView) findViewById(R.id.tv_my_approval);
        tab = (TabLayout) findViewById(R.id.approval_list_tab);
        tab_title = (TabLayout) findViewById(R.id.approval_tab);
        viewpager = (ViewPager) findViewById(R.id.list_viewpager);
        viewpager_approval = (ViewPager) findViewById(R.id.list_viewpager_approval);
    }

    @Override
    protected void stepView() {
        // Order matters here. The adapter needs fragmentList from initViewPager, and initTab needs
        // the tabs that setupWithViewPager creates from the adapter, plus titleList from
        // initTabTitle.
        initTabTitle();
        initViewPager();
        initAdapter();
        initTab();
        back.setOnClickListener(this);
        rl_add_expense_account.setOnClickListener(this);
        tv_my_reimburse.setOnClickListener(this);
        tv_my_approval.setOnClickListener(this);
    }

    /**
     * setupWithViewPager creates one tab per adapter page. The loop then replaces each tab's text
     * with the entry at the same index in titleList. titleList needs at least fragmentList.size()
     * entries, otherwise get(i) throws IndexOutOfBoundsException.
     */
    private void initTab() {
        tab.setupWithViewPager(viewpager);
        // The listener is attached after the pager binding, so each tab selection also updates
        // whichPosition.
        setTabCallBack();
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tabData = tab.getTabAt(i);
            tabData.setText(titleList.get(i));
        }
    }

    /**
     * 我的报销TabTitle
     */
    public void initTabTitle() {
        // A new list is made on each call, so switching modes again does not add titles to old
        // ones. The four titles match, in order, the four fragments from initViewPager.
        titleList = new ArrayList<>();
        titleList.add("待提交");
        titleList.add("正在进行");
        titleList.add("胜利");
        titleList.add("阵亡");
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 我的报销viewpagerList
     */
    public void initViewPager() {
        fragmentList = new ArrayList<>();
        // The newInstance arguments 0 to 3 give each page its position, in the same order as the
        // titles from initTabTitle.
        fragToSubmit = FinancialReimMyPageFragment.newInstance(0);
        fragOngoing = FinancialReimMyPageFragment.newInstance(1);
        fragVictory = FinancialReimMyPageFragment.newInstance(2);
        fragDead = FinancialReimMyPageFragment.newInstance(3);

        fragmentList.add(fragToSubmit);
        fragmentList.add(fragOngoing);
        fragmentList.add(fragVictory);
        fragmentList.add(fragDead);
    }

    /**
     * 我的审批viewpagerList
     */
    public void initApproval() {
        // The approval mode creates three new fragments with arguments 0 to 2, reusing the first
        // three fragment fields.
        fragmentList = new ArrayList<>();
        fragToSubmit = FinancialReimMyPageFragment.newInstance(0);
        fragOngoing = FinancialReimMyPageFragment.newInstance(1);
        fragVictory = FinancialReimMyPageFragment.newInstance(2);
        fragmentList.add(fragToSubmit);
        fragmentList.add(fragOngoing);
        fragmentList.add(fragVictory);
    }

    /**
     * 我的审批TabTitle
     */
    public void initTabTitleApproval() {
        // Three titles, paired by index with the three fragments from initApproval.
        titleList = new ArrayList<>();
        titleList.add("待审批");
        titleList.add("已通过");
        titleList.add("以拒绝");
    }

    private void initAdapter() {
        // Builds a new adapter from the current fragmentList and stores it in the shared field,
        // replacing the previous adapter.
        adapter = new ApprovalAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
    }

    /**
     * 我的报销tab切换
     */
    public void setTabCallBack() {
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the tapped index and moves the reimbursement pager to the matching page.
                whichPosition = tab.getPosition();
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 我的审批tab切换
     */
    public void setTabApprovalCallBack() {
        tab_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same as the reimbursement listener, but drives the approval pager.
                whichPosition = tab.getPosition();
                viewpager_approval.setCurrentItem(tab.getPosition());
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Highlights the approval label, hides the reimbursement views, and rebuilds titles
            // before fragments. It then gives the approval pager a new adapter, binds tab_title to
            // it and sets the tab labels. Each tap creates new fragments and a new adapter, even
            // when approvals are already shown.
            case R.id.tv_my_approval: {
                tv_my_reimburse.setTextColor(getResources().getColor(R.color.black));
                tv_my_approval.setTextColor(getResources().getColor(R.color.white));
                tv_my_reimburse.setBackgroundColor(getResources().getColor(R.color.white));
                tv_my_approval.setBackgroundColor(getResources().getColor(R.color.approval_fly));
                ll_reimburse.setVisibility(View.GONE);
                ll_approval.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.GONE);
                viewpager_approval.setVisibility(View.VISIBLE);
                initTabTitleApproval();
                initApproval();
                adapter = new ApprovalAdapter(getSupportFragmentManager(), fragmentList);
                viewpager_approval.setAdapter(adapter);
                tab_title.setupWithViewPager(viewpager_approval);
                setTabApprovalCallBack();
                // The bound is 3 here, taken from initApproval's fragmentList, and titleList from
                // initTabTitleApproval also has 3 entries.
                for (int i = 0; i < fragmentList.size(); i++) {
                    TabLayout.Tab tabData = tab_title.getTabAt(i);
                    tabData.setText(titleList.get(i));
                }
                type = 1;
                break;
            }

            // Repeats stepView's sequence after swapping colours and visibility back, so each tap
            // rebuilds the four reimbursement pages.
            case R.id.tv_my_reimburse: {
                tv_my_reimburse.setTextColor(getResources().getColor(R.color.white));
                tv_my_approval.setTextColor(getResources().getColor(R.color.black));
                tv_my_reimburse.setBackgroundColor(getResources().getColor(R.color.approval_fly));
                tv_my_approval.setBackgroundColor(getResources().getColor(R.color.white));
                type = 2;
                ll_reimburse.setVisibility(View.VISIBLE);
                ll_approval.setVisibility(View.GONE);
                viewpager.setVisibility(View.VISIBLE);
                viewpager_approval.setVisibility(View.GONE);
                initTabTitle();
                initViewPager();
                initAdapter();
                initTab();
                break;
            }
            case R.id.rl_add_expense_account:
                // Opens BranchActivity through getForegroundActivity, passing the key "branchType"
                // with BranchActivity.ADDFINANCIALREIM and the ANIM_WX constant.
                getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.ADDFINANCIALREIM, BaseActivity.ANIM_WX);
                break;
            default:
                break;
        }
    }
}
