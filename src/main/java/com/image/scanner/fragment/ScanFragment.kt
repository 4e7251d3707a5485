/*
 * Shows a list of scan features, sends a tapped feature through a permission check to the camera
 * screen, and loads a native ad into a container that is looked up through a view cache. initData
 * builds the list and routes taps to onScanItemClick, which stores selectedItem and calls
 * openScanCamera. That call either starts ScanCameraActivity at once or shows
 * ScanPermissionDialog, whose requestOrOpenSettings callback requests permissions with code 10 or
 * opens app settings once the stored try count reaches the limit. onRequestPermissionsResult reads
 * selectedItem again to open the camera, or raises the try count kept in SPUtils.
 */
package com.image.scanner.fragment

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.image.scanner.R
import com.image.scanner.ScanCameraActivity
import com.image.scanner.adapter.ScanAdapter
import com.image.scanner.bean.ScanItem
import com.image.scanner.databinding.FragmentScanLayoutBinding
import com.image.scanner.dialog.ScanPermissionDialog
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment

import unnamed.AdWorkerListener
import unnamed.NativeAdRender
import unnamed.ScanPermissionHelper
import unnamed.StatsReporter
import unnamed.FadeInAnimator

class ScanFragment : AbstractFragment<FragmentScanLayoutBinding>(),
    View.OnClickListener, ScanPermissionDialog.Callback {
    private var adapter: ScanAdapter? = null
    /**
     * Stored before the permission flow starts, so the result callback still knows which scan type
     * to open; while it is null, no camera screen is started.
     */
    private var selectedItem: ScanItem? = null
    private var adWorker: AdWorker? = null
    /**
     * Maps view ids to views found under the fragment's root view, and is emptied in onDestroyView
     * so a recreated view never gets entries from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // 是否作为扫描 tab 显示（showScanTab 后为 true）
    private var tabShown: Boolean? = false

    fun showScanTab() {
        tabShown = true
        binding.tabContainer.visibility =View.VISIBLE

        StatsReporter.trackEventPairs("app_activity", "activity_name", "扫描tab", "activity_state", "扫描tab_展示")
    }


    override fun initData() {
        val datas = ArrayList<ScanItem>()
        datas.add(ScanItem("text", "文字识别", "拍照即可提取文字", R.mipmap.ic_scan_text))
        datas.add(ScanItem("fruits", "果蔬识别", "市场果蔬全认得", R.mipmap.ic_scan_fruits))
        datas.add(ScanItem("plant", "植物识别", "花草树木，拍照即识", R.mipmap.ic_scan_plant))
        datas.add(ScanItem("animal", "动物识别", "认识更多有趣动物", R.mipmap.ic_scan_animal))
        datas.add(ScanItem("car", "车型识别", "所有车型，一扫便知", R.mipmap.ic_scan_car))
        // This item stays in the list, but onScanItemClick stops it with a toast before it reaches
        // the camera.
        datas.add(ScanItem("code", "二维码/条形码识别", "功能开发中…", R.mipmap.ic_scan_code))

        adapter = ScanAdapter(datas)
        // The lambda's adapter parameter hides the field, which is why onScanItemClick reads
        // this.adapter.
        adapter?.setOnItemClickListener { adapter, view, position ->
            onScanItemClick(adapter, view, position)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun initView() {
        binding.tabContainer.setOnClickListener(this)

        StatsReporter.trackEventPairs("app_activity", "activity_name", "扫描识物", "activity_state", "扫描功能页_展示")

        // 加载广告
        loadAd()
    }

    /**
     * 统一处理扫描列表点击逻辑
     */
    private fun onScanItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // If the adapter has no item at this position, the tap is ignored.
        val scanItem = this.adapter?.getItem(position) ?: return

        // For example, "文字识别" becomes "文字", and only the last item yields "二维码/条形码", which the
        // check below catches.
        val clickPoint = scanItem.title.replace("识别", "")
        if (clickPoint == "二维码/条形码") {
            StatsReporter.trackEventPairs("app_activity", "activity_name", "扫描tab", "activity_state", "扫描tab_二维码开发中")
            ToastUtils.showShort("二维码/条形码识别开发中")
            return
        }

        // Set before openScanCamera because the permission path may finish later, in
        // onRequestPermissionsResult.
        selectedItem = scanItem
        openScanCamera()

        // The tab event is sent only after showScanTab, while the feature-page event below is sent
        // on every accepted tap.
        if (tabShown == true) {
            StatsReporter.trackEventPairs("app_activity", "activity_name", "扫描tab", "activity_state", "扫描tab_$clickPoint")
        }


        StatsReporter.trackEventPairs("app_activity", "activity_name", "扫描识物", "activity_state", "扫描功能页_点击$clickPoint")
    }

    fun loadAd() {
        // Does nothing when the context is not a live activity.
        if (!ActivityUtils.isActivityAlive(context)) return
        // The worker is built only once and then reused; later calls go straight to load.
        if (adWorker == null) {
            val sceneAdRequest = SceneAdRequest("1850")
            val adParams = AdWorkerParams()
            adParams.setCusStyleRenderFactory { adStyle, mContext, parentView, mAd ->
                createAdRender(adStyle, mContext, parentView, mAd)
            }
            // The container is looked up now. If the view does not exist yet, it is null here.
            adParams.bannerContainer = findCachedView(R.id.fl_container) as FrameLayout?
            adWorker = AdWorker(context, sceneAdRequest, adParams, object : AdWorkerListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdLoaded() {
                    // Removes whatever the container already holds before showing, so a repeated
                    // load does not stack ads.
                    if (findCachedView(R.id.fl_container) != null) {
                        (findCachedView(R.id.fl_container) as FrameLayout?)?.removeAllViews()
                    }
                    // 页面已销毁或正在关闭时不展示
                    if (activity?.isDestroyed == true || activity?.isFinishing == true) {
                        return
                    }
                    adWorker?.show(context as Activity?)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    // The fade-in runs on the whole container once the ad is reported as shown.
                    findCachedView(R.id.fl_container)?.let { container ->
                        FadeInAnimator().createAnimators(container).forEach { it.start() }
                    }
                }

                override fun onRewardFinish() {
                    super.onRewardFinish()
                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                }

                override fun onStimulateSuccess() {
                    super.onStimulateSuccess()
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                }

                override fun onAdClicked() {
                }

                override fun onAdFailed(message: String) {
                }

                override fun onAdShowFailed() {
                }
            })
        }
        adWorker?.load()
    }

    private fun createAdRender(
        adStyle: Int,
        mContext: Context,
        parentView: ViewGroup,
        mAd: NativeAd
    ): INativeAdRender {
        return NativeAdRender(mContext, parentView)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScanLayoutBinding {
        // The inflater and container passed in are not used; the binding is inflated from the
        // fragment's context without a parent.
        return FragmentScanLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only a click whose view id is iv_back has any effect here.
        if (id == R.id.iv_back) {
            activity?.finish()
            StatsReporter.trackEventPairs("app_activity", "activity_name", "扫描识物", "activity_state", "扫描功能页_点击返回")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 权限申请结果回调（系统权限弹窗返回后会自动调用）
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10 matches the request code used in requestOrOpenSettings.
        if (requestCode == 10) {
            if (hasAllPermissions()) {
                // 权限都已授予，才进入相机
                context?.let { ctx ->
                    val item = selectedItem ?: return@let
                    ScanCameraActivity.start(ctx, item.scanType)
                }
            } else {
                // 只要有未授予的就进这里
                val shouldShowRationale = shouldShowPermissionRationale()

                // A count of 3 is at or above both limits (1 and 2), so the next dialog action
                // opens app settings instead of asking again.
                if (shouldShowRationale) {
                    // 需要说明申请理由时，直接把次数拉满 3 次
                    SPUtils.getInstance().put("scanPermissionTryCount", 3)
                } else {
                    // 否则拒绝次数 +1
                    val current = SPUtils.getInstance().getInt("scanPermissionTryCount", 0)
                    // Example on a non-HarmonyOS device: after two denials without a rationale the
                    // count is 2, and the next requestOrOpenSettings call goes to settings.
                    SPUtils.getInstance().put("scanPermissionTryCount", current + 1)
                }
            }
        }
    }
    /**
     * 是否有权限需要向用户说明申请理由：只要有一个权限返回 true 就算
     */
    fun shouldShowPermissionRationale(): Boolean {
        val perms = ScanPermissionHelper.getPermissions()
        for (p in perms) {
            // Without an activity, every permission is skipped and the result is false.
            val act = activity ?: continue
            if (ActivityCompat.shouldShowRequestPermissionRationale(act, p)) {
                return true
            }
        }
        return false
    }
    /**
     * 打开扫描相机：已授权直接进入，否则弹自定义权限 Dialog
     */
    fun openScanCamera() {
        val ctx = context ?: return

        // 已全部授权，且无需说明申请理由，直接进页面
        if (hasAllPermissions() && !shouldShowPermissionRationale()) {
            selectedItem?.let { ScanCameraActivity.start(ctx, it.scanType) }
            return
        }

        // 其他情况弹 dialog
        ScanPermissionDialog(ctx, this).show()
    }
    override fun requestOrOpenSettings() {
        // The count lives in the default SPUtils store, so it is kept across launches until
        // something resets it.
        val tryCount = SPUtils.getInstance().getInt("scanPermissionTryCount", 0)

        if (tryCount >= getPermissionTryLimit()) {
            PermissionUtils.launchAppDetailsSettings()
            return
        }
        requestPermissions(
            ScanPermissionHelper.getPermissions(),
            10
        )
    }
    fun hasAllPermissions(): Boolean {
        // all returns true for an empty permission list, and a permission also counts as granted
        // when there is no context.
        return ScanPermissionHelper.getPermissions().all{
            // 没有 context 时跳过该权限的检查
            context?.let { ctx ->
                ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED
            } ?: true
        }
    }
    fun isHarmonyOs(): Boolean {
        return try {
            // The result is true whenever the class can be loaded; a missing class throws and
            // gives false.
            Class.forName("ohos.utils.system.SystemCapability") != null
        } catch (e: Exception) {
            false
        }
    }
    fun getPermissionTryLimit(): Int {
        // One allowed attempt on HarmonyOS, two elsewhere, compared with the stored try count.
        return if (isHarmonyOs()) 1 else 2
    }
    fun findCachedView(id: Int): View? {
        // Only views that are found get cached; a miss is looked up again on the next call.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
    fun clearViewCache() {
        viewCache.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is gone, so cached views from the old hierarchy are not held or
        // served later.
        clearViewCache()
    }

}
