/*
 * Returns refund fees for a train order: a total plus one RefundListInfo per passenger with ticket
 * price and refund amount. All amounts are Strings, so any arithmetic requires parsing them first.
 */
package com.dorravo.feiba.fragment.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 火车票退票费用
 */
public class TrainOrderRefundInfoResponse extends BaseBean {
    /**
     * The total arrives as text and is not recomputed from refundList here, so it can differ from
     * the sum of the entries.
     */
    private String total;
    private List<RefundListInfo> refundList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RefundListInfo> getRefundList() {
        return refundList;
    }

    public void setRefundList(List<RefundListInfo> refundList) {
        this.refundList = refundList;
    }

    /**
     * 一位乘客的退票金额
     */
    public static class RefundListInfo implements Serializable {
        private String name;
        private String unitPrice;
        /**
         * Like unitPrice, this is text; parse both, for example into BigDecimal, before comparing
         * or summing.
         */
        private String refundPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }
    }
}
