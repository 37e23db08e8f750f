/*
 * Reaches into TabLayout's view tree, expecting its first child to be the LinearLayout that holds
 * the tab views. Each tab gets equal weight plus dp margins, which narrows both the tab and its
 * indicator. Call it after the tabs have been added.
 */
package com.dorravo.feiba.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.garnovan.app_sdk.util.DensityUtil;
import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 指示器宽度：给每个 tab 左右留出边距，指示器随之变窄
 */
public class TablayoutUtils {

    /**
     * @param leftDip  每个 tab 左边距（dp）
     * @param rightDip 每个 tab 右边距（dp）
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Returns silently when the tree does not have that shape, e.g. before any child exists.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = DensityUtil.Dp2Px(tabs.getContext(), leftDip);
        int right = DensityUtil.Dp2Px(tabs.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // Padding is cleared so only the margins set here decide the gap.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab (strip width minus all margins) divided by the
            // tab count.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
