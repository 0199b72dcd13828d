/*
 * Stand-in for the SMS verification SDK's event callback (sign-in; the SDK is not rebuilt here).
 */
package cn.smssdk;

public class EventHandler {

    /** Called off the main thread with the event, its result (-1 on success) and its data. */
    public void afterEvent(int event, int result, Object data) {
    }
}
