/*
 * Looks up a string by key in the given context's default shared preferences, or returns defValue
 * if the key is absent.
 */
package com.lanrilia.voice2text2.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values in the app's default SharedPreferences.
 */
public class PreferenceUtils {
    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
