/*
 * Writes info-level log lines under the fixed tag and reports the screen width in pixels.
 */
package com.almeZa.fruitbeauty.util;

import android.content.Context;
import android.util.Log;

/**
 * Debug log under one tag, and the screen width used to size views.
 */
public class Logger {

    private static final String TAG = "FruitBeauty";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static int getScreenWidth(Context context) {
        // The width is in pixels for the current orientation, so it changes when the screen
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
