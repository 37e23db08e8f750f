/*
 * Template for the order-note bottom sheet. Subclasses decide where the note lives through getNote
 * and setNote, while this base builds the window and the input. onCreate wires the confirm button
 * to pass the trimmed text to setNote and close the sheet. onStart runs on every show after
 * onCreate and refills the input from getNote, so text typed and then cancelled without confirming
 * is thrown away.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dorravo.feiba.R;

/**
 * 订单备注的底部弹框：输入备注，确定后交给 setNote；每次打开时显示 getNote 的备注。
 * 机票、酒店、用车各有一个子类，决定备注从哪里读、写到哪里。
 */
public abstract class OrderNoteDialog extends Dialog {

    /**
     * Assigned in onCreate; onStart relies on it, which works because the dialog creates its
     * content before it first starts.
     */
    private EditText edit_order_note;

    protected OrderNoteDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        // Tapping outside cancels without calling setNote, so the stored note stays unchanged.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 已经填过的备注
     */
    protected abstract CharSequence getNote();

    /**
     * 确定后保存备注（已去掉首尾空白）
     */
    protected abstract void setNote(String note);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_note);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        edit_order_note = (EditText) window.findViewById(R.id.edit_order_note);
        Button btn_note_enter = (Button) window.findViewById(R.id.btn_note_enter);
        btn_note_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a note of only spaces is saved as an empty string, and leading or
                // trailing blank lines are dropped.
                setNote(edit_order_note.getText().toString().trim());
                dismiss();
            }
        });
    }

    /**
     * 每次打开时显示已经填过的备注
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Overwrites anything left in the box from an earlier, unconfirmed opening.
        edit_order_note.setText(getNote());
        // Places the cursor at the end of the restored text, so typing goes on after the existing
        // note instead of before it.
        edit_order_note.setSelection(edit_order_note.getText().length());
    }
}
