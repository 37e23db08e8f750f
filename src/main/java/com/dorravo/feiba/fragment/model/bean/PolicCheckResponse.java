/*
 * Holds a policy check result: a serialNumber, a passengerUserId and two separate lists, one of
 * OverData and one of CarPolicyOverData. OverData is a static nested class for one entry, with
 * policy and item ids, a reason, content, a passenger user id and fact info. All accessors only
 * store and return values.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.util.List;

public class PolicCheckResponse {
    private String serialNumber;
    private String passengerUserId;
    /**
     * overData and carPolicyOverDatas are kept apart and never merged here, so a reader looking
     * for entries must check both lists, either of which may be null.
     */
    private List<OverData> overData;
    private List<CarPolicyOverData> carPolicyOverDatas;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPassengerUserId() {
        return passengerUserId;
    }

    public void setPassengerUserId(String passengerUserId) {
        this.passengerUserId = passengerUserId;
    }

    public List<OverData> getOverData() {
        return overData;
    }

    public void setOverData(List<OverData> overData) {
        this.overData = overData;
    }

    public List<CarPolicyOverData> getCarPolicyOverDatas() {
        return carPolicyOverDatas;
    }

    public void setCarPolicyOverDatas(List<CarPolicyOverData> carPolicyOverDatas) {
        this.carPolicyOverDatas = carPolicyOverDatas;
    }


    /**
     * Being static, OverData needs no enclosing PolicCheckResponse instance and can be built on
     * its own.
     */
    public static class OverData {
        private String policyId;
        private String itemId;
        private String overReason;
        private String overContent;
        /**
         * An entry carries its own passengerUserId as well as the outer one; nothing here keeps
         * the two equal.
         */
        private String passengerUserId;
        private String factInfo;

        public String getPolicyId() {
            return policyId;
        }

        public String getOverReason() {
            return overReason;
        }

        public void setOverReason(String overReason) {
            this.overReason = overReason;
        }

        public String getPassengerUserId() {
            return passengerUserId;
        }

        public void setPassengerUserId(String passengerUserId) {
            this.passengerUserId = passengerUserId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getOverContent() {
            return overContent;
        }

        public void setOverContent(String overContent) {
            this.overContent = overContent;
        }

        public String getFactInfo() {
            return factInfo;
        }

        public void setFactInfo(String factInfo) {
            this.factInfo = factInfo;
        }
    }
}
