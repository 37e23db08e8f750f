/*
 * Shows a scrolling calendar in which each list row renders one whole month. Each entry of
 * listDate is a "yyyy-MM-dd" string. getView parses that string, moves to the first of its month,
 * and counts the leading blank cells and the days in the month. It then fills gvList with one
 * string per grid cell and hands that list to a new CalGridViewAdapter for the row's grid. Day
 * taps come back from the grid adapters through onDaySelectListener and are passed on to the
 * listener given to the constructor. theInDay, gvList and calAdapter are replaced on every getView
 * call, so they only hold the last row built.
 */
package com.dorravo.feiba.widget.datas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorravo.feiba.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历适配器
 */
public class DatasAdapter extends BaseAdapter implements
        CalGridViewAdapter.OnDaySelectListener {
    /**
     * Static, so every instance shares it, and the latest constructor call replaces it.
     */
    private static Context context;

    private String inday = "";

    /**
     * Passed to every grid adapter next to inday; the constructor does not set it, so it stays
     * empty.
     */
    private String outday = "";

    /**
     * Date parsed from the row currently being built; each getView call overwrites it.
     */
    private Date theInDay;

    private CalGridViewAdapter calAdapter;

    // 保存月视图每天格子的文字元素数据集合
    private List<String> gvList = new ArrayList<String>();

    /**
     * One "yyyy-MM-dd" string per month row; its size is the row count.
     */
    List<String> listDate;

    /**
     * 设置点击事件
     */
    OnDaySelectListener OnDaySelectListener;
    public DatasAdapter(Context context_, List<String> listDate,
            String inday, OnDaySelectListener onDaySelectListener) {
        context = context_;
        this.listDate = listDate;
        this.inday = inday;
        this.OnDaySelectListener = onDaySelectListener;
    }

    /**
     * Holds the views looked up once when a row is inflated, so recycled rows skip findViewById.
     */
    public static class HotCityViewHolder {
        TextView name;
        TextView tv_year;
        TextView tv_lines;
        TextView tv_month;
        MyGridView gv;
    }

    @Override
    public int getCount() {
        return listDate.size();
    }

    @Override
    public String getItem(int position) {
        return listDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        HotCityViewHolder holder = null;
        if (null == convertView) {
            holder = new HotCityViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_comm_calendar, null);
            holder.tv_year = (TextView) convertView.findViewById(R.id.tv_year);
            holder.tv_lines = (TextView) convertView
                    .findViewById(R.id.canendar_lines);
            holder.tv_month = (TextView) convertView
                    .findViewById(R.id.tv_month);
            holder.gv = (MyGridView) convertView.findViewById(R.id.gv_calendar);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.tv_year.setTag(position);
        // Tagging tv_year with the position and reading it back gives the position itself.
        int positions = Integer.parseInt(String.valueOf(holder.tv_year.getTag()));//获取当前位置
        // The pattern must match the strings in listDate. On a parse failure the exception is only
        // printed, and theInDay keeps its value from the previous call.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        try {
            theInDay = sdf.parse(listDate.get(positions));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cStartDate = Calendar.getInstance(); // 定义起始日期
        cStartDate.setTime(theInDay);
        // The day is moved to the 1st so that DAY_OF_WEEK gives the weekday the month starts on.
        cStartDate.set(Calendar.DATE, 1);// 设置日期为每个月第一天
        // For example, if the 1st is a Wednesday, DAY_OF_WEEK is 4, so 3 blank cells come first.
        int weekNo = countNeedHowMuchEmpety(cStartDate);// 第一天是周几
        int maxDate = getDayNumInMonth(cStartDate);//获取当月最大天数
        gvList = new ArrayList<String>();
        // The prefix is year plus zero-padded month. Calendar.MONTH 2 becomes 3, then "03".
        setGvListData(weekNo, maxDate, cStartDate.get(Calendar.YEAR) + "-"// 设置GridView数据，用于底层图标监听事件执行时判断点击的位置所对应的日期
                + getMonth(cStartDate.get(Calendar.MONTH) + 1));
        // Date.getYear() 返回的是年份减去1900
        if(cStartDate.get(Calendar.YEAR) > new Date().getYear() + 1900){
            // The year label only appears for months in a year after the current one, with a
            // trailing dash so it reads before the month.
            holder.tv_year.setVisibility(View.VISIBLE);
            holder.tv_year.setText(cStartDate.get(Calendar.YEAR) + "-");
        } else {
            holder.tv_year.setVisibility(View.GONE);
        }
        // getMonth is zero-based, so 1 is added. This label is not padded, unlike the grid prefix.
        holder.tv_month.setText(String.valueOf(theInDay.getMonth()+1));
        // A fresh grid adapter is built per row, and it gets the day list built for this row.
        calAdapter = new CalGridViewAdapter(context, gvList, inday,outday, maxDate, this,positions,theInDay);
        holder.gv.setAdapter(calAdapter);
        return convertView;
    }

    /**
     * Every grid adapter calls back here; the tap is only forwarded if a listener was supplied.
     */
    @Override
    public void onDaySelectListener(View view, String day) {
        if (OnDaySelectListener != null) {
            OnDaySelectListener.onDaySelectListener(view, day);
        }
    }

    /**
     * 设置图标每一天监听事件使用
     */
    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String day);
    }

    /**
     * 创建一个显示日期的数据集合
     * 
     * @param weekno  第一天是周几
     * @param maxDate 当月最大天数
     * @param ymdStr 年月
     */
    private void setGvListData(int weekno, int maxDate, String ymdStr) {
        // Each blank cell is " , ". Each day cell is "prefix,day,maxDate,weekno". With weekno 3
        // and maxDate 31 the list has 34 cells, and the first day cell is "prefix,1,31,3".
        if (null != gvList) {
            gvList.clear();
            // 月视图中对应每月一号前的灰色格子填充
            for (int i = 0; i < weekno; i++) {
                gvList.add(" , ");
            }
            // 月视图中添加数字所对应的格子
            for (int i = 1; i <= maxDate; i++) {
                gvList.add(ymdStr + "," + String.valueOf(i) + ","
                        + String.valueOf(maxDate) + "," + weekno);
            }

        }

    }

    /**
     * 判断月份的方法 0----9为09，01
     * 
     * @return
     */
    private String getMonth(int mon) {
        // Pads single digits, so 3 gives "03" and 11 gives "11".
        if (mon < 10) {
            return "0" + mon;
        } else {
            return "" + mon;
        }
    }

    /**
     * 计算一个月有多少天
     * 
     * @param cal
     *            日历对象
     * @return 一个月的天数
     */
    private int getDayNumInMonth(Calendar cal) {
        // Uses the month's real length, for example 29 for February in a leap year.
        return cal.getActualMaximum(Calendar.DATE);
    }

    /**
     * 计算每月第一天对应周几
     * 
     * @param cal
     *            日历对象
     * @return int 周几
     */
    private int countNeedHowMuchEmpety(Calendar cal) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the result 0–6 is the number of
        // blank cells before the 1st in a grid that starts on Sunday.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

}
