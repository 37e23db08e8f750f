/*
 * Fills in and submits the company account application form. The tests then check what reaches the
 * server's corpApplications table and what the screen shows in reply. apply only submits and
 * returns, so each test waits on a dialog or on the table for the answer.
 */
package com.dorravo.feiba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A company applies for an account (branchType 53, reached by its branchType only). */
public class ApplyAccountTest extends AccountTest {

    static BranchActivity apply(String corp, String contact, String phone) {
        // The form is the fragment the branch screen opens for this branchType, and the field ids
        // below belong to it.
        BranchActivity branch = open(BranchActivity.ACCOUNTAPP);
        View form = current(branch).getView();
        ((EditText) form.findViewById(R.id.et_bussniss_name)).setText(corp);
        ((EditText) form.findViewById(R.id.et_user_name)).setText(contact);
        ((EditText) form.findViewById(R.id.et_user_phone)).setText(phone);
        form.findViewById(R.id.logo_in).performClick();
        return branch;
    }

    @Test
    public void anApplicationIsKeptAndTheScreenCloses() {
        BranchActivity branch = apply("新星贸易有限公司", "赵六", "13900000009");
        // The success message contains the app's short name from resources, so it is built the
        // same way here before matching.
        String done = "信息提交成功,稍后有" + branch.getString(R.string.app_short_name) + "专员与您联系";
        await(() -> Dialogs.shown(done));
        JsonObject kept = record("corpApplications", "corpName", "新星贸易有限公司");
        assertEquals("13900000009", kept.get("contactPhone").getAsString());
        assertEquals("赵六", kept.get("contactName").getAsString());
        Dialogs.confirm(done);
        assertTrue(branch.isFinishing());
    }

    @Test
    public void aSecondApplicationOfTheCompanyAndABadPhoneAreRefused() {
        apply("远航物流", "钱七", "13900000010");
        // This count is read straight after submitting, before the answer is stored, so the wait
        // below looks for exactly one new row.
        int kept = server.store.table("corpApplications").size();
        await(() -> server.store.table("corpApplications").size() == kept + 1);
        // Clearing the earlier dialogs stops an old dialog from satisfying the duplicate check
        // below.
        Dialogs.dismissAll();
        apply("远航物流", "孙八", "13900000011");
        await(() -> Dialogs.shown("该企业已提交过申请，请等待专员联系"));
        assertTrue(Dialogs.shown("该企业已提交过申请，请等待专员联系"));

        apply("云帆科技", "周九", "12345");
        // Checked without waiting because the screen itself refuses the phone. The unchanged row
        // count shows that no application was stored.
        assertEquals("请输入正确的手机号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(kept + 1, server.store.table("corpApplications").size());
    }
}
