package com.dorravo.feiba.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** What the account tests share: opening a module screen, moving on, reading list rows. */
final class AccountTests {
    private AccountTests() {
    }

    /** A module screen as the app opens it: BranchActivity with the branchType. */
    static BranchActivity open(int branchType) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BranchActivity.class).putExtra("branchType", branchType);
        return Robolectric.buildActivity(BranchActivity.class, i).setup().get();
    }

    /** The fragment on show, once the looper has run. */
    static BaseFragment current(BranchActivity branch) {
        ShadowLooper.idleMainLooper();
        return branch.getCurrentFragment();
    }

    /**
     * Lets a second go/back broadcast through (BaseFragment drops one within 500 ms). The last click's
     * time is a static that outlives a test while the clock starts again at each test: forget it.
     */
    static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        forgetLastClick();
    }

    static void forgetLastClick() {
        try {
            java.lang.reflect.Field f = com.dorravo.feiba.utils.Utils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Row pos of a list, laid out as on a screen. */
    static View row(RecyclerView list, int pos) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The main screen with its "me" tab (MeFragment) on show. */
    static com.dorravo.feiba.fragment.MeFragment meTab() {
        com.dorravo.feiba.activity.MainActivity main =
                Robolectric.buildActivity(com.dorravo.feiba.activity.MainActivity.class).setup().get();
        main.findViewById(com.dorravo.feiba.R.id.ll_main_me).performClick();
        ShadowLooper.idleMainLooper();
        return (com.dorravo.feiba.fragment.MeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }

    /** Clicks a row of the me tab's menu (0 = 差旅政策 ... 6 = 设置; the header is row -1). */
    static void meRow(com.dorravo.feiba.fragment.MeFragment me, int row) {
        row((RecyclerView) me.getView().findViewById(com.dorravo.feiba.R.id.me_recyclerView), row + 1).performClick();
    }

    /** The BranchActivity the app opened next, shown, with the branchType it was asked for checked. */
    static BranchActivity opened(int branchType) {
        Intent i = next();
        org.junit.Assert.assertNotNull("a screen opens", i);
        org.junit.Assert.assertEquals(branchType, i.getIntExtra("branchType", -1));
        return Robolectric.buildActivity(BranchActivity.class, i).setup().get();
    }

    /** The next activity the app starts. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
