/*
 * Gesture callbacks for a WheelScroller: scroll events are consumed with no action, and a fling
 * starts the owner's scroller and its message loop.
 */
package com.evlerex.select.address;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	 WheelGestureListener(WheelScroller owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
         
    	return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	// lastY restarts at 0 to match the fling's start y, so the handler's first delta is
    	// measured from 0; the velocity is negated, and message code 0 makes the handler finish
    	// the run as a fling.
    	owner.lastY = 0;
        owner.scroller.fling(0, owner.lastY, 0, (int) -velocityY,
                0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        WheelScroller.postMessage(owner, 0);
        return true;
    }
    final WheelScroller owner;
}
