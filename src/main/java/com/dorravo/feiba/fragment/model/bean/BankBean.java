/*
 * One bank in the bank picker list, with an id, a display name and a romanised name, stored and
 * returned as given.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 银行列表项（选择开户行）。
 */
public class BankBean {

    private String bankId; //银行id，用于拼接银行logo地址
    private String bankName; //银行名称
    /**
     * Null until set, in which case it gives no letter for the index and nothing to match in a
     * search.
     */
    private String bankEnglish; //银行英文/拼音名，用于字母索引和搜索

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankEnglish() {
        return bankEnglish;
    }

    public void setBankEnglish(String bankEnglish) {
        this.bankEnglish = bankEnglish;
    }
}
