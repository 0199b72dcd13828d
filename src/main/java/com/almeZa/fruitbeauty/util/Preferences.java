/*
 * Wraps one private SharedPreferences file named "data" in a single shared instance. Every write
 * goes through one shared editor and is committed at once. Strings and booleans are stored as they
 * are. putUtf and getUtf store a string as Base64 of DataOutputStream's writeUTF output, so a key
 * written with putUtf must be read with getUtf, not getString. Missing keys read as "" or false,
 * and getUtf yields null when readUTF fails.
 */
package com.almeZa.fruitbeauty.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Preferences {

    private static Preferences instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    private String prefsName = "data";

    private Preferences(Context context) {
        this.prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public static Preferences getInstance(Context context) {

        if (instance == null) {

            // The first caller's context creates the instance; later calls ignore the context they
            // pass.
            instance = new Preferences(context);
        }
        return instance;
    }

    public String getString(String token) {
        // A missing key reads as an empty string, not null.
        return prefs.getString(token, "");
    }

    public void putString(String token, String value) {
        editor.putString(token, value);
        editor.commit();
    }

    public void putUtf(String token, String value) {
        // A null key or value is ignored and leaves any stored value in place.
        if (value == null || token == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        DataOutputStream out = new DataOutputStream(stream);
        try {
            // writeUTF adds a two-byte length and throws for strings whose encoding exceeds 65535
            // bytes; then nothing is stored.
            out.writeUTF(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        editor.putString(token, Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
        editor.commit();
    }


    public void putBoolean(String token, boolean value) {

        editor.putBoolean(token, value);
        editor.commit();

    }

    public boolean getBoolean(String token) {

        // A missing key reads as false.
        return prefs.getBoolean(token, false);

    }

    public String getUtf(String token) {
        String value = null;
        String data = prefs.getString(token, null);
        if (data == null) {

            // An absent key gives "", matching getString.
            value = "";
        } else {
            byte[] b = Base64.decode(data.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bi = new ByteArrayInputStream(b);
            DataInputStream in = new DataInputStream(bi);
            try {
                // If readUTF throws, value stays null, so callers may receive null rather than "".
                value = in.readUTF();
            } catch (Exception e) {
            }
        }
        return value;
    }

    public void remove(String token) {
        editor.remove(token);
        editor.commit();
    }
}
