/*
 * Adds nothing beyond a constructor; the paging logic is inherited as a whole from
 * FragmentListPagerAdapter.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 酒店订单列表和航班动态查询页的分页适配器。
 */
public class OrderHotelListPagerAdapter extends FragmentListPagerAdapter {

    /**
     * Forwards the fragment manager and the same list reference, unchanged, to the parent
     * constructor.
     */
    public OrderHotelListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
