// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.core;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/** Where an ad shows and who draws it. */
public class AdWorkerParams {
    private ViewGroup bannerContainer;
    private RenderFactory renderFactory;

    public interface RenderFactory {
        INativeAdRender create(int adStyle, Context context, ViewGroup parent, NativeAd ad);
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public RenderFactory getCusStyleRenderFactory() {
        return renderFactory;
    }

    public void setCusStyleRenderFactory(RenderFactory renderFactory) {
        this.renderFactory = renderFactory;
    }
}
