// Stand-in for the iQiyi ad SDK (com.mcto.sspsdk), which is not served: its types only; the SDK hands its ad to the listener.
package com.mcto.sspsdk;

public interface IQYNative {

    /** What a splash ad request answers. */
    interface SplashAdListener {
        void onError(int code);

        void onSplashAdLoad(IQySplash ad);

        void onTimeout();
    }
}
