/*
 * Drives the shared date-picking screen: it sets up the title bar and hands date comparison and
 * the month list to DataListPresenter's static helpers, so both date screens follow the same
 * comparison and month rules.
 */
package com.dorravo.feiba.fragment.presenter;

import android.view.View;

import com.dorravo.feiba.fragment.DataListOrderSearchFrament;

import java.util.List;

/**
 * 公共日期选择（机票、火车、出差申请等共用）presenter
 */
public class DataListOrderSearchPresenter {
    private DataListOrderSearchFrament view;

    public DataListOrderSearchPresenter(DataListOrderSearchFrament dataListOrderSearchFrament) {
        this.view = dataListOrderSearchFrament;
    }

    /**
     * 标题栏初始化：默认标题、清空右侧文字，返回键回到上一页面（不改任何已选日期）
     */
    public void initBackTopStyle() {
        view.managerincl.setTitleName("日期选择");
        view.managerincl.setRightTxt("");
        // Back only sends the view's back broadcast, so leaving this way keeps whatever dates the
        // view already holds.
        view.managerincl.setFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.sendBackBroadcast();
            }
        });
    }

    /**
     * 比较时间的大小
     *
     * @return stime1 早于 stime2 时为 true；任一日期无法解析时为 false
     */
    public boolean getwayData(String stime1, String stime2) {
        return DataListPresenter.isBefore(stime1, stime2);
    }

    /**
     * 从当月起每月一项（yyyy-MM-dd，当月为今天），供日历列表按月显示
     */
    public List<String> getDateList() {
        // The list is formatted with the view's own SimpleDateFormat, so the string form follows
        // the pattern that field holds.
        return DataListPresenter.monthList(view.simpleDateFormat);
    }
}
