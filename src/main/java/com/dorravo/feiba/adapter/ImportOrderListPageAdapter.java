/*
 * Declares no members beyond its constructor, so all of its paging behaviour comes from
 * FragmentListPagerAdapter.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 导入订单（机票/火车/酒店/用车）的分页适配器。
 */
public class ImportOrderListPageAdapter extends FragmentListPagerAdapter {

    /**
     * Hands both arguments unchanged to the parent; the caller's own list reference is what it
     * receives.
     */
    public ImportOrderListPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
