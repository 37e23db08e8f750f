/*
 * Ties the shared note sheet to a booking screen's public extraInfo field. The base dialog reads
 * that field to prefill its input each time it opens, and on confirm it assigns the trimmed text
 * back to the field.
 */
package com.dorravo.feiba.dialog;

import android.content.Context;

import com.dorravo.feiba.activity.CarSecondActivity;

/**
 * 用车下单备注：底部弹框输入备注，确定后写入 CarSecondActivity.extraInfo（下单时作为 extraInfo 提交）。
 */
public class CarOrderNoteDialog extends OrderNoteDialog {

    private CarSecondActivity activity;

    public CarOrderNoteDialog(Context context, CarSecondActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected CharSequence getNote() {
        return activity.extraInfo;
    }

    @Override
    protected void setNote(String note) {
        activity.extraInfo = note;
    }
}
