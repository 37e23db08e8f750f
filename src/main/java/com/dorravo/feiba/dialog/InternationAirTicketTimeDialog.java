/*
 * Shows a bottom-sheet date picker for the international air ticket screen and writes the chosen
 * day into that fragment. The fragment's timeType picks the target: 0 fills its start-date label,
 * and any other value fills the return-date label. Past dates cannot be picked. The result is
 * formatted as year-MM-dd with a two-digit month and day, and is also kept in the public birth
 * field.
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
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.utils.FeibaLog;

public class InternationAirTicketTimeDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Holds the last confirmed date as year-MM-dd; it stays empty until the OK button is pressed.
     */
    public String birth = "";
    public InternationAirTicketFragment view;

    public InternationAirTicketTimeDialog(Context context, InternationAirTicketFragment view) {
        super(context, R.style.transparentFrameWindowStyle);
        this.setCanceledOnTouchOutside(true);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popupwindow_time_picker);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited width and height back to the window so the full-width bottom layout
        // takes effect.
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);// 设置窗口外可点击
        final DatePicker datepicker = (DatePicker) window.findViewById(R.id.datepicker);
        try {
            // The minimum is now minus one second so that today stays selectable; any exception
            // from the picker is only logged, and the dialog still opens.
            datepicker.setMinDate(System.currentTimeMillis() - 1000);
        } catch (Exception e) {
            FeibaLog.e(e.getMessage());
        }
        TextView okButton = (TextView) window.findViewById(R.id.tv_enter);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int year = datepicker.getYear();
                // DatePicker months are zero-based, so 1 is added: index 2 becomes 3 and is padded
                // below to "03", and day 7 likewise becomes "07".
                int month = datepicker.getMonth() + 1;
                int day = datepicker.getDayOfMonth();
                String months;
                String days;
                if(month < 10){
                    months = "0" + month;
                }else{
                    months= ""+month;
                }
                if(day < 10){
                    days = "0" + day;
                }else{
                    days =""+day;
                }
                birth=year+"-"+months+"-"+days;

                // timeType is read at click time, so the fragment must set it before the user
                // confirms.
                if(view.timeType==0){
                    view.tv_start_date.setText(birth);
                }else{
                    view.tv_return_date.setText(birth);
                }

                dismiss();
            }
        });
    }



    @Override
    public void onClick(View view) {

    }
}
