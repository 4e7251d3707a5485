// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/** One ad network that the SDK can ask. */
public abstract class AdSource {
    private boolean ready;

    public abstract void init(Context context, SceneAdParams sceneParams);

    public abstract String getSourceType();

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean canCache(int adPositionId) {
        return false;
    }

    public boolean isVideoAd(int adPositionId) {
        return false;
    }
}
