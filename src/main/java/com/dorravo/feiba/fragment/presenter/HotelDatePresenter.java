/*
 * Helpers for the hotel date picker fragment. It compares day strings, sets up the list layout,
 * and builds labels for six consecutive months starting with the current one, formatted with the
 * fragment's simpleDateFormat.
 */
package com.dorravo.feiba.fragment.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravo.feiba.R;
import com.dorravo.feiba.fragment.HotelDateFragment;
import com.garnovan.app_sdk.widget.DividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店日期选择presenter
 */
public class HotelDatePresenter {
    private HotelDateFragment view;

    public HotelDatePresenter(HotelDateFragment hotelDateFragment) {
        this.view = hotelDateFragment;
    }

    /**
     * 比较时间的大小
     *
     * @param stime1，stime2
     * @return 返回bool型
     */

    public boolean getwayData(String stime1, String stime2) {

        // Both strings are parsed as yyyy-MM-dd, and the result is true only when the first day is
        // strictly earlier. Equal days, or a ParseException on either string, give false.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        boolean a = false;
        try {
            a = df.parse(stime1).compareTo(df.parse(stime2)) < 0;
        } catch (ParseException e) {
        }
        return a;
    }

    public void initRecyclerView(RecyclerView mRecyclerView) {
        Context context = view.mContext;
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置item分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL
                , 0, context.getResources().getColor(R.color.color_line)));
    }

    public List<String> getDateList() {
        int i;
        String firstDate;
        List<String> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // The same Calendar is moved forward one month on each pass, giving six labels from the
        // current month onward. Calendar clamps the day of the month when needed, for example the
        // 31st becomes the last day of a shorter month.
        for (i = 0; i < 6; i++) {
            firstDate = view.simpleDateFormat
                    .format(c.getTime());
            list.add(firstDate);
            c.add(Calendar.MONTH, 1);
        }
        return list;
    }
}
