/*
 * Abstract RecyclerView decoration for grouped lists: subclasses supply getHeaderName, and a row
 * starts a group when its name differs from the previous row's (TextUtils.equals, so two nulls
 * match). getItemOffsets reserves headerHeight above each group start, and onDrawOver paints
 * headers into that space, then draws a pinned header for the group of the first visible child on
 * top.
 */
package com.dorravo.feiba.widget.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题（吸顶）装饰：getHeaderName(pos) 给出每一行所属的组名，每组第一行上方留出标题栏并写上组名，
 * 列表顶部始终显示当前第一行所在组的标题，下一组标题上来时把它顶上去。
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    private final Paint mHeaderPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int headerHeight;
    private final int textPaddingLeft;
    private final float textOffset;

    public NormalDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 36dp header and 16dp text inset in pixels; e.g. density 3 gives 108px and 48px.
        headerHeight = (int) (36 * density);
        textPaddingLeft = (int) (16 * density);
        mHeaderPaint.setColor(Color.parseColor("#F0F2F5"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(14 * density);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so half of ascent+descent negated is a positive shift that centres
        // text vertically around a given y.
        textOffset = -(fm.ascent + fm.descent) / 2;
    }

    /**
     * 第 pos 行所属组的名字
     */
    public abstract String getHeaderName(int pos);

    private boolean isFirstInGroup(int pos) {
        // getHeaderName is called up to twice per check, for every visible row on each draw.
        return pos == 0 || !TextUtils.equals(getHeaderName(pos), getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Views being removed report NO_POSITION and get no offset.
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // 每组第一行上方的标题
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION || !isFirstInGroup(pos)) {
                continue;
            }
            // The header fills the gap made by getItemOffsets, directly above the child's top.
            int bottom = child.getTop();
            drawHeader(c, left, bottom - headerHeight, right, bottom, getHeaderName(pos));
        }
        // 吸顶标题
        if (childCount == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPos = parent.getChildAdapterPosition(first);
        if (firstPos == RecyclerView.NO_POSITION) {
            return;
        }
        // Default pinned position: flush under the list's top padding.
        int bottom = parent.getPaddingTop() + headerHeight;
        // 下一组的第一行快到顶部时，吸顶标题跟着往上走
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
                // Example: headerHeight 100, top padding 0, next group row at top 150: its header
                // starts at 50, so the pinned header is drawn from -50 to 50 and appears pushed
                // up.
                int nextTop = child.getTop() - headerHeight;
                if (nextTop < bottom) {
                    bottom = nextTop;
                }
                // Only the first group start after child 0 matters.
                break;
            }
        }
        // Drawn last so it covers the in-list header of the same group as that one scrolls under
        // the top.
        drawHeader(c, left, bottom - headerHeight, right, bottom, getHeaderName(firstPos));
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String name) {
        c.drawRect(left, top, right, bottom, mHeaderPaint);
        if (name != null) {
            c.drawText(name, left + textPaddingLeft, (top + bottom) / 2f + textOffset, mTextPaint);
        }
    }
}
