/*
 * Contains only a constructor, so every paging method it offers is inherited from
 * FragmentListPagerAdapter.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 机票、火车订单列表和选择乘客页的分页适配器。
 */
public class OrderListPagerAdapter extends FragmentListPagerAdapter {

    /**
     * Gives the parent the caller's fragment manager and list reference as they are, without
     * copying.
     */
    public OrderListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
