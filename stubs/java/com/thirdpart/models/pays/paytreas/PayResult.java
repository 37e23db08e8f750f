// Stand-in for the third-party Alipay result parser com.thirdpart.models.pays.paytreas.PayResult,
// which is not served here. Its only user is utils/PayUtiles (old PayTask.pay API): it splits the
// raw result string "resultStatus={9000};memo={...};result={...}" into its three parts.
package com.thirdpart.models.pays.paytreas;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayResult {
    private static final Pattern PART = Pattern.compile("(resultStatus|memo|result)=\\{(.*?)\\}(?=;|$)");

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            } else {
                memo = m.group(2);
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
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
