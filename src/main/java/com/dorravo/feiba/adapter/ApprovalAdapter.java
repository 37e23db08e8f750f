/*
 * Adds nothing to FragmentListPagerAdapter: pages are the given fragments, in the same order.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 审批列表（待审批/已通过/已拒绝）和财务报销页的分页适配器。
 */
public class ApprovalAdapter extends FragmentListPagerAdapter {

    public ApprovalAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
