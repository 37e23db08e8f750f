/*
 * Drives the feedback form reached from the settings screen and checks what the test server
 * stores. It first submits with no content and expects a refusal toast and an empty feedback
 * table. It then picks the advice category, types text and submits. It waits for the success toast
 * and reads the one stored record.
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
import org.robolectric.shadows.ShadowToast;

/** Feedback (branchType 25, from settings) is kept by the server with who sent it. */
public class FeedbackTest extends AccountTest {

    @Test
    public void feedbackFromSettingsIsKept() {
        loggedInAs("13800000001");
        BranchActivity branch = open(BranchActivity.SETTING);
        later();
        current(branch).getView().findViewById(R.id.setting_feedback).performClick();
        View form = current(branch).getView();
        assertEquals("FeedBackFrament", branch.getCurrentFragment().getClass().getSimpleName());

        form.findViewById(R.id.tv_enter).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // A refused submit must reach the server with nothing, so the feedback table is still
        // empty.
        assertTrue(server.store.table("feedback").isEmpty());

        form.findViewById(R.id.feed_back_advise).performClick();
        ((EditText) form.findViewById(R.id.feed_back_et)).setText("希望支持按部门查看行程");
        later();
        form.findViewById(R.id.tv_enter).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = server.store.table("feedback").values().iterator().next();
        // The stored content is the chosen category's label, a full-width colon, then the typed
        // text.
        assertEquals("功能建议：希望支持按部门查看行程", kept.get("content").getAsString());
        // Who sent it is checked through the logged-in user's email, company name and userId 101.
        assertEquals("zhangsan@example.com", kept.get("email").getAsString());
        assertEquals("示例科技有限公司", kept.get("corpName").getAsString());
        assertEquals("101", kept.get("userId").getAsString());
        // After a successful submit the branch is back on the settings fragment.
        assertEquals("SettingFragment", current(branch).getClass().getSimpleName());
    }
}
