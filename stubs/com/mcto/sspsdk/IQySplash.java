// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), which is not served: its types only; the SDK hands its ad to the listener.
package com.mcto.sspsdk;

import android.view.View;

/** A loaded splash ad. */
public interface IQySplash {
    View getSplashView();
}
