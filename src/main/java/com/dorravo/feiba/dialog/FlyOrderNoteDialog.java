/*
 * Stores the flight order note in the form fragment's own note TextView. That label is both where
 * the note is kept and where the sheet reads it back each time it reopens.
 */
package com.dorravo.feiba.dialog;

import android.content.Context;

import com.dorravo.feiba.fragment.OrderWriteFrament;

/**
 * 机票订单备注：底部弹框输入备注，确定后显示在填写页的 tv_orderwrite_note 上（提交订单时从那里读取）。
 */
public class FlyOrderNoteDialog extends OrderNoteDialog {

    private OrderWriteFrament fragment;

    public FlyOrderNoteDialog(Context context, OrderWriteFrament fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected CharSequence getNote() {
        return fragment.tv_orderwrite_note.getText();
    }

    @Override
    protected void setNote(String note) {
        fragment.tv_orderwrite_note.setText(note);
    }
}
