/*
 * Carries the captcha image URL for the 12306 login as one String, stored and returned unchanged.
 */
package com.dorravo.feiba.fragment.model.bean;

/**
 * 12306 登录：验证码图片
 */
public class TrainWebSiteResponse extends BaseBean {
    private String captchaUrl;

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }
}
