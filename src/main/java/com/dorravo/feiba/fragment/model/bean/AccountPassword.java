/*
 * Holds an account name and a password as plain strings with no checks or encoding; a field that
 * is never set stays null.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 12306 账号密码（火车票官网登录），由 TrainWebSiteFragment 填入 BranchActivity，下单时读取。
 */
public class AccountPassword {

    private String account; //12306账号
    private String password; //12306密码

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
