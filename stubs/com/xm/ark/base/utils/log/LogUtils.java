// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.base.utils.log;

import android.util.Log;

public final class LogUtils {
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
