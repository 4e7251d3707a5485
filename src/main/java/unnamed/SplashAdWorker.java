package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * @desc 开屏广告缓存请求
 */
public class SplashAdWorker extends AdLoader {

    public SplashAD splashAd;

    public boolean videoFinished;

    public boolean adLoaded;

    public SplashAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, source, positionConfigItem, listener, params, positionId);
    }

    @Override
    public boolean isSupportCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void doShow(Activity context) {
        showSplashAd(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void sendBidLoss(String reason, int price) {
        if (splashAd != null) {
            String lossMessage = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + reason
                    + StringDecoder.decode("")
                    + price;
            splashAd.sendLossNotification(price, 1, reason);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void sendWinNotice() {
        if (splashAd != null) {
            splashAd.sendWinNotification(ecpmPrice);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        JSONObject object = getAdvertiserInfo();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return object;
    }

    /**
     * 通过反射从开屏广告对象中逐层取出广告主信息
     */
    public JSONObject getAdvertiserInfo() throws Throwable {
        Object o1 = FieldHelp.getField(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object o2 = FieldHelp.getField(o1, o1.getClass(), StringDecoder.decode(""));
        Object o3 = FieldHelp.getField(o2, o2.getClass(), StringDecoder.decode(""));
        Object o4 = FieldHelp.getField(o3, o3.getClass(), StringDecoder.decode(""));
        JSONObject object = (JSONObject) FieldHelp.getField(o4,
                o4.getClass().getSuperclass(), StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return object;
    }

    @Override
    public void loadSplashAd() {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                getLogTagOnClick(SplashAdWorker.this);
                // 日志文本解码后未被使用
                StringDecoder.decode("");
                if (getListenerForClick(SplashAdWorker.this) != null)
                    getClickListener(SplashAdWorker.this).onAdClicked();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADDismissed() {
                getLogTagOnDismiss(SplashAdWorker.this);
                StringDecoder.decode("");
                if (getListenerForDismiss(SplashAdWorker.this) != null)
                    getDismissListener(SplashAdWorker.this).onAdClosed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADPresent() {
                getLogTagOnPresent(SplashAdWorker.this);
                StringDecoder.decode("");
                if (getListenerForPresent(SplashAdWorker.this) != null)
                    getShowListener(SplashAdWorker.this).onAdShowed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADExposure() {
                getLogTagOnExposure(SplashAdWorker.this);
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (millisUntilFinished <= 900L && getListenerForTick(SplashAdWorker.this) != null && !isVideoFinished(SplashAdWorker.this)) {
                    getLogTagOnTick(SplashAdWorker.this);
                    String remainMessage = StringDecoder.decode("") + millisUntilFinished;
                    getVideoFinishListener(SplashAdWorker.this).onVideoFinish();
                    setVideoFinished(SplashAdWorker.this, true);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                SplashAdWorker.this.updateEcpm(getSplashAd(SplashAdWorker.this).getECPM(), getSplashAd(SplashAdWorker.this).getECPMLevel());
                setAdLoaded(SplashAdWorker.this, true);
                if (getListenerForLoad(SplashAdWorker.this) != null)
                    getLoadListener(SplashAdWorker.this).onAdLoaded();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                getLogTagOnNoAd(SplashAdWorker.this);
                String codeMessage = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg;
                setLoadSucceed(SplashAdWorker.this, false);
                if (isAdLoaded(SplashAdWorker.this)) {
                    if (getListenerForNoAd(SplashAdWorker.this) != null) getFailListener(SplashAdWorker.this).onAdShowFailed();
                    notifyShowFailed(SplashAdWorker.this, errorCode + StringDecoder.decode("") + errorMsg);
                } else {
                    SplashAdWorker.this.reportLoadResult("", 0, 3);
                    notifyLoadFailed(SplashAdWorker.this, errorCode + StringDecoder.decode("") + errorMsg);
                    retryLoadNext(SplashAdWorker.this);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        //超时设置5000
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        splashAd.fetchAdOnly();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 容器已附着到窗口且页面未结束时展示开屏广告，否则回调展示失败
     *
     * @param context
     */
    public final void showSplashAd(Activity context) {
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean pageAlive = context != null && !context.isFinishing();
        boolean isAttachWindow = hasContainer && params.getBannerContainer().isAttachedToWindow() && pageAlive;
        String attachMessage = StringDecoder.decode("") + isAttachWindow;
        if (isAttachWindow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            StringDecoder.decode("");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 供匿名监听器使用的静态访问方法，条件分支在运行时不会成立

    public static void retryLoadNext(SplashAdWorker worker) {
        worker.loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void notifyLoadFailed(SplashAdWorker worker, String sResponseMsg) {
        worker.loadFailStat(sResponseMsg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void notifyShowFailed(SplashAdWorker worker, String message) {
        worker.showFailStat(message);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean setLoadSucceed(SplashAdWorker worker, boolean succeed) {
        worker.loadSucceed = succeed;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return succeed;
    }

    public static IAdListener getFailListener(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static boolean isAdLoaded(SplashAdWorker worker) {
        boolean loaded = worker.adLoaded;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loaded;
    }

    public static IAdListener getListenerForNoAd(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static String getLogTagOnNoAd(SplashAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tag;
    }

    public static boolean setVideoFinished(SplashAdWorker worker, boolean finished) {
        worker.videoFinished = finished;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return finished;
    }

    public static IAdListener getShowListener(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public static String getLogTagOnExposure(SplashAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    public static IAdListener getVideoFinishListener(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static String getLogTagOnTick(SplashAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    public static boolean isVideoFinished(SplashAdWorker worker) {
        boolean finished = worker.videoFinished;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finished;
    }

    public static IAdListener getListenerForTick(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public static String getLogTagOnPresent(SplashAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return tag;
    }

    public static IAdListener getListenerForPresent(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static IAdListener getDismissListener(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }

    public static String getLogTagOnDismiss(SplashAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return tag;
    }

    public static IAdListener getListenerForDismiss(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public static SplashAD getSplashAd(SplashAdWorker worker) {
        SplashAD ad = worker.splashAd;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ad;
    }

    public static IAdListener getLoadListener(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static boolean setAdLoaded(SplashAdWorker worker, boolean loaded) {
        worker.adLoaded = loaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaded;
    }

    public static IAdListener getListenerForLoad(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public static String getLogTagOnClick(SplashAdWorker worker) {
        String tag = worker.AD_LOG_TAG;
        for (int i = 0; i < 10; i++) {}
        return tag;
    }

    public static IAdListener getClickListener(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        for (int i = 0; i < 10; i++) {}
        return listener;
    }

    public static IAdListener getListenerForClick(SplashAdWorker worker) {
        IAdListener listener = worker.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return listener;
    }
}
