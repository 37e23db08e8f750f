/*
 * Static regex checks shared by the validation subclasses; both patterns are anchored, so the
 * whole string must match, and each method returns false for null before a matcher is created.
 */
package com.dorravo.feiba.utils.validation;

import java.util.regex.Pattern;

/**
 * 输入校验的基础规则
 */
public class BaseValidation {

    /**
     * 大陆手机号：1 开头、第二位 3-9、共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 邮箱
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 是否为手机号（null 为 false）
     */
    public static boolean isMobileNum(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 是否为邮箱（null 为 false）
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
