/*
 * Turns numeric filter choices into display labels: seat choices 1 and 2 become economy and first
 * class, and time choices 1 to 4 become four six-hour departure windows.
 */
package com.dorravo.feiba.utils.sorts;

/**
 * description：筛选条数显示
 */
public class SelectChoseSort {

    public static String switchSeats(int chose){
        // The empty default is returned for any choice without a case, such as 0 or 3.
        String seatChose="";
        switch (chose) {
            case 1:
                seatChose = "经济舱";
                break;
            case 2:
                seatChose = "头等舱";
                break;
        }
        return seatChose;
    }

    public static String switchTimes(int chse){
        // Choices outside 1 to 4 fall through the switch and return this empty string.
        String timesChose="";
        switch (chse) {
            case 1:
                timesChose = "00:00-06:00";
                break;
            case 2:
                timesChose = "06:00-12:00";
                break;
            case 3:
                timesChose = "12:00-18:00";
                break;
            case 4:
                timesChose = "18:00-24:00";
                break;
        }
        return timesChose;
    }
}
