/*
 * Reads an authorisation result map into its status string and into the result and auth codes
 * found in its "result" text. The constructor does all the parsing once, and the getters only
 * return what it stored. Any part that is not found stays null.
 */
package com.ralvito.jingxuan.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation. Its "result" part is a list like
 * success=true&result_code=200&auth_code=xxx, from which the result and auth codes are read;
 * with removeBrackets the quotes around each value are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        // With no result text, both codes stay null, while resultStatus may already be set.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each &-separated pair is matched by its prefix, so a pair such as success=true is
        // ignored; if a key repeats, the last pair wins.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code=")) {
                authCode = valueOf("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code=")) {
                resultCode = valueOf("result_code=", value, removeBrackets);
            }
        }
    }

    private static String valueOf(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // The length check stops a lone quote, as in auth_code=", from counting as both ends; a
        // quoted "abc" becomes abc.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
