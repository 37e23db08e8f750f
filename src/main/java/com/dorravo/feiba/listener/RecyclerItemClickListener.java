/*
 * Turns single taps on a RecyclerView into item clicks. Every touch event is checked during
 * interception. The listener gets the tapped child and its adapter position only when the gesture
 * detector reports a single tap over a child.
 */
package com.dorravo.feiba.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的条目点击：单击抬起时找到手指下的条目，回调它的 View 和位置
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // Returning true from onSingleTapUp makes the detector's onTouchEvent report true on the
        // lift of a single tap, which is what the check below waits for.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // Because of short-circuiting, the detector is fed only events that land on a child while
        // a listener is set; touches on empty space never reach it.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the child's
            // adapter position cannot be determined, so the listener must allow for -1.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            // Returning true claims the touch stream, so later events of this gesture go to the
            // empty onTouchEvent below.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
