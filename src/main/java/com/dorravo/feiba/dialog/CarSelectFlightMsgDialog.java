/*
 * Offers a wheel of the flights found for a flight number, one row for each entry of
 * CarActivity.dynamicBeanList. On confirm it stores the chosen flight on the activity and checks
 * that the flight's destination city is served. If it is, it fills the flight summary and starts
 * an AMap POI search for the arrival airport, with the activity as listener. The wheel index kept
 * in flag links the wheel rows to the bean list, so both must keep the same order. setWheelDate
 * must run before initDateWheel and before any confirm tap, and it needs a non-empty list.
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

import com.amap.api.services.poisearch.PoiSearch;
import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.CarActivity;
import com.dorravo.feiba.fragment.model.bean.FlightDynamicBean;
import com.dorravo.feiba.widget.WheelView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class CarSelectFlightMsgDialog extends Dialog {

    public Context context;
    private WheelView wheelDate;
    private CarActivity activity;
    public String date = "";
    private ArrayList<String> dateList = new ArrayList<String>();
    /**
     * Index of the wheel row the user last settled on. It is 0 until the wheel moves, which
     * matches the default row.
     */
    private int flag = 0;
    public CarSelectFlightMsgDialog(Context context, CarActivity activity) {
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
        TextView tv_centre_cancle = (TextView) window.findViewById(R.id.tv_centre_cancle);
        // Reuses the shared flight wheel layout and changes its middle text to the words for
        // choosing start and end points.
        tv_centre_cancle.setText("选择起终点");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At this point flag still means the field holding the wheel index. The boolean
                // declared on the next line shadows it only from that line onward.
                final FlightDynamicBean bean = activity.dynamicBeanList.get(flag);
                activity.dynamicBean = bean;
                boolean flag = false;
                for (int i = 0;i < activity.cityList.size();i++) {
                    // A city matches when its name equals or contains the destination city name,
                    // so a longer served name that contains the flight's city also counts. An
                    // empty destination name matches any city.
                    if (activity.cityList.get(i).getCityName().equals(bean.getDestinationCityName())||activity.cityList.get(i).getCityName().contains(bean.getDestinationCityName())) {
                        flag = true;
                    }
                }
                if (flag) {
                    // The summary takes its date from the activity's flightNumTimeDialog, not from
                    // this wheel. It then adds the planned arrival time, the word for arrives and
                    // the airport name.
                    activity.tv_flight_msg.setText(bean.getFlightNumber() + "\n" + activity.flightNumTimeDialog.date + " " + bean.getPlanDestinationTime() +"到达 "+ bean.getDestinationAirportName());
                    // Searches for the airport name within the activity's current city name, and
                    // the results go to the activity's POI listener.
                    activity.query = new PoiSearch.Query(bean.getDestinationAirportName(), "", activity.cityName);
                    activity.poiSearch = new PoiSearch(activity, activity.query);
                    activity.poiSearch.setOnPoiSearchListener(activity);
                    activity.poiSearch.searchPOIAsyn();
                    // Closes the flight input window owned by the activity as well as this sheet.
                    activity.flightMsgWindow.dismiss();
                    dismiss();
                } else {
                    ToastUtils.show("用车城市暂未开通");
                }

            }
        });
        setWheelDate();
        initDateWheel();
    }

    private void setWheelDate() {
        for (int i = 0; i <activity.dynamicBeanList.size(); i++) {
            dateList.add(activity.dynamicBeanList.get(i).getDepartureCityName()+" - "+activity.dynamicBeanList.get(i).getDestinationCityName()+" "+activity.dynamicBeanList.get(i).getPlanDepartureTime()+" - "+activity.dynamicBeanList.get(i).getPlanDestinationTime());
        }
        // Selects the first row; dateList.get(0) throws when the bean list is empty.
        date = dateList.get(0);
        wheelDate.setData(dateList);
        wheelDate.setDefault(0);
    }

    /**
     * Copies date into the activity's departure time view and returns the same text.
     */
    public String setText() {
        String time = date;
        StringBuffer sb = new StringBuffer();
        sb.append(time);
        activity.tv_departure_time.setText(sb.toString());
        return sb.toString();
    }

    public void initDateWheel(){
        wheelDate.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                date = dateList.get(id);
                flag = id;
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
