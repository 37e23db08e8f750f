/*
 * Describes one flight stopover as four String fields with getters and setters. Times and the step
 * value are never parsed, so any ordering or duration math belongs to the caller.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 航班经停信息
 */
public class StopoverInfo extends BaseBean {
    /**
     * The step is a String, so ordering stops by it compares text, not numbers.
     */
    private String step;
    private String stopCityName;
    private String stopStartTime;
    private String stopEndTime;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStopCityName() {
        return stopCityName;
    }

    public void setStopCityName(String stopCityName) {
        this.stopCityName = stopCityName;
    }

    public String getStopStartTime() {
        return stopStartTime;
    }

    public void setStopStartTime(String stopStartTime) {
        this.stopStartTime = stopStartTime;
    }

    public String getStopEndTime() {
        return stopEndTime;
    }

    public void setStopEndTime(String stopEndTime) {
        this.stopEndTime = stopEndTime;
    }
}
