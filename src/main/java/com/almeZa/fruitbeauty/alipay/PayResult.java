/*
 * Splits the raw result string once, in the constructor, into its status and result parts. Both
 * are empty strings when their key is missing.
 */
package com.almeZa.fruitbeauty.alipay;

/**
 * A pay result string of the form resultStatus={...};memo={...};result={...}.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    /** The text between "key={" and the next "};" (or the last "}"), or "" when absent. */
    private static String value(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        // For "resultStatus={A};memo={};result={B}" the status ends at the first "};" and gives
        // "A", while result has no "};" after it and ends at the last "}", giving "B".
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        // With an opening brace but no closing "}" after it, end falls before start and the value
        // is "".
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
