/*
 * Models one row of the order list that spans all businesses: common order fields, a business type
 * telling which kind of order the row is, and two optional leg lists for flight orders. Connecting
 * legs are OrderFlightTransferBean items, and international legs use the nested
 * IntlFlightVoyageDatas. All accessors store and return values as given, so the lists are shared
 * by reference with whoever set them and are null when never set.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表（全部业务）的一行
 */
public class OrderListHomeResponse extends BaseBean {
    private String orderId;
    /**
     * The code is text, so compare it with string equality, for example
     * "2".equals(getBusinessType()), not with ==.
     */
    private String businessType;//1 机票 2 酒店 3 火车 5 用车 …
    private String orderName;
    private String orderDes;
    private String orderTimeDes;
    /**
     * orderStatus and orderStatusDoc are held side by side, and no method ties one to the other.
     */
    private String orderStatus;
    private String orderStatusDoc;
    /**
     * The price is a String here, unlike the BigDecimal used for refund amounts, so arithmetic
     * needs a parse.
     */
    private String orderPrice;
    private String orderSource;
    private String channelName;
    private String origin;
    private String destination;
    /**
     * isPrivate and isViolation are text flags, and this class does not check the values they
     * take.
     */
    private String isPrivate;
    private String isViolation;
    /**
     * The getter returns the stored list itself, not a copy, so adding to the result changes this
     * row.
     */
    private List<OrderFlightTransferBean> orderFlightTransferModelList;
    /**
     * International legs use the nested type below. This list and the transfer list are set
     * independently, so either can be filled or null.
     */
    private List<IntlFlightVoyageDatas> intlFlightVoyageDatas;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderDes() {
        return orderDes;
    }

    public void setOrderDes(String orderDes) {
        this.orderDes = orderDes;
    }

    public String getOrderTimeDes() {
        return orderTimeDes;
    }

    public void setOrderTimeDes(String orderTimeDes) {
        this.orderTimeDes = orderTimeDes;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDoc() {
        return orderStatusDoc;
    }

    public void setOrderStatusDoc(String orderStatusDoc) {
        this.orderStatusDoc = orderStatusDoc;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getIsViolation() {
        return isViolation;
    }

    public void setIsViolation(String isViolation) {
        this.isViolation = isViolation;
    }

    public List<OrderFlightTransferBean> getOrderFlightTransferModelList() {
        return orderFlightTransferModelList;
    }

    public void setOrderFlightTransferModelList(List<OrderFlightTransferBean> orderFlightTransferModelList) {
        this.orderFlightTransferModelList = orderFlightTransferModelList;
    }

    public List<IntlFlightVoyageDatas> getIntlFlightVoyageDatas() {
        return intlFlightVoyageDatas;
    }

    public void setIntlFlightVoyageDatas(List<IntlFlightVoyageDatas> intlFlightVoyageDatas) {
        this.intlFlightVoyageDatas = intlFlightVoyageDatas;
    }

    /**
     * 国际航段
     */
    public static class IntlFlightVoyageDatas implements Serializable {
        /**
         * The value is kept as text, so match it with equals("1"); nothing checks it against the
         * leg's position in the list.
         */
        private String serialNumber;//1 去程
        private String flightNumber;
        /**
         * Only city names are carried for these legs; there are no airport or time fields.
         */
        private String depCityName;
        private String arrCityName;

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public String getDepCityName() {
            return depCityName;
        }

        public void setDepCityName(String depCityName) {
            this.depCityName = depCityName;
        }

        public String getArrCityName() {
            return arrCityName;
        }

        public void setArrCityName(String arrCityName) {
            this.arrCityName = arrCityName;
        }
    }
}
