/*
 * Stand-in for the payment SDK's PayTask (billing; the SDK is not rebuilt here). It takes no
 * payment: it answers unpaid (status 6001) unless a test's own call to answerPaid(true) makes it
 * answer paid (status 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    /**
     * The activity is ignored here; the payment SDK's PayTask shows its payment screen over it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: makes pay answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={payment SDK stand-in: not paid};result={}";
    }
}
