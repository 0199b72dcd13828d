/*
 * Builds an order string and runs the payment SDK off the main thread, handing the result back
 * through a Handler. Each getInstance call makes a new helper bound to the given activity.
 */
package com.almeZa.fruitbeauty.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Starts a payment through the payment SDK and sends the raw result string to a handler with
 * what = 1.
 */
public class AlipayHelper {

    private final Activity activity;

    private AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /** The context must be the activity the payment screen starts from. */
    public static AlipayHelper getInstance(Context context) {
        // A context that is not an Activity fails this cast with ClassCastException.
        return new AlipayHelper((Activity) context);
    }

    public void pay(String subject, String body, String price, String orderNo, String notifyUrl,
            final Handler handler) {
        // Every value is wrapped in double quotes, and the pairs are joined with &, as in
        // out_trade_no="N"&subject="S"&body="B"&total_fee="P"&notify_url="U".
        final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
                + "\"";
        // PayTask.pay blocks until the payment screen finishes, so it runs on a new thread, and
        // the message is handled on the Handler's own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
