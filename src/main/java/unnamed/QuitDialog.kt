package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.base.view.dialog.BaseDialog
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * 退出弹窗业务类
 *
 */
class QuitDialog(val activity: FragmentActivity?) : BaseDialog(activity) {

    private var quitType = -1

    private val logTag = StringDecoder.decode("")

    private var interstitialAdWorker: AdWorker? = null
    private var bannerAdWorker: AdWorker? = null
    private var adLoaded: Boolean = false
    private var adLoading = false


    init {
        setContentView(R.layout.dialog_quit_show_layout)
        findViewById<ImageView>(R.id.iv_close)
            ?.setOnClickListener { v ->
                reportQuit(quitType)
                this.dismiss()
            }
        findViewById<FrameLayout>(R.id.fl_ad)
            .setVisibility(View.GONE)
    }

    fun configure(
        quitType: Int,
        leftId: Int?,
        title: String?,
        content: String?,
        btContent: String?,
        onButtonClick: () -> Unit
    ) {
        this.quitType = quitType

        leftId?.let {
            if (findViewById<ImageView>(R.id.iv_ic) != null) {
                findViewById<ImageView>(R.id.iv_ic)
                    .setImageResource(leftId)
            }
        }

        if (!TextUtils.isEmpty(title)) {
            if (findViewById<TextView?>(R.id.tv_title) != null) {
                findViewById<TextView>(R.id.tv_title)
                    .setText(title.toString())
            }
        }

        if (!TextUtils.isEmpty(content)) {
            if (findViewById<TextView?>(R.id.tv_content) != null) {
                findViewById<TextView>(R.id.tv_content)
                    .setText(content.toString())
            }
        }

        if (!TextUtils.isEmpty(btContent)) {
            if (findViewById<RippleButtonView>(R.id.tv_bt) != null) {
                findViewById<RippleButtonView>(R.id.tv_bt)
                    ?.getTvBtn()
                    ?.setText(btContent.toString())

                findViewById<RippleButtonView>(R.id.tv_bt).setOnClickListener { v ->
                    onButtonClick()
                    reportQuit(quitType)
                    this.dismiss()
                }
            }
        }

        findViewById<RippleButtonView>(R.id.tv_bt).prepareRipple()
        findViewById<RippleButtonView>(R.id.tv_bt).startRipple()

        activity?.let { loadBannerAd(it) }

        if (!adLoaded) {
            loadInterstitialAd()
        }
    }

    override fun initWindow() {
        val lp = window?.attributes
        if (lp != null) {
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = lp
        setCanceledOnTouchOutside(false)

        setOnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    //处理返回事件
                    KeyEvent.KEYCODE_BACK -> {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastBackPressTime < 5000) {
                            // 5秒内连续点击两次返回，展示插全屏广告
                            if (adLoaded) {
                                activity?.let {
                                    interstitialAdWorker?.show(it)
                                }
                            } else {
                                loadInterstitialAd()
                            }
                        } else {
                            // 5 秒内没有连续两次点击返回键，弹出Toast提示
                            ToastUtils.showShort(
                                StringDecoder.decode(""),
                                *emptyArray<Any>()
                            )
                            lastBackPressTime = currentTime
                        }
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
    }

    // 定义一个变量来保存上次返回事件的时间戳
    private var lastBackPressTime: Long = 0

    private fun loadBannerAd(activity: Activity) {
        val layout = findViewById<FrameLayout?>(R.id.fl_ad) ?: return

        if (ActivityUtils.isActivityAlive(activity)) {
            if (bannerAdWorker == null) {
                val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
                val adWorkerParams = AdWorkerParams().apply {
                    setBannerContainer(layout)
                }
                bannerAdWorker = AdWorker(
                    activity, sceneAdRequest, adWorkerParams, BannerAdListener(layout, this, activity)
                )
            }

            bannerAdWorker?.load()
        }
    }

    private class BannerAdListener(
        private val layout: FrameLayout,
        private val quitDialog: QuitDialog,
        private val activity: Activity
    ) : AdWorkerListener() {
        override fun onAdLoaded() {
            layout.removeAllViews()
            layout.setVisibility(View.VISIBLE)
            
            quitDialog.getBannerAdWorker()?.show(activity)
        }

        override fun onAdFailed(msg: String?) {
            super.onAdFailed(msg)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            layout.setVisibility(View.GONE)
        }
    }

    private fun loadInterstitialAd() {
        if (adLoading) return
        adLoading = true
        adLoaded = false
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(""))
        val adWorkerParams = AdWorkerParams()
        activity?.let {
            interstitialAdWorker = AdWorker(it, sceneAdRequest, adWorkerParams, object :
                AdWorkerListener() {
                override fun onAdLoaded() {
                    adLoaded = true
                }

                override fun onAdFailed(errorMessage: String?) {
                    super.onAdFailed(errorMessage)

                    adLoading = false
                    adLoaded = false
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    adLoading = false
                    adLoaded = false
                    startActivityAfterAd()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)

                    adLoading = false
                    adLoaded = false
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()

                    adLoading = false
                    adLoaded = false
                }
            })

            interstitialAdWorker?.load()
        }
    }

    /**
     * 返回到广告后启动activity
     */
    private fun startActivityAfterAd(){
        dismissAndStartActivity()
    }

    private fun dismissAndStartActivity() {
        activity?.run {
            if (!activity.isFinishing && !activity.isDestroyed) {
                this@QuitDialog.dismiss()
            }
        }
        val intent = Intent(StringDecoder.decode(""))
        intent.addCategory(StringDecoder.decode(""))
        activity?.let { it ->
            it.startActivity(intent)
        }
    }

    private fun reportQuit(type: Int) {

        when (type) {
            1 -> {
                StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""))
           }

            2 -> {
                StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""))
            }

            3 -> {
                StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""))
            }

            5 -> {
                StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""))
            }

            4 -> {
                StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        }
    }

    fun getBannerAdWorker(): AdWorker? {
        return bannerAdWorker
    }

    fun getLogTag(): String {
        return logTag
    }
}
