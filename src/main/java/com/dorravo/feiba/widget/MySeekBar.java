/*
 * Two-thumb range bar over fixed ticks: the constructor builds MAX_MARK / STEP + 1 points and puts
 * the thumbs on the first and last, onSizeChanged spreads the points evenly over the padded width,
 * and touch events snap the dragged thumb to the nearest tick. Each thumb holds its own copy of a
 * Point, so the tick index is the link back to mPoints and the x used for drawing. The listener
 * gets the thumbs themselves after each size change and each finished gesture.
 */
package com.dorravo.feiba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块价格条：0 到 1000 每 50 一个刻度，共 21 个刻度点（mPoints），左右两个滑块（mLeftCI、mRightCI）
 * 只停在刻度点上，左滑块始终在右滑块左边。布局完成时以及每次拖动松手后回调 OnSeekFinishListener。
 */
public class MySeekBar extends View {

    private static final int MAX_MARK = 1000;
    private static final int STEP = 50;

    /** 刻度点，mark 为对应的价格 */
    public Point[] mPoints;
    public CircleIndicator mLeftCI;
    public CircleIndicator mRightCI;

    private OnSeekFinishListener listener;
    private CircleIndicator dragging;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(Color.parseColor("#1E88E5"));
        rangePaint.setStrokeWidth(3 * density);
        circlePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.parseColor("#1E88E5"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);

        // 1000 / 50 + 1 = 21 ticks, indices 0 to 20, each mark = index * 50.
        int count = MAX_MARK / STEP + 1;
        mPoints = new Point[count];
        for (int i = 0; i < count; i++) {
            mPoints[i] = new Point(i, i * STEP);
        }
        mLeftCI = new CircleIndicator();
        mLeftCI.setPoint(mPoints[0]);
        mRightCI = new CircleIndicator();
        mRightCI.setPoint(mPoints[count - 1]);
    }

    public void setListener(OnSeekFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one thumb diameter plus vertical padding and 4 extra pixels; width takes
        // what the parent offers.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 4);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by radius so thumbs at the ends are fully visible. Example: width 640, no padding,
        // radius 36: start 36, end 604, 568 / 20 = 28.4 px per tick.
        float start = getPaddingLeft() + radius;
        float end = w - getPaddingRight() - radius;
        float space = (end - start) / (mPoints.length - 1);
        for (int i = 0; i < mPoints.length; i++) {
            mPoints[i].x = start + space * i;
        }
        // Thumbs keep their indices across resizes; only their copied x needs refreshing.
        mLeftCI.point.x = mPoints[mLeftCI.point.index].x;
        mRightCI.point.x = mPoints[mRightCI.point.index].x;
        // Also fires on the first layout, so a listener set before layout receives the initial
        // range.
        notifyListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(mPoints[0].x, cy, mPoints[mPoints.length - 1].x, cy, linePaint);
        // Positions come from mPoints by index rather than from the thumbs' own x.
        float left = mPoints[mLeftCI.point.index].x;
        float right = mPoints[mRightCI.point.index].x;
        canvas.drawLine(left, cy, right, cy, rangePaint);
        canvas.drawCircle(left, cy, radius, circlePaint);
        canvas.drawCircle(left, cy, radius, borderPaint);
        canvas.drawCircle(right, cy, radius, circlePaint);
        canvas.drawCircle(right, cy, radius, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时选离手指近的滑块
                float dl = Math.abs(x - mPoints[mLeftCI.point.index].x);
                float dr = Math.abs(x - mPoints[mRightCI.point.index].x);
                // On equal distance the left thumb wins.
                dragging = dl <= dr ? mLeftCI : mRightCI;
                if (mLeftCI.point.index == mRightCI.point.index) {
                    // 两个滑块重叠时，按手指在哪边决定拖哪个
                    dragging = x < mPoints[mLeftCI.point.index].x ? mLeftCI : mRightCI;
                }
                // Stops an enclosing scroll container from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A tap moves the chosen thumb straight to the touched tick.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL also snaps to the last x and notifies, the same as lifting the
                // finger.
                moveTo(x);
                dragging = null;
                notifyListener();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 把正在拖动的滑块移到离 x 最近的刻度点，且不越过另一个滑块
     */
    private void moveTo(float x) {
        // No thumb chosen, e.g. a move without a down, or fewer than two ticks: nothing to do.
        if (dragging == null || mPoints.length < 2) {
            return;
        }
        int nearest = 0;
        for (int i = 1; i < mPoints.length; i++) {
            // Strict < keeps the lower index when x is exactly midway between two ticks.
            if (Math.abs(mPoints[i].x - x) < Math.abs(mPoints[nearest].x - x)) {
                nearest = i;
            }
        }
        if (dragging == mLeftCI) {
            // Clamp so the thumbs may meet but never cross; e.g. left dragged to index 15 with
            // right at 12 stops at 12.
            nearest = Math.min(nearest, mRightCI.point.index);
        } else {
            nearest = Math.max(nearest, mLeftCI.point.index);
        }
        // Redraws only when the tick actually changes.
        if (nearest != dragging.point.index) {
            dragging.setPoint(mPoints[nearest]);
            invalidate();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.seekPos(mLeftCI, mRightCI);
        }
    }

    /**
     * 刻度点：在条上的位置和对应的价格
     */
    public static class Point {
        private final int index;
        /**
         * Pixel position, set in onSizeChanged; 0 until the first layout.
         */
        public float x;
        private int mark;

        public Point(int index, int mark) {
            this.index = index;
            this.mark = mark;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }
    }

    /**
     * 滑块。setPoint 记下所在刻度点的副本，改滑块的 mark 不会改动 mPoints。
     */
    public static class CircleIndicator {
        private Point point;

        public Point getPoint() {
            return point;
        }

        public void setPoint(Point p) {
            Point copy = new Point(p.index, p.mark);
            copy.x = p.x;
            this.point = copy;
        }
    }

    public interface OnSeekFinishListener {
        void seekPos(CircleIndicator left, CircleIndicator right);
    }
}
