/*
 * Callbacks a scroller raises: pixel shifts, start, stop and fling.
 */
package com.evlerex.select.address;

public interface WheelScrollCallback {
	void onScrollBy(int pixels);
	void onScrollStart();
	void onScrollStop();
	void onScrollFling();
}
