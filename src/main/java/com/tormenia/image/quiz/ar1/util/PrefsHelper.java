/*
 * Wraps one SharedPreferences file in a process-wide singleton that reads and writes int and
 * boolean values. Every getInstance call rebinds the shared instance to the named file, so all
 * holders of it use whichever file was requested last.
 */
package com.tormenia.image.quiz.ar1.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private SharedPreferences prefs;
    private static PrefsHelper instance = null;

    private PrefsHelper(String prefsName, Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(String prefsName, Context context) {

        if (instance == null) {
            instance = new PrefsHelper(prefsName, context);
        } else {
            // The existing instance keeps its identity and only its backing file changes, which
            // also affects references obtained earlier.
            instance.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return instance;
    }

    public int getInt(String prefName, int defVal) {

        // A null key skips the lookup and returns the default.
        return (prefName != null) ? prefs.getInt(prefName, defVal) : defVal;
    }

    public boolean getBoolean(String prefName, boolean defVal) {

        return (prefName != null) ? prefs.getBoolean(prefName, defVal) : defVal;
    }

    public void putInt(String prefName, int val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(prefName, val);
        // commit writes synchronously on the calling thread and returns whether it succeeded.
        editor.commit();
    }

    public void putBoolean(String prefName, boolean val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefName, val);
        editor.commit();
    }

    public boolean contains(String prefName) {

        return prefs.contains(prefName);
    }
}
