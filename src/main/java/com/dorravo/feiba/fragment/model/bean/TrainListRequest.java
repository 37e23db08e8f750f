/*
 * Query parameters for searching train runs: departure and arrival each as a name plus a code, a
 * date and a train code, all Strings with no validation.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 火车票车次查询参数
 */
public class TrainListRequest extends BaseBean {
    private String fromCity;
    /**
     * Name and code are separate fields and nothing here keeps them consistent; setting one does
     * not update the other.
     */
    private String fromCityCode;
    private String toCity;
    private String toCityCode;
    /**
     * The date is plain text and is sent in whatever format the caller set.
     */
    private String trainDate;
    private String trainCode;

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromCityCode() {
        return fromCityCode;
    }

    public void setFromCityCode(String fromCityCode) {
        this.fromCityCode = fromCityCode;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToCityCode() {
        return toCityCode;
    }

    public void setToCityCode(String toCityCode) {
        this.toCityCode = toCityCode;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }
}
