/*
 * Builds the reimbursement screen: a tab strip bound to a ViewPager of three list pages, plus a
 * button that opens a dialog for picking how a new reimbursement starts. stepView wires everything
 * in a fixed order: titles, page fragments, adapter, tab-to-pager binding, the selection callback,
 * and finally the tab labels. Selecting a tab records its index in whichPosition, moves the pager
 * and asks the matching page fragment to rebuild its adapter for that index. The page fragments
 * and titles are index-aligned lists, so both must keep the same order and length.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.adapter.ReimburseAdapter;
import com.dorravo.feiba.base.BaseActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.dialog.ReimburseAddTypeDialog;
import com.dorravo.feiba.utils.TablayoutUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReimburseFragment extends BaseFragment {
    private TabLayout tab;
    public ViewPager pager;
    private ReimburseAdapter adapter;
    public ArrayList<Fragment> fragmentList;
    /**
     * Index of the last tab the user selected, updated only by the tab selection listener; starts
     * at the first tab.
     */
    public int whichPosition=0;
    public int isNetFinish=0;
    private ReimbursPagerFragment allFrag, processingFrag, completedFrag;
    private List<String>titleList;
    private RelativeLayout rl_select_order;

    public static ReimburseFragment newInstance() {
        return new ReimburseFragment();
    }
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reimburse, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        tab = (TabLayout) view.findViewById(R.id.table_reimburse);
        pager = (ViewPager)view.findViewById(R.id.pager_reimburse);
        rl_select_order= (RelativeLayout) view.findViewById(R.id.rl_select_order);

        rl_select_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports a result code: 2 closes without action, 0 opens
                // BranchActivity in REIMBURSESELECTRAVEL mode and 1 in NEWREIMBURSE mode; any
                // other code does nothing.
                ReimburseAddTypeDialog typeDialog = new ReimburseAddTypeDialog(mContext, null, new ReimburseAddTypeDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int result, Bundle bundle) {
                        if (result==2){return;}
                        if (result==0){
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.REIMBURSESELECTRAVEL, BaseActivity.ANIM_WX);
                        }else if (result==1){
                            BaseActivity.getForegroundActivity().openActivity(BranchActivity.class, "branchType", BranchActivity.NEWREIMBURSE, BaseActivity.ANIM_WX);
                        }
                    }
                });
                // Taps outside the dialog do not dismiss it, so it closes only through its own
                // result.
                typeDialog.setCanceledOnTouchOutside(false);
                typeDialog.show();
            }
        });

    }

    @Override
    protected void stepView() {
        initTabTitle();
        initViewPager();
        initAdapter();
        // Binding runs after the adapter is set, because setupWithViewPager builds its tabs from
        // the pager's adapter.
        tab.setupWithViewPager(pager);
        setTabCallBack();
        // Labels are applied after binding, since the binding can recreate the tabs; titleList
        // must have at least as many entries as fragmentList or get will throw.
        for (int i = 0; i <fragmentList.size() ; i++) {
            tab.getTabAt(i).setText(titleList.get(i));
        }
    }

    public void initTabTitle() {
        titleList= new ArrayList<>();
        titleList.add("待报销");
        titleList.add("报销中");
        titleList.add("历史报销");
    }

    public void setTabCallBack(){
        tab.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the indicator is adjusted after the tab strip has been laid out and
                // its tab views have sizes.
                TablayoutUtils.setIndicator(tab,20,20);
            }
        });
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
               whichPosition=tabs.getPosition();
                pager.setCurrentItem(tabs.getPosition());
                ((ReimbursPagerFragment) fragmentList.get(whichPosition)).initAdapter(whichPosition);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tabs) {
            }
        });
    }

    private void initAdapter(){
        adapter = new ReimburseAdapter(getChildFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
    }

    public void initViewPager() {
        fragmentList = new ArrayList<>();
        allFrag = ReimbursPagerFragment.newInstance(0);
        processingFrag = ReimbursPagerFragment.newInstance(1);
        completedFrag = ReimbursPagerFragment.newInstance(2);
        fragmentList.add(allFrag);
        fragmentList.add(processingFrag);
        fragmentList.add(completedFrag);
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages none
        // is destroyed while switching.
        pager.setOffscreenPageLimit(2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
