/*
 * Serves the given String array itself, not a copy. Nothing here calls notifyChanged, so
 * registered observers are only stored and the items stay as built.
 */
package com.evlerex.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Wheel items from a fixed array of strings.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
    private final String[] items;
    private final DataSetObservable observable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, String[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // index must be 0 to length - 1; anything else throws ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
