// Stand-in for daimajia's AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout), which is not served
// here. A FrameLayout whose last child is the surface view and whose other children are bottom
// views (e.g. a delete button) laid out under it at the right edge (the left one when its
// layout_gravity is left/start). A horizontal drag moves
// the surface aside to show the bottom view; on release it snaps open when dragged past half the
// bottom view's width and closed otherwise. open()/close() do the same at once; clearDragEdge()
// closes the row and stops it from swiping. Swipe listeners
// hear start/open/close, and a double tap is reported to the DoubleClickListener.
// Only the left and right edges are supported (the app's rows swipe sideways).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    private enum DragEdge {Left, Right}

    private enum Status {Middle, Open, Close}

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

    private final Map<DragEdge, View> dragEdges = new LinkedHashMap<>();
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DoubleClickListener doubleClickListener;
    private boolean edgesFromLayout = true;
    private DragEdge currentEdge;
    private final int touchSlop;
    private float downX, downY;
    private float startOffset;
    private boolean dragging;
    private final GestureDetector gestureDetector;

    public SwipeLayout(Context context) {
        this(context, null);
    }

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

    /** Removes every drag edge: the row closes and can no longer be swiped. */
    public void clearDragEdge() {
        close();
        edgesFromLayout = false;
        dragEdges.clear();
        currentEdge = null;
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

    private Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null || surface.getTranslationX() == 0) {
            return Status.Close;
        }
        View bottom = currentEdge == null ? null : dragEdges.get(currentEdge);
        if (bottom != null && Math.abs(surface.getTranslationX()) >= bottom.getWidth()) {
            return Status.Open;
        }
        return Status.Middle;
    }

    /** Shows the bottom view of the first drag edge. */
    public void open() {
        collectEdges();
        if (dragEdges.isEmpty()) return;
        if (currentEdge == null) currentEdge = dragEdges.keySet().iterator().next();
        if (getOpenStatus() == Status.Open) return;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
        moveTo(fullOffset(currentEdge));
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
    }

    public void close() {
        if (getOpenStatus() == Status.Close) return;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartClose(this);
        moveTo(0);
        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
    }

    private void collectEdges() {
        if (!edgesFromLayout || !dragEdges.isEmpty()) return;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            boolean left = gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
            DragEdge edge = left ? DragEdge.Left : DragEdge.Right;
            if (!dragEdges.containsKey(edge)) dragEdges.put(edge, child);
        }
    }

    private float fullOffset(DragEdge edge) {
        View bottom = dragEdges.get(edge);
        int width = bottom == null ? 0 : bottom.getWidth();
        return edge == DragEdge.Right ? -width : width;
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
        collectEdges();
        int width = right - left;
        for (Map.Entry<DragEdge, View> e : dragEdges.entrySet()) {
            View child = e.getValue();
            int w = child.getMeasuredWidth();
            if (e.getKey() == DragEdge.Right) {
                child.layout(width - w, child.getTop(), width, child.getBottom());
            } else {
                child.layout(0, child.getTop(), w, child.getBottom());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        collectEdges();
        if (dragEdges.isEmpty()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                View surface = getSurfaceView();
                startOffset = surface == null ? 0 : surface.getTranslationX();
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
        if (dragEdges.isEmpty()) return super.onTouchEvent(ev);
        View surface = getSurfaceView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface == null ? 0 : surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float offset = startOffset + ev.getX() - downX;
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    DragEdge edge = offset < 0 ? DragEdge.Right : DragEdge.Left;
                    if (!dragEdges.containsKey(edge)) {
                        offset = 0;
                    } else {
                        if (currentEdge != edge && getOpenStatus() == Status.Close) {
                            currentEdge = edge;
                            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
                        }
                        float full = fullOffset(edge);
                        offset = edge == DragEdge.Right ? Math.max(offset, full) : Math.min(offset, full);
                    }
                    moveTo(offset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onHandRelease(this, 0, 0);
                    float now = surface == null ? 0 : surface.getTranslationX();
                    if (currentEdge != null && Math.abs(now) > Math.abs(fullOffset(currentEdge)) / 2) {
                        moveTo(fullOffset(currentEdge));
                        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
                    } else {
                        moveTo(0);
                        for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
                    }
                } else if (getOpenStatus() != Status.Close) {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
