/*
 * Maps a bottom-tab position to the fragment shown for it. The five int constants are the valid
 * positions, and getFragment switches on them, calling each fragment's newInstance factory.
 */
package com.dorravo.feiba.activity.model;

import androidx.fragment.app.Fragment;

import com.dorravo.feiba.fragment.ApprovalFragment;
import com.dorravo.feiba.fragment.HomeFragment;
import com.dorravo.feiba.fragment.MeFragment;
import com.dorravo.feiba.fragment.OrderListHomeFragment;
import com.dorravo.feiba.fragment.ReimburseFragment;

/**
 * 首页底部五个页签对应的 fragment：0 首页，1 订单，2 审批，3 报销，4 我的。
 */
public class MainModel implements IMainModel {

    /**
     * These values must stay distinct, since duplicate case labels in the switch below would not
     * compile.
     */
    public static final int HOME = 0;
    public static final int ORDER = 1;
    public static final int APPROVAL = 2;
    public static final int REIMBURSE = 3;
    public static final int ME = 4;

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case HOME:
                return HomeFragment.newInstance();
            case ORDER:
                return OrderListHomeFragment.newInstance();
            case APPROVAL:
                return ApprovalFragment.newInstance();
            case REIMBURSE:
                return ReimburseFragment.newInstance();
            case ME:
                return MeFragment.newInstance();
            // Any position outside 0 to 4, such as -1 or 5, yields null, so callers must check the
            // result before using it.
            default:
                return null;
        }
    }
}
