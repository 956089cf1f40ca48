/*
 * Writes and reads values in one private preferences file. put picks the editor method from the
 * value's runtime type and get picks the getter from the default's type. get returns an Object,
 * which the caller casts back to the type it passed as the default.
 */
package com.peldevia.cartoon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevia.cartoon.MyApplication;

/**
 * One SharedPreferences file for the app. The type of the value (or of the default on reading)
 * picks the typed accessor: String, Integer, Boolean, Float or Long; anything else is stored as
 * its toString().
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // A null value removes the key, so a later get returns the caller's default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are stored as text: put(key, 2.5d) saves "2.5", and reading it back
            // needs a String default.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get already sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences();
        // There is no String branch; a String or null default falls through to the getString
        // branch at the end.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // If the key holds another type than the default's, SharedPreferences throws
            // ClassCastException, for example reading an int key with the default "0".
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }
}
