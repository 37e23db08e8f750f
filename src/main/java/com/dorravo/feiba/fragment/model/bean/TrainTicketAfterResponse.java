/*
 * Groups a train run, or a group of runs, with its candidate runs for connecting or follow-on
 * travel. The outer fields describe the group, and list holds TrainListResponse entries that each
 * carry their own seat classes.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 中转/后续车次：一个车次（组）及其可选车次
 */
public class TrainTicketAfterResponse extends BaseBean {
    /**
     * These summary fields are set separately from list, and nothing derives them from the first
     * or last entry, so they can disagree.
     */
    private String trainCode;
    private String fromStation;
    private String arriveStation;
    private String fromTime;
    private String arriveTime;
    private String costTime;
    /**
     * The list is stored by reference, and each entry carries its own ticketType list, so the
     * nesting runs group, then run, then seat class.
     */
    private List<TrainListResponse> list;

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public List<TrainListResponse> getList() {
        return list;
    }

    public void setList(List<TrainListResponse> list) {
        this.list = list;
    }
}
