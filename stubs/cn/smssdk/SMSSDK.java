/*
 * Stand-in for the SMS verification SDK (sign-in; the SDK is not rebuilt here). No SMS is sent:
 * a requested code is written to the log ("SMSSDK" tag), and submitted codes are really checked
 * against the last code made for that phone. Handlers are called on a new thread per call.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler h) {
        handlers.add(h);
    }

    public static void unregisterEventHandler(EventHandler h) {
        handlers.remove(h);
    }

    /**
     * country is ignored both here and in submitVerificationCode, unlike the SMS SDK, which uses
     * the country code together with the phone number.
     */
    public static void getVerificationCode(String country, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        Log.i("SMSSDK", "verification code for " + phone + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String last = phone == null ? null : codes.get(phone);
        if (last != null && last.equals(code)) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("verification code does not match"));
        }
    }

    private static void post(final int event, final int result, final Object data) {
        final EventHandler[] targets = handlers.toArray(new EventHandler[0]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : targets) {
                    h.afterEvent(event, result, data);
                }
            }
        }).start();
    }
}
