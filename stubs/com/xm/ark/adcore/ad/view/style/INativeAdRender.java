// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/** Draws an ad in the app's own style. */
public interface INativeAdRender {
    ViewGroup getAdContainer();

    void setNativeDate(NativeAd ad);
}
