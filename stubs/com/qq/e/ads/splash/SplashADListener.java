// Stand-in for the Tencent ad SDK (com.qq.e), which is not served: a placeholder splash ad, no network.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError adError);
}
