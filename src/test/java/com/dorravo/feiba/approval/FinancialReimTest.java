/*
 * Logs in as 13800000001, builds FinancialReimActivity and checks its two tab strips: four tabs at
 * first, and three once tv_my_approval is tapped. It then opens the add form through
 * rl_add_expense_account and checks two things: the reporter field already shows 张三, and the start
 * date written back from the picker is zero-padded.
 */
package com.dorravo.feiba.approval;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorravo.feiba.AppTest;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.FinancialReimActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The older financial reimbursement screens, which nothing opens, work when opened. */
public class FinancialReimTest extends AppTest {

    @Test
    public void theOldScreensShowTheirPagesAndTheLocalForm() {
        loggedInAs("13800000001");
        FinancialReimActivity screen = Robolectric.buildActivity(FinancialReimActivity.class).setup().get();
        TabLayout mine = screen.findViewById(R.id.approval_list_tab);
        assertEquals(4, mine.getTabCount());
        assertEquals("阵亡", mine.getTabAt(3).getText().toString());
        screen.tv_my_approval.performClick();
        // The tab switch is posted to the main looper, so the looper is drained before the second
        // strip is counted.
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((TabLayout) screen.findViewById(R.id.approval_tab)).getTabCount());

        screen.rl_add_expense_account.performClick();
        BranchActivity branch = openNext(BranchActivity.ADDFINANCIALREIM);
        android.view.View form = branch.getCurrentFragment().getView();
        assertEquals("张三", ((TextView) form.findViewById(R.id.tv_reimbursement_person)).getText().toString());
        form.findViewById(R.id.ll_start_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        // the picked day, as the date picker holds it
        android.widget.DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datepicker);
        // getMonth is zero-based, hence the plus one: year 2030, month index 0 and day 5 format as
        // 2030-01-05, matching tv_start_date.
        assertEquals(String.format("%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()),
                ((TextView) form.findViewById(R.id.tv_start_date)).getText().toString());
    }
}
