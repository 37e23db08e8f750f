/*
 * Holds a train ticket change order for the change payment page: order id, train number, stations,
 * times, duration and the affected passengers. Times and duration are unparsed Strings. The
 * passenger list is stored by reference, so edits made through getPassengerList change this bean's
 * contents.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

/**
 * 火车票改签单（改签支付页）
 */
public class TrainOrderChangeData extends BaseBean {
    private String orderId;
    private String trainNumber;
    private String fromStation;
    private String toStation;
    private String fromTime;
    private String toTime;
    /**
     * The duration is text as received; nothing here computes it from fromTime and toTime, so the
     * two can disagree if set separately.
     */
    private String costTime;
    /**
     * This list is null until set, so callers should handle both null and an empty list before
     * iterating.
     */
    private List<TrainOrderPassengerResponse> passengerList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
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

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public List<TrainOrderPassengerResponse> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<TrainOrderPassengerResponse> passengerList) {
        this.passengerList = passengerList;
    }
}
