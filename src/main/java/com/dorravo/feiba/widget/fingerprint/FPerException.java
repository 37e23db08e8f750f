/*
 * Unchecked error that carries a numeric code. The message passed to super holds only the code,
 * and getDisplayMessage turns the code into the text shown to the user.
 */
package com.dorravo.feiba.widget.fingerprint;

/**
 * 指纹识别的错误，code 取 CodeException 里的值，getDisplayMessage() 给出提示文字。
 */
public class FPerException extends RuntimeException {

    private final int code;

    public FPerException(int code) {
        super("fingerprint error " + code);
        this.code = code;
    }

    public String getDisplayMessage() {
        // Each CodeException constant listed here gets its own message; any other code falls back
        // to a generic fingerprint error text.
        switch (code) {
            case CodeException.SYSTEM_API_ERROR:
                return "调用系统指纹接口出错";
            case CodeException.PERMISSION_DENIED_ERROE:
                return "没有指纹识别权限";
            case CodeException.HARDWARE_MISSIING_ERROR:
                return "没有指纹识别模块";
            case CodeException.KEYGUARDSECURE_MISSIING_ERROR:
                return "没有开启锁屏密码";
            case CodeException.NO_FINGERPRINTERS_ENROOLED_ERROR:
                return "没有指纹录入";
            case CodeException.FINGERPRINTERS_FAILED_ERROR:
                return "指纹验证失败次数过多，请稍后再试";
            default:
                return "指纹识别出错";
        }
    }
}
