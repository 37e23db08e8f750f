/*
 * Opens the invoice screen from the me tab's row 3 and checks that the two invoice titles the
 * server holds for the company are listed with their fields.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;

import org.junit.Test;

/** The company's invoice titles (branchType 79), from the me tab. */
public class InvoiceTest extends AccountTest {

    @Test
    public void theCompanysInvoiceTitlesAreListed() {
        loggedInAs("13800000001");
        meRow(meTab(), 3);
        BranchActivity branch = openNext(BranchActivity.INVOICEINFO);
        RecyclerView list = current(branch).getView().findViewById(R.id.recycler_invoice);
        // The list fills after the server answers, so the wait needs both an adapter and exactly
        // two rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("增值税专用发票", text(shownRow(list, 0), R.id.tv_title));
        assertEquals("91110000600000000X", text(shownRow(list, 0), R.id.tv_tax_num));
        assertEquals("示例科技有限公司工会委员会", text(shownRow(list, 1), R.id.tv_invoice_title));
        // The second title's opening bank is expected to read "--".
        assertEquals("--", text(shownRow(list, 1), R.id.tv_opening_bank));
    }
}
