/*
 * Linear layout manager for a RecyclerView nested in a scroll container: auto-measure sizes it to
 * all its items, and vertical scrolling is turned off so the outer container takes the gestures.
 */
package com.dorravo.feiba.utils.recymanage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的 RecyclerView 用的线性布局管理器：高度按全部子项撑开，自身不滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
