/*
 * One stop in a train's timetable: stop number, station name, arrival time, departure time and
 * interval, all kept as raw Strings.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 车次时刻表的一站
 */
public class TrainTimeTableResponse extends BaseBean {
    /**
     * Stop numbers are text, so sorting stops by this field as strings puts "10" before "2"; parse
     * it to order stops.
     */
    private String stationno;
    private String name;
    private String arrtime;
    private String starttime;
    /**
     * The interval is not computed from arrtime and starttime here.
     */
    private String interval;

    public String getStationno() {
        return stationno;
    }

    public void setStationno(String stationno) {
        this.stationno = stationno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArrtime() {
        return arrtime;
    }

    public void setArrtime(String arrtime) {
        this.arrtime = arrtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
