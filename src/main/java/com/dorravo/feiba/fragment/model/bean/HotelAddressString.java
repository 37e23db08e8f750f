package com.dorravo.feiba.fragment.model.bean;

/**
 * 酒店关键字/地址选择结果，由 BranchActivity 暂存。
 */
public class HotelAddressString extends BaseBean {
}
