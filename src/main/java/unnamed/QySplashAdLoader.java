/*
 * Turns the sspsdk splash ad callbacks into the loader's load results: a non-null ad with a splash
 * view is kept and reported as loaded, while an error, an unusable ad or a timeout is reported as
 * a failure.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 爱奇艺SDK，开屏广告实现类
 */
public final class QySplashAdLoader extends AdLoader implements IQYNative.SplashAdListener {

    /**
     * Null until onSplashAdLoad receives a usable ad.
     */
    public IQySplash splashAd;

    public QySplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String position) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, position);
    }

    @Override
    public void onError(int code) {
        LogUtils.logd(AD_LOG_TAG, "onSplashAdLoad: 广告请求出错, code: " + code);
        notifyLoadFailed(code, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSplashAdLoad(IQySplash ad) {
        // An ad without a splash view is treated like an SDK error with code -1.
        if (ad != null && ad.getSplashView() != null) {
            LogUtils.logd(AD_LOG_TAG, "onSplashAdLoad: 广告请求成功");
            splashAd = ad;
            ad.getSplashView();

            // The listener may be null, so success is reported only when one is set.
            if (adListener != null) {
                adListener.onAdLoaded();
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        onError(-1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onTimeout() {
        LogUtils.logd(AD_LOG_TAG, "onSplashAdLoad: 广告请求超时了");
        // Timeouts also use code -1; unlike the unusable-ad path, which passes a null message,
        // this one passes a text.
        notifyLoadFailed(-1, "广告请求超时了");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
