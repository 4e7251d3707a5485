// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Loads and shows the ads of one network for one position. The SDK creates the loaders; here
 * nothing does, so the caller plays that part.
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "xmscenesdk";

    public Context context;
    public AdSource source;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    public IAdListener adListener;
    public AdWorkerParams params;
    public String positionId;
    public String bidToken;
    public int ecpmPrice;
    public String ecpmLevel;
    public boolean loadSucceed;
    public String loadFailMessage;
    public String showFailMessage;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = listener;
        this.params = params;
        this.positionId = positionId;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem.adType;
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void loadSplashAd() {
    }

    public void doShow(Activity activity) {
    }

    public void sendBidLoss(String reason, int price) {
    }

    public void sendWinNotice() {
    }

    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void updateEcpm(int ecpm, String level) {
        ecpmPrice = ecpm;
        ecpmLevel = level;
        loadSucceed = true;
    }

    protected void reportLoadResult(String msg, int code, int type) {
        loadSucceed = type == 1;
    }

    protected void loadFailStat(String msg) {
        loadFailMessage = msg;
    }

    protected void showFailStat(String msg) {
        showFailMessage = msg;
    }

    /** Tries the next loader of the position; this SDK has no other, so the load fails. */
    protected void loadNext() {
        if (adListener != null) {
            adListener.onAdFailed(loadFailMessage);
        }
    }

    protected void notifyLoadFailed(int code, String msg) {
        loadSucceed = false;
        loadFailStat(code + "-" + msg);
        loadNext();
    }
}
