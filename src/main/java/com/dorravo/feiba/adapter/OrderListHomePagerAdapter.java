/*
 * Has only a forwarding constructor, so its behaviour is exactly that of FragmentListPagerAdapter.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 订单首页（全部/处理中/已完成）的分页适配器。
 */
public class OrderListHomePagerAdapter extends FragmentListPagerAdapter {

    /**
     * Passes both arguments straight through to the parent; the same list object is given on.
     */
    public OrderListHomePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
