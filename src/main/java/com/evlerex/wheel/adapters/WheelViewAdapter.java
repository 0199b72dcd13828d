/*
 * What WheelView reads: the item count, each item's text for indexes 0 to count - 1, and observer
 * registration.
 */
package com.evlerex.wheel.adapters;

import android.database.DataSetObserver;

/**
 * Items of a wheel, drawn as text.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
