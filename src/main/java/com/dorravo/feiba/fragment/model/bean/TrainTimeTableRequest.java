/*
 * Asks for the timetable of one train, identified only by its train code String.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 车次时刻表查询参数
 */
public class TrainTimeTableRequest extends BaseBean {
    private String trainCode;

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }
}
