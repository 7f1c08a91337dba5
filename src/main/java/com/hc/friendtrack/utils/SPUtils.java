/*
 * Wraps the preferences file "config" with two calls: setParam stores a Boolean as a boolean and
 * anything else as its string form, and getParam reads back the kind that the default's type
 * selects.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hc.friendtrack.App;

/**
 * Stores strings and booleans in the app's shared preferences; the default's type picks the one
 * read.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return App.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // An Integer 5 is stored as "5", so reading it back needs a String default; a Boolean
            // default on a string key would throw.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the next getParam sees the new value in
        // memory at once.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        }
        return sp().getString(key, String.valueOf(defaultValue));
    }
}
