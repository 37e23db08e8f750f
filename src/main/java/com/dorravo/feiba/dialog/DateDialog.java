/*
 * A date picker that slides up from the bottom of the screen. On confirm it formats the picked
 * date as year-MM-dd and stores the string in birth. It then passes that string, with the
 * constructor's position and type, to the listener and closes. position and type are returned
 * exactly as given; they default to 0 when a shorter constructor is used.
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

//选择时间对话框
public class DateDialog extends Dialog implements View.OnClickListener {
    private int position;
    private int type;
    public String birth = "";


    public DateDialog(Context context) {
        super(context);
    }

    public DateDialog(Context context,int position) {
        super(context);
        this.position = position;
    }

    public DateDialog(Context context,int position,int type) {
        super(context);
        this.position = position;
        this.type =type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popupwindow_time_picker);
        Window w = this.getWindow();
        // 设置整个对话框的大小
        w.setWindowAnimations(R.style.add_pop_style);
        // The attributes are edited in place and then applied through onWindowAttributesChanged,
        // giving a full-width, content-high window anchored at the bottom.
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(true);
        final DatePicker datepicker = (DatePicker) w.findViewById(R.id.datepicker);
        TextView tv_name = (TextView) w.findViewById(R.id.tv_name);
        TextView tv_enter = (TextView) w.findViewById(R.id.tv_enter);
        tv_name.setText("请选择日期");
        //选择完成位置
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int year = datepicker.getYear();
                // DatePicker months start at 0, so adding 1 gives 1 to 12.
                int month = datepicker.getMonth()+1;
                int day = datepicker.getDayOfMonth();

                String month_string="";
                String day_string="";

                // Pads to two digits. Picker month 2 becomes 3 and then "03"; day 12 stays "12";
                // so birth ends in "-03-12".
                if(month<10){
                    month_string="0"+month;
                }else {
                    month_string=month+"";
                }

                if(day<10){
                    day_string="0"+day;
                }else {
                    day_string=day+"";
                }

                birth=year+"-"+month_string+"-"+day_string;

                // The listener is optional; birth is stored either way and the dialog still
                // closes.
                if(mListener!=null)
                    mListener.setDate(birth,position,type);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Set through setListener before the user confirms; if it is never set, only the public birth
     * field carries the result.
     */
    public DateClickListener mListener;

    public void setListener(DateClickListener listener) {
        this.mListener = listener;
    }

    public interface DateClickListener {
        /**
         * data is the formatted year-MM-dd string; position and type are the values passed to the
         * constructor.
         */
        public void setDate(String data,int position,int type);
    }
}
