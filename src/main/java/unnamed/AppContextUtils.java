package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextUtils {
    public static Method cachedMethod;

    /**
     * 判断SDK是否启用
     */
    public static final boolean isSdkEnabled() {

        Context context = null;

        try {
            if (cachedMethod == null) {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                cachedMethod = activityThreadClass.getMethod("currentApplication");
                cachedMethod.setAccessible(true);
            }
            context = (Context) cachedMethod.invoke(null);
        } catch (Exception e) {
            String errorMessage = "ActivityThread:currentApplication --> " + e.toString();
        }

        if (context == null) {
            return false;
        }

        AppChecker appChecker = AppChecker.getInstance();
        return appChecker.isEnabled(context, false);
    }

    public static String getChannel(Context context) {

        AppChecker appChecker = AppChecker.getInstance();
        return appChecker.getValue(context.getApplicationContext(), appChecker.channelKey);
    }
}
