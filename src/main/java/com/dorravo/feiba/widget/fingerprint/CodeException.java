/*
 * Holds the integer error codes 1 to 6 for the fingerprint flow, plus an annotation for marking
 * them.
 */
package com.dorravo.feiba.widget.fingerprint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CodeException {
    /**
     * 调用系统提供API时的错误码
     */
    public static final int SYSTEM_API_ERROR = 1;

    /**
     * 无权限错误码
     */
    public static final int PERMISSION_DENIED_ERROE = 2;

    /**
     * 硬件校验错误码
     */
    public static final int HARDWARE_MISSIING_ERROR = 3;

    /**
     * Keyguardsecure 校验错误码
     */
    public static final int KEYGUARDSECURE_MISSIING_ERROR = 4;

    /**
     * 指纹未录入错误码
     */
    public static final int NO_FINGERPRINTERS_ENROOLED_ERROR = 5;

    /**
     * 指纹识别失败错误码
     */
    public static final int FINGERPRINTERS_FAILED_ERROR = 6;


    /**
     * With SOURCE retention the compiler discards this annotation, so it never reaches class
     * files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeEp {
    }

}
