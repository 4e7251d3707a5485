/*
 * Reads values from the app's manifest meta-data through one shared instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the app's settings from its manifest meta-data. */
public class AppChecker {
    /**
     * Built when the class loads, so getInstance() never returns null.
     */
    private static final AppChecker INSTANCE = new AppChecker();

    /** The meta-data that names the channel the app was shipped through. */
    public final String channelKey = "CHANNEL";
    /** The meta-data that turns the SDK on. */
    public final String enabledKey = "SDK_ENABLED";

    public static AppChecker getInstance() {
        return INSTANCE;
    }

    public String getValue(Context context, String key) {
        Bundle metaData = metaData(context);
        // Returns null when there is no meta-data, when the key is absent, or when the value is
        // not a string, since Bundle.getString returns null on a type mismatch.
        return metaData == null ? null : metaData.getString(key);
    }

    public boolean isEnabled(Context context, boolean defaultValue) {
        Bundle metaData = metaData(context);
        // defaultValue is used both when there is no meta-data and when the key is absent.
        return metaData == null ? defaultValue : metaData.getBoolean(enabledKey, defaultValue);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, so this branch returns null in place of throwing.
            return null;
        }
    }
}
