/*
 * Drives QuitDialog, AdStatistics with AdStatsStorage, SplashAdWorker and QySplashAdLoader on top
 * of a MainActivity under Robolectric. Each callback a worker makes is appended to calls as a
 * short string, so a test checks both which callbacks came and in what order. AdWorker.noFill and
 * SplashAD.noFill make later loads or shows fail to fill, and both are cleared after every test.
 * The activity is built lazily, on first use within each test.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.cleaner.MainActivity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.mcto.sspsdk.IQySplash
import com.qq.e.ads.splash.SplashAD
import com.xm.ark.adcore.ad.data.PositionConfigBean
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.SceneAdParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The quit dialog, and the ad code with the test playing the ad SDK's part. */
@RunWith(RobolectricTestRunner::class)
class AdTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val calls = mutableListOf<String>()
    private val listener = object : AdWorkerListener() {
        override fun onAdLoaded() { calls += "loaded" }
        override fun onAdFailed(msg: String?) { calls += "failed $msg" }
        override fun onAdClicked() { calls += "clicked" }
        override fun onAdShowed() { calls += "showed" }
        override fun onAdShowFailed() { calls += "showFailed" }
        override fun onAdClosed() { calls += "closed" }
        override fun onVideoFinish() { calls += "videoFinish" }
    }

    @After
    fun fill() {
        AdWorker.noFill = false
        SplashAD.noFill = false
    }

    /**
     * AdStatistics counts under this adType, so getPositionImpressions(3) reads the loads made
     * with these items.
     */
    private fun item() = PositionConfigBean.PositionConfigItem().apply { adType = 3 }

    /**
     * Each call makes a new worker over a NoopAdSource; the container passed in is the banner
     * container, where the splash view is placed.
     */
    private fun splash(container: ViewGroup) = SplashAdWorker(activity, NoopAdSource(), item(), listener,
        AdWorkerParams().apply { bannerContainer = container }, "pos")

    /** The placeholder ad's close "X". */
    private fun closeOf(ad: View) = (ad as ViewGroup).getChildAt(1)

    @Test
    fun quitDialogConfiguresShowsBannerAndCloses() {
        var ranWhileShowing = false
        val dialog = QuitDialog(activity)
        // The callback records whether the dialog is still showing when it runs, so the test can
        // prove the button runs it before dismissing.
        dialog.configure(1, R.drawable.ic_circle, "T", "C", "B") { ranWhileShowing = dialog.isShowing }
        dialog.show()
        val button = dialog.findViewById<RippleButtonView>(R.id.tv_bt)
        // Twenty single tasks advance the button's scale animation partway, catching its text
        // scaled above 1.
        repeat(20) { looper.runOneTask() }
        assertTrue(button.getTvBtn().scaleX > 1f)
        looper.idle()
        assertEquals(R.drawable.ic_circle, shadowOf(dialog.findViewById<ImageView>(R.id.iv_ic).drawable).createdFromResId)
        assertEquals("T", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("C", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("B", button.getTvBtn().text.toString())
        val banner = dialog.findViewById<FrameLayout>(R.id.fl_ad)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner ad's X hides the whole ad frame, not only the ad view.
        closeOf(banner.getChildAt(0)).performClick()
        assertEquals(View.GONE, banner.visibility)
        button.performClick()
        assertTrue(ranWhileShowing)
        assertFalse(dialog.isShowing)

        AdWorker.noFill = true
        val plain = QuitDialog(activity)
        // The blank title and button texts fall back to the quit_title and quit_button strings.
        plain.configure(2, null, "", null, "") {}
        plain.show()
        looper.idle()
        assertEquals(activity.getString(R.string.quit_title), plain.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(activity.getString(R.string.quit_button),
            plain.findViewById<RippleButtonView>(R.id.tv_bt).getTvBtn().text.toString())
        assertEquals(View.GONE, plain.findViewById<View>(R.id.fl_ad).visibility)
        // The close icon also dismisses the dialog, with no button tap.
        plain.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(plain.isShowing)
    }

    @Test
    fun quitDialogBackTwiceShowsInterstitialThenGoesHome() {
        AdWorker.noFill = true
        val dialog = QuitDialog(activity)
        dialog.configure(3, null, null, null, null) {}
        dialog.show()
        looper.idle()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back is consumed and only shows a toast.
        assertTrue(dialog.dispatchKeyEvent(back))
        assertEquals(1, ShadowToast.shownToastCount())
        AdWorker.noFill = false
        // The second back, with fill now allowed, loads an interstitial; the toast count stays at
        // 1.
        dialog.dispatchKeyEvent(back)
        looper.idle()
        assertEquals(1, ShadowToast.shownToastCount())
        val page = activity.findViewById<ViewGroup>(android.R.id.content)
        val before = page.childCount
        // The third back shows the loaded interstitial as one more child of the content view.
        dialog.dispatchKeyEvent(back)
        assertEquals(before + 1, page.childCount)
        // Closing the interstitial dismisses the dialog and starts the home intent.
        closeOf(page.getChildAt(before)).performClick()
        assertFalse(dialog.isShowing)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals("", home.action)
        assertEquals(setOf(""), home.categories)
    }

    @Test
    fun adStatisticsCountsPerDayThroughStorage() {
        val gdt = object : AdSource() {
            override fun init(context: Context?, sceneParams: SceneAdParams?) {}
            override fun getSourceType() = "gdt"
        }
        val noop = NoopAdSource()
        // NoopAdSource is ready at once, can cache adType 3 and reports it as non-video.
        assertTrue(noop.isReady && noop.canCache(3) && !noop.isVideoAd(3))
        val stats = AdStatistics()
        // Two gdt loads, each also counted through recordSource, then one load through
        // NoopAdSource and one with no source at all.
        repeat(2) {
            stats.recordAdLoad(QySplashAdLoader(activity, gdt, item(), null, null, "p"))
            stats.recordSource("gdt")
        }
        stats.recordAdLoad(QySplashAdLoader(activity, noop, item(), null, null, "p"))
        stats.recordAdLoad(QySplashAdLoader(activity, null, item(), null, null, "p")) // no source: no count by source
        val kept = AdStatistics()
        // A second instance sees the first one's counts, so they are read back from storage.
        // Impressions count all 4 loads, while loadCounts holds 3.
        assertEquals(4, kept.getPositionImpressions(3))
        assertEquals(3, kept.getPositionStats().loadCounts[3])
        assertEquals(2, kept.getSourceCount("gdt"))
        assertEquals(mapOf("gdt" to 2, "" to 3), kept.getSourceStats().showCounts)

        // Two days back puts the saved stats on an earlier day, so a new instance starts every
        // count from zero.
        val old = System.currentTimeMillis() - 2 * 86_400_000L
        AdStatsStorage.savePositionStats(kept.getPositionStats().apply { timestamp = old })
        AdStatsStorage.saveSourceShowStats(kept.getSourceStats().apply { timestamp = old })
        // All three stores are backdated, so each kind of count is checked for the day reset.
        AdStatsStorage.saveSourceRequestStats(kept.sourceCounts.apply { timestamp = old })
        val nextDay = AdStatistics()
        assertEquals(0, nextDay.getPositionImpressions(3))
        assertTrue(nextDay.getPositionStats().loadCounts.isEmpty())
        assertEquals(0, nextDay.getPositionClicks(3))
        assertEquals(0, nextDay.getSourceCount("gdt"))
        assertTrue(nextDay.getSourceStats().showCounts.isEmpty())
    }

    @Test
    fun splashLoadsShowsTicksAndDismisses() {
        val box = FrameLayout(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(box)
        val worker = splash(box)
        // The load result is delivered on the main looper, so calls is checked only after idle.
        worker.loadSplashAd()
        looper.idle()
        assertEquals(listOf("loaded"), calls)
        // With no bid, the worker's price is SplashAD's floor eCPM.
        assertEquals(SplashAD.FLOOR_ECPM, worker.ecpmPrice)
        worker.doShow(activity)
        box.getChildAt(0).performClick()
        // Timeline after the click: within 4 s the ad has reported showed then clicked, at 4.5 s
        // it reports videoFinish, and by 5 s it has closed and removed its view from the box.
        looper.idleFor(Duration.ofMillis(4000))
        assertEquals(listOf("loaded", "showed", "clicked"), calls)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals("videoFinish", calls.last())
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(listOf("loaded", "showed", "clicked", "videoFinish", "closed"), calls)
        assertEquals(0, box.childCount)
        // Win and loss notices pass through to the SplashAD: the win price is the floor eCPM, and
        // the loss keeps the given reason.
        worker.sendWinNotice()
        worker.sendBidLoss("low", 5)
        assertEquals(SplashAD.FLOOR_ECPM, worker.splashAd.winPrice)
        assertEquals("low", worker.splashAd.lossReason)
        assertThrows(Throwable::class.java) { worker.getAdvertiserInfo() }
    }

    @Test
    fun splashShowFailsDetachedOrWithoutAd() {
        // A container never attached to a window: the load succeeds, but the show fails.
        val detached = splash(FrameLayout(activity))
        detached.loadSplashAd()
        looper.idle()
        detached.doShow(activity)
        assertEquals(listOf("loaded", "showFailed"), calls)

        calls.clear()
        val box = FrameLayout(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(box)
        val worker = splash(box)
        worker.loadSplashAd()
        looper.idle()
        // With noFill set after the load, doShow fails, and the message is code 5004 followed
        // directly by its text.
        SplashAD.noFill = true
        worker.doShow(activity)
        assertEquals(listOf("loaded", "showFailed"), calls)
        assertEquals("5004no ad", worker.showFailMessage)

        calls.clear()
        // With noFill still set, a new load itself fails, with the same code and text.
        splash(box).loadSplashAd()
        looper.idle()
        assertEquals(listOf("failed 5004no ad"), calls)
    }

    @Test
    fun qySplashLoadsOnlyWithAdAndView() {
        val loader = QySplashAdLoader(activity, NoopAdSource(), item(), listener, AdWorkerParams(), "qy")
        // IQySplash is used as a functional interface that returns the splash view.
        val ad = IQySplash { View(activity) }
        // Only an ad with a non-null view counts as loaded. A null view or a null ad reports -1
        // with no message, onError passes its code, and onTimeout reports -1 with its own text.
        // splashAd keeps the good ad through the later failures.
        loader.onSplashAdLoad(ad)
        loader.onSplashAdLoad(IQySplash { null })
        loader.onSplashAdLoad(null)
        loader.onError(3)
        loader.onTimeout()
        assertEquals(ad, loader.splashAd)
        assertEquals(listOf("loaded", "failed -1-null", "failed -1-null", "failed 3-null", "failed -1-广告请求超时了"), calls)
    }
}
