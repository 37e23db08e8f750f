package com.dorravo.feiba.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 导入订单（机票/火车/酒店/用车）的分页适配器。
 * 每页一个 Fragment，顺序与传入的列表一致；页签文字由页面自己在 setupWithViewPager 之后设置。
 */
public class ImportOrderListPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public ImportOrderListPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
