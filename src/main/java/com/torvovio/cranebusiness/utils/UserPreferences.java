/*
 * A singleton whose every call opens the private "user" preferences file through
 * CraneApplication's context, so it works only after the application's onCreate has run. Writes
 * use apply(): reads see the new value at once while the disk write happens in the background.
 * clearAllData() drops token and sellerId together.
 */
package com.torvovio.cranebusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvovio.cranebusiness.CraneApplication;

/**
 * The signed-in user's values (token, sellerId), kept in the app's shared preferences.
 */
public class UserPreferences {

    private static final UserPreferences INSTANCE = new UserPreferences();

    public static UserPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return CraneApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void clearAllData() {
        preferences().edit().clear().apply();
    }
}
