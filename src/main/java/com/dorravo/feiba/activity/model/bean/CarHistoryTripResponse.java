/*
 * Holds one page of past ride trips: a page count and a list of trip rows. Each row is a nested
 * bean of order and passenger fields. The outer bean extends BaseBean, while the rows implement
 * Serializable themselves.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 用车历史行程分页列表
 */
public class CarHistoryTripResponse extends BaseBean {
    /**
     * totalPage is a String, so a caller deciding whether more pages remain must parse it and
     * handle null or non-numeric text.
     */
    private String totalPage;
    /**
     * rows is null until set. The getter returns the stored list itself, not a copy, so changes
     * made to the list show through the bean.
     */
    private List<CarHistoryTripBean> rows;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<CarHistoryTripBean> getRows() {
        return rows;
    }

    public void setRows(List<CarHistoryTripBean> rows) {
        this.rows = rows;
    }

    /**
     * 一条用车行程
     */
    public static class CarHistoryTripBean implements Serializable {
        private String orderId;
        private String orderType;
        /**
         * orderStatus, orderType and orderPayType are free Strings, and no values for them are
         * defined here.
         */
        private String orderStatus;
        private String orderPayType;
        private String createTime;
        private String startName;
        private String endName;
        private String passengerName;
        private String passengerPhone;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderPayType() {
            return orderPayType;
        }

        public void setOrderPayType(String orderPayType) {
            this.orderPayType = orderPayType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartName() {
            return startName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public void setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
        }
    }
}
