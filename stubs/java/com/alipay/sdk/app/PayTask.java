// Stand-in for the Alipay billing SDK's PayTask (com.alipay.sdk:alipaysdk-android): Robolectric cannot load the served
// one. A billing service: it answers as Alipay does when the user backs out (cancelled, unpaid) unless a test's own call
// says the next payment is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order string the mall signed. The result map has Alipay's keys: resultStatus ("9000" paid, "6001" cancelled
 * by the user), result (the trade's answer, empty when cancelled) and memo.
 */
public class PayTask {

    private static volatile boolean nextPaid;

    /** The real one opens Alipay (or its web page) over this activity; here there is nothing to open. */
    public PayTask(Activity activity) {
    }

    /** For a test: the user confirms the next payment in Alipay, so it answers paid (once). */
    public static void payNext() {
        nextPaid = true;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (nextPaid) {
            nextPaid = false;
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + field(orderInfo, "out_trade_no") + "\",\"total_amount\":\"" + field(orderInfo, "total_amount") + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : "";
    }
}
