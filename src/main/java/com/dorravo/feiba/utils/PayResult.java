/*
 * Copies the three known keys from the raw map into fields and ignores all other keys.
 */
package com.dorravo.feiba.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果: reads the map that PayTask.payV2 returns. resultStatus is the outcome code
 * ("9000" paid, "8000" still being confirmed, "6001" cancelled, anything else failed), result the
 * signed result text and memo the message that comes with it.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null rather
        // than a status code.
        if (rawResult == null) {
            return;
        }
        // A key absent from the map leaves its field null; if the map has duplicate-equal keys,
        // the last one read wins.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and is exposed only through this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
