/*
 * Holds a company's invoicing details as plain strings: two title fields, tax number, bank account
 * and branch, registered address, phone and a memo. None of them is validated.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 企业开票信息
 */
public class InvoiceInfoResponse extends BaseBean {
    private String title;
    /**
     * title and invoiceTitle are separate fields with no link between them; setting one leaves the
     * other unchanged.
     */
    private String invoiceTitle;
    /**
     * taxNumber and bankNumber are kept as text, so leading zeros and long digit runs survive
     * unchanged, which a numeric type would not guarantee.
     */
    private String taxNumber;
    private String bankNumber;
    private String openBank;
    private String registerAddress;
    private String telephone;
    private String memo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
