/*
 * Data holder for an estimated price with its breakdown: price, original price and discount as
 * strings, a price key, a dynamic rule id and a list of CarEstimatePriceDetail rows.
 */
package com.dorravo.feiba.activity.model.bean;

import com.dorravo.feiba.fragment.model.bean.BaseBean;
import java.util.List;

/**
 * 预估价（含明细）
 */
public class EstimatePriceWithDetail extends BaseBean {
    /**
     * Price, origin price and discount are held as text, so any comparison or arithmetic has to
     * parse them first.
     */
    private String price;
    private String originPrice;
    private String discount;
    private String priceKey;
    private String dynamicRuleId;
    /**
     * Stays null until setDetail is called, so readers must check for null before iterating.
     */
    private List<CarEstimatePriceDetail> detail;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPriceKey() {
        return priceKey;
    }

    public void setPriceKey(String priceKey) {
        this.priceKey = priceKey;
    }

    public String getDynamicRuleId() {
        return dynamicRuleId;
    }

    public void setDynamicRuleId(String dynamicRuleId) {
        this.dynamicRuleId = dynamicRuleId;
    }

    public List<CarEstimatePriceDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<CarEstimatePriceDetail> detail) {
        this.detail = detail;
    }
}
