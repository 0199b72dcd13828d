/*
 * Feeds one wheel's touches into a WheelScrollCallback: move events become onScrollBy pixel steps,
 * while timed scrolls run on the Scroller and are stepped through the handler. scrollingPerformed
 * makes onScrollStart fire once per scroll. Only finishScroll resets it, after it drops pending
 * messages and calls onScrollStop. lastY restarts at 0 with each timed scroll because the
 * Scroller's y also starts at 0.
 */
package com.evlerex.select.address;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns drags into onScrollBy steps and runs flings and follow-up scrolls through the handler:
 * message 0 is a fling, message 1 a plain scroll.
 */
public class WheelScroller {
    private static final int SCROLL_DURATION = 400;

    final Scroller scroller;
    final WheelScrollCallback callback;
    final WheelScrollHandler handler = new WheelScrollHandler(this);
    private final GestureDetector gestureDetector;
    int lastY;
    private float lastTouchedY;
    private boolean scrollingPerformed;

    public WheelScroller(Context context, WheelScrollCallback callback) {
        this.callback = callback;
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Both kinds of message are removed before sending, so after a post only the new message is
     * pending.
     */
    static void postMessage(WheelScroller owner, int what) {
        owner.clearMessages();
        owner.handler.sendEmptyMessage(what);
    }

    private void clearMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch halts any running scroll and any queued step so the finger takes
                // over; this y is the base for the first move.
                lastTouchedY = event.getY();
                scroller.forceFinished(true);
                clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncated to whole pixels, so a move from 100.0 to 112.7 gives 12. A move of
                // under one pixel keeps the old base, so small moves add up instead of being
                // dropped.
                int distance = (int) (event.getY() - lastTouchedY);
                if (distance != 0) {
                    startScrolling();
                    callback.onScrollBy(distance);
                    lastTouchedY = event.getY();
                }
                break;
        }
        // A release that is not a fling settles the wheel at once.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishFling();
        }
        // Always true, so the view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Scrolls by distance pixels; time 0 takes the default duration.
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        lastY = 0;
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLL_DURATION);
        postMessage(this, 1);
        // Reports a start only when no scroll is already under way.
        startScrolling();
    }

    public void stopScroll() {
        // Only halts the Scroller: no onScrollStop is sent and scrollingPerformed stays set.
        scroller.forceFinished(true);
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            callback.onScrollStart();
        }
    }

    /**
     * Lets the callback start a follow-up scroll; without one the scroll ends here.
     */
    void finishFling() {
        callback.onScrollFling();
        if (scroller.isFinished()) {
            finishScroll();
        }
    }

    void finishScroll() {
        clearMessages();
        callback.onScrollStop();
        scrollingPerformed = false;
    }
}
