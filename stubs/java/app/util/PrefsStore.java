// Stands in for the one-key login SDK's internal settings store over SharedPreferences (also named
// util.PrefsStore in the tree).
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /** Key of the device id; an empty value means the SDK's context was never initialized. */
    public static final String CACHE_KEY = "DID";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("onekey_login_sdk", Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static int get(Context context, String key, int def) {
        return getInt(context, key, def);
    }

    public static long get(Context context, String key, long def) {
        return getLong(context, key, def);
    }

    public static boolean get(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
