/*
 * Stores and reads single values in a named private SharedPreferences file, picking the typed put
 * or get from the value's class. Values are only read back as their stored type when get receives
 * a default of that same type.
 */
package com.galdenia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file name. String, Integer, Boolean, Float and Long are stored as such;
 * any other value as its toString().
 */
public class SPUtil {

    public static void put(String fileName, Context context, String key, Object value) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Strings and any other class land here, so 1.5d is stored as the string "1.5". A null
            // value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    /**
     * The stored value, read as the type of defaultObject.
     */
    public static Object get(String fileName, Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's class chooses the getter. A key stored as another type makes
        // SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // For other default types, the default is turned into a String and the result is a String.
        // A null default returns null when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void clear(String fileName, Context context) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
