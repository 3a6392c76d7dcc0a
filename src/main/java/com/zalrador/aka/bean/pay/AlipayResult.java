/*
 * The constructor parses the raw string once. The getters then return the parsed parts, or null
 * for any part the string lacks.
 */
package com.zalrador.aka.bean.pay;

import android.text.TextUtils;

/**
 * The result string Alipay's PayTask.pay hands back, "resultStatus={9000};memo={...};result={...}",
 * split into its parts. resultStatus "9000" is success; result is the signed order text.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(String rawResult) {
        // Null or empty input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; with the branches
            // swapped, the status would be stored as the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between the key's "={" and the part's last "}". For example,
        // "resultStatus={9000}" gives "9000". A part with no closing brace makes substring throw.
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
