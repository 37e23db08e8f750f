// Stand-in for the third-party Alipay result parser com.thirdpart.models.pays.paytreas.PayResult,
// which is not served here. Its only user is utils/PayUtiles (old PayTask.pay API): it splits the
// raw result string "resultStatus={9000};memo={...};result={...}" into its three parts and reads
// them as the app's own utils/PayResult reads the map of PayTask.payV2.
package com.thirdpart.models.pays.paytreas;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayResult extends com.dorravo.feiba.utils.PayResult {
    private static final Pattern PART = Pattern.compile("(resultStatus|memo|result)=\\{(.*?)\\}(?=;|$)");

    public PayResult(String rawResult) {
        super(parts(rawResult));
    }

    private static Map<String, String> parts(String rawResult) {
        Map<String, String> parts = new HashMap<>();
        if (rawResult != null) {
            Matcher m = PART.matcher(rawResult);
            while (m.find()) {
                parts.put(m.group(1), m.group(2));
            }
        }
        return parts;
    }
}
