package com.dorravo.feiba.fragment.model.bean;

/**
 * 财务报销返回
 */

public class FinancialReimResponse extends BaseBean {
}
