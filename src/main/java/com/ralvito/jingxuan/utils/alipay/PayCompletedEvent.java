package com.ralvito.jingxuan.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from payV2, read into its status and result. resultStatus
 * "9000" means paid; "8000" still processing; "4000" failed; "6001" cancelled by the user.
 */
public class PayCompletedEvent {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayCompletedEvent(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * Reads the raw map again; a null map leaves every part null.
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored. Values are never cleared, so a repeated call only overwrites the
        // keys it finds again.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
