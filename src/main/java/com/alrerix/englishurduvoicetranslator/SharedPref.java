/*
 * Wraps the private preferences file named after the package; getInstance builds a new wrapper on
 * each call, and all of them read the same file.
 */
package com.alrerix.englishurduvoicetranslator;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, such as "madcount", the interval between interstitials.
 */
public class SharedPref {
    private final SharedPreferences mPreferences;

    private SharedPref(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    /**
     * Returns defaultValue when key is absent; a value of another type under key makes getLong
     * throw ClassCastException.
     */
    public long getLongPref(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }
}
