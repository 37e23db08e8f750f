/*
 * Serves pages to a ViewPager straight from a caller-owned list, so the page count always equals
 * the list size.
 */
package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页适配器：每页一个 Fragment，顺序与传入的列表一致；页签文字由页面自己在 setupWithViewPager 之后设置。
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied; if the caller changes the list, the page count and contents
     * change with it.
     */
    private final List<Fragment> fragmentList;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
