/*
 * Holds an employee's ride policy: open flags for airport transport and chartered bus, home and
 * company route settings, and monthly, daily and per-ride quota values. Three nested detail types
 * cover the usable date span, the weekly time windows and the company addresses. The flags and
 * quotas are all Strings, so the caller must interpret and parse them. The nested types implement
 * Serializable themselves rather than extend BaseBean, and every field has a plain getter and
 * setter.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 员工的用车政策
 */
public class CarPolicyDetailResponse extends BaseBean {
    /**
     * isAirportTransportOpen and isCharteredBusOpen are Strings, not booleans, so a check must
     * compare text and also handle null.
     */
    private String isAirportTransportOpen;
    private String isCharteredBusOpen;
    /**
     * homeToCompany and companyToHome are free Strings, and no values for them are defined here.
     */
    private String homeToCompany;
    private String companyToHome;
    /**
     * Month and day each have three fields (quota, money and residue), while single has only the
     * first two and no residue.
     */
    private String monthQuota;
    private String monthQuotaMoney;
    /**
     * Residue values are Strings stored as set, and nothing here derives them from the quota money
     * or recomputes them.
     */
    private String monthQuotaResidue;
    private String dayQuota;
    private String dayQuotaMoney;
    private String dayQuotaResidue;
    private String singleQuota;
    private String singleQuotaMoney;
    /**
     * availableDateDetails is a single object, not a list, and it is null until set.
     */
    private AvailableDateDetails availableDateDetails;
    /**
     * Both lists are null until set, and their getters return the stored list itself, not a copy.
     */
    private List<TransportTimeDetails> transportTimeDetails;
    private List<ComplanyAddressDetails> complanyAddressDetails;

    public String getIsAirportTransportOpen() {
        return isAirportTransportOpen;
    }

    public void setIsAirportTransportOpen(String isAirportTransportOpen) {
        this.isAirportTransportOpen = isAirportTransportOpen;
    }

    public String getIsCharteredBusOpen() {
        return isCharteredBusOpen;
    }

    public void setIsCharteredBusOpen(String isCharteredBusOpen) {
        this.isCharteredBusOpen = isCharteredBusOpen;
    }

    public String getHomeToCompany() {
        return homeToCompany;
    }

    public void setHomeToCompany(String homeToCompany) {
        this.homeToCompany = homeToCompany;
    }

    public String getCompanyToHome() {
        return companyToHome;
    }

    public void setCompanyToHome(String companyToHome) {
        this.companyToHome = companyToHome;
    }

    public String getMonthQuota() {
        return monthQuota;
    }

    public void setMonthQuota(String monthQuota) {
        this.monthQuota = monthQuota;
    }

    public String getMonthQuotaMoney() {
        return monthQuotaMoney;
    }

    public void setMonthQuotaMoney(String monthQuotaMoney) {
        this.monthQuotaMoney = monthQuotaMoney;
    }

    public String getMonthQuotaResidue() {
        return monthQuotaResidue;
    }

    public void setMonthQuotaResidue(String monthQuotaResidue) {
        this.monthQuotaResidue = monthQuotaResidue;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    public String getDayQuotaMoney() {
        return dayQuotaMoney;
    }

    public void setDayQuotaMoney(String dayQuotaMoney) {
        this.dayQuotaMoney = dayQuotaMoney;
    }

    public String getDayQuotaResidue() {
        return dayQuotaResidue;
    }

    public void setDayQuotaResidue(String dayQuotaResidue) {
        this.dayQuotaResidue = dayQuotaResidue;
    }

    public String getSingleQuota() {
        return singleQuota;
    }

    public void setSingleQuota(String singleQuota) {
        this.singleQuota = singleQuota;
    }

    public String getSingleQuotaMoney() {
        return singleQuotaMoney;
    }

    public void setSingleQuotaMoney(String singleQuotaMoney) {
        this.singleQuotaMoney = singleQuotaMoney;
    }

    public AvailableDateDetails getAvailableDateDetails() {
        return availableDateDetails;
    }

    public void setAvailableDateDetails(AvailableDateDetails availableDateDetails) {
        this.availableDateDetails = availableDateDetails;
    }

    public List<TransportTimeDetails> getTransportTimeDetails() {
        return transportTimeDetails;
    }

    public void setTransportTimeDetails(List<TransportTimeDetails> transportTimeDetails) {
        this.transportTimeDetails = transportTimeDetails;
    }

    public List<ComplanyAddressDetails> getComplanyAddressDetails() {
        return complanyAddressDetails;
    }

    public void setComplanyAddressDetails(List<ComplanyAddressDetails> complanyAddressDetails) {
        this.complanyAddressDetails = complanyAddressDetails;
    }

    /**
     * 可用日期段
     */
    public static class AvailableDateDetails implements Serializable {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * 可用时段
     */
    public static class TransportTimeDetails implements Serializable {
        private String dayOfTheWeek;
        private String startTime;
        private String endTime;

        public String getDayOfTheWeek() {
            return dayOfTheWeek;
        }

        public void setDayOfTheWeek(String dayOfTheWeek) {
            this.dayOfTheWeek = dayOfTheWeek;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * 可用地点（公司地址及范围）
     */
    public static class ComplanyAddressDetails implements Serializable {
        private String cityName;
        private String address;
        /**
         * Nothing here supplies a unit for range, and the value passes through unchanged.
         */
        private String range;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
