/*
 * Each putInt commits synchronously, so a later getInt through any instance reads the value just
 * stored; a key never stored returns the given default.
 */
package com.garbenor.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and stores int values in the app's default SharedPreferences.
 */
public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
