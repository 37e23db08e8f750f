// Stand-in for daimajia's AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout), which is not served
// here. A FrameLayout whose last child is the surface view and whose first child is the bottom view
// (e.g. a delete button) laid out under it at the right edge, the one edge the app's rows swipe
// from. A leftward drag moves the surface aside to show the bottom view; on release it snaps open
// when dragged past half the bottom view's width and closed otherwise. close() does the same at
// once; clearDragEdge() closes the row and stops it from swiping. Swipe listeners hear
// start/open/close, and a double tap is reported to the DoubleClickListener.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DoubleClickListener doubleClickListener;
    private boolean swipeEnabled = true;
    private final int touchSlop;
    private float downX, downY;
    private float startOffset;
    private boolean dragging;
    private final GestureDetector gestureDetector;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    View surface = getSurfaceView();
                    boolean onSurface = surface != null && e.getX() >= surface.getLeft() + surface.getTranslationX()
                            && e.getX() <= surface.getRight() + surface.getTranslationX();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    /** Closes the row; it can no longer be swiped. */
    public void clearDragEdge() {
        // The library's clearDragEdge only forgets the drag edges; closing the row here goes
        // beyond that.
        close();
        swipeEnabled = false;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /** The surface is the last child. */
    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The bottom view (the first child, under the surface); null when the row doesn't swipe. */
    private View getBottomView() {
        return swipeEnabled && getChildCount() > 1 ? getChildAt(0) : null;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface == null || surface.getTranslationX() == 0) return;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartClose(this);
        moveTo(0);
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
    }

    private void moveTo(float offset) {
        View surface = getSurfaceView();
        if (surface == null) return;
        surface.setTranslationX(offset);
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onUpdate(this, (int) offset, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View under = getBottomView();
        if (under != null) {
            int width = right - left;
            // The bottom view stays still under the surface, as in the library's LayDown show
            // mode, whereas the library's default PullOut mode moves it along with the surface.
            under.layout(width - under.getMeasuredWidth(), under.getTop(), width, under.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getBottomView() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = getSurfaceView().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View under = getBottomView();
        if (under == null) return super.onTouchEvent(ev);
        View surface = getSurfaceView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float offset = startOffset + ev.getX() - downX;
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    if (offset < 0 && surface.getTranslationX() == 0) {
                        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
                    }
                    moveTo(offset < 0 ? Math.max(offset, -under.getWidth()) : 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The velocities are always passed as 0, where the library passes the release
                    // velocity and also uses it to decide whether to open or close. Here the
                    // distance alone decides.
                    for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onHandRelease(this, 0, 0);
                    if (Math.abs(surface.getTranslationX()) > under.getWidth() / 2f) {
                        moveTo(-under.getWidth());
                        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
                    } else {
                        moveTo(0);
                        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
                    }
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
