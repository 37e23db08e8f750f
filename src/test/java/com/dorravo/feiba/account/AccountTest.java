/*
 * Gives the account tests two shared steps: opening the main screen on its "me" tab, and tapping a
 * row of that tab's menu list.
 */
package com.dorravo.feiba.account;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.MainActivity;
import com.dorravo.feiba.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Base of the account tests: the main screen's "me" tab, where most account screens start. */
public abstract class AccountTest extends AppTest {

    /** The main screen with its "me" tab (MeFragment) on show. */
    static MeFragment meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_me).performClick();
        // Runs the queued fragment transaction, so the tab's fragment exists before it is looked
        // up by its tag.
        ShadowLooper.idleMainLooper();
        return (MeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }

    /** Clicks a row of the me tab's menu (0 = 差旅政策 ... 6 = 设置; the header is row -1). */
    static void meRow(MeFragment me, int row) {
        // The list's first adapter position holds the header, so menu row n sits at position n +
        // 1. Row -1 therefore gives position 0.
        shownRow((RecyclerView) me.getView().findViewById(R.id.me_recyclerView), row + 1).performClick();
    }
}
