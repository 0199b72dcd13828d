/*
 * Reports whether a network is connected and checks mainland mobile numbers. It also returns the
 * paths of the app's cache and image folders under external storage, creating them on first use.
 */
package com.almeZa.fruitbeauty.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

/**
 * Network state, phone number check and the app's folders on external storage.
 */
public class NetworkUtil {

    private static final String APP_DIR = "fruitbeauty";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the manager is missing, there is no active network, or that network is not
        // connected.
        return info != null && info.isConnected();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so a leading +86 or any space makes the check
        // fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Image cache folder. */
    public static String getCachePath() {
        return dir("cache");
    }

    /** Folder for the head-image files. */
    public static String getImageDir() {
        return dir("image");
    }

    private static String dir(String name) {
        // Folders sit under external storage as fruitbeauty/<name>, and mkdirs creates any missing
        // parents.
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
