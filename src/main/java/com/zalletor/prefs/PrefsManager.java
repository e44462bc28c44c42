/*
 * Keeps one lazily created SharedPreferences wrapper for the whole process, with typed put and get
 * helpers. peekInstance yields null until getInstance has run with a Context, and each get returns
 * the supplied default when the key is absent.
 */
package com.zalletor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalletor.R;

public class PrefsManager {

    // Instance
    private static PrefsManager instance;
    private SharedPreferences preferences;

    // Constructor
    private PrefsManager(Context context) {
        // The application context keeps the static instance from holding on to an activity; the
        // file name is the string resolved from that resource id.
        preferences = context
                .getApplicationContext()
                .getSharedPreferences
                        (
                                context.getString(R.id.enterAlways),
                                Context.MODE_PRIVATE
                        );
    }

    // Get instance
    public static PrefsManager peekInstance() {
        return instance;
    }

    // Creates the shared instance on first call
    public static PrefsManager getInstance(Context context) {
        // The context argument matters only on the first call; later calls ignore it and return
        // the existing instance.
        if (null == instance) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    // Put Methods
    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // Get Methods
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

}
