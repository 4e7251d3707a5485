package com.lorvaria.cleaner.module.home.index.battery.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.base.utils.LogUtils
import com.lorvaria.cleaner.cleanupexpert.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import java.util.Timer
import java.util.TimerTask
import unnamed.AdWorkerListener
import unnamed.StatsReporter
import unnamed.NativeAdRender
import unnamed.SpUtils
import unnamed.StringDecoder

class BatteryCompleteActivity : BaseActivity() {


    private var timer: Timer? = null

    val screenAdLayout: FrameLayout by lazy { findViewById(R.id.fl_screen_ad) }
    val flAdLayout: FrameLayout by lazy { findViewById(R.id.fl_ad) }
    var flAdWorker: AdWorker? = null
    private var screenAdWorker: AdWorker? = null
    private var optimizationTimeView: TextView? = null
    private var adFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_complete)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(this, it)
        }
        optimizationTimeView = findViewById(R.id.tv_optimization_time)
        val optimizationTime = SpUtils.getInt(StringDecoder.decode(""), -1)
        optimizationTimeView?.text = optimizationTime.toString() + StringDecoder.decode("")

        StatsReporter.trackEventPairs(StringDecoder.decode(""),
            "",
            StringDecoder.decode(""))
        loadFlAd()
        startRefreshTimer()
        loadScreenAd()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && (adFailed || screenAdWorker == null)) {
            reportExit()
        }
        return super.onKeyDown(keyCode, event)
    }

    @SensorsDataInstrumented
    private fun onBackClick(activity: BatteryCompleteActivity, view: View) {
        if (!activity.adFailed && activity.screenAdWorker != null) {
            activity.screenAdWorker?.show(activity)
            if (AppUtils.isAppDebug()) {
                Toast.makeText(activity.applicationContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show()
            }
        } else {
            reportExit()
            activity.finish()
            if (AppUtils.isAppDebug()) {
                Toast.makeText(activity.applicationContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun reportExit() {
        StatsReporter.trackEventPairs(StringDecoder.decode(""),
            "",
            StringDecoder.decode(""))
    }


    /**
     * 启动定时刷新广告
     */
    private fun startRefreshTimer() {
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                refreshFlAd(this@BatteryCompleteActivity)
            }
        }, 30 * 1000L, 30 * 1000L)
    }

    private fun loadScreenAd() {
        if (!ActivityUtils.isActivityAlive(this)) return

        if (screenAdWorker == null) {
            val params = AdWorkerParams()

            params.setCusStyleRenderFactory { _, context, group, _ ->
                NativeAdRender(context, group)
            }

            params.bannerContainer = screenAdLayout

            screenAdWorker = AdWorker(this,
                SceneAdRequest(StringDecoder.decode("")),
                params,
                object : AdWorkerListener() {

                    override fun onAdClicked() {
                        finish()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        finish()
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                    }

                    override fun onAdLoaded() {
                        screenAdLayoutOf(this@BatteryCompleteActivity)?.removeAllViews()
                        setAdFailed(this@BatteryCompleteActivity, false)
                    }

                    override fun onAdFailed(msg: String) {
                        setAdFailed(this@BatteryCompleteActivity, true)
                    }


                    override fun onAdShowed() {
                        super.onAdShowed()
                        screenAdLayoutOf(this@BatteryCompleteActivity)?.visibility = View.VISIBLE
                    }

                    override fun onAdShowFailed() {
                        screenAdLayoutOf(this@BatteryCompleteActivity)?.postDelayed({
                            if (isAdFailed(this@BatteryCompleteActivity)) {
                                finish()
                            } else if (!isAdFailed(this@BatteryCompleteActivity) && screenAdWorkerOf(this@BatteryCompleteActivity) != null) {
                                screenAdWorkerOf(this@BatteryCompleteActivity)?.show(this@BatteryCompleteActivity)
                                setAdFailed(this@BatteryCompleteActivity, true)
                            }
                        },
                            500L)
                        if (AppUtils.isAppDebug()) {
                            Toast.makeText(applicationContext,
                                StringDecoder.decode(""),
                                Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onSkippedVideo() {
                        super.onSkippedVideo()
                    }


                    override fun onRewardFinish() {
                        super.onRewardFinish()
                    }

                    override fun onStimulateSuccess() {
                        super.onStimulateSuccess()
                    }

                }
            )
        }
        screenAdWorker?.load()
    }

    private fun loadFlAd() {
        if (!ActivityUtils.isActivityAlive(this)) return

        if (flAdWorker == null) {
            val params = AdWorkerParams()

            params.bannerContainer = flAdLayout

            flAdWorker = AdWorker(this,
                SceneAdRequest(StringDecoder.decode("")),
                params,
                object : AdWorkerListener() {


                    override fun onAdLoaded() {
                        flAdLayoutOf(this@BatteryCompleteActivity)?.removeAllViews()
                        flAdLayoutOf(this@BatteryCompleteActivity)?.visibility = View.VISIBLE
                        flAdWorkerOf(this@BatteryCompleteActivity)?.show(this@BatteryCompleteActivity)
                    }

                    override fun onAdFailed(msg: String) {
                        LogUtils.log(StringDecoder.decode("") + msg)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        LogUtils.log(StringDecoder.decode(""))
                    }

                    override fun onAdClicked() {
                        LogUtils.log(StringDecoder.decode(""))
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        LogUtils.log(StringDecoder.decode(""))
                    }

                    override fun onAdShowFailed() {
                        LogUtils.log(StringDecoder.decode(""))
                    }
                }
            )
        }
        flAdWorker?.load()
    }

    private fun refreshFlAd(activity: BatteryCompleteActivity) {
        activity.loadFlAd()
    }


    override fun onDestroy() {
        timer?.cancel()
        timer = null
        flAdWorker?.destroy()
        screenAdWorker?.destroy()

        super.onDestroy()
    }

    override fun onBackPressed() {

        if (adFailed || screenAdWorker == null) {
            finish()
            if (AppUtils.isAppDebug()) {
                Toast.makeText(applicationContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show()
            }
        } else {

            screenAdWorker?.show(this)
            if (AppUtils.isAppDebug()) {
                Toast.makeText(applicationContext,
                    StringDecoder.decode(""),
                    Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun screenAdWorkerOf(activity: BatteryCompleteActivity): AdWorker? {
        return activity.screenAdWorker
    }

    private fun screenAdLayoutOf(activity: BatteryCompleteActivity): FrameLayout? {
        return activity.screenAdLayout
    }

    private fun setAdFailed(activity: BatteryCompleteActivity, adFailed: Boolean) {
        activity.adFailed = adFailed
    }

    fun isAdFailed(activity: BatteryCompleteActivity): Boolean {
        return activity.adFailed
    }

    fun flAdWorkerOf(activity: BatteryCompleteActivity): AdWorker? {
        return activity.flAdWorker
    }

    fun flAdLayoutOf(activity: BatteryCompleteActivity): FrameLayout? {
        return activity.flAdLayout
    }

}
