/*
 * Bottom-sheet date picker that sets the validity date of an ID document on the owning
 * AddPersonFragment. Confirming formats the picked date as year-month-day, writes it into the
 * fragment's term_of_validity text, switches that text to the train_list_black colour and
 * dismisses the sheet.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.AddPersonFragment;

public class SelectCredentialsTimeDialog extends Dialog implements View.OnClickListener {
    /**
     * Public field holding the fragment whose term_of_validity view and mContext the confirm
     * handler uses.
     */
    public AddPersonFragment view;

    public SelectCredentialsTimeDialog(Context context, AddPersonFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        this.setCanceledOnTouchOutside(true);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popupwindow_time_picker);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams dialogParams = window.getAttributes();  //获取dialog布局参数
        window.setGravity(Gravity.BOTTOM);
        dialogParams.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(dialogParams);
        this.setCanceledOnTouchOutside(true);
        // Final so the anonymous confirm listener below can read the picker's current value at tap
        // time.
        final DatePicker datepicker = (DatePicker) window.findViewById(R.id.datepicker);
        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);

        TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        // The shared time-picker layout is reused, so its heading is replaced with the
        // document-validity prompt.
        tv_name.setText("请选择证件有效期");
        tv_enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int year = datepicker.getYear();
                // DatePicker months are zero-based, so index 2 becomes 3. Month and day are then
                // padded to two digits: 3 becomes "03" and day 5 becomes "05", while 12 stays
                // "12".
                int monthOfYear = datepicker.getMonth() + 1;
                int dayOfMonth = datepicker.getDayOfMonth();
                StringBuilder date = new StringBuilder();
                date.append(String.valueOf(year));
                date.append("-");
                String mon = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
                date.append(mon);
                date.append("-");
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                date.append(day);
                view.term_of_validity.setText(date.toString());
                // The colour is looked up through the fragment's context, not this dialog's.
                view.term_of_validity.setTextColor(view.mContext.getResources().getColor(R.color.train_list_black));
                SelectCredentialsTimeDialog.this.dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
