/*
 * Static helpers over one private preferences file. Every read and write looks the file up again
 * through the given Context, so any Context of the app sees the same values.
 */
package com.rennovia.demo.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's id, name and plan name, kept as strings in the app's SharedPreferences.
 */
public class HUObjectPref {

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_SUBS_NAME = "user_subs_name";

    private static final String PREF_NAME = "hu_object_pref";

    public static String readString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void writeString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a readString
        // right after it already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
