/*
 * Lets the user pick an airport destination from a bottom-sheet list of AMap POI results and
 * writes the choice back into CarActivity's destination fields. If a boarding time has already
 * been chosen, it goes straight on to CarSecondActivity with the trip details. The POI list comes
 * in through setPoiItemList and is read by row position, while the city label and all trip data
 * come from public fields and views of the activity passed in. Changing the city hides the sheet
 * rather than dismissing it and hands control to activity.selectCity.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.activity.CarSecondActivity;

import java.util.List;

public class CarSelectAirPortDialog extends Dialog {

    public Context context;
    private List<PoiItem> poiItemList;
    public ListView lv_air_port;
    private CarActivity activity;
    public TextView tv_cancel, tv_city_name;

    public CarSelectAirPortDialog(Context context, CarActivity activity) {
        super(context, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        // Outside taps are ignored, so only the cancel text, a city change or a list choice closes
        // the sheet.
        this.setCanceledOnTouchOutside(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_select_air_port);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.add_pop_style); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(wl);

        tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        tv_city_name = (TextView) window.findViewById(R.id.tv_city_name);
        RelativeLayout rl_select_city = (RelativeLayout) window.findViewById(R.id.rl_select_city);
        lv_air_port = (ListView) window.findViewById(R.id.lv_air_port);
        // Uses the airport city already chosen, and falls back to the activity's current city name
        // when that is null or empty.
        if (TextUtils.isEmpty(activity.airPortCity)) {
            tv_city_name.setText(activity.cityName);
        } else {
            tv_city_name.setText(activity.airPortCity);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_select_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps this dialog's views and poiItemList alive, so the same instance can
                // be shown again after the city picker. The other paths use dismiss instead.
                hide();
                activity.selectCity(activity.image_110);
            }
        });

        lv_air_port.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes poiItemList directly, so the list given to setPoiItemList must
                // match the list view's rows in order and length. If no list was set, this line
                // throws.
                activity.tv_destination.setText(poiItemList.get(position).toString());
                activity.destinationLatLonPoint = poiItemList.get(position).getLatLonPoint();
                String carTime = activity.tv_make_an_appointment_time.getText().toString();
                // The placeholder prompt text counts as no time chosen. In that case only the
                // destination is updated, and the sheet closes without opening the next screen.
                if (!TextUtils.isEmpty(carTime) && !carTime.equals("请选择您的上车时间")) {
                    Intent secondIntent = new Intent(activity, CarSecondActivity.class);
                    secondIntent.putExtra("origin", activity.tv_origin.getText().toString());
                    secondIntent.putExtra("destination", activity.tv_destination.getText().toString());
                    secondIntent.putExtra("originLatLonPoint", activity.originLatLonPoint);
                    secondIntent.putExtra("originAddressDetail", activity.originAddressDetail);
                    secondIntent.putExtra("destinationLatLonPoint", activity.destinationLatLonPoint);
                    secondIntent.putExtra("destinationAddressDetail", activity.destinationAddressDetail);
                    secondIntent.putExtra("positionLatLonPoint", activity.positionLatLonPoint);
                    secondIntent.putExtra("orderType", activity.orderType);
                    // The policy detail extra is added only when the activity holds one, so the
                    // receiving screen may find it absent.
                    if (activity.detailResponse != null) {
                        secondIntent.putExtra("carPolicyDetail", activity.detailResponse);
                    }
                    secondIntent.putExtra("showCarTime", activity.tv_make_an_appointment_time.getText().toString());
                    // The day word (today, tomorrow or the day after) selects an offset of 0, 1 or
                    // 2 for activity.departureTime, and that word is then removed from the result.
                    // Text with none of the three words is sent unchanged as userCarTime, while
                    // showCarTime keeps the raw label.
                    String time = carTime;
                    if (time.contains("今天")) {
                        time = activity.departureTime(0, time);
                        time = time.replace("今天", "");
                    } else if (time.contains("明天")) {
                        time = activity.departureTime(1, time);
                        time = time.replace("明天", "");
                    } else if (time.contains("后天")) {
                        time = activity.departureTime(2, time);
                        time = time.replace("后天", "");
                    }
                    secondIntent.putExtra("userCarTime", time);
                    activity.startActivity(secondIntent);
                }
                // Runs whether or not the next screen was started.
                dismiss();
            }
        });
    }

    public List<PoiItem> getPoiItemList() {
        return poiItemList;
    }

    public void setPoiItemList(List<PoiItem> poiItemList) {
        this.poiItemList = poiItemList;
    }
}
