/*
 * Shows a month list for choosing the hotel check-in or check-out day, and writes the chosen day
 * and its weekday label into order preferences. stepView reads the "dataType" preference set by
 * HotelAccommodationFragment to pick the title, the stored date handed to the adapter and the
 * internal dataType flag (0 for check-in, 1 for check-out). A tap goes through
 * onDaySelectListener, which drops past days, and then through initOkHotelData, which saves the
 * date, keeps check-out consistent and broadcasts back to the form.
 */
package com.dorravo.feiba.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.presenter.HotelDatePresenter;
import com.dorravo.feiba.utils.DateUtils;
import com.dorravo.feiba.utils.SharedPreferencesUtils;
import com.dorravo.feiba.utils.TimeUtils;
import com.dorravo.feiba.widget.datas.DatasAdapter;
import com.dorravo.feiba.widget.datas.MyCalendar;
import com.garnovan.app_sdk.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 酒店日期
 *
 */
public class HotelDateFragment extends BaseFragment implements DatasAdapter.OnDaySelectListener{

    public HotelDatePresenter presenter;

    public ListView ll;
    public SimpleDateFormat formatYear;//日期格式
    public SimpleDateFormat formatDay;//日期格式
    /**
     * The currently stored check-in or check-out date, passed to DatasAdapter as the chosen day.
     */
    public String sp_inday;//已选择的日期

    /** 当前时间 */
    public String nowday;
    /** 日期格式化 */
    public SimpleDateFormat simpleDateFormat;

    public MyCalendar c1;
    /** 判断是否是离店时间 */
    public int dataType = 0;

    /**
     * 实例话当前fragment
     */
    public static HotelDateFragment newInstance(){
        HotelDateFragment fragment = new HotelDateFragment();
        HotelDatePresenter presenter = new HotelDatePresenter(fragment);
        fragment.setPresenter(presenter);
        return fragment;
    }

    public void setPresenter(HotelDatePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    protected void stepView() {
        // If the preference is neither value, no title is set, sp_inday stays as it was and
        // dataType keeps its previous value.
        if(SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("hotelstart")){
            //入住日期
            initTitleManagerBaseFrament("入住日期");
            sp_inday = SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart");
            dataType = 0;
        }else if(SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("hotelend")){
            //结束日期
            initTitleManagerBaseFrament("结束日期");
            sp_inday = SharedPreferencesUtils.getOrderData(mContext,"hoteldataend");
            dataType=1;
        }
        setData();
        ((BranchActivity)mContext).clearInternet();
    }

    @Override
    protected void initView(View view) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Kept at day precision, so parsing it gives midnight and today remains selectable.
        nowday = simpleDateFormat.format(new Date());
        formatYear = new SimpleDateFormat("yyyy");
        formatDay = new SimpleDateFormat("dd");
        ll=(ListView)view.findViewById(R.id.ll);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_date,null,false);
    }

    private void setData() {
        // The adapter gets the presenter's date list and the stored date, and calls back into this
        // fragment on a tap.
        DatasAdapter da=new DatasAdapter(mContext,presenter.getDateList(),sp_inday,this);
        ll.setAdapter(da);
        isLoading(false);
    }

    @Override
    public void onDaySelectListener(View view, String cday) {
        try {
            // Both sides are parsed to midnight, so only days strictly before today return early;
            // a parse failure is swallowed and the tap is ignored.
            if(simpleDateFormat.parse(cday).getTime() < simpleDateFormat.parse(nowday).getTime()){
                return;
            }
            if(SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("hotelstart")||SharedPreferencesUtils.getOrderData(mContext,"dataType").equals("hotelend")){
                initOkHotelData(cday);
            }
        }catch (Exception e){}
    }

    private void initData() {

    }
    private void initOkHotelData(String cday){
        //获取所选日期的星期
        String weeks="周"+DateUtils.getWeek(cday);
        //判断状态 如果等于入住就拿到结束时间  反之
        if(dataType==0){

            SharedPreferencesUtils.putOrderData(mContext,"hoteldatastart",cday);//存起来入住日期

            // The label is "今天" when the day equals TimeUtil.getNowDate(); otherwise it is "周"
            // followed by DateUtils.getWeek.
            if(!TimeUtil.getNowDate().equals(cday)){
                SharedPreferencesUtils.putOrderData(mContext,"hotelstartweeks",weeks);//入住星期
            }else {
                SharedPreferencesUtils.putOrderData(mContext,"hotelstartweeks","今天");//入住星期
            }
            // When presenter.getwayData rejects the new check-in together with the stored
            // check-out, check-out becomes the next day, with its label from
            // DateUtils.getWeekTwos.
            if (!presenter.getwayData(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart")
                    ,SharedPreferencesUtils.getOrderData(mContext,"hoteldataend"))){
                String s = TimeUtils.gonextDay(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"));
                String string = DateUtils.getWeekTwos(s);
                SharedPreferencesUtils.putOrderData(mContext,"hoteldataend",s);
                SharedPreferencesUtils.putOrderData(mContext,"hotelendweeks",string);
            }

        }else {
            // Check-out must be after check-in; other days are ignored. The form works out the
            // nights from these two dates.
            if (!presenter.getwayData(SharedPreferencesUtils.getOrderData(mContext,"hoteldatastart"),cday)){
                return;
            }
            SharedPreferencesUtils.putOrderData(mContext,"hoteldataend",cday);
            if(!TimeUtil.getNowDate().equals(cday)){
                SharedPreferencesUtils.putOrderData(mContext,"hotelendweeks",weeks);//离店星期
            }else {
                SharedPreferencesUtils.putOrderData(mContext,"hotelendweeks","今天");//离店星期
            }

        }
        // The flag is reset to check-in, and the broadcast returns to the form, whose
        // onHiddenChanged then reads these keys.
        dataType=0;
        sendBackBroadcast();
    }
}
