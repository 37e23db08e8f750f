/*
 * Lets the user pick a flight day (today, tomorrow or the day after) on a wheel. On confirm it
 * writes that label to CarActivity's departure time view. If a flight number has been typed, it
 * also asks the activity's presenter to look up flights for that number and day. The label held in
 * date is the only state shared between the wheel listener and the confirm button, and the
 * request's flight date comes from the day word in that label. setWheelDate fills the labels
 * before initDateWheel installs the listener.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicInfoRequest;
import com.dorravo.feiba.utils.GsonTools;
import com.dorravo.feiba.widget.DialogProgress;
import com.dorravo.feiba.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CarSelectFlightNumTimeDialog extends Dialog {

    public Context context;
    private WheelView wheelDate;
    private CarActivity activity;
    /**
     * Holds the bare word for today only until setWheelDate replaces it with the full first label.
     */
    public String date = "今天";
    private ArrayList<String> dateList = new ArrayList<String>();

    public CarSelectFlightNumTimeDialog(Context context, CarActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        this.setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_car_select_flight_num_time);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(wl);

        wheelDate = (WheelView) window.findViewById(R.id.wv_date);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) window.findViewById(R.id.tv_ensure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The departure label is written even when no flight number was entered.
                setText();
                String flightNum = activity.edit_flight_mum.getText().toString();
                if (!TextUtils.isEmpty(flightNum)) {
                    DialogProgress.getInstance().registDialogProgress(activity);
                    FlightDynamicInfoRequest request = new FlightDynamicInfoRequest();
                    // Page, row count and search type are sent as fixed strings: page "-1", 20
                    // rows and search type "1".
                    request.setPage("-1");
                    request.setRows("20");
                    request.setSearchType("1");
                    request.setFlightNumber(flightNum);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();

                    // The day word in the label sets the offset from the current date: 0 for
                    // today, 1 for tomorrow and 2 for the day after, formatted as year-month-day.
                    // A label with none of these words, for example one passed to setDate, leaves
                    // the flight date unset.
                    if (date.contains("今天")) {
                        request.setFlightDate(sdf.format(calendar.getTime()));
                    } else if (date.contains("明天")) {
                        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
                        request.setFlightDate(sdf.format(calendar.getTime()));
                    } else if (date.contains("后天")) {
                        calendar.add(Calendar.DATE, 2);//把日期往后增加两天.整数往后推,负数往前移动
                        request.setFlightDate(sdf.format(calendar.getTime()));
                    }
                    // The request goes to the presenter twice over: once as a JSON string built by
                    // GsonTools and once as the object itself.
                    activity.presenter.postDynamicList(GsonTools.createGsonString(request), request);
                }
                // Closes the sheet whether or not a lookup was started.
                dismiss();
            }
        });
        setWheelDate();
        initDateWheel();
    }

    private void setWheelDate() {
        // Each label is the day word, a space, then the month and day. The calendar moves forward
        // one day between labels, so the three rows are 0, 1 and 2 days from the current date.
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        Calendar calendar = Calendar.getInstance();
        dateList.add("今天 " + sdf2.format(calendar.getTime()));
        date = "今天 " + sdf2.format(calendar.getTime());
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
        dateList.add("明天 " + sdf2.format(calendar.getTime()));
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
        dateList.add("后天 " + sdf2.format(calendar.getTime()));
        wheelDate.setData(dateList);
        wheelDate.setDefault(0);
    }

    /**
     * Copies date into the activity's departure time view and returns that same text.
     */
    public String setText() {
        String time = date;
        StringBuffer sb = new StringBuffer();
        sb.append(time);
        activity.tv_departure_time.setText(sb.toString());
        return sb.toString();
    }

    public void initDateWheel() {
        wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Keeps the full label of the row the wheel settled on; the intermediate selecting
                // callbacks are ignored.
                date = dateList.get(id);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
