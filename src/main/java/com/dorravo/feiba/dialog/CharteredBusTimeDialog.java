/*
 * Bottom-sheet dialog for choosing a chartered-car duration of four or eight hours. A tap writes
 * the matching label into the CarActivity's duration view and recolours it. If a pickup time has
 * already been chosen, the tap also starts CarSecondActivity with the activity's trip data, and
 * then the dialog closes. The field type keeps the last choice, so each later showing of the same
 * instance highlights it in onStart.
 */
package com.dorravo.feiba.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarSecondActivity;

public class CharteredBusTimeDialog extends Dialog {



    private TextView tv_four_hours;
    private TextView tv_eight_hours;
    /**
     * 0 means the four-hour option and 1 the eight-hour option; it defaults to four hours.
     */
    private int type=0;

    private CarActivity activity;

    public Context context;
    public CharteredBusTimeDialog(Context context, CarActivity activity){
        super(context, R.style.transparentFrameWindowStyle);
        this.activity=activity;
        setCanceledOnTouchOutside(false);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chartered_bus_time);
        Window window = getWindow();
        // Slides in with the given animation, pinned to the bottom at full width and content
        // height.
        window.setWindowAnimations(R.style.add_pop_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);

        tv_four_hours=(TextView) window.findViewById(R.id.tv_four_hours);
        tv_eight_hours=(TextView) window.findViewById(R.id.tv_eight_hours);


        tv_four_hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set before closing so that onStart highlights this option when the
                // dialog is shown again.
                type=0;
                activity.tv_chartered_bus_time.setText("4小时(包含50公里)");
                activity.tv_chartered_bus_time.setTextColor(activity.getResources().getColor(R.color.approval_fly));
                // setIntent reads the label just written above, so it must run after setText.
                setIntent();
                CharteredBusTimeDialog.this.dismiss();
            }
        });

        tv_eight_hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=1;
                activity.tv_chartered_bus_time.setText("8小时(包含100公里)");
                activity.tv_chartered_bus_time.setTextColor(activity.getResources().getColor(R.color.approval_fly));
                setIntent();
                CharteredBusTimeDialog.this.dismiss();
            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every show, unlike onCreate, so the highlight always follows the current
        // type.
        if (type==0){
            tv_four_hours.setTextColor(activity.getResources().getColor(R.color.approval_fly));
            tv_eight_hours.setTextColor(activity.getResources().getColor(R.color.title_gray));
        }else {
            tv_four_hours.setTextColor(activity.getResources().getColor(R.color.title_gray));
            tv_eight_hours.setTextColor(activity.getResources().getColor(R.color.approval_fly));
        }

    }
    /**
     * Returns without navigating while the pickup time is empty or still the placeholder prompt;
     * otherwise it copies origin, positions, order type and both display texts into the intent.
     */
    private void setIntent() {
        String make_an_appointment_time=activity.tv_make_an_appointment_time.getText().toString();
        if (TextUtils.isEmpty(make_an_appointment_time) ||make_an_appointment_time.equals("请选择您的上车时间")){
           return;
        }
        Intent intent=new Intent(activity, CarSecondActivity.class);
        intent.putExtra("origin",activity.tv_origin.getText().toString());
        intent.putExtra("originAddressDetail",activity.originAddressDetail);
        intent.putExtra("originLatLonPoint",activity.originLatLonPoint);
        intent.putExtra("positionLatLonPoint",activity.positionLatLonPoint);
        intent.putExtra("orderType",activity.orderType);
        // The policy detail extra is added only when present, so the receiving screen finds no
        // such key otherwise.
        if (activity.detailResponse !=null){
        intent.putExtra("carPolicyDetail",activity.detailResponse);
        }
        intent.putExtra("charteredBusTime",activity.tv_chartered_bus_time.getText().toString());
        intent.putExtra("showCarTime",activity.tv_make_an_appointment_time.getText().toString());
        // A relative day word selects the offset passed to departureTime: 0 for 今天, 1 for 明天, 2
        // for 后天. The word is then removed from the result. Text without any of these words is
        // sent unchanged.
        String time=make_an_appointment_time;
        if (make_an_appointment_time.contains("今天")) {
            time=activity.departureTime(0,make_an_appointment_time);
            time=time.replace("今天","");
        }else if (make_an_appointment_time.contains("明天")) {
            time=activity.departureTime(1,make_an_appointment_time);
            time=time.replace("明天","");
        }else if (make_an_appointment_time.contains("后天")) {

            time=activity.departureTime(2,make_an_appointment_time);
            time=time.replace("后天","");
        }
         intent.putExtra("userCarTime",time);
        activity.startActivity(intent);
    }


}
