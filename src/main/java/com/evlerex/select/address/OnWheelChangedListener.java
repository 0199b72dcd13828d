/*
 * Called by WheelView.setCurrentItem with the old and the new index.
 */
package com.evlerex.select.address;

/**
 * Told by a wheel when its current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
