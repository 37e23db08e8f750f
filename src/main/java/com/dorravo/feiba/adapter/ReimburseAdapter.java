/*
 * Declares just a constructor; all the adapter behaviour it offers is inherited from
 * FragmentListPagerAdapter.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 我的报销（全部/审批中/已完成）的分页适配器。
 */
public class ReimburseAdapter extends FragmentListPagerAdapter {

    /**
     * Forwards both arguments to the parent unchanged, passing on the same list reference.
     */
    public ReimburseAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
