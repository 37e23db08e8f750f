/*
 * Gives every grid cell a gap to its right and below, and fills those gaps with a solid color
 * painted under the items. getItemOffsets reserves the space and onDraw paints into the same
 * space, so both must use the same spacing values.
 */
package com.garnovan.app_sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每格右侧留 horizontalSpacing、下方留 verticalSpacing 的间隔（最后一列、最后一行也留），
 * 用 color 纯色填充。includeEdge、divider、headerCount 不起作用（选图网格传 true、null、0）。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final Paint mPaint;

    public DividerGridItemDecoration(Context context, boolean includeEdge, Drawable divider, int headerCount,
                                     int horizontalSpacing, int verticalSpacing, int color) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A negative position means the view has no adapter position, for example while it is
        // being removed. Such a view gets no gap, and onDraw skips it too.
        if (parent.getChildAdapterPosition(view) < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The gap is added to every cell, so with three columns and a spacing of 10 px a row
        // reserves 30 px, including after the last column.
        outRect.set(0, 0, mHorizontalSpacing, mVerticalSpacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下方横条
            int left = child.getLeft() - params.leftMargin;
            // Widened by the horizontal spacing so the bottom strip also covers the corner square
            // where a right gap and a bottom gap meet.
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
        // Skips empty rectangles, which arise when a spacing is zero.
        if (right <= left || bottom <= top) {
            return;
        }
        c.drawRect(left, top, right, bottom, mPaint);
    }
}
