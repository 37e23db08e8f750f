/*
 * A vertical picker that draws rows of text around a centre band and moves through itemList by
 * dragging. Drag distance builds up in offset. Whenever offset passes half a row, selected steps
 * by one and offset shrinks by a row, so selected always names the row nearest the centre. onDraw
 * places rows from selected and offset. On release offset snaps to 0, and the centre row goes to
 * endSelect.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：上下拖动选择一项，中间一行为选中项。拖动中回调 selecting，松手停稳后回调 endSelect。
 * setData / setDefault 只改显示，不回调。
 */
public class WheelView extends View {

    /** 可见行数 */
    private static final int SHOW_COUNT = 5;

    private ArrayList<String> itemList = new ArrayList<String>();
    private int selected = 0;
    /** 拖动中的偏移（像素），正数表示内容向下移动 */
    private float offset = 0;
    private float lastY;
    private int itemHeight;
    private OnSelectListener onSelectListener;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        selectedPaint.setColor(Color.parseColor("#222222"));
        selectedPaint.setTextSize(17 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(Color.parseColor("#999999"));
        normalPaint.setTextSize(15 * density);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(density);
    }

    /**
     * 设置数据；原来的选中位置超出新数据时回到第一项
     */
    public void setData(ArrayList<String> data) {
        // A null list becomes empty, which draws nothing and makes touches do nothing.
        itemList = data == null ? new ArrayList<String>() : data;
        // A kept index may now point to a different item; only an index past the new end, e.g. 7
        // for 5 items, resets to 0.
        if (selected >= itemList.size()) {
            selected = 0;
        }
        offset = 0;
        invalidate();
    }

    /**
     * 直接选中第 index 项，超出范围时不变
     */
    public void setDefault(int index) {
        if (index < 0 || index >= itemList.size()) {
            return;
        }
        selected = index;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // half is 3, one more than the two rows seen on each side, so a row sliding in during a
        // drag is already drawn; indices outside the list are skipped.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = selected - half; i <= selected + half; i++) {
            if (i < 0 || i >= itemList.size()) {
                continue;
            }
            // Row i sits (i - selected) rows from the centre plus the drag offset; subtracting the
            // mean of ascent and descent centres the text on y.
            float y = centerY + (i - selected) * itemHeight + offset;
            Paint paint = (i == selected && Math.abs(offset) < itemHeight / 2f) ? selectedPaint : normalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(itemList.get(i), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemList.isEmpty()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the gesture once a drag starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int before = selected;
                // With 40 px rows, offset 50 passes 20, so selected drops by one and offset
                // becomes 10. A 130 px drag steps three times and ends at 10.
                while (offset >= itemHeight / 2f && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset <= -itemHeight / 2f && selected < itemList.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // 到头后不能再拖出范围
                if ((selected == 0 && offset > 0) || (selected == itemList.size() - 1 && offset < 0)) {
                    offset = 0;
                }
                // Fires at most once per move event, with only the final row even when several
                // rows were passed.
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, itemList.get(selected));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearest row without animation, and endSelect is called on
                // every release, even when the row did not change.
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, itemList.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectListener {
        /** 停稳后的选中项 */
        void endSelect(int id, String text);

        /** 拖动中经过的项 */
        void selecting(int id, String text);
    }
}
