/*
 * Wheel picker for the rebooking date on TrainRefundEndorseFragment. onCreate fills two parallel
 * lists for PRESALE_DAYS days starting today, one of labels shown on the WheelView and one of
 * values; the shared index is what links them. The wheel starts on the date already in the
 * fragment's dateTv, selected follows the wheel whenever scrolling stops, and confirm writes the
 * matching value back to dateTv.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.TrainRefundEndorseFragment;
import com.dorravo.feiba.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 火车票改签选日期：滚轮列出今天起 30 天（火车票预售期），确定后把 “yyyy-MM-dd” 写到改签页的 dateTv。
 * 打开时选中 dateTv 上已有的日期。
 */
public class TrainEndorseTimeDialog extends Dialog {

    /**
     * Number of days listed with today included, so the last entry is today plus 29 days.
     */
    private static final int PRESALE_DAYS = 30;

    private final TrainRefundEndorseFragment fragment;
    /** 写回页面的日期，yyyy-MM-dd */
    private final ArrayList<String> dateValues = new ArrayList<>();
    /** 滚轮上显示的文字 */
    private final ArrayList<String> dateLabels = new ArrayList<>();
    /**
     * Index into both lists; it stays 0 unless a preset date or a wheel stop changes it.
     */
    private int selected = 0;

    public TrainEndorseTimeDialog(Context context, TrainRefundEndorseFragment fragment) {
        super(context, R.style.transparentFrameWindowStyle);
        this.fragment = fragment;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_train_endorse_time);
        Window window = getWindow();
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_enter = (TextView) window.findViewById(R.id.tv_enter);
        WheelView wv_endorse_date = (WheelView) window.findViewById(R.id.wv_endorse_date);

        SimpleDateFormat valueFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Shows the month, day and short Chinese weekday, because Locale.CHINA formats the E
        // pattern in Chinese.
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM月dd日 E", Locale.CHINA);
        // The list is built from the device clock at the moment the dialog is created.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < PRESALE_DAYS; i++) {
            dateValues.add(valueFormat.format(calendar.getTime()));
            dateLabels.add(labelFormat.format(calendar.getTime()));
            // The calendar moves forward only after both strings are formatted, so index 0 is
            // today; Calendar handles the roll-over into the next month and year.
            calendar.add(Calendar.DATE, 1);
        }
        wv_endorse_date.setData(dateLabels);
        // Matches by value string. A date in dateTv outside the 30-day window, or any other text,
        // gives -1, and the wheel then falls back to today.
        int current = dateValues.indexOf(fragment.dateTv.getText().toString());
        selected = current >= 0 ? current : 0;
        wv_endorse_date.setDefault(selected);
        wv_endorse_date.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Only the position where scrolling stops is kept; positions passed while
                // scrolling are ignored.
                selected = id;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves dateTv unchanged.
                dismiss();
            }
        });
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value, not the label, is written back, so dateTv always holds the yyyy-MM-dd
                // form that the index lookup can match the next time the dialog opens.
                fragment.dateTv.setText(dateValues.get(selected));
                dismiss();
            }
        });
    }
}
