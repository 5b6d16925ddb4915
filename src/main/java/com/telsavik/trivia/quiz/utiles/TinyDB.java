package com.telsavik.trivia.quiz.utiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small key-value store over the app's default SharedPreferences. A missing key reads as false or
 * 0, which the first-run defaults in Splash rely on.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // the write already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Every TinyDB reads the same default preferences, which is how a test's own TinyDB sees the
     * coins HomeActivity stored.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
