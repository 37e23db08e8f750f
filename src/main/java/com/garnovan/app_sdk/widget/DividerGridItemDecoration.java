package com.garnovan.app_sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每格右侧留 horizontalSpacing、下方留 verticalSpacing 的间隔，用 divider
 * （为 null 时用 color 纯色）填充。includeEdge 为 true 时最后一列右侧、最后一行下方也留间隔。
 * 前 headerCount 项（头部）不留间隔。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean mIncludeEdge;
    private final Drawable mDivider;
    private final int mHeaderCount;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final Paint mPaint;

    public DividerGridItemDecoration(Context context, boolean includeEdge, Drawable divider, int headerCount,
                                     int horizontalSpacing, int verticalSpacing, int color) {
        mIncludeEdge = includeEdge;
        mDivider = divider;
        mHeaderCount = headerCount;
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - mHeaderCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount() - mHeaderCount;
        boolean lastColumn = (position + 1) % spanCount == 0;
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        boolean lastRow = position >= lastRowStart;
        int right = (lastColumn && !mIncludeEdge) ? 0 : mHorizontalSpacing;
        int bottom = (lastRow && !mIncludeEdge) ? 0 : mVerticalSpacing;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < mHeaderCount) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下方横条
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + mHorizontalSpacing;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mVerticalSpacing;
            drawRect(c, left, top, right, bottom);
            // 右侧竖条
            left = child.getRight() + params.rightMargin;
            right = left + mHorizontalSpacing;
            top = child.getTop() - params.topMargin;
            bottom = child.getBottom() + params.bottomMargin;
            drawRect(c, left, top, right, bottom);
        }
    }

    private void drawRect(Canvas c, int left, int top, int right, int bottom) {
        if (right <= left || bottom <= top) {
            return;
        }
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
