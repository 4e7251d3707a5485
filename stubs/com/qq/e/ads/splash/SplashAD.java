// Stand-in for the Tencent ad SDK (com.qq.e), which is not served: a placeholder splash ad, no network.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad: fetchAdOnly() loads it, showAd() shows it in a container for five seconds,
 * counting down every 500 ms, then dismisses it.
 */
public class SplashAD {
    /** When on, there is no ad to load or show. */
    public static boolean noFill;
    /** The price a placeholder ad bids. */
    public static final int FLOOR_ECPM = 10;
    private static final long SHOW_MILLIS = 5000;
    private static final long TICK_MILLIS = 500;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Integer winPrice;
    public String lossReason;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (noFill) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (noFill) {
            listener.onNoAD(new AdError(5004, "no ad"));
            return;
        }
        TextView ad = new TextView(context);
        ad.setText("AD " + posId);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(255, 236, 179));
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_MILLIS - TICK_MILLIS; left >= 0; left -= TICK_MILLIS) {
            long remaining = left;
            handler.postDelayed(() -> listener.onADTick(remaining), SHOW_MILLIS - left);
        }
        handler.postDelayed(() -> {
            container.removeView(ad);
            listener.onADDismissed();
        }, SHOW_MILLIS);
    }

    public int getECPM() {
        // A fixed price, unlike the SDK, which gives the loaded ad's bid.
        return FLOOR_ECPM;
    }

    public String getECPMLevel() {
        return "floor";
    }

    public void sendWinNotification(int price) {
        // Only records the price, where the SDK reports it.
        winPrice = price;
    }

    public void sendLossNotification(int price, int reasonCode, String reason) {
        lossReason = reason;
    }
}
