/*
 * Holds one passenger's money figures for a ticket change, keyed by an order passenger id. Each
 * amount is a BigDecimal, so sums of fees keep exact decimal places. Every field stays null until
 * its setter runs, so code that adds these values must check for null first.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.math.BigDecimal;

/**
 * 改签申请页（订单页面改签）应用结构体 部分
 */

public class FlightChangePassengerList extends BaseBean {

    /**
     * Amounts are stored exactly as passed and nothing rounds or rescales them. Because BigDecimal
     * equality counts scale, 10 and 10.00 are not equal under equals, so compare amounts with
     * compareTo.
     */
    private BigDecimal changeTicketFee;
    private BigDecimal upgradeFee;
    private String passengerName;
    /**
     * Text id for the passenger within the order; no format check is made here.
     */
    private String orderPassengerId;
    private BigDecimal changeMoney;
    private BigDecimal serviceMoney;
    private BigDecimal insuranceMoney;

    public BigDecimal getChangeTicketFee() {
        return changeTicketFee;
    }

    public void setChangeTicketFee(BigDecimal changeTicketFee) {
        this.changeTicketFee = changeTicketFee;
    }

    public BigDecimal getUpgradeFee() {
        return upgradeFee;
    }

    public void setUpgradeFee(BigDecimal upgradeFee) {
        this.upgradeFee = upgradeFee;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getOrderPassengerId() {
        return orderPassengerId;
    }

    public void setOrderPassengerId(String orderPassengerId) {
        this.orderPassengerId = orderPassengerId;
    }

    public BigDecimal getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(BigDecimal changeMoney) {
        this.changeMoney = changeMoney;
    }

    public BigDecimal getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(BigDecimal serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public BigDecimal getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(BigDecimal insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }
}
