// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * Loads the ad of one position and shows it: in the banner container, or over the page. The ad
 * is a placeholder that can be clicked and closed.
 */
public class AdWorker {
    /** When on, every load answers "no fill". */
    public static boolean noFill;

    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean destroyed;
    private View adView;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /**
     * This stub asks no ad network: each load is posted to the main thread and then reports
     * loaded, or fails when noFill is set. The real SDK requests the ad from its ad networks.
     */
    public void load() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (noFill) {
                loaded = false;
                listener.onAdFailed("no fill: " + request.getAdPosition());
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded || destroyed || activity == null || activity.isFinishing()) {
            listener.onAdShowFailed();
            return;
        }
        loaded = false;
        ViewGroup container = params.getBannerContainer() != null
                ? params.getBannerContainer() : (ViewGroup) activity.findViewById(android.R.id.content);
        NativeAd ad = new NativeAd("AD", "ad position " + request.getAdPosition());
        FrameLayout frame = new FrameLayout(activity);
        frame.setBackgroundColor(Color.rgb(255, 236, 179));
        if (params.getCusStyleRenderFactory() != null) {
            INativeAdRender render = params.getCusStyleRenderFactory().create(0, activity, container, ad);
            render.setNativeDate(ad);
            frame.addView(render.getAdContainer());
        } else {
            TextView text = new TextView(activity);
            text.setText(ad.getTitle() + " " + ad.getDescription());
            text.setTextColor(Color.BLACK);
            frame.addView(text);
        }
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.BLACK);
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        frame.setOnClickListener(v -> listener.onAdClicked());
        close.setOnClickListener(v -> {
            removeAd();
            listener.onAdClosed();
        });
        adView = frame;
        container.addView(frame);
        listener.onAdShowed();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAd();
    }

    private void removeAd() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
