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
import com.dorravo.feiba.activity.CarSecondActivity;

/**
 * 用车下单备注：底部弹框输入备注，确定后写入 CarSecondActivity.extraInfo（下单时作为 extraInfo 提交）。
 */
public class CarOrderNoteDialog extends Dialog {

    private CarSecondActivity activity;
    private EditText edit_order_note;

    public CarOrderNoteDialog(Context context, CarSecondActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
    }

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
                activity.extraInfo = edit_order_note.getText().toString().trim();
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
        edit_order_note.setText(activity.extraInfo);
        edit_order_note.setSelection(edit_order_note.getText().length());
    }
}
