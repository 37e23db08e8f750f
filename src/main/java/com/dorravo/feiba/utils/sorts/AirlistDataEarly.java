/*
 * Orders flight list entries by departure time of day, earliest first. The first four characters
 * of each departure time are read as HHmm and placed on one fixed calendar day, so only hour and
 * minute decide the order.
 */
package com.dorravo.feiba.utils.sorts;

import com.dorravo.feiba.fragment.model.bean.AirListResponseString;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * description：机票列表起飞时间升序
 */
public class AirlistDataEarly implements Comparator<AirListResponseString> {
    @Override
    public int compare(AirListResponseString o1, AirListResponseString o2) {
        // For example, "0830" becomes "2012-12-10 08:30"; a time shorter than four characters
        // throws StringIndexOutOfBoundsException.
        Date startOne = stringToDate("2012-12-10 "+o1.getDepartureTime().substring(0,2)+":"+o1.getDepartureTime().substring(2,4));
        Date startTwo = stringToDate("2012-12-10 "+o2.getDepartureTime().substring(0,2)+":"+o2.getDepartureTime().substring(2,4));
        // The difference is second minus first, so a later second entry gives a positive value and
        // -1, which puts the first entry ahead.
        long oneStartTime=startTwo.getTime()-startOne.getTime();
        if (oneStartTime>0) {
            return -1;
        }else if (oneStartTime<0){
            return 1;
        }else {
            return 0;
        }
    }

    private Date stringToDate(String dateString) {
        ParsePosition position = new ParsePosition(0);
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match the pattern.
        Date dateValue  = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateString,position);
        return dateValue ;
    }
}
