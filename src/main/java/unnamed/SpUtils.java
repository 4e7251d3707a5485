/*
 * Wraps one private preferences file with typed get and put pairs. Every call looks the file up by
 * name through the app that Utils holds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's stored values, in one SharedPreferences file.
 */
public final class SpUtils {

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("sp_table_config", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        // A key stored with another type throws ClassCastException.
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply updates memory at once and writes to disk later, so a get right after a put
        // already sees the new value.
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
