/*
 * One company that a phone number may log in to after code verification, with its name, logo,
 * login code and a selection flag for the list.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 短信验证码校验后返回的可登录企业（一个手机号可属于多家企业）。
 * 选中的一项原样提交到 /auth/loginBySignCode 完成登录，signCode 为该企业的一次性登录码。
 */
public class CheckLoginSmsCodeBean extends BaseBean {

    private String corpName; //企业名称
    private String corpImageUrl; //企业logo
    private String signCode; //登录码
    /**
     * Screen state only and false by default; since the whole object is sent back as is, this flag
     * travels with it.
     */
    private boolean selected; //列表中是否选中（界面状态）

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpImageUrl() {
        return corpImageUrl;
    }

    public void setCorpImageUrl(String corpImageUrl) {
        this.corpImageUrl = corpImageUrl;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
