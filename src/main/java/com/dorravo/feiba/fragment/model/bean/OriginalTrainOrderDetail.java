/*
 * Carries five string values about a train leg (a date, two stations and two times) through plain
 * getters and setters with no parsing, so every value stays in its stored text form and defaults
 * to null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 改签单的原车次
 */
public class OriginalTrainOrderDetail extends BaseBean {
    private String trainDate;
    private String fromStation;
    private String toStation;
    /**
     * fromTime and toTime are kept apart from trainDate; nothing here combines them into a single
     * moment.
     */
    private String fromTime;
    private String toTime;

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
