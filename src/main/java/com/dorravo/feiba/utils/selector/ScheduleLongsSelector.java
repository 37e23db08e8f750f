/*
 * Turns departure and arrival strings shaped as a date, a space and HH:mm into duration text such
 * as 2小时45分. Only the hour and minute parts are used.
 */
package com.dorravo.feiba.utils.selector;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduleLongsSelector {
    public String ScheduleLongsSelector(String getDepartureTime,String getDestinationTime) {
        String returnStr = "";
        String[] getStartTimes  =  getDepartureTime.split(" ");
        String   getStartDate   =  getStartTimes[0];
        // A string without a space throws ArrayIndexOutOfBoundsException here, before the try, so
        // the caller sees the exception.
        String[] getStartHours   = getStartTimes[1].split(":");
        String[] getEndsTimes = getDestinationTime.split(" ");
        String   getEndTime   =  getEndsTimes[0];
        String[] getEndHours = getEndsTimes[1].split(":");
        try {
            Date d1 = new Date();
            Date d2 = new Date();
            // The pattern has no separator between day and hour because the strings parsed below
            // join a fixed date directly to the hour.
            DateFormat df = new SimpleDateFormat("yyyy-MM-ddHH:mm");
            int getdata = 0 ;
            getdata = Integer.parseInt(getEndHours[0]) - Integer.parseInt(getStartHours[0]);
            String sethours = "";
            // Worked example: departure 22:30 and arrival 01:15 give an hour difference of -21.
            // The end hour becomes 25, and lenient parsing rolls 25:15 into 01:15 of the next day,
            // so the difference is 2 hours 45 minutes.
            if(getdata > 0){
                 sethours = getEndHours[0];
                d2 = df.parse("2016-08-21"+sethours+":"+getEndHours[1]);
            }else {
                // arrival hour not after departure hour: treat it as the next day
               int setendHoours  = Integer.parseInt(getEndHours[0])+24;
                sethours  = String.valueOf(setendHoours);
                d2 = df.parse("2016-08-21"+sethours+":"+getEndHours[1]);
            }
                d1 = df.parse("2016-08-21"+getStartHours[0]+":"+getStartHours[1]);
            long diff = d2.getTime() - d1.getTime();
            // Whole days are subtracted before hours and minutes are taken, and the returned text
            // carries only hours and minutes.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000* 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000*60);
            returnStr = hours+"小时"+minutes +"分";
        } catch (Exception e) {
        }
        // Stays empty when any parse inside the try throws.
        return returnStr;
    }

}
