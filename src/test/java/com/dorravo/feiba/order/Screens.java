/*
 * Shared steps for the order tests: lay a list out, tap a row with touch events, press a control
 * that navigates and then flush the looper, find a pager page, and open the first flight order's
 * detail. openFirstFlightOrder chains the others. It waits for rows on the page with which 0,
 * presses the first row through go, and waits for the detail to load. Nothing is held between
 * calls; the caller receives both the host activity and the detail.
 */
package com.dorravo.feiba.order;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.Words;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.MyOrderActivity;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.OrderListPagerFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Steps through the app's screens shared by the order tests. */
final class Screens {
    private Screens() {
    }

    /** Lays a list out so its rows exist as views. */
    static void layout(View list) {
        // The width is fixed at 1000 px and the height is capped at 4000 px, so rows that fit
        // within 4000 px get views; layout then uses the measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }

    /** A tap on a list row, for lists that listen to touches (RecyclerItemClickListener). */
    static void tap(RecyclerView list, int i) {
        View row = AppTest.shownRow(list, i);
        // The touch lands at the row's centre, in the list's own coordinates, because getLeft and
        // getTop are relative to the parent.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart read as a tap, not as a scroll or a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A click or a broadcast that moves the screen on, past the double-click guard, then run. */
    static void go(Runnable click) {
        AppTest.later();
        click.run();
        // Idling afterwards runs the posted work, so the caller can read the new current fragment
        // straight away.
        ShadowLooper.idleMainLooper();
    }

    static OrderListPagerFragment page(BranchActivity branch, int which) {
        for (Fragment f : AppTest.fragments(branch)) {
            // Returns the first pager page whose which matches, or null when none does.
            if (f instanceof OrderListPagerFragment && ((OrderListPagerFragment) f).which == which) {
                return (OrderListPagerFragment) f;
            }
        }
        return null;
    }

    /**
     * My orders → flight orders (branchType 26) → the first order of the all tab → its detail (branchType 20), loaded.
     */
    static MeOrderDetFrament openFirstFlightOrder(BranchActivity[] host) {
        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Words.control(mine.getWindow().getDecorView(), "国内机票订单").performClick();
        BranchActivity branch = AppTest.nextBranch();
        // The activity goes out through host[0], so the caller can reach it alongside the returned
        // fragment.
        host[0] = branch;
        OrderListPagerFragment all = page(branch, 0);
        AppTest.await(() -> all.list_all.getAdapter() != null && all.list_all.getAdapter().getItemCount() > 0);
        View first = AppTest.shownRow(all.list_all, 0);
        go(first::performClick);
        MeOrderDetFrament det = (MeOrderDetFrament) branch.getCurrentFragment();
        // isNetFinish equal to 1 marks the detail's data as loaded, so callers can read its texts
        // at once.
        AppTest.await(() -> det.isNetFinish == 1);
        return det;
    }
}
